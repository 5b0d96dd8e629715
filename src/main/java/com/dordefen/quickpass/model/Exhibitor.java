/*
 * Holds a list of exhibitors. Each entry carries id, name, logo, booth number and date strings and
 * can be written to and rebuilt from a Parcel.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Exhibitor {
    /**
     * Starts empty, so a freshly built Exhibitor returns an empty list, not null.
     */
    private List<ExhibitorsBean> exhibitors = new ArrayList<>();

    public List<ExhibitorsBean> getExhibitors() {
        return exhibitors;
    }

    public static class ExhibitorsBean implements Parcelable {
        private String id;
        private String name;
        private String logo;
        private String boothNumber;
        private String date;

        public ExhibitorsBean() {
        }

        /**
         * Reads the five strings in writeToParcel's order: id, name, logo, boothNumber, date.
         */
        protected ExhibitorsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            logo = in.readString();
            boothNumber = in.readString();
            date = in.readString();
        }

        public String getId() {
            return id;
        }

        /**
         * The only setter here: id can be replaced after the entry is built, while the other
         * fields stay as read.
         */
        public void setId(String id) {
            this.id = id;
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

        public String getDate() {
            return date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(boothNumber);
            dest.writeString(date);
        }

        /**
         * Used by Parcel and Bundle readers to rebuild one ExhibitorsBean or to allocate an array
         * of them.
         */
        public static final Creator<ExhibitorsBean> CREATOR = new Creator<ExhibitorsBean>() {
            @Override
            public ExhibitorsBean createFromParcel(Parcel in) {
                return new ExhibitorsBean(in);
            }

            @Override
            public ExhibitorsBean[] newArray(int size) {
                return new ExhibitorsBean[size];
            }
        };
    }
}
