/*
 * Success-only callback: failures go to BaseRequest.onError and never reach it.
 */
package com.peltavik.www.zhcommon.controller.base;

/**
 * 请求成功（code == 200）时在主线程收到解析好的回复
 */
public interface ISuccessCallback<T> {
    void onSuccess(T t);
}
