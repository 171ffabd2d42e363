/*
 * DefaultAdapter asks for one new holder each time RecyclerView creates a row.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

/**
 * 为每一行创建 holder
 */
public interface IHolderGetter {
    BaseHolder getHolder();
}
