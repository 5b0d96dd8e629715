/*
 * Wraps one contact record whose name, company, position, country name and profile image are
 * strings. Unlike Contact.ContactsBean, ContactBean has no id, email, mobile or date and is not
 * Parcelable. Nothing here assigns its fields.
 */
package com.dordefen.quickpass.model;

public class ContactScan {
    private ContactBean contact;

    public ContactBean getContact() {
        return contact;
    }

    public static class ContactBean {
        private String firstName;
        private String lastName;
        private String companyName;
        private String position;
        private String countryName;
        private String imageProfile;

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

        public String getCountryName() {
            return countryName;
        }

        public String getImageProfile() {
            return imageProfile;
        }
    }
}
