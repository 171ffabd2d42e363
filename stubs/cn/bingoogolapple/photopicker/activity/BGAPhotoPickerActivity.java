/*
 * Stand-in for cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity (the BGAPhotoPicker
 * library, not served). Lists the image files of the device's Pictures folder
 * (Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES), sub-folders included), one row
 * each with a thumbnail and a tick; "完成" returns the ticked paths with RESULT_OK, read back with
 * getSelectedPhotos(Intent). No camera: cameraFileDir and pauseOnScroll are taken by the builder only.
 */
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavik.www.zhcommon.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.lv_photos)
    ListView lvPhotos;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    ArrayList<String> photos;
    ArrayList<String> selectedPhotos;
    int maxChooseCount;
    BaseAdapter adapter;

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        /** 拍照目录：替身没有拍照功能 */
        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // The camera directory is dropped, so this stub never offers a take-photo cell, while
            // BGAPhotoPicker uses a non-null directory to let the user take a photo from the
            // picker.
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        /** 列表滚动时不加载缩略图：替身的列表很短，不需要 */
        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            // pauseOnScroll is ignored here, whereas BGAPhotoPicker uses it to pause image loading
            // while the grid scrolls; this list always loads every visible thumbnail.
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        ButterKnife.inject(this);
        tvTitle.setText("选择图片");
        maxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        selectedPhotos = getIntent().getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        photos = loadPhotos();

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_photo_picker, parent, false);
                }
                String path = photos.get(position);
                ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
                Glide.with(BGAPhotoPickerActivity.this).load(new File(path)).centerCrop().into(ivPhoto);
                CheckBox cbPhoto = (CheckBox) convertView.findViewById(R.id.cb_photo);
                cbPhoto.setText(new File(path).getName());
                cbPhoto.setChecked(selectedPhotos.contains(path));
                return convertView;
            }
        };
        lvPhotos.setEmptyView(tvEmpty);
        lvPhotos.setAdapter(adapter);
        lvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
    }

    /** 要列出的图片：相册文件夹里的图片文件，按路径排序 */
    ArrayList<String> loadPhotos() {
        ArrayList<String> list = new ArrayList<>();
        // Only the public Pictures folder is scanned, matching files by extension, whereas
        // BGAPhotoPicker queries the device media store, so images saved elsewhere do not appear
        // in this stub.
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), list);
        Collections.sort(list);
        return list;
    }

    private static void addImages(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file, out);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)")) {
                out.add(file.getAbsolutePath());
            }
        }
    }

    /** 勾选/取消一张；已达上限时不再勾选 */
    private void toggle(String path) {
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= maxChooseCount) {
            Toast.makeText(this, "最多只能选择" + maxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPhotos.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    Intent resultData() {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
    }

    @OnClick(R.id.rl_title_left_icon)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_done)
    public void done(View view) {
        setResult(RESULT_OK, resultData());
        finish();
    }
}
