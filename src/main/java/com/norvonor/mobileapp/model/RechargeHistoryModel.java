/*
 * Holds one recharge history record that Gson maps from a JSON object by the @SerializedName keys,
 * setting the fields directly rather than through the setters. amt, deduction, opbalance, balance
 * and comm are Strings, so any arithmetic on them needs parsing first, and keys absent from the
 * JSON leave their fields null.
 */
package com.norvonor.mobileapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeHistoryModel {
    /**
     * Kept as the raw text carried in the JSON; no date parsing happens here, so its format is
     * whatever the JSON holds.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Gson's String adapter also accepts a JSON number and keeps its written text, so 10.50
     * arrives as "10.50" rather than "10.5".
     */
    @SerializedName("amt")
    @Expose
    private String amt;
    @SerializedName("mn")
    @Expose
    private String mn;
    @SerializedName("deduction")
    @Expose
    private String deduction;
    @SerializedName("opbalance")
    @Expose
    private String opbalance;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The two refund keys have different types: isrefundrequest is a Boolean and isrefundprocessed
     * an Integer, so a number such as 1 under isrefundrequest, or true under isrefundprocessed,
     * makes Gson fail to parse the record.
     */
    @SerializedName("isrefundrequest")
    @Expose
    private Boolean isrefundrequest;
    @SerializedName("isrefundprocessed")
    @Expose
    private Integer isrefundprocessed;
    @SerializedName("tranid")
    @Expose
    private String tranid;
    @SerializedName("opname")
    @Expose
    private String opname;
    @SerializedName("comm")
    @Expose
    private String comm;
    @SerializedName("summary")
    @Expose
    private String summary;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMn() {
        return mn;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getOpbalance() {
        return opbalance;
    }

    public void setOpbalance(String opbalance) {
        this.opbalance = opbalance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsrefundrequest() {
        return isrefundrequest;
    }

    public void setIsrefundrequest(Boolean isrefundrequest) {
        this.isrefundrequest = isrefundrequest;
    }

    /**
     * Returns the boxed value, which is null when the key was absent, so assigning it to an int
     * throws NullPointerException.
     */
    public Integer getIsrefundprocessed() {
        return isrefundprocessed;
    }

    public void setIsrefundprocessed(Integer isrefundprocessed) {
        this.isrefundprocessed = isrefundprocessed;
    }

    public String getTranid() {
        return tranid;
    }

    public void setTranid(String tranid) {
        this.tranid = tranid;
    }

    public String getOpname() {
        return opname;
    }

    public void setOpname(String opname) {
        this.opname = opname;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

}
