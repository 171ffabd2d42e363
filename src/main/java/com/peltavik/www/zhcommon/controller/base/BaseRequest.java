/*
 * Sends a JSON POST to api_base_url plus a path and turns the reply into a Response subclass. The
 * body is filled first by the subclass and then by the caller's map. post then enqueues the call
 * on a shared client, and the OkHttp callback parses the text with Gson off the main thread.
 * deliver moves to the main thread and closes any progress dialog. It then calls the success
 * callback for code 200, or passes a reason to onError, which subclasses may override.
 */
package com.peltavik.www.zhcommon.controller.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.Response;
import com.peltavik.www.zhcommon.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 接口请求：把 JSON 请求体 POST 到 api_base_url + path，回复用 Gson 解析成 T，
 * 在主线程交给 callback（code == 200）；否则关闭进度框并提示原因。
 */
public class BaseRequest<T extends Response> {
    /**
     * One client and one Gson serve all requests, so calls share OkHttp's connection pooling and a
     * single parser.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    /**
     * Supplies the base URL string and is the target of toasts and the progress dialog.
     */
    protected Activity activity;
    private String path;
    private Class<T> beanClass;
    private ISuccessCallback<T> callback;

    public BaseRequest(Activity activity, String path, Class<T> beanClass, ISuccessCallback<T> callback) {
        this.activity = activity;
        this.path = path;
        this.beanClass = beanClass;
        this.callback = callback;
    }

    public BaseRequest<T> post() {
        return post(null);
    }

    /**
     * 请求体先由 getRequestBody 填写，再加上 params 的键值（值为 null 的键被去掉）
     */
    public BaseRequest<T> post(Map<String, String> params) {
        JSONObject json = new JSONObject();
        // Subclass values go in first, so a params entry with the same key replaces them. For
        // example, page 1 from getRequestBody and page 3 in params send page 3.
        getRequestBody(json);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                put(json, entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder()
                .url(activity.getString(R.string.api_base_url) + path)
                .post(createBody(json))
                .build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so they hand
        // results to deliver instead of touching the UI.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, "网络连接失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Reads the whole body as text. A non-2xx status is still parsed, because only the
                // code inside the JSON decides success.
                String text = response.body().string();
                T bean = null;
                try {
                    bean = gson.fromJson(text, beanClass);
                } catch (JsonParseException e) {
                    // 回复不是 JSON：按 HTTP 状态提示
                }
                // A parsed bean supplies msg as the reason even when its code is not 200. Only
                // text that cannot be parsed, or that parses to null such as an empty body, falls
                // back to the HTTP status.
                deliver(bean, bean != null ? bean.getMsg() : "请求失败：HTTP " + response.code());
            }
        });
        // Returns itself so callers can chain showProgress.
        return this;
    }

    /**
     * 子类在这里放入自己的参数
     */
    public void getRequestBody(JSONObject json) {
    }

    /**
     * 请求体，默认是 JSON；上传文件时换成表单
     */
    protected RequestBody createBody(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * 失败时提示原因
     */
    protected void onError(String reason) {
        UIUtils.showToast(activity, reason);
    }

    public void showProgress() {
        UIUtils.showProgressDialog(activity, "加载中...");
    }

    protected void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 回到主线程：成功交给 callback，否则提示原因
    private void deliver(final T bean, final String reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Closed before either outcome, so a dialog opened by showProgress never stays up
                // after a reply or a failure.
                UIUtils.closeProgressDialog();
                if (bean != null && bean.getCode() == 200) {
                    callback.onSuccess(bean);
                } else {
                    onError(reason);
                }
            }
        });
    }
}
