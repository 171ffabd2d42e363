/*
 * Stand-in for cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout (the BGAPhotoPicker
 * library, not served). A three-column grid of the picked photo paths as thumbnails, each with a
 * delete mark, then an add cell while fewer than getMaxItemCount() (9) are shown. Taps go to the
 * Delegate. No drag sorting, so onNinePhotoItemExchanged is never called.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavik.www.zhcommon.R;

import java.io.File;
import java.util.ArrayList;

public class BGASortableNinePhotoLayout extends GridLayout {
    /**
     * The maximum is fixed at nine in this stub, while BGAPhotoPicker lets it be configured, so a
     * different maximum set for the real widget has no effect here.
     */
    private static final int MAX_ITEM_COUNT = 9;

    private ArrayList<String> mData = new ArrayList<>();
    private Delegate mDelegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        mData = photos;
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        mData.addAll(photos);
        refresh();
    }

    public void removeItem(int position) {
        mData.remove(position);
        refresh();
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    /** 按当前列表重建格子：每张图一格，未满时最后一格是添加 */
    private void refresh() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            View cell = inflater.inflate(R.layout.item_nine_photo, this, false);
            ImageView ivPhoto = (ImageView) cell.findViewById(R.id.iv_photo);
            Glide.with(getContext()).load(new File(mData.get(i))).centerCrop().into(ivPhoto);
            ivPhoto.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delegate is called without a null check, so a tap before setDelegate
                    // throws here, unlike BGAPhotoPicker, which skips the call when no delegate is
                    // set.
                    mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
            cell.findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, position, mData.get(position), mData);
                }
            });
            addView(cell);
        }
        if (mData.size() < MAX_ITEM_COUNT) {
            View cell = inflater.inflate(R.layout.item_nine_photo, this, false);
            ImageView ivAdd = (ImageView) cell.findViewById(R.id.iv_photo);
            ivAdd.setImageResource(R.mipmap.icon_photo_add);
            ivAdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, mData.size(), mData);
                }
            });
            cell.findViewById(R.id.iv_delete).setVisibility(GONE);
            addView(cell);
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
