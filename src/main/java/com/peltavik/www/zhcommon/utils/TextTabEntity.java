/*
 * Wraps a fixed title as a tab entry for the flyco tab bar; both icon getters return 0 rather than
 * a drawable resource id.
 */
package com.peltavik.www.zhcommon.utils;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有文字的页签
 */
public class TextTabEntity implements CustomTabEntity {
    private final String title;

    public TextTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
