/*
 * Subclasses the flyco CommonTabLayout with only the two-argument constructor, so it is built from
 * XML inflation, not from a context alone.
 */
package com.peltavik.www.zhcommon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;

/**
 * 页面用的 flyco 页签栏
 */
public class CustomCommonTabLayout extends CommonTabLayout {

    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
