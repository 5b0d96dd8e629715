/*
 * Holds a list of events, each with an id, a name and a banner string, and lets each entry be
 * flattened to a Parcel and rebuilt from one.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Event {
    /**
     * Empty at construction, so getEventLists returns an empty list rather than null until it is
     * filled.
     */
    private List<EventListsBean> eventLists = new ArrayList<>();

    public List<EventListsBean> getEventLists() {
        return eventLists;
    }

    public static class EventListsBean implements Parcelable {
        private String id;
        private String name;
        private String banner;

        public EventListsBean() {
        }

        /**
         * Must read id, name and banner in the order writeToParcel writes them. Swapping two reads
         * silently swaps the fields, since all three are strings.
         */
        protected EventListsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
            banner = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(banner);
        }

        public static final Creator<EventListsBean> CREATOR = new Creator<EventListsBean>() {
            @Override
            public EventListsBean createFromParcel(Parcel in) {
                return new EventListsBean(in);
            }

            @Override
            public EventListsBean[] newArray(int size) {
                return new EventListsBean[size];
            }
        };
    }
}
