/*
 * Gson target for a file upload reply, whose data carries the stored file's url.
 */
package com.peltavik.www.zhcommon.bean;

/**
 * 文件上传（file/upload）：返回文件地址
 */
public class FileUploadResponse extends Response {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
