/*
 * Turns recommendation data and in-app route strings into navigation. The getRoutePathAndShow
 * overloads map a resource type to an ARoutePath path with query text and pass it to routeJump.
 * routeJump either opens a web page in WebViewActivity, or strips the bzh:/ prefix, turns the
 * query into string extras on an ARouter Postcard and navigates, sending the user to the login
 * route when an interceptor stops it. getRoute and getBundleFromRoute split a path the same way
 * for callers that navigate on their own.
 */
package com.peltavik.www.zhcommon.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peltavik.www.zhcommon.CoreApp;
import com.peltavik.www.zhcommon.WebViewActivity;
import com.peltavik.www.zhcommon.utils.Constants;
import com.peltavik.www.zhcommon.utils.LogUtil;

/**
 * 路由跳转封装工具
 */

public class ARouteJumo {
    // 针对Appdata 路由的封装方法
    public void getRoutePathAndShow(String resourceType, String articleType, String appAddressId) {
        // resourceType must not be null, since equals is called on it; a type not listed below
        // leaves the URL null.
        String _appUrl = null;
        if (resourceType.equals("recroute")) {
            _appUrl = ARoutePath.TourRouteDetail + "?id=" + appAddressId;
        } else if (resourceType.equals("recarticle")) {
            _appUrl = ARoutePath.ArticleDetail + "?id=" + appAddressId + "&type=" + articleType;
        } else if (resourceType.equals("recscenic")) {
            _appUrl = ARoutePath.ScenicAreaMainPage + "?id=" + appAddressId;
        } else if (resourceType.equals("reccity")) {
            _appUrl = ARoutePath.Destination + "?id=" + appAddressId;
        } else if (resourceType.equals("recspecialty")) {
            _appUrl = ARoutePath.SpecialtyGoodsMain + "?id=" + appAddressId;
        } else if (resourceType.equals("recfood")) {
            _appUrl = ARoutePath.FoodShopMain + "?id=" + appAddressId;
        } else if (resourceType.equals("rechotel")) {
            _appUrl = ARoutePath.HotelShopMain + "?id=" + appAddressId;
        }
        // Nothing opens for an unmatched type. For example, ("recarticle", "3", "12") builds
        // "/Article/Detail?id=12&type=3".
        if (TextUtils.isEmpty(_appUrl)) return;
        routeJump(_appUrl);
    }

    // 针对Appdata 路由的封装方法
    public void getRoutePathAndShow(String resourceType, String articleType, String appAddressId, String appAddressName) {
        Log.d("TAG", "getRoutePathAndShow: resourceType=" + resourceType + ",articleType=" + articleType + ",id=" + appAddressId + ",name=" + appAddressName);
        String _appUrl = null;
        if (resourceType.equals("recroute")) {
            _appUrl = ARoutePath.TourRouteDetail + "?id=" + appAddressId;
        } else if (resourceType.equals("recarticle")) {
            _appUrl = ARoutePath.ArticleDetail + "?id=" + appAddressId + "&type=" + articleType;
        } else if (resourceType.equals("recscenic")) {
            _appUrl = ARoutePath.ScenicAreaMainPage + "?id=" + appAddressId;
        } else if (resourceType.equals("reccity")) {
            // 跳转目的地时记录当前地址
            _appUrl = ARoutePath.Destination + "?id=" + appAddressId;

            // Stores the chosen city as the current address in shared Constants.
            // SpecialGoodFaithList reads appAddressId and appAddressType from there when it is
            // created, so this has to happen before such a screen opens. The three-argument
            // overload skips this step.
            Constants.appAddressName = appAddressName;
            Constants.appAddressType = "2";
            Constants.appAddressId = appAddressId;
        } else if (resourceType.equals("recspecialty")) {
            _appUrl = ARoutePath.SpecialtyGoodsMain + "?id=" + appAddressId;
        } else if (resourceType.equals("recfood")) {
            _appUrl = ARoutePath.FoodShopMain + "?id=" + appAddressId;
        } else if (resourceType.equals("rechotel")) {
            _appUrl = ARoutePath.HotelShopMain + "?id=" + appAddressId;
        }
        if (TextUtils.isEmpty(_appUrl)) return;
        routeJump(_appUrl);
    }

    /**
     * 解析路由并跳转
     *
     * @param appUrl
     */
    public void routeJump(String appUrl) {
        // 如果包含http就用WebView打开页面
        if (appUrl.contains("http")) {
            String url = appUrl.replace("bzh://", "");
            WebViewActivity.show(CoreApp.getAppContext(), url);
        } else {
            // 去掉bzh：标志
            String _appUrl = appUrl.replace("bzh:/", "");
            // Removing "bzh:/" keeps the leading slash that the path needs, so
            // "bzh:/TourRoute/Detail?id=5" becomes "/TourRoute/Detail?id=5". Anything thrown while
            // parsing or building is only logged in the catch, and no page opens.
            try {
                Postcard build;
                if (_appUrl.contains("?")) { // 需要跳转的对象,有参数的情况
                    // "[?]" is a regex class for a literal question mark. The path is the text
                    // before the first "?", and only split[1] is read as the query. A URL that
                    // ends in "?" gives one element, so split[1] throws into the catch.
                    String[] split = _appUrl.split("[?]");
                    _appUrl = split[0];
                    build = ARouter.getInstance().build(_appUrl);
                    String params = split[1];
                    if (params.contains("&")) {
                        String[] split1 = params.split("&");
                        for (String s : split1) {
                            // Each key=value pair becomes a string extra. A pair without "=" gives
                            // a one-element array, so reading [1] throws and the whole jump is
                            // abandoned.
                            String[] keyAndValue = getKeyAndValue(s);
                            build.withString(keyAndValue[0], keyAndValue[1]);
                        }
                    } else {
                        String[] keyAndValue = getKeyAndValue(params);
                        build.withString(keyAndValue[0], keyAndValue[1]);
                    }
                } else {
                    build = ARouter.getInstance().build(_appUrl);
                }
                LogUtil.d("路由,appurl=" + _appUrl);
                // Navigation starts from the application context. Only onInterrupt changes the
                // flow; the other callbacks just log.
                build.navigation(CoreApp.getAppContext(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        LogUtil.d("路由到达了");
                    }

                    @Override
                    public void onFound(Postcard postcard) {
                        super.onFound(postcard);
                        LogUtil.d("onFound");
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        super.onLost(postcard);
                        LogUtil.d("onLost");
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        super.onInterrupt(postcard);
                        // An interceptor blocked the route, so the login route opens with the
                        // blocked route's extras, such as id and type.
                        Bundle extras = postcard.getExtras(); // 被拦截时带着参数跳到登录页面
                        ARouter.getInstance().build(ARoutePath.Login).with(extras).navigation();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("路由抛出异常=" + e);
            }
        }
    }

    /**
     * 把Key 和 Value 分开传出去
     *
     * @param s
     * @return
     */
    public String[] getKeyAndValue(String s) {
        // "id=5" gives ["id","5"], "id=" gives ["id",""], "flag" gives ["flag"], and "a=b=c"
        // gives ["a","b","c"].
        return s.split("=", -1);
    }

    /**
     * 截取实际需要的路由（要跳转的路由）
     */
    public String getRoute(String path) {
        // Returns the part before the first "?": "/Article/Detail?id=3" gives "/Article/Detail". A
        // null path, or one without "?", comes back unchanged.
        if (path != null && path.contains("?")) {
            String[] split = path.split("\\?");
            // For "?" alone, split drops the trailing empty strings and returns an empty array, so
            // the path itself is returned; "?x" returns "".
            if (split != null && split.length > 0) {
                return split[0];
            } else {
                return path;
            }
        } else {
            return path;
        }
    }

    /**
     * 把?号后面的参数转换一下放进bundle,然后
     * return出去.
     */
    public Bundle getBundleFromRoute(String path) {
        // Returns null rather than an empty Bundle when there is no "?", or when the split does
        // not give exactly two parts, as with "/a?" or "/a?b?c".
        Bundle bundle = null;
        if (path != null && path.contains("?")) {
            String[] split = path.split("\\?");
            if (split != null && split.length == 2) {

                String substring = split[1];
                bundle = new Bundle();
                // 判断还有没有&
                if (substring.contains("&")) {

                    String[] split1 = substring.split("&");
                    for (int i = 0; i < split1.length; i++) {

                        // "/Food/ShopMain?id=7&type=2" fills the bundle with id="7" and type="2".
                        parseParam(split1[i], bundle);
                    }
                } else {
                    parseParam(substring, bundle);
                }
            }
        }
        return bundle;
    }

    // 分割参数放进bundle
    private String[] tempArr;

    /**
     * Unlike getKeyAndValue, split here drops trailing empty strings, so "id=" gives one element
     * and "a=b=c" gives three. Both are skipped, as is a pair without "=".
     */
    private void parseParam(String substring, Bundle bundle) {
        // 参数必须用等号连接key和value
        if (!substring.contains("=")) {
            return;
        }
        tempArr = substring.split("=");
        if (tempArr.length != 2) {
            return;
        }
        bundle.putString(tempArr[0], tempArr[1]);
    }
}
