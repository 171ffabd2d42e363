/*
 * Returns last known coordinates from a lazily created singleton. Each getLat or getLon call asks
 * LocationManager again, GPS first and then network, so the two values can come from different
 * fixes.
 */
package com.peltavik.www.zhcommon.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.peltavik.www.zhcommon.CoreApp;

/**
 * 设备最后已知位置（先 GPS，再网络）；没有位置或没有定位权限时为 0
 */
public class LocationUtils {
    private static LocationUtils instance;

    public static synchronized LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public double getLat() {
        Location location = lastKnown();
        // Zero stands for "no fix", so it cannot be told apart from a real coordinate of 0.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLon() {
        Location location = lastKnown();
        return location == null ? 0 : location.getLongitude();
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) CoreApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider is asked only when GPS has no cached location.
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location;
        } catch (SecurityException e) {
            // 用户没给定位权限
            return null;
        }
    }
}
