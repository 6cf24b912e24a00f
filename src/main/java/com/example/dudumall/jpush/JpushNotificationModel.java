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

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    public static class AndroidBean {

        private ExtrasBean extras;

        public ExtrasBean getExtras() {
            return extras;
        }

        public void setExtras(ExtrasBean extras) {
            this.extras = extras;
        }

        public static class ExtrasBean {

            private String key;
            private String type;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
