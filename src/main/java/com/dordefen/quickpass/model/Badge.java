/*
 * Wraps a single badge record whose fields are all strings: the serial, badge type, banner,
 * holder's name, position, company, country and profile image. Only getters exist and no code here
 * assigns the fields, so an object built with new returns null from every getter, including
 * getBadge.
 */
package com.dordefen.quickpass.model;

public class Badge {
    private BadgeBean badge;

    public BadgeBean getBadge() {
        return badge;
    }

    /**
     * Static, so it can be created without an outer Badge instance.
     */
    public static class BadgeBean {
        private String serial;
        private String badgeType;
        private String banner;
        private String firstName;
        private String lastName;
        private String position;
        private String companyName;
        private String countryName;
        private String imageProfile;

        public String getSerial() {
            return serial;
        }

        public String getBadgeType() {
            return badgeType;
        }

        public String getBanner() {
            return banner;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPosition() {
            return position;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getImageProfile() {
            return imageProfile;
        }
    }
}
