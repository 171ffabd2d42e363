/*
 * Gson target for filter groups, where each group has a display name, a groupcode and its
 * key/value options. Both getScreenCode and getScreenItems in ResourceCallback parse their replies
 * into this type.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 筛选分组（resource/screenCode）：每组一个 groupcode 和若干选项
 */
public class ListScreenCodeBean extends Response {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupname;
        private String groupcode;
        private List<ItemBean> list;

        public String getGroupname() {
            return groupname;
        }

        public String getGroupcode() {
            return groupcode;
        }

        public List<ItemBean> getList() {
            return list;
        }

        /**
         * One option; key and value both stay strings exactly as sent.
         */
        public static class ItemBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
