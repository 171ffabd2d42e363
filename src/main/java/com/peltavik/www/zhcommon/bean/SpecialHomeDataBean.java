/*
 * Gson target for the specialty home page: a list of sections, each with a title and its resource
 * rows. HomeRecommendHolder renders one section per DataBean and one ScenicGuideListHolder row per
 * resource.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 特产首页推荐栏目（specialty/home）
 */
public class SpecialHomeDataBean extends Response {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Must not be null when passed to HomeRecommendHolder.setData, which loops over it.
         */
        private List<ResourceListBean> resourceList;

        public String getTitle() {
            return title;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public static class ResourceListBean {
            private int id;
            private String cover;
            private String title;
            private String subTitle;
            /**
             * resourceType and articleType stay strings exactly as sent; this class does not
             * interpret them.
             */
            private String resourceType;
            private String articleType;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getResourceType() {
                return resourceType;
            }

            public String getArticleType() {
                return articleType;
            }
        }
    }
}
