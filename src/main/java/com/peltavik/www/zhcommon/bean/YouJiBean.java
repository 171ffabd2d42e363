/*
 * Plain value holder for one locally saved travel note: an id, the text content and a list of
 * image strings.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.ArrayList;

/**
 * 本地保存的一条游记（"youji" 偏好里的 JSON 列表）
 */
public class YouJiBean {
    private long id;
    private String content;
    private ArrayList<String> images;

    public YouJiBean(long id, String content, ArrayList<String> images) {
        this.id = id;
        this.content = content;
        // Stores the caller's list itself, not a copy, so later changes the caller makes to that
        // list show up here.
        this.images = images;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
