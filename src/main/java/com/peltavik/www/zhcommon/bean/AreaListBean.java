/*
 * Gson target for the area list reply: a list of areas, each with id, name and level type, all
 * kept as strings.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 地区列表（area/list），type 为地区级别
 */
public class AreaListBean extends Response {
    /**
     * Null if the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
