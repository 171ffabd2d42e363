/*
 * Stores the raw item with an unchecked cast and leaves id, image, name and desc to subclasses;
 * StrategyHolder reads image, name and desc.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil.data;

/**
 * 图片 + 名称 + 描述 的行数据，子类从 getItem() 取值
 */
public abstract class Img_Na_DesHolderData<T> implements IHolderData {
    private T item;

    @SuppressWarnings("unchecked")
    @Override
    public void setItem(Object item) {
        this.item = (T) item;
    }

    public T getItem() {
        return item;
    }

    public abstract String id();

    public abstract String image();

    public abstract String name();

    public abstract String desc();
}
