/*
 * DefaultAdapter calls this once per item to get a wrapper to fill.
 */
package com.peltavik.www.zhcommon.recyclerviewUtil;

import com.peltavik.www.zhcommon.recyclerviewUtil.data.IHolderData;

/**
 * 为每条数据创建一个包装（holder 数据）
 */
public interface IHolderDataTransfer {
    IHolderData holderData();
}
