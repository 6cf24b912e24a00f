/*
 * Gson reads only result.location.lat and lng from the geocoder reply; all other keys are skipped.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of the geocoder URL in CommunityProfileActivity.
 */
public class GetAddress {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }

        public static class LocationBean {

            /**
             * Both stay 0.0 when missing, and getResult() or getLocation() is null if its level is
             * absent.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
