/*
 * Models one event's detail as a single EventDetailBean with dates, place, texts, registration
 * fields and a list of DynamicActivityBean links. Both inner types are Parcelable. The detail bean
 * writes its own fields and then the activity list as a typed list, which its Parcel constructor
 * rebuilds through DynamicActivityBean.CREATOR, so the two inner classes must keep their formats
 * in step.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventDetail {
    /**
     * Has no initial value, so getEvent_detail returns null until the field is filled.
     */
    private EventDetailBean event_detail;

    public EventDetailBean getEvent_detail() {
        return event_detail;
    }

    public static class EventDetailBean implements Parcelable {
        private String name;
        private String banner;
        private String dateStart;
        private String dateEnd;
        private String location;
        private String description;
        private String website;
        private boolean isRegister;
        private String urlRegister;
        /**
         * Starts empty; the Parcel constructor replaces it with the list read back from the
         * Parcel.
         */
        private List<DynamicActivityBean> dynamic_activity = new ArrayList<>();

        public EventDetailBean() {
        }

        /**
         * The read order mirrors writeToParcel exactly: seven strings, the flag byte, urlRegister,
         * then the list. Any change to one side must be made to the other, or every later field is
         * read from the wrong slot.
         */
        protected EventDetailBean(Parcel in) {
            name = in.readString();
            banner = in.readString();
            dateStart = in.readString();
            dateEnd = in.readString();
            location = in.readString();
            description = in.readString();
            website = in.readString();
            // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            isRegister = in.readByte() != 0;
            urlRegister = in.readString();
            // Builds a new ArrayList by calling CREATOR for each element that writeTypedList
            // wrote. A list written as null comes back as null, not as an empty list.
            dynamic_activity = in.createTypedArrayList(DynamicActivityBean.CREATOR);
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public String getDateStart() {
            return dateStart;
        }

        public String getDateEnd() {
            return dateEnd;
        }

        public String getLocation() {
            return location;
        }

        public String getDescription() {
            return description;
        }

        public String getWebsite() {
            return website;
        }

        public boolean isIsRegister() {
            return isRegister;
        }

        public String getUrlRegister() {
            return urlRegister;
        }

        public List<DynamicActivityBean> getDynamic_activity() {
            return dynamic_activity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(banner);
            dest.writeString(dateStart);
            dest.writeString(dateEnd);
            dest.writeString(location);
            dest.writeString(description);
            dest.writeString(website);
            // Paired with the readByte test in the Parcel constructor.
            dest.writeByte((byte) (isRegister ? 1 : 0));
            dest.writeString(urlRegister);
            // Writes the element count and then each DynamicActivityBean through its own
            // writeToParcel.
            dest.writeTypedList(dynamic_activity);
        }

        public static final Creator<EventDetailBean> CREATOR = new Creator<EventDetailBean>() {
            @Override
            public EventDetailBean createFromParcel(Parcel in) {
                return new EventDetailBean(in);
            }

            @Override
            public EventDetailBean[] newArray(int size) {
                return new EventDetailBean[size];
            }
        };
    }

    /**
     * One link entry of an event detail: icon, name and link strings, parceled in that order.
     */
    public static class DynamicActivityBean implements Parcelable {
        private String icon;
        private String name;
        private String link;

        public DynamicActivityBean() {
        }

        /**
         * Reads icon, name and link in the order writeToParcel writes them.
         */
        protected DynamicActivityBean(Parcel in) {
            icon = in.readString();
            name = in.readString();
            link = in.readString();
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(name);
            dest.writeString(link);
        }

        public static final Creator<DynamicActivityBean> CREATOR = new Creator<DynamicActivityBean>() {
            @Override
            public DynamicActivityBean createFromParcel(Parcel in) {
                return new DynamicActivityBean(in);
            }

            @Override
            public DynamicActivityBean[] newArray(int size) {
                return new DynamicActivityBean[size];
            }
        };
    }
}
