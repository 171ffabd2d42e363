/*
 * Gson target for the login reply, which carries the member id and phone.
 */
package com.peltavik.www.zhcommon.bean;

/**
 * 登录（user/login）：返回会员 id
 */
public class LoginResponse extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Filled from the JSON key mId, because Gson matches on field names.
         */
        private long mId;
        private String phone;

        public long getMId() {
            return mId;
        }

        public String getPhone() {
            return phone;
        }
    }
}
