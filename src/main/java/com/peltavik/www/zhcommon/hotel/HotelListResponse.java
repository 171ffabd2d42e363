/*
 * Carries the hotel/list reply: the Response fields come from the base class, and data holds one
 * DataBean per hotel, whose getters HotelHolder reads to draw each row.
 */
package com.peltavik.www.zhcommon.hotel;

import com.peltavik.www.zhcommon.bean.Response;

import java.util.List;

/**
 * 酒店列表（hotel/list），distance 为离当前位置的距离文字
 */
public class HotelListResponse extends Response {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        private String address;
        /**
         * Price and distance are strings, so HotelHolder prints them as received, with no number
         * formatting.
         */
        private String price;
        private String distance;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        public String getPrice() {
            return price;
        }

        public String getDistance() {
            return distance;
        }
    }
}
