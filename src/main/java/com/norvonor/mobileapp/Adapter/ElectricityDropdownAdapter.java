package com.norvonor.mobileapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;

import com.norvonor.mobileapp.model.ElectrictyFieldDropdownModel;

import java.util.List;

/**
 * Spinner adapter for a bill field's dropdown; each entry shows its name (the model's toString).
 */
public class ElectricityDropdownAdapter extends ArrayAdapter<ElectrictyFieldDropdownModel> {

    public ElectricityDropdownAdapter(@NonNull Context context, List<ElectrictyFieldDropdownModel> entries) {
        super(context, android.R.layout.simple_spinner_item, entries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
