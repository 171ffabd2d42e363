/*
 * Cycles through a list of image URLs in one ImageView, loading each with Glide. setImagesUrl
 * copies the list, shows the first image and, when there are two or more, schedules the `next`
 * runnable, which advances the index modulo the list size and reposts itself every INTERVAL ms
 * until it is removed by a new list or by detaching from the window.
 */
package com.peltavik.www.zhcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：用 Glide 一次显示一张，每 3 秒换下一张
 */
public class FlyBanner extends ImageView {
    private static final long INTERVAL = 3000;
    private final List<String> urls = new ArrayList<>();
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 URLs and current at 2, (2 + 1) % 3 gives index 0.
            show((current + 1) % urls.size());
            postDelayed(this, INTERVAL);
        }
    };

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImagesUrl(List<String> imagesUrl) {
        // Cancels the pending advance before the list changes, so an old cycle never runs on the
        // replaced list, where an empty list would make the modulo divide by zero.
        removeCallbacks(next);
        urls.clear();
        urls.addAll(imagesUrl);
        if (urls.isEmpty()) {
            return;
        }
        show(0);
        // A single image is shown without scheduling any rotation.
        if (urls.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void show(int index) {
        current = index;
        Glide.with(getContext()).load(urls.get(index)).into(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面关闭后不再换图
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
