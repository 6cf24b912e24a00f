// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a place to share to, and the content of a share.
package cn.sharesdk.framework;

/**
 * Names a share target through getName and carries a share's title, links, text, image and site in
 * ShareParams, which offers only setters and prints every field in toString.
 */
public abstract class Platform {

    /** The action code reported for a share. */
    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        @Override
        public String toString() {
            return "title=" + title + ", titleUrl=" + titleUrl + ", text=" + text + ", imageUrl=" + imageUrl
                    + ", url=" + url + ", site=" + site + ", siteUrl=" + siteUrl;
        }
    }
}
