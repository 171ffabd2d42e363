/*
 * Gson target for one page of the rank list that getShopRankData fetches; GoodFaithHolder shows
 * these rows when its position is 2.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 诚信榜单（shop/rank），rank 为名次
 */
public class ShopRankBean extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * Shown in the row as text, so 3 becomes "3".
             */
            private int rank;
            private String name;
            private String cover;
            /**
             * Kept as a string and displayed after a score label.
             */
            private String score;

            public int getId() {
                return id;
            }

            public int getRank() {
                return rank;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
