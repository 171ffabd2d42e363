/*
 * Gson target for one scenic spot's detail, requested by ScenicDetailCallback, with an id, name,
 * cover and description text.
 */
package com.peltavik.www.zhcommon.bean;

/**
 * 单个景区（scenic/detail）
 */
public class ScenicDetailBean extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays 0 if the reply omits id, because Gson leaves primitives at their default.
         */
        private int id;
        private String name;
        private String cover;
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            return description;
        }
    }
}
