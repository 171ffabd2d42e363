/*
 * Requests for the graffiti wall and member login. The list and submit classes add nothing to the
 * body, so callers supply every field through post(Map). The like and login classes store their
 * argument and write it in getRequestBody, which BaseRequest.post runs before it adds any map
 * entries.
 */
package com.peltavik.www.zhcommon.controller;

import android.app.Activity;

import com.peltavik.www.zhcommon.bean.LoginResponse;
import com.peltavik.www.zhcommon.controller.base.BaseRequest;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.mine.GraffitiListResponse;
import com.peltavik.www.zhcommon.mine.HitResponse;
import com.peltavik.www.zhcommon.mine.SubmitGraffitiResponse;
import com.peltavik.www.zhcommon.utils.Constants;

import org.json.JSONObject;

/**
 * 会员、涂鸦墙相关接口
 */
public class UserCallback {

    public static class GraffitiWallListCallback extends BaseRequest<GraffitiListResponse> {
        public GraffitiWallListCallback(Activity activity, ISuccessCallback<GraffitiListResponse> callback) {
            // The body stays empty unless post(Map) is given entries.
            super(activity, "graffiti/list", GraffitiListResponse.class, callback);
        }
    }

    public static class SubmitGraffitiCallback extends BaseRequest<SubmitGraffitiResponse> {
        public SubmitGraffitiCallback(Activity activity, ISuccessCallback<SubmitGraffitiResponse> callback) {
            super(activity, "graffiti/submit", SubmitGraffitiResponse.class, callback);
        }
    }

    /**
     * 给游记 id 点赞，带上当前会员 id
     */
    public static class LikeGraffitiCallback extends BaseRequest<HitResponse> {
        private String id;

        public LikeGraffitiCallback(Activity activity, String id, ISuccessCallback<HitResponse> callback) {
            super(activity, "graffiti/like", HitResponse.class, callback);
            this.id = id;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            // id is the item being liked; the member id comes from Constants when the request is
            // sent, not at construction.
            put(json, "id", id);
            // Converted to a string, so 42 becomes "42".
            put(json, "mId", Constants.getMid() + "");
        }
    }

    /**
     * 手机号登录，回复里有会员 id
     */
    public static class LoginCallback extends BaseRequest<LoginResponse> {
        private String phone;

        public LoginCallback(Activity activity, String phone, ISuccessCallback<LoginResponse> callback) {
            super(activity, "user/login", LoginResponse.class, callback);
            this.phone = phone;
        }

        @Override
        public void getRequestBody(JSONObject json) {
            // The phone string is sent as given; a null phone leaves the key out.
            put(json, "phone", phone);
        }
    }
}
