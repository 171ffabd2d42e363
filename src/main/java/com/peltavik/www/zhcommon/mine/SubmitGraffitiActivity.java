/*
 * Collects note text and photos, then saves the note on the device. commit checks the text, takes
 * a snapshot of the chosen photos and, on a worker thread after a one-second pause, appends a
 * YouJiBean to the JSON list under "youji". Back on the UI thread it opens GraffitiWallActivity
 * with type 1 and closes. FilePresenter callbacks run an upload sequence: getMultipartBodyList
 * sends images[index] and moves index on, and forward gathers each returned URL into list. forward
 * then asks for the next upload or, after the last one, posts the text and the comma-joined URLs.
 * reset clears that shared state, and photo picking first checks storage and camera permission.
 */
package com.peltavik.www.zhcommon.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.jmessage.support.google.gson.reflect.TypeToken;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.peltavik.www.zhcommon.BaseActivity;
import com.peltavik.www.zhcommon.R;
import com.peltavik.www.zhcommon.bean.FileUploadResponse;
import com.peltavik.www.zhcommon.bean.Response;
import com.peltavik.www.zhcommon.bean.YouJiBean;
import com.peltavik.www.zhcommon.controller.UserCallback;
import com.peltavik.www.zhcommon.controller.base.ISuccessCallback;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.LogUtil;
import com.peltavik.www.zhcommon.utils.SharedPreferencesUtils;
import com.peltavik.www.zhcommon.utils.UIUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

@Route(path = "/PhotoWall/Create")
public class SubmitGraffitiActivity extends BaseActivity implements FilePresenter.FileCallback, BGASortableNinePhotoLayout.Delegate {
    /**
     * These request codes tell picker results from preview results in onActivityResult, and the
     * permission code goes with requestPermissions.
     */
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 102;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 101;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1001;
    @InjectView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @InjectView(R.id.et_content)
    EditText editText;

    Activity activity;
    UserCallback.SubmitGraffitiCallback callback;

    FilePresenter filePresenter;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SubmitGraffitiActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_graffiti);
        setTitle("涂鸦墙");
        activity = this;
        ButterKnife.inject(this);
        filePresenter = new FilePresenter<>(this);
        mPhotosSnpl.setDelegate(this);
        callback = new UserCallback.SubmitGraffitiCallback(this, new ISuccessCallback<SubmitGraffitiResponse>() {
            @Override
            public void onSuccess(SubmitGraffitiResponse response) {
                UIUtils.showToast(activity, "请求成功");
                finish();
            }
        });
    }

    /**
     * index points at the next image to upload. isUploadFile stays true while images remain, and
     * isSubmit turns true once the last image has been sent.
     */
    int index = 0;
    boolean isUploadFile = true;
    boolean isSubmit = false;

    @OnClick(R.id.commit)
    public void commit(View view) {
        // The text is trimmed, so text made only of whitespace counts as empty and stops the
        // commit.
        content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UIUtils.showToast(this, "请输入内容");
            return;
        }

        // Clears the upload state and the gathered URLs, so nothing from an earlier attempt
        // carries into this one.
        reset();

        // The snapshot in images is read both by the worker thread and by getMultipartBodyList.
        images = mPhotosSnpl.getData();
        UIUtils.showProgressDialog(this, "正在上传数据...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps on the worker thread, not the UI thread, so the progress dialog stays
                // visible for at least one second.
                SystemClock.sleep(1000);

                String response = (String) SharedPreferencesUtils.getParam(SubmitGraffitiActivity.this, "youji", "");
                Log.d("youji", response);
                List<YouJiBean> beanList = new ArrayList<>();
                // The new id is 1 more than the id of the last stored entry. With the last id at
                // 4, the new id is 5, and the first note ever saved gets 1.
                long id = 1;//首次赋值为1
                if (!TextUtils.isEmpty(response)) {
                    Type listType = new TypeToken<List<YouJiBean>>() {
                    }.getType();
                    beanList = new Gson().fromJson(response, listType);
                    id = id + beanList.get(beanList.size() - 1).getId();
                }

                beanList.add(new YouJiBean(id, content, images));

                String s = new Gson().toJson(beanList);

                SharedPreferencesUtils.setParam(SubmitGraffitiActivity.this, "youji", s);

                // Dialogs, toasts and starting an activity run back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.closeProgressDialog();
                        UIUtils.showToast(SubmitGraffitiActivity.this, "数据上传成功");
                        // The two-argument openMe opens the list with type 1 and canPost true.
                        GraffitiWallActivity.openMe(SubmitGraffitiActivity.this, 1);
                        finish();

                    }
                });
            }
        }).start();

    }

    @Override
    public void back(String message) {
        UIUtils.closeProgressDialog();
        UIUtils.showToast(activity, message);
    }

    private void reset() {
        index = 0;
        isUploadFile = true;
        isSubmit = false;

        list.clear();
    }

    String content;
    ArrayList<String> images;

    List<String> list = new ArrayList<>();

    @Override
    public void forward(Response response) {
        // Only file-upload responses are handled; any other response is ignored.
        if (response instanceof FileUploadResponse) {
            String url = ((FileUploadResponse) response).getData().getUrl();
            LogUtil.d("wisely----------" + "url:" + url);

            list.add(url);

            // getMultipartBodyList has already moved index on, so these flags describe what
            // remains. With three images, the first two results start another upload, and the
            // third, at index 3, sends the submit.
            if (isUploadFile) {
                UIUtils.showProgressDialog(this, "正在上传数据...");
                filePresenter.post();
            } else if (isSubmit) {
                // Cleared first so that a repeated callback cannot post the note twice.
                isSubmit = false;
                callback.post(getRequestParams()).showProgress();
            }

        }
    }

    private Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("mId", Constants.getMid() + "");
        // Joins the gathered URLs: list [a, b] gives "a,b," and the trailing comma is then removed
        // to leave "a,b".
        if (images != null && images.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String name : list) {
                sb.append(name);
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            map.put("productImages", sb.toString());
        }
        return map;
    }

    @Override
    public List<MultipartBody.Part> getMultipartBodyList(MultipartBody.Builder multipartBodyBuilder, JSONObject param) {
        // Needs index to be below images.size(). The flags are set here, before the upload result
        // arrives in forward.
        String path = images.get(index);

        index++;
        isUploadFile = index < images.size();
        isSubmit = !isUploadFile;
        File file = new File(path);
        // Sends the whole file as multipart/form-data under the form field "file", using the
        // file's own name.
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        multipartBodyBuilder.addFormDataPart("file", file.getName(), imageBody);
        return multipartBodyBuilder.build().parts();
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String models, ArrayList<String> model) {
        // Opens the preview with the current photos, and the preview's result replaces the
        // layout's data in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(model)
                .selectedPhotos(model)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * Nothing is needed on reorder because the layout keeps its own order.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    private void choicePhotoWrapper() {

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Opens the picker only when both storage and camera permission are granted; otherwise it
        // asks for both.
        if (ContextCompat.checkSelfPermission(this, perms[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, perms[1]) == PackageManager.PERMISSION_GRANTED) {
            // 拍照后照片的存放目录，不传递该参数就没有拍照功能
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "标准化");


            // The limit is the number of free slots. With a maximum of 9 and 4 photos already
            // chosen, the limit is 5.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    perms,
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result is added only on RESULT_OK, while a preview result replaces the data
        // whatever the result code is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }
}
