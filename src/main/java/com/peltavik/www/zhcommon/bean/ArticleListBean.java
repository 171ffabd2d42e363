/*
 * Gson target for a paged article list reply, where data holds the current page of rows and the
 * total count. Fields are filled by name, so JSON keys must match them exactly, for example
 * publishtime.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 文章列表（article/list）
 */
public class ArticleListBean extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Total across all pages, not the size of list; zero when absent.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private int id;
            private String cover;
            private String title;
            private String publishtime;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getPublishtime() {
                return publishtime;
            }
        }
    }
}
