/*
 * Holds one operator entry that Gson maps from a JSON object by the @SerializedName keys, writing
 * the private fields directly by reflection rather than through the setters. Every field is a
 * String, Boolean or Integer, so a key missing from the JSON leaves its field null. Beyond the
 * provider values, the keys group by prefix: an mn label, two field sets (field1, field2) that
 * each carry a show flag, label, type and content, an amt set with label, type and content, an
 * enablefetchbill flag, and integer min and max limits for mn length and amt.
 */
package com.norvonor.mobileapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorListModel {
    @SerializedName("providercode")
    @Expose
    private String providercode;
    @SerializedName("providername")
    @Expose
    private String providername;
    @SerializedName("providersmscode")
    @Expose
    private String providersmscode;
    /**
     * Null when the key is absent, so unboxing it in a condition such as if (getIsenabled())
     * throws NullPointerException, while Boolean.TRUE.equals(getIsenabled()) reads null as false;
     * the same holds for the other Boolean fields.
     */
    @SerializedName("isenabled")
    @Expose
    private Boolean isenabled;
    @SerializedName("providertype")
    @Expose
    private String providertype;
    @SerializedName("mnlabel")
    @Expose
    private String mnlabel;
    /**
     * showfield1 is a separate key from the field1 label, type and content, so those three can be
     * filled even when this flag is false or null, and nothing in this class ties them together.
     */
    @SerializedName("showfield1")
    @Expose
    private Boolean showfield1;
    @SerializedName("field1label")
    @Expose
    private String field1label;
    @SerializedName("field1type")
    @Expose
    private String field1type;
    @SerializedName("field1content")
    @Expose
    private String field1content;
    @SerializedName("showfield2")
    @Expose
    private Boolean showfield2;
    @SerializedName("field2label")
    @Expose
    private String field2label;
    @SerializedName("field2type")
    @Expose
    private String field2type;
    @SerializedName("field2content")
    @Expose
    private String field2content;
    @SerializedName("amtlabel")
    @Expose
    private String amtlabel;
    @SerializedName("amttype")
    @Expose
    private String amttype;
    @SerializedName("amtcontent")
    @Expose
    private String amtcontent;
    @SerializedName("enablefetchbill")
    @Expose
    private Boolean enablefetchbill;
    /**
     * mnlengthmin and mnlengthmax arrive as two independent keys, and nothing in this class checks
     * that the minimum does not exceed the maximum or that both are present.
     */
    @SerializedName("mnlengthmin")
    @Expose
    private Integer mnlengthmin;
    @SerializedName("mnlengthmax")
    @Expose
    private Integer mnlengthmax;
    /**
     * Gson reads an Integer with nextInt, which takes only whole values in int range: 100 or 100.0
     * parse, while 100.5 or 3000000000 make the whole object fail to parse; the same applies to
     * maxamt and the mn length limits.
     */
    @SerializedName("minamt")
    @Expose
    private Integer minamt;
    @SerializedName("maxamt")
    @Expose
    private Integer maxamt;

    public String getProvidercode() {
        return providercode;
    }

    public void setProvidercode(String providercode) {
        this.providercode = providercode;
    }

    public String getProvidername() {
        return providername;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getProvidersmscode() {
        return providersmscode;
    }

    public void setProvidersmscode(String providersmscode) {
        this.providersmscode = providersmscode;
    }

    public Boolean getIsenabled() {
        return isenabled;
    }

    public void setIsenabled(Boolean isenabled) {
        this.isenabled = isenabled;
    }

    public String getProvidertype() {
        return providertype;
    }

    public void setProvidertype(String providertype) {
        this.providertype = providertype;
    }

    public String getMnlabel() {
        return mnlabel;
    }

    public void setMnlabel(String mnlabel) {
        this.mnlabel = mnlabel;
    }

    public Boolean getShowfield1() {
        return showfield1;
    }

    public void setShowfield1(Boolean showfield1) {
        this.showfield1 = showfield1;
    }

    public String getField1label() {
        return field1label;
    }

    public void setField1label(String field1label) {
        this.field1label = field1label;
    }

    public String getField1type() {
        return field1type;
    }

    public void setField1type(String field1type) {
        this.field1type = field1type;
    }

    public String getField1content() {
        return field1content;
    }

    public void setField1content(String field1content) {
        this.field1content = field1content;
    }

    public Boolean getShowfield2() {
        return showfield2;
    }

    public void setShowfield2(Boolean showfield2) {
        this.showfield2 = showfield2;
    }

    public String getField2label() {
        return field2label;
    }

    public void setField2label(String field2label) {
        this.field2label = field2label;
    }

    public String getField2type() {
        return field2type;
    }

    public void setField2type(String field2type) {
        this.field2type = field2type;
    }

    public String getField2content() {
        return field2content;
    }

    public void setField2content(String field2content) {
        this.field2content = field2content;
    }

    public String getAmtlabel() {
        return amtlabel;
    }

    public void setAmtlabel(String amtlabel) {
        this.amtlabel = amtlabel;
    }

    public String getAmttype() {
        return amttype;
    }

    public void setAmttype(String amttype) {
        this.amttype = amttype;
    }

    public String getAmtcontent() {
        return amtcontent;
    }

    public void setAmtcontent(String amtcontent) {
        this.amtcontent = amtcontent;
    }

    public Boolean getEnablefetchbill() {
        return enablefetchbill;
    }

    public void setEnablefetchbill(Boolean enablefetchbill) {
        this.enablefetchbill = enablefetchbill;
    }

    public Integer getMnlengthmin() {
        return mnlengthmin;
    }

    public void setMnlengthmin(Integer mnlengthmin) {
        this.mnlengthmin = mnlengthmin;
    }

    public Integer getMnlengthmax() {
        return mnlengthmax;
    }

    public void setMnlengthmax(Integer mnlengthmax) {
        this.mnlengthmax = mnlengthmax;
    }

    public Integer getMinamt() {
        return minamt;
    }

    public void setMinamt(Integer minamt) {
        this.minamt = minamt;
    }

    public Integer getMaxamt() {
        return maxamt;
    }

    public void setMaxamt(Integer maxamt) {
        this.maxamt = maxamt;
    }

}
