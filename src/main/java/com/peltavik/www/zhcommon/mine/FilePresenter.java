package com.peltavik.www.zhcommon.mine;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltavik.www.zhcommon.CoreApp;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.FileUploadResponse;
import com.peltavik.www.zhcommon.bean.Response;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 文件上传：表单内容由 callback 给出，POST 到 file/upload，回复在主线程交给 forward，失败交给 back
 */
public class FilePresenter<T> {
    private static final OkHttpClient client = new OkHttpClient();

    private FileCallback callback;

    public FilePresenter(FileCallback callback) {
        this.callback = callback;
    }

    public void post() {
        JSONObject param = new JSONObject();
        List<MultipartBody.Part> parts = callback.getMultipartBodyList(new MultipartBody.Builder().setType(MultipartBody.FORM), param);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (MultipartBody.Part part : parts) {
            builder.addPart(part);
        }
        // callback 放进 param 的键值作为普通表单项
        Iterator<String> keys = param.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            builder.addFormDataPart(key, param.optString(key));
        }
        Request request = new Request.Builder()
                .url(CoreApp.getAppContext().getString(R.string.api_base_url) + "file/upload")
                .post(builder.build())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, "上传失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String text = response.body().string();
                FileUploadResponse bean = null;
                try {
                    bean = new Gson().fromJson(text, FileUploadResponse.class);
                } catch (JsonParseException e) {
                    // 回复不是 JSON：按 HTTP 状态提示
                }
                deliver(bean, bean != null ? bean.getMsg() : "上传失败：HTTP " + response.code());
            }
        });
    }

    private void deliver(final FileUploadResponse bean, final String reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bean != null && bean.getCode() == 200) {
                    callback.forward(bean);
                } else {
                    callback.back(reason);
                }
            }
        });
    }

    public interface FileCallback {
        void back(String message);

        void forward(Response response);

        List<MultipartBody.Part> getMultipartBodyList(MultipartBody.Builder builder, JSONObject param);
    }
}
