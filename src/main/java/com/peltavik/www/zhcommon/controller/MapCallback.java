/*
 * Defines the scenic list and scenic detail requests. Each subclass stores its argument at
 * construction and writes it into the JSON body in getRequestBody. BaseRequest.post calls
 * getRequestBody before it adds any post(Map) entries.
 */
package com.peltavik.www.zhcommon.controller;

import android.app.Activity;

import com.peltavik.www.zhcommon.bean.MapScenicListNewBean;
import com.peltavik.www.zhcommon.bean.ScenicDetailBean;
import com.peltavik.www.zhcommon.controller.base.BaseRequest;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.utils.LocationUtils;

import org.json.JSONObject;

/**
 * 景区相关接口
 */
public class MapCallback {

    /**
     * 景区分页列表（每页 20 条），带当前位置以算距离；调用方可覆写 getRequestBody 加条件
     */
    public static class AllScenicCallback extends BaseRequest<MapScenicListNewBean> {
        private int page;

        public AllScenicCallback(Activity activity, ISuccessCallback<MapScenicListNewBean> callback, int page) {
            super(activity, "scenic/list", MapScenicListNewBean.class, callback);
            this.page = page;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            // Location is read when post runs, not at construction, so the request sends whatever
            // LocationUtils holds at send time.
            LocationUtils location = LocationUtils.getInstance();
            // Numbers are sent as strings, so page 2 becomes "2". A post(Map) entry with the key
            // page would replace this value.
            put(json, "page", page + "");
            put(json, "size", "20");
            put(json, "longitude", location.getLon() + "");
            put(json, "latitude", location.getLat() + "");
        }
    }

    /**
     * 单个景区详情
     */
    public static class ScenicDetailCallback extends BaseRequest<ScenicDetailBean> {
        private String id;

        public ScenicDetailCallback(Activity activity, String id, ISuccessCallback<ScenicDetailBean> callback) {
            super(activity, "scenic/detail", ScenicDetailBean.class, callback);
            this.id = id;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            // A null id leaves the key out of the body.
            put(json, "id", id);
        }
    }
}
