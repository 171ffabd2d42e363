/*
 * Gson target for one page of the scenic list that AllScenicCallback requests; each row carries an
 * id, name, cover and distance.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 景区列表（scenic/list），distance 为离当前位置的距离文字
 */
public class MapScenicListNewBean extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no list. Unlike ArticleListBean, no total count is mapped.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String cover;
            /**
             * Kept as a string, ready for display.
             */
            private String distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
