/*
 * Holds one user's account details as ten string fields and lets them travel between Android
 * components inside a Parcel. Values come in through the ten-argument constructor or the setters.
 * writeToParcel flattens them, and the protected Parcel constructor, reached through CREATOR,
 * rebuilds them. Both sequences must keep the same field order, because a Parcel carries no field
 * names.
 */
package com.norvonor.mobileapp.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDetailsModel implements Parcelable {

    /**
     * All ten fields are plain strings, the balances and the lock flag included, so any numeric or
     * boolean meaning is left to the code that reads them.
     */
    private String username;
    private String name;
    private String balance;
    private String dmrbalance;
    private String userid;
    private String outletname;
    private String islocked;
    private String createdby;
    private String balanced;
    private String dmrbalanced;


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDmrbalance() {
        return dmrbalance;
    }

    public void setDmrbalance(String dmrbalance) {
        this.dmrbalance = dmrbalance;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOutletname() {
        return outletname;
    }

    public void setOutletname(String outletname) {
        this.outletname = outletname;
    }

    public String getIslocked() {
        return islocked;
    }

    public void setIslocked(String islocked) {
        this.islocked = islocked;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getBalanced() {
        return balanced;
    }

    public void setBalanced(String balanced) {
        this.balanced = balanced;
    }

    public String getDmrbalanced() {
        return dmrbalanced;
    }

    public void setDmrbalanced(String dmrbalanced) {
        this.dmrbalanced = dmrbalanced;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in declaration order. A new field must be written here and read in the
     * Parcel constructor at the same position, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeString(this.balance);
        dest.writeString(this.dmrbalance);
        dest.writeString(this.userid);
        dest.writeString(this.outletname);
        dest.writeString(this.islocked);
        dest.writeString(this.createdby);
        dest.writeString(this.balanced);
        dest.writeString(this.dmrbalanced);
    }

    /**
     * Takes the values in field order; two adjacent strings swapped by a caller still compile but
     * end up in the wrong fields.
     */
    public UserDetailsModel(
            String username,
            String name,
            String balance,
            String dmrbalance,
            String userid,
            String outletname,
            String islocked,
            String createdby,
            String balanced,
            String dmrbalanced
    ) {
        this.username = username;
        this.name = name;
        this.balance = balance;
        this.dmrbalance = dmrbalance;
        this.userid = userid;
        this.outletname = outletname;
        this.islocked = islocked;
        this.createdby = createdby;
        this.balanced = balanced;
        this.dmrbalanced = dmrbalanced;
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; readString gives back
     * null where null was written, so null fields survive the round trip.
     */
    protected UserDetailsModel(Parcel in) {
        this.username = in.readString();
        this.name = in.readString();
        this.balance = in.readString();
        this.dmrbalance = in.readString();
        this.userid = in.readString();
        this.outletname = in.readString();
        this.islocked = in.readString();
        this.createdby = in.readString();
        this.balanced = in.readString();
        this.dmrbalanced = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding instances, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<UserDetailsModel> CREATOR = new Parcelable.Creator<UserDetailsModel>() {
        @Override
        public UserDetailsModel createFromParcel(Parcel source) {
            return new UserDetailsModel(source);
        }

        @Override
        public UserDetailsModel[] newArray(int size) {
            return new UserDetailsModel[size];
        }
    };
}
