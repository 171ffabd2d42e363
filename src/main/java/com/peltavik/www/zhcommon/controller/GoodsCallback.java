/*
 * Groups request classes for hotels, specialty home sections and goods, plus a helper that loads
 * banner images. Each class only fixes a path and a reply type on BaseRequest, and none overrides
 * getRequestBody, so callers pass every parameter through post(Map). The banner helper sends the
 * type and, on success, hands the cover addresses to a FlyBanner.
 */
package com.peltavik.www.zhcommon.controller;

import android.app.Activity;

import com.peltavik.www.zhcommon.bean.BannerBean;
import com.peltavik.www.zhcommon.bean.SpecialHomeDataBean;
import com.peltavik.www.zhcommon.bean.SpecialShopListBean;
import com.peltavik.www.zhcommon.controller.base.BaseRequest;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.hotel.HotelListResponse;
import com.peltavik.www.zhcommon.widget.FlyBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品、酒店、特产首页相关接口
 */
public class GoodsCallback {

    /**
     * 酒店列表，参数由调用方的 post(Map) 给出
     */
    public static class HotelListCallback extends BaseRequest<HotelListResponse> {
        public HotelListCallback(Activity activity, ISuccessCallback<HotelListResponse> callback) {
            super(activity, "hotel/list", HotelListResponse.class, callback);
        }
    }

    /**
     * 特产首页推荐栏目
     */
    public static class SpecialHomeCallback extends BaseRequest<SpecialHomeDataBean> {
        public SpecialHomeCallback(Activity activity, ISuccessCallback<SpecialHomeDataBean> callback) {
            super(activity, "specialty/home", SpecialHomeDataBean.class, callback);
        }
    }

    /**
     * 特产商品分页列表
     */
    public static class GoodsListCallback extends BaseRequest<SpecialShopListBean> {
        public GoodsListCallback(Activity activity, ISuccessCallback<SpecialShopListBean> callback) {
            super(activity, "goods/list", SpecialShopListBean.class, callback);
        }
    }

    /**
     * 取 type 类型的轮播图，把图片地址交给 banner
     */
    public static void getBannerListForBanner(String type, final FlyBanner banner, Activity activity) {
        // A null type is dropped from the body by BaseRequest.put.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        new BaseRequest<BannerBean>(activity, "banner/list", BannerBean.class, new ISuccessCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {
                List<String> urls = new ArrayList<>();
                // Order is kept, so banner image i comes from data entry i. Only cover is used;
                // url is ignored here.
                for (BannerBean.DataBean item : bean.getData()) {
                    urls.add(item.getCover());
                }
                // Runs on the main thread, because BaseRequest delivers through a main-looper
                // handler.
                banner.setImagesUrl(urls);
            }
        }).post(params);
    }
}
