/*
 * Reply envelope that the reply beans extend; BaseRequest reads code to decide success and shows
 * msg on failure.
 */
package com.peltavik.www.zhcommon.bean;

/**
 * 接口回复的外层：code 为 200 表示成功，msg 为说明
 */
public class Response {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
