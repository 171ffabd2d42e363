/*
 * Stand-in for cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity (the
 * BGAPhotoPicker library, not served). Shows the given photos in the picker's list, scrolled to the
 * current one, ticked as given; however it is closed it returns the ticked list with RESULT_OK, read
 * back with getSelectedPhotos(Intent) (inherited). isFromTakePhoto only changes the real library's button text.
 */
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPickerActivity {
    static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("预览");
        lvPhotos.setSelection(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
    }

    /** 预览的是传入的图片，不是相册文件夹 */
    @Override
    ArrayList<String> loadPhotos() {
        return getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
    }

    /** 返回键、标题返回、完成都带回当前勾选的列表 */
    @Override
    public void finish() {
        setResult(RESULT_OK, resultData());
        super.finish();
    }
}
