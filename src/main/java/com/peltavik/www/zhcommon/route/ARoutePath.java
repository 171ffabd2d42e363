package com.peltavik.www.zhcommon.route;

public class ARoutePath {
    public static final String Temp = "";
    public static final String ServiceChat = "/Service/Main";   //在线咨询

    //region 行程路线模块 -
    public static final String TourRouteList = "/TourRoute/List";
    //endregion

    //region 景区模块
    public static final String ScenicMain = "/Scenic/List";
    //endregion

    //region 目的地模块
    public static final String Destination = "/Destination/MainPage";
    /**
     * Destination and DestinationMainPage hold the same path, so both open the same page. Changing
     * one without the other splits them.
     */
    public static final String DestinationMainPage = "/Destination/MainPage";

    //endregion

    //region 美食模块
    public static final String FoodHome = "/Food/HomePage";
    /**
     * SpecialGoodFaithList registers this path but also serves the local specialty and integrity
     * ranking lists, chosen by its "position" extra.
     */
    public static final String MustEat = "/Food/MustEat";
    public static final String FoodShopMain = "/Food/ShopMain";
    //endregion

    //region 住宿模块-
    public static final String HotelHome = "/Hotel/HomePage";
    public static final String HotelList = "/Hotel/List";
    public static final String HotelShopMain = "/Hotel/ShopMain";

    //endregion

    //region 特产模块-
    public static final String SpecialHome = "/Specialty/HomePage";            //特产首页
    public static final String SpecialList = "/Specialty/GoodsList";            //特产-商品列表
    public static final String SpecialtyGoodsMain = "/Specialty/GoodsMain";    //特产-商品详情

    //endregion

    //region 购票模块-
    public static final String TicketList = "/Ticket/ShopList";                //车票页面

    //endregion

    //region 租车模块-
    // 租车
    public static final String RentCarShopList = "/RentCar/ShopList";            //租车-商家列表
    public static final String RentCarShopDetail = "/RentCar/ShopDetail";        //租车-商家详情

    //endregion

    //region 团队游模块-add
    public static final String GroupTourGoodsList = "/GroupTour/GoodsList";     //团队游-商品列表

    //endregion

    //region 领队/导游 模块-add
    public static final String GuideList = "/Guide/GuideList";
    public static final String GuideDetail = "/Guide/GuideDetail";

    //endregion

    //region 农家乐-add
    public static final String FarmStayShopList = "/FarmStay/ShopList";                //农家乐-列表
    public static final String AgritainmentActivity = "/Agritainment/Activity";              //农家乐-活动

    //endregion

    //region 文章模块--
    public static final String ArticleDetail = "/Article/Detail";  // 文章详情
    public static final String ArticleCommonList = "/Article/CommonList";  //文章通用列表

    //endregion

    //region 照片墙模块-
    public static final String PhotoWallDetail = "/PhotoWall/Detail";           //详情页面
    public static final String PhotoWallPublicList = "/PhotoWall/PublicList";   // 公开页面
    public static final String PhotoWallCreate = "/PhotoWall/Create";           //新建界面
    public static final String TePhotoWallPrivateList = "/PhotoWall/PrivateList";   //私密页面


    //endregion

    //region 行程笔记-add
    public static final String TravelNoteList = "/TravelNote/List";

    //endregion

    //region 地图模块-add
    public static final String Map = "/Map/HomePage";            //地图首页
    public static final String MapScenicArea = "/Map/ScenicArea";   //地图-景区首页
    public static final String MapTraffic = "/Map/Traffic";        //地图-交通首页
    //景点列表
    public static final String ScenicList = "/Map/ScenicList";
    //endregion

    //region 美事工坊
    public static final String AreaRoamList = "/AreaRoam/List";        //美事工坊-列表
    public static final String ScenicDatas = "/ScenicDatas/Main";    //美事工坊-首页

    //endregion

    //region 旅游攻略模块*
    public static final String StrategyList = "/Strategy/List";                //攻略列表
    /**
     * TourRouteDetail, ArticleDetail, ScenicAreaMainPage, Destination, SpecialtyGoodsMain,
     * FoodShopMain and HotelShopMain are the targets of ARouteJumo.getRoutePathAndShow. Renaming
     * any of them changes where those jumps land.
     */
    public static final String TourRouteDetail = "/TourRoute/Detail";  // 线路详情

    public static final String ScenicAreaMainPage = "/ScenicArea/MainPage";

    //endregion

    //region 首页模块**
    public static final String SuggestList = "/Suggest/List";                  //投诉建议列表
    /**
     * ARouteJumo sends every interrupted navigation here along with its extras.
     */
    public static final String Login = "/Main/Login";                                       //登录
    public static final String News = "/News/List";                                        //新闻
    public static final String NewsList = "/Article/NewsList";                                        //新闻
    public static final String Advisory = "/Advisory/Main";                                        //资讯
    // SOS模块
    public static final String SOS = "/Main/SOS";                                           //SOS
    public static final String SuggestCreate = "/Suggest/Create";       // 投诉
    public static final String GlobalOverview = "/Main/GlobalOverview";

    //endregion

}
