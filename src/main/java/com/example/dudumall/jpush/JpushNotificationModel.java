package com.example.dudumall.jpush;

/**
 * The push extra JSON, shaped {"android":{"extras":{"key":...,"type":...}}}. Every field starts
 * null until Gson fills it.
 */
public class JpushNotificationModel {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {

        private ExtrasBean extras;

        public ExtrasBean getExtras() {
            return extras;
        }

        public static class ExtrasBean {

            private String key;
            private String type;

            public String getKey() {
                return key;
            }

            public String getType() {
                return type;
            }
        }
    }
}
