/*
 * Carries the graffiti/like reply; its only payload is the count inside data, read through
 * getData().getCount().
 */
package com.peltavik.www.zhcommon.mine;

import com.peltavik.www.zhcommon.bean.Response;

/**
 * 点赞（graffiti/like）：count 为该游记的点赞数
 */
public class HitResponse extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
