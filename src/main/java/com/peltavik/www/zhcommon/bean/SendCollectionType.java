/*
 * Enum that maps each collection kind to its numeric type; article is 1.
 */
package com.peltavik.www.zhcommon.bean;

/**
 * 收藏类型，typeIndex 为接口里的类型编号
 */
public enum SendCollectionType {
    article(1);

    private final int typeIndex;

    SendCollectionType(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public int getTypeIndex() {
        return typeIndex;
    }
}
