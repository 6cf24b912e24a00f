/*
 * One page of study items. The same class parses all three replies named above, so each is read
 * through the same fields. Gson fills the fields by name and ignores any key it has no field for.
 */
package com.example.dudumall.bean.practicestudy;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_practicestudy_URL (修炼列表),
 * PracticeStudyMycollection_URL (收藏), sharingHall_obtainAllShare_URL (分享大厅); object true = 还有下一页
 * (可加载更多)
 */
public class PracticeStudyBean {

    private boolean object;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String title;
        /**
         * price and clickNum are ints and read as 0 when the reply omits them.
         */
        private int price;
        private String flag;
        private String image;
        private String image1;
        private String video;
        private int clickNum;
        private String collect;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public String getFlag() {
            return flag;
        }

        /**
         * Unlike the other fields, flag and collect have setters, so an item can be changed in
         * place after parsing without fetching the page again.
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getImage() {
            return image;
        }

        public String getImage1() {
            return image1;
        }

        public String getVideo() {
            return video;
        }

        public int getClickNum() {
            return clickNum;
        }

        public String getCollect() {
            return collect;
        }

        public void setCollect(String collect) {
            this.collect = collect;
        }
    }
}
