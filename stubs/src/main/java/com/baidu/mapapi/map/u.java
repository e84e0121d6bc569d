/** Stand-in for Baidu's MyLocationData: where the user is. */
package com.baidu.mapapi.map;

public class u {
    float accuracy;
    float direction;
    double latitude;
    double longitude;

    /** Stand-in for MyLocationData.Builder. */
    public static class a {
        private final u data = new u();

        public a a(float accuracy) {
            data.accuracy = accuracy;
            return this;
        }

        public a c(float direction) {
            data.direction = direction;
            return this;
        }

        public a d(double latitude) {
            data.latitude = latitude;
            return this;
        }

        public a e(double longitude) {
            data.longitude = longitude;
            return this;
        }

        /**
         * Returns the builder's single instance rather than a new object, so later setter calls
         * change data already built.
         */
        public u b() {
            return data;
        }
    }
}
