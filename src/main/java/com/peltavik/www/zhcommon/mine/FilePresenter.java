/*
 * Uploads a multipart form to file/upload through a BaseRequest bound to the callback, which has
 * to be an Activity because post casts it to one. The callback plays three roles: it supplies the
 * form parts, receives the reply in forward on success, and receives the error text in back on
 * failure.
 */
package com.peltavik.www.zhcommon.mine;

import android.app.Activity;

import com.peltavik.www.zhcommon.bean.FileUploadResponse;
import com.peltavik.www.zhcommon.bean.Response;
import com.peltavik.www.zhcommon.controller.base.BaseRequest;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;

import org.json.JSONObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传：表单内容由 callback（即页面本身）给出，POST 到 file/upload，回复交给 forward，失败交给 back
 */
public class FilePresenter<T> {
    private FileCallback callback;

    public FilePresenter(FileCallback callback) {
        this.callback = callback;
    }

    public void post() {
        new BaseRequest<FileUploadResponse>((Activity) callback, "file/upload", FileUploadResponse.class, new ISuccessCallback<FileUploadResponse>() {
            @Override
            public void onSuccess(FileUploadResponse response) {
                callback.forward(response);
            }
        }) {
            @Override
            protected RequestBody createBody(JSONObject json) {
                // createBody does not send the JSON as the body. It builds a FORM-typed multipart
                // body instead and adds each part the callback returns, in list order.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (MultipartBody.Part part : callback.getMultipartBodyList(new MultipartBody.Builder().setType(MultipartBody.FORM), json)) {
                    builder.addPart(part);
                }
                return builder.build();
            }

            @Override
            protected void onError(String reason) {
                callback.back(reason);
            }
        }.post();
    }

    public interface FileCallback {
        void back(String message);

        void forward(Response response);

        List<MultipartBody.Part> getMultipartBodyList(MultipartBody.Builder builder, JSONObject param);
    }
}
