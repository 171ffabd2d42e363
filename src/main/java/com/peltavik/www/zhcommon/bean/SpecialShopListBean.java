/*
 * Gson target for a goods list page fetched by GoodsListCallback. Here data is the list of goods
 * itself, with no paging wrapper or total.
 */
package com.peltavik.www.zhcommon.bean;

import java.util.List;

/**
 * 特产商品列表（goods/list）
 */
public class SpecialShopListBean extends Response {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        /**
         * Price is a string, so it is shown as sent rather than formatted from a number.
         */
        private String price;
        private String shopName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getShopName() {
            return shopName;
        }
    }
}
