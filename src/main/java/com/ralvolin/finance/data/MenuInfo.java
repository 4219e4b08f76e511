/*
 * Holds the app's remote configuration, parsed by Gson from a JSON file fetched over HTTP, and
 * keeps the last parsed result in a static instance shared across the app. load either hands back
 * that cached instance or fetches and parses the file again. After a successful fetch it drops
 * menu entries without a category, copies the API domains and token into Config once, and copies
 * ad timings into static fields of SplashAd and DFPController. The remaining getters read the
 * parsed fields, adding defaults or path rewrites for the app URL, promotion window and tab icons.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.banner.SplashAd;
import com.ralvolin.finance.util.DateHelper;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.view.DFPController;

import java.util.ArrayList;
import java.util.List;

public class MenuInfo {
    private static final String TAG = "MenuInfo";

    /**
     * Receives the outcome of load: the parsed config, or null when fetching or parsing fails.
     */
    public interface OnMenuListener {
        void onComplete(MenuInfo menuInfo);
    }

    /**
     * Set by fromJson and load and read by getInstance. It is null until a load succeeds, after
     * destroy, or after a failed parse has replaced it.
     */
    private static MenuInfo instance;

    public int version;
    /**
     * Gson fills these underscored private fields directly from JSON keys of the same name, so
     * renaming them breaks parsing.
     */
    private boolean force_update;
    private boolean geo_block;
    private Promoslot promoslot_finance;
    private KeywordAd keyword_ad;

    /**
     * Copied into SplashAd and DFPController on every successful load; a key missing from the JSON
     * leaves the value at 0.
     */
    private int splash_ad_background_time;
    private int splash_ad_residence_time;
    private int splash_ad_back_times;
    private int bottom_banner_refresh_time;

    /**
     * Read during load only while Config.Is_API_Replaced is still false.
     */
    public String api_domain;
    public String api_domain_property;

    public String domain;

    private AdCorners banner_my_stock;

    /**
     * Icon paths for the tab getters, which rewrite them to the v2 resource path.
     */
    public String tab01_on;
    public String tab01_off;
    public String tab02_on;
    public String tab02_off;
    public String tab02news_on;
    public String tab02news_off;
    public String tab02newstext_on;
    public String tab02newstext_off;
    public String tab03_on;
    public String tab03_off;

    private List<Menu> menu;

    private String appurl;

    public String bannerBtmImage;
    public String bannerBtmUrl;
    public String bannerMidImage;
    public String bannerMidUrl;
    public String awstoken;

    //ads
    public String tab01adbtm_impression;
    public String tab01adbtm_click;
    public String tab01admid_impression;
    public String tab01admid_click;
    public String tab02adbtm_impression;
    public String tab02adbtm_click;
    public String tab02admid_impression;
    public String tab02admid_click;
    public String tab03ad_impression;
    public String tab03ad_click;

    public String webUrl;
    public String conner_top;
    public String border_left;
    public String border_top;
    public String conner_bottom;

    public String endDate;
    public String startDate;

    public boolean showInBasic;
    public boolean showInNews;
    public boolean showInOther;

    private boolean enableFxExchangeButton;

    /**
     * Can return null before the first successful load, so use load to get a populated config.
     */
    public static MenuInfo getInstance() {
        return instance;
    }

    public static void load(OnMenuListener listener) {
        MenuInfo.load(listener, false);
    }

    /**
     * If a cached instance exists and forceLoad is false, the listener is called at once with that
     * instance. Otherwise the config is fetched over HTTP and the listener is called from the
     * request callback.
     */
    public static void load(final OnMenuListener listener, boolean forceLoad) {
        if (instance != null && !forceLoad) {
            Log.v(TAG, "cached");
            listener.onComplete(instance);
        } else {
            Log.v(TAG, "loading...");
            HttpHelper.getInstance().getStringRequest("https://cdn.example/apps_resource/finance/android/finance_config.json",
                                                      new HttpHelper.HttpHelperListener() {
                                                          @Override
                                                          public void onError(String error) {
                                                              Log.e(TAG, "load - onError: " + error);
                                                              listener.onComplete(null);
                                                          }

                                                          @Override
                                                          public void onSuccess(String content,
                                                                                int status,
                                                                                String contentType) {
                                                              // Holds the parsed config until after the try block,
                                                              // so the success callback runs outside it. An
                                                              // exception thrown by the listener then propagates
                                                              // instead of reaching the catch and causing a second
                                                              // callback with null.
                                                              MenuInfo loaded = null;
                                                              try {

                                                                  // fromJson also assigns instance. Storing its result
                                                                  // here means a failed parse leaves the cache null
                                                                  // rather than holding the old config.
                                                                  instance = MenuInfo.fromJson(content);
                                                                  if (instance != null) {

                                                                      // Entries with a null category are dropped, so three
                                                                      // entries with one uncategorised leave two. An empty
                                                                      // or missing list is left as it is.
                                                                      if (instance.menu != null) {
                                                                          if (instance.menu.size() > 0) {
                                                                              List<Menu> validMenu = new ArrayList<>();
                                                                              for (Menu item : instance.menu) {
                                                                                  if (item.getCategory() != null) {
                                                                                      validMenu.add(item);
                                                                                  }
                                                                              }
                                                                              instance.menu = validMenu;
                                                                          }
                                                                      }

                                                                      // Once the flag is true, later loads, forced ones
                                                                      // included, leave the base URLs and token alone.
                                                                      // Each domain gets a trailing slash, so a domain
                                                                      // "host" becomes "host/".
                                                                      if (!Config.Is_API_Replaced) {
                                                                          Config.FinanceAPIServerBase = instance.api_domain + "/";
                                                                          Config.FinanceImageServerBase = instance.api_domain_property + "/";
                                                                          Config.PropertyAPIServerBase = instance.api_domain_property + "/";
                                                                          Config.PropertyImageServerBase = instance.api_domain_property + "/";
                                                                          Config.API_AwsToken = instance.awstoken;
                                                                          Config.Is_API_Replaced = true;
                                                                      }

                                                                      //ad purpose
                                                                      SplashAd.splashDurationFromBackground = instance.splash_ad_background_time;
                                                                      // Unlike the API values, these ad timings are
                                                                      // overwritten on every successful load.
                                                                      SplashAd.splashDurationToDisplay = instance.splash_ad_residence_time;
                                                                      SplashAd.splashTimesToDisplay = instance.splash_ad_back_times;
                                                                      DFPController.bottomBannerRefreshTime = instance.bottom_banner_refresh_time;
                                                                      DFPController.TODO();

                                                                      loaded = instance;
                                                                  } else {
                                                                      listener.onComplete(null);
                                                                  }
                                                              } catch (Exception ex) {
                                                                  // Reached when parsing or applying the config
                                                                  // throws; the listener is then called with null.
                                                                  listener.onComplete(null);
                                                              }
                                                              if (loaded != null) {
                                                                  listener.onComplete(loaded);
                                                              }
                                                          }
                                                      },
                                                      false);
        }
    }

    /**
     * Clears the cache, so the next load fetches again even without forceLoad.
     */
    public static void destroy() {
        instance = null;
    }

    /**
     * Also stores the result in instance. On a JsonParseException or NullPointerException it logs,
     * leaves instance unchanged and returns null. Gson returns null for a null or empty input
     * without throwing.
     */
    public static MenuInfo fromJson(String json) {
        Gson gson = new Gson();
        try {
            instance = gson.fromJson(json, MenuInfo.class);
            return instance;
        } catch (JsonParseException je) {
            Log.e(TAG, "-35" + je.getMessage());
        } catch (NullPointerException ne) {
            Log.e(TAG, "-37" + ne.getMessage());
        }
        return null;
    }

    public List<Menu> getMenu() {
        return this.menu;
    }

    public boolean isForceUpdate() {
        return this.force_update;
    }

    public boolean isGEOBloacked() {
        return this.geo_block;
    }

    /**
     * Falls back to the app's store page when the config has no appurl.
     */
    public String getAppUrl() {
        if (this.appurl == null) {
            return "https://play.google.com/store/apps/details?id=com.obmemex.finance";
        } else {
            return this.appurl;
        }
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Delegates the date check to DateHelper, passing startDate and endDate as parsed.
     */
    public boolean isPromotion() {
        String start = this.startDate;
        String end = this.endDate;
        return DateHelper.isInDateRange(start, end);
    }

    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * True only for a bottom banner image that is both non-null and non-empty.
     */
    public boolean hasPromoBanner() {
        return (bannerBtmImage != null && !"".equals(bannerBtmImage));
    }

    /**
     * Expects both icon paths to be present in the config. Every "/res/" segment becomes
     * "/res/v2/", so a/res/b.png becomes a/res/v2/b.png.
     */
    public String getTab01(boolean on) {
        if (on) {
            return tab01_on.replace("/res/", "/res/v2/");
        } else {
            return tab01_off.replace("/res/", "/res/v2/");
        }
    }

    /**
     * The on flag picks the on or off icon and the news flag picks the news variant, giving four
     * combinations. Each is rewritten to the v2 path as in getTab01.
     */
    public String getTab02(boolean on, boolean news) {
        if (on) {
            if (news) {
                return tab02news_on.replace("/res/", "/res/v2/");
            } else {
                return tab02_on.replace("/res/", "/res/v2/");
            }
        } else if (news) {
            return tab02news_off.replace("/res/", "/res/v2/");
        } else {
            return tab02_off.replace("/res/", "/res/v2/");
        }
    }

    public String getTab03(boolean on) {
        if (on) {
            return tab03_on.replace("/res/", "/res/v2/");
        } else {
            return tab03_off.replace("/res/", "/res/v2/");
        }
    }

    public AdCorners getMyStockBanner() {
        return banner_my_stock;
    }

    public Promoslot getPromoslotFinance() {
        return promoslot_finance;
    }

    public KeywordAd getKeywordAd() {
        return keyword_ad;
    }

    public boolean getEnableFxExchangeButton() {
        return enableFxExchangeButton;
    }
}
