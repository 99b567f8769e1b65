package com.norvonor.mobileapp.model;

/**
 * One entry of a bill field's dropdown: the name shown and the value sent as field1 or field2.
 */
public class ElectrictyFieldDropdownModel {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The name is what a spinner shows for this entry.
     */
    @Override
    public String toString() {
        return name;
    }
}
