/*
 * Carries the country list that Gson builds from a {countrys:[...]} reply, as the adapter test
 * shows. Each entry is Parcelable, so it can travel whole in an Intent or Bundle.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Country {
    /**
     * Starts as an empty list, so a Country made by its constructor never returns null here.
     */
    private List<CountrysBean> countrys = new ArrayList<>();

    public List<CountrysBean> getCountrys() {
        return countrys;
    }

    public static class CountrysBean implements Parcelable {
        private String id;
        private String name;

        public CountrysBean() {
        }

        /**
         * Reads in the order writeToParcel writes: id, then name.
         */
        protected CountrysBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        public static final Creator<CountrysBean> CREATOR = new Creator<CountrysBean>() {
            @Override
            public CountrysBean createFromParcel(Parcel in) {
                return new CountrysBean(in);
            }

            @Override
            public CountrysBean[] newArray(int size) {
                return new CountrysBean[size];
            }
        };
    }
}
