/*
 * Gson target for the banner list reply, where each entry has an image address in cover and a url.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 轮播图（banner/list）
 */
public class BannerBean extends Response {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover;
        private String url;

        /**
         * getBannerListForBanner reads only this field.
         */
        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }
    }
}
