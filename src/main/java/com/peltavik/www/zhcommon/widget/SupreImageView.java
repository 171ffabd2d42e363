/*
 * A plain ImageView subclass adding no behaviour, with only the XML inflation constructor.
 */
package com.peltavik.www.zhcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表行里的图片控件
 */
public class SupreImageView extends ImageView {

    public SupreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
