/*
 * DefaultAdapter calls setItem once on each new wrapper, passing the raw list item.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil.data;

/**
 * 行数据的包装，保存原始条目
 */
public interface IHolderData {
    void setItem(Object item);
}
