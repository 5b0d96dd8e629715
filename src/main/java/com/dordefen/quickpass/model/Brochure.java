/*
 * Holds a list of brochure entries and lets each entry travel through an Android Parcel.
 * BrochuresBean reads its fields from a Parcel in the protected constructor and writes them in
 * writeToParcel, and CREATOR is how the platform rebuilds beans or arrays of them. Only
 * exhibitorID, brochure, brocureName and brocurePath have setters for changes after creation.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Brochure {
    /**
     * Starts empty, but setBrochures may replace it with any list, including null.
     */
    private List<BrochuresBean> brochures = new ArrayList<>();

    public List<BrochuresBean> getBrochures() {
        return brochures;
    }

    public void setBrochures(List<BrochuresBean> brochures) {
        this.brochures = brochures;
    }

    public static class BrochuresBean implements Parcelable {
        private String id;
        private int exhibitorID;
        private String name;
        private String logo;
        private String boothNumber;
        private String brochure;
        private String scaned;
        private String brocureName;
        private String brocurePath;

        public BrochuresBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, then exhibitorID as an
         * int, then seven strings. Moving one line in either method shifts every later value into
         * the wrong field.
         */
        protected BrochuresBean(Parcel in) {
            id = in.readString();
            exhibitorID = in.readInt();
            name = in.readString();
            logo = in.readString();
            boothNumber = in.readString();
            brochure = in.readString();
            scaned = in.readString();
            brocureName = in.readString();
            brocurePath = in.readString();
        }

        public String getId() {
            return id;
        }

        public int getExhibitorID() {
            return exhibitorID;
        }

        public void setExhibitorID(int exhibitorID) {
            this.exhibitorID = exhibitorID;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getBrochure() {
            return brochure;
        }

        public void setBrochure(String brochure) {
            this.brochure = brochure;
        }

        public String getScaned() {
            return scaned;
        }

        public String getBrocureName() {
            return brocureName;
        }

        public void setBrocureName(String brocureName) {
            this.brocureName = brocureName;
        }

        public String getBrocurePath() {
            return brocurePath;
        }

        public void setBrocurePath(String brocurePath) {
            this.brocurePath = brocurePath;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must mirror the Parcel constructor. exhibitorID is written as a raw int,
            // so it can never come back as null.
            dest.writeString(id);
            dest.writeInt(exhibitorID);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(boothNumber);
            dest.writeString(brochure);
            dest.writeString(scaned);
            dest.writeString(brocureName);
            dest.writeString(brocurePath);
        }

        /**
         * The Parcelable contract looks up this public static field to build beans from a parcel
         * and to size arrays of them.
         */
        public static final Creator<BrochuresBean> CREATOR = new Creator<BrochuresBean>() {
            @Override
            public BrochuresBean createFromParcel(Parcel in) {
                return new BrochuresBean(in);
            }

            @Override
            public BrochuresBean[] newArray(int size) {
                return new BrochuresBean[size];
            }
        };
    }
}
