/*
 * Carries the graffiti/list reply: data wraps one page, with list holding its entries and size
 * giving the count the server reports for that page.
 */
package com.peltavik.www.zhcommon.mine;

import com.peltavik.www.zhcommon.bean.Response;

import java.util.List;

/**
 * 涂鸦墙列表（graffiti/list），size 为本页条数
 */
public class GraffitiListResponse extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int size;

        public List<ListBean> getList() {
            return list;
        }

        public int getSize() {
            return size;
        }

        public static class ListBean {
            /**
             * Ids here are longs, unlike the int ids in the hotel beans.
             */
            private long id;
            private String content;

            public long getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
