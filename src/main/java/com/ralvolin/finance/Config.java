/*
 * Holds the app's server bases, endpoint paths, intent extra keys and tab codes as static strings,
 * and builds request URLs from them. Relative paths are joined to a server base by
 * getFinanceAPIPath or getPropertyAPIPath, and full URLs go through addParams. All three helpers
 * append the awstoken query parameter and then any RequestParams. Most fields are public and not
 * final, so other code can replace a base, path or token at runtime, and every URL built
 * afterwards uses the new value.
 */
package com.ralvolin.finance;

import com.ralvolin.finance.util.RequestParams;

public class Config {

    public static final String API_FINANCE_CMS_ADDITION_FOCUS_NEWS = "https://cms-cdn.market-app.example/api/focus_news";
    public static String API_FxChart               = "https://fx-cdn.market-app.example/chart.php";

    /**
     * The base ends with a slash and the relative paths below have none at the front, so plain
     * concatenation in getFinanceAPIPath joins them with exactly one separator.
     */
    public static String FinanceAPIServerBase                = "https://api.market-app.example/";
    /**
     * The image base is a separate field from the API base and differs from it in scheme, so
     * changing one leaves the other as it is.
     */
    public static String FinanceImageServerBase              = "http://api.market-app.example/";

    public static final int MAX_PAGESZIE = 20;

    //###############################################################################################################################################
    // API URLs
    //###############################################################################################################################################
    public static String API_AfeAHStocksTrend      = "api/getAfeAHStocksTrend.php";
    /**
     * All three URL helpers insert this value after "?awstoken=" as it is, with no encoding.
     * Because the field is not final, replacing it at runtime affects every URL built afterwards.
     */
    public static String	API_AwsToken						= "YOUR_AWS_TOKEN";

    /**
     * These two calendar fields differ only in letter case but hold different paths, so the exact
     * spelling of the name decides which endpoint is used.
     */
    public static String API_CALENDAR   		 = "stock/calendarMobileApp.php";
    public static String API_Calendar              = "roadmap/indexV2.php";
    /**
     * These endpoints already carry scheme and host, so they suit addParams. Passing them to
     * getFinanceAPIPath would put the finance base in front a second time.
     */
    public static String API_ChannelLiveBanners    = "https://cms-cdn.market-app.example/api/channel_banner";
    public static String API_ChannelLiveDetail     = "https://cms-cdn.market-app.example/api/channel_detail";
    public static String API_ChannelLiveNavigation = "https://cms-cdn.market-app.example/api/channel_navigation";
    public static String API_ChannelLivePlaylist   = "https://cms-cdn.market-app.example/api/channel_playlist";
    //-----------------------------------------------------------------------------------------
    //News API
    //-----------------------------------------------------------------------------------------

    public static String API_GetNewsList           = "api/CMS_newslist.php";
    /**
     * Some paths start with "apis/" and others with "api/". The helpers add no prefix of their
     * own, so each field must hold its full relative path.
     */
    public static String API_GetNews               = "apis/get_news_v2";
    public static String API_GetAllNewsList        = "apis/get_Allnews_list";
    public static String API_GetWarrantCbbcNewsList= "apis/get_news_list";
    public static String API_GetTopic              = "api/getFinTopic.php";
    public static String API_GetCBBCHsi            = "api/getCBBChsi.php";
    public static String API_GetHostNewsList       = "api/CMS_hostnewslist.php";
    public static String API_EndPointNewsAlert     = "api/CMS_newsalert.php";
    /**
     * This holds the same path as API_GetNewsList, so either name produces the same URL.
     */
    public static String API_NewsList              = "api/CMS_newslist.php";

    public static String API_FullStockList         = "api/CMS_fullstocklist.php";


    //Property API
    public static String API_PROPERTY_GetHostNews   = "apis/get_hosts_news";
    /**
     * Property paths are relative. Joined through getPropertyAPIPath, they resolve against
     * PropertyAPIServerBase rather than the finance base.
     */
    public static String API_PROPERTY_GetTopics     = "apis/get_topics";
    public static String API_PROPERTY_GetNewsByTopics = "apis/get_news_by_topics";
    /**
     * Like the finance pair, the property image base and API base differ only in scheme. Both end
     * with a slash so relative paths join directly.
     */
    public static String PropertyImageServerBase              = "http://estate.market-app.example/";
    public static String PropertyAPIServerBase              = "https://estate.market-app.example/";
    public static String API_GetAAstockQuote       = "api/getAAstockQuote.php";
    public static String API_GetAHList             = "api/getAfeAHStocks.php";
    public static String API_GetAfeIndex           = "api/getAfeIndex.php";
    public static String API_GetAfeQuote           = "api/getAfeQuote.php";
    public static String API_GetAfeRank            = "api/getAfeRank.php";
    public static String API_GetAllIndustry        = "api/getAllIndustry.php";
    public static String API_GetChart              = "chart/chart.php";
    /**
     * This holds only a directory segment with no trailing slash, so anything appended to it must
     * supply its own separator.
     */
    public static String API_GetChartV2            = "chart2017";

    public static String API_FxChartV2                  = "chart2017/fxChart.php";

    /**
     * This is a full URL like the live-channel endpoints, so it takes addParams rather than a
     * base-joining helper.
     */
    public static String API_FxList                     = "https://fx-cdn.market-app.example/fxall.php";

    public static String API_GetIndustryByStock    = "api/getIndustryByStock.php";
    public static String API_GetSector             = "api/getSector_fortest.php";
    public static String API_GetSectorStocks       = "api/getSectorStocks.php";
    public static String API_GetUnusualStock       = "api/unusualStock/getStock.php";
    /**
     * These two final URLs already contain a query string. addParams always inserts "?awstoken=",
     * so passing one of them would leave the URL with two "?" characters.
     */
    public static final String API_GetNewsEPG      = "https://newsapi.market-app.example/api/getChannelEPG?channelId=333&hour=24&app=fin";
    public static final String API_GeoBlock        = "https://newsapi.market-app.example/api/isAllowVideoPlayback?app=fin";

    public static String API_StockNewsNum          = "api/getStockNewsNum.php";

    public static final String API_AppConfig       = "https://resource-cdn.market-app.example/apps_resource/finance/android/finance_config.json";
    public static final String API_AccessLog       = "https://www.market-app.example/checkappsaccess.php";

    public static boolean Is_API_Replaced                            = false;

    /**
     * Tab codes are kept as the strings "1", "2" and "3" rather than as ints.
     */
    public static final String	TAB_STOCK					= "1";
    public static final String	TAB_WARRANT					= "2";
    public static final String	TAB_CBBC					= "3";

    /**
     * The extra keys are prefixed with the package name, the Android convention for keeping them
     * from clashing with other keys in a shared Intent bundle.
     */
    public static final String	EXTRA_CATEGORY				= "com.ralvolin.finance.extra.CATEGORY";
    public static final String	EXTRA_NEWSLIST				= "com.ralvolin.finance.extra.NEWSLIST";
    public static final String	EXTRA_NEWSDETAIL			= "com.ralvolin.finance.extra.NEWSDETAIL";
    public static final String	EXTRA_CATID					= "com.ralvolin.finance.extra.CATID";
    public static final String	EXTRA_POSITION				= "com.ralvolin.finance.extra.POSITION";
    public static final String	EXTRA_STOCKCODE				= "com.ralvolin.finance.extra.STOCKCODE";
    public static final String	EXTRA_FROM					= "com.ralvolin.finance.extra.FROM";
    public static final String	EXTRA_TOPICINFO				= "com.ralvolin.finance.extra.TOPICINFO";
    public static final String  EXTRA_TAGS                  = "com.ralvolin.finance.extra.TAGS";
    public static final String  EXTRA_TOPIC_ID              = "com.ralvolin.finance.extra.TOPICID";

    public static final String	PUSH_APP_ID					= "2";

    //###############################################################################################################################################
    // URL Handlers
    //###############################################################################################################################################
    /**
     * Get Full API URL
     */
    public static String getFinanceAPIPath(String path, RequestParams param){
        // For example, path "api/getAfeRank.php" with params rendering "a=1" gives base +
        // "api/getAfeRank.php?awstoken=" + token + "&a=1". When param is null, the "&" part is
        // left off entirely.
        return FinanceAPIServerBase + path + "?awstoken=" + API_AwsToken + (param != null?"&" + param.toString():"");
    }

    public static String getPropertyAPIPath(String path, RequestParams param){
        // Same shape as getFinanceAPIPath; only the server base differs.
        return PropertyAPIServerBase + path + "?awstoken=" + API_AwsToken + (param != null?"&" + param.toString():"");
    }

    /**
     * Helper function for appending AWS Token and request param to URL
     */
    public static String addParams(String url, RequestParams param){
        // The url must not already have a query string, because "?" is always added before
        // awstoken.
        return url + "?awstoken=" + API_AwsToken + (param != null?"&" + param.toString():"");
    }

}
