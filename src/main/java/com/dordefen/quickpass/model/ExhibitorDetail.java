/*
 * Wraps one exhibitor's contact and brochure details in an inner ExhibitorsBean. That class shares
 * its simple name with Exhibitor.ExhibitorsBean but is a separate type, with other fields and no
 * Parcelable support, so imports must name the right one.
 */
package com.dordefen.quickpass.model;

public class ExhibitorDetail {
    /**
     * No initial value, so getExhibitors returns null for an unfilled instance.
     */
    private ExhibitorsBean exhibitors;

    public ExhibitorsBean getExhibitors() {
        return exhibitors;
    }

    public static class ExhibitorsBean {
        private String logo;
        private String boothNumber;
        private String about;
        private String address;
        private String tel;
        private String mobile;
        private String fax;
        private String email;
        private String website;
        private String brochure;
        private String brocureName;
        private String brocurePath;

        public String getLogo() {
            return logo;
        }

        public String getBoothNumber() {
            return boothNumber;
        }

        public String getAbout() {
            return about;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getBrochure() {
            return brochure;
        }

        public String getBrocureName() {
            return brocureName;
        }

        /**
         * brocureName and brocurePath are the only fields with setters, so they can be filled or
         * changed after the rest is set.
         */
        public void setBrocureName(String brocureName) {
            this.brocureName = brocureName;
        }

        public String getBrocurePath() {
            return brocurePath;
        }

        public void setBrocurePath(String brocurePath) {
            this.brocurePath = brocurePath;
        }
    }
}
