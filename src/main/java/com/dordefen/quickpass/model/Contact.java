/*
 * Holds a list of contacts and makes each ContactsBean Parcelable, so a contact can be written to
 * a Parcel and rebuilt by CREATOR. Every field is a string with a getter only, and only the Parcel
 * constructor sets the fields.
 */
package com.dordefen.quickpass.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Contact {
    /**
     * Starts as an empty list. There is no setter, and getContacts returns this same list object.
     */
    private List<ContactsBean> contacts = new ArrayList<>();

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public static class ContactsBean implements Parcelable {
        private String id;
        private String firstName;
        private String lastName;
        private String companyName;
        private String position;
        private String country;
        private String email;
        private String mobile;
        private String imageProfile;
        private String date;

        public ContactsBean() {
        }

        /**
         * The field order here must match writeToParcel exactly, or values land in the wrong
         * fields: id, then first and last name, company, position, country, email, mobile, image
         * profile and date.
         */
        protected ContactsBean(Parcel in) {
            id = in.readString();
            firstName = in.readString();
            lastName = in.readString();
            companyName = in.readString();
            position = in.readString();
            country = in.readString();
            email = in.readString();
            mobile = in.readString();
            imageProfile = in.readString();
            date = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPosition() {
            return position;
        }

        public String getCountry() {
            return country;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImageProfile() {
            return imageProfile;
        }

        public String getDate() {
            return date;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All ten fields go out as strings, so a null field is written as a null string and
            // read back as null.
            dest.writeString(id);
            dest.writeString(firstName);
            dest.writeString(lastName);
            dest.writeString(companyName);
            dest.writeString(position);
            dest.writeString(country);
            dest.writeString(email);
            dest.writeString(mobile);
            dest.writeString(imageProfile);
            dest.writeString(date);
        }

        /**
         * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and
         * newArray only allocates an array of nulls of the given size.
         */
        public static final Creator<ContactsBean> CREATOR = new Creator<ContactsBean>() {
            @Override
            public ContactsBean createFromParcel(Parcel in) {
                return new ContactsBean(in);
            }

            @Override
            public ContactsBean[] newArray(int size) {
                return new ContactsBean[size];
            }
        };
    }
}
