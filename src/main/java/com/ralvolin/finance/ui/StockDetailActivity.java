/*
 * Hosts the detail screen for one stock code and switches fragments through either a header tab
 * bar or a promotion image menu. start builds the launching intent, and onCreate normalizes the
 * code and loads MenuInfo asynchronously. Its callback decides promotion mode, then runs
 * bindTabBtn and getHighlightNewsNum. bindTabBtn builds two or three tabs, the third only after a
 * quote request shows the item is a stock. The two requests can finish in either order, so the
 * news count is kept in relatedNewsCount and newsTabIndex and applied by whichever finishes
 * second. initPromotion runs after the count request and acts only in promotion mode.
 */
package com.ralvolin.finance.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.MenuInfo;
import com.ralvolin.finance.data.StockQuoteItem;
import com.ralvolin.finance.fragment.MyStockSectorFragment;
import com.ralvolin.finance.fragment.StockDetailFragment;
import com.ralvolin.finance.fragment.StockDetailNewsFragment;
import com.ralvolin.finance.fragment.StockDetailOtherFragment;
import com.ralvolin.finance.util.HttpHelper;
import com.ralvolin.finance.util.RequestParams;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.CustomHeaderNavigation;
import com.ralvolin.finance.view.DFPController;
import com.obmemex.finance.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockDetailActivity extends BaseActivity {
    private static final String TAG = "StockDetailActivity";


    private CustomHeaderNavigation mHeaderNavigation;

    private Fragment mCurrentFragment;
    /**
     * Stays 0 until the news-count request succeeds with an entry for this code.
     */
    private int relatedNewsCount = 0;
    /**
     * The default matches the three-tab layout; createMenu sets the real index once the tab count
     * is known.
     */
    private int newsTabIndex = 2;
    /**
     * Set only when MenuInfo arrives non-null; otherwise the screen uses the normal tab bar.
     */
    private boolean isPromotion = false;
    private MenuInfo promoObj;
    /**
     * changeFragment recognizes "detail", "sector_performance" and "news"; any other value, such
     * as "other", shows StockDetailOtherFragment.
     */
    private String currentTab = "detail";

    private String mStockCode;
    private String mStockCodeFull;

    /**
     * The FROM extra is "PUSH" when the caller is a MessageReceiverActivity and "NEWS" otherwise.
     * FLAG_ACTIVITY_CLEAR_TOP makes an instance already in the task come forward with the
     * activities above it closed, instead of stacking a new one.
     */
    public static void start(Context context, String stockCode) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ralvolin.finance.extra.STOCKCODE", stockCode);
        if (context instanceof MessageReceiverActivity) {
            bundle.putString("com.ralvolin.finance.extra.FROM", "PUSH");
        } else {
            bundle.putString("com.ralvolin.finance.extra.FROM", "NEWS");
        }
        Intent intent = new Intent(context, StockDetailActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_detail);
        setTemplate("FIN_STOCK_DETAIL");

        Bundle bundle = getIntent().getExtras();
        // Without extras or a stock code onCreate returns early, so no tabs are built and MenuInfo
        // is never loaded.
        if (bundle == null) {
            return;
        }
        mStockCode = bundle.getString("com.ralvolin.finance.extra.STOCKCODE");
        if (mStockCode == null) {
            return;
        }
        // mStockCode is used for requests and fragments; mStockCodeFull is used for the A-share
        // check and as the key in the news-count JSON.
        mStockCode = StockHelper.getInstance().trimStockCode(mStockCode, true);
        mStockCodeFull = StockHelper.getInstance().fullStockCode(mStockCode);

        mBottomBanner = (DFPController) findViewById(R.id.bottom_dfp_banner);
        DFPController.TODO();

        // On error the callback may get null; isPromotion then stays false and the normal tab bar
        // is built.
        MenuInfo.load(new MenuInfo.OnMenuListener() {
            @Override
            public void onComplete(MenuInfo menuInfo) {
                // onError, maybe null
                if (menuInfo != null) {
                    promoObj = menuInfo;
                    isPromotion = menuInfo.isPromotion();
                }
                // Default
                bindTabBtn();
                getHighlightNewsNum();
            }
        });

    }

    @Override
    public void setUpActionBar() {
        super.setUpActionBar();
        setCustomViewVisibility(R.id.action_back_simple);
        setCustomViewVisibility(R.id.action_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        Tools.getInstance().setBackFromActivity(false);
    }

    @Override
    protected void onDestroy() {
        if (mHeaderNavigation != null) {
            mHeaderNavigation.destroy();
            mHeaderNavigation = null;
        }

        if (mCurrentFragment != null) {
            // commitAllowingStateLoss is used because instance state may already have been saved
            // by the time onDestroy runs.
            getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
            mCurrentFragment = null;
        }

        promoObj = null;
        super.onDestroy();
    }

    /**
     * Promotion mode builds nothing here, since initPromotion hides the tab bar. A-shares get two
     * tabs without a request; other codes fetch a quote and get the sector tab only when the first
     * item is a stock. An empty or unparsed list builds no menu, and a request error shows the
     * error message.
     */
    private void bindTabBtn() {
        if (!isPromotion) {
            mHeaderNavigation = (CustomHeaderNavigation) findViewById(R.id.tabmenu);
            if (StockHelper.getInstance().isAStock(mStockCodeFull)) {
                createMenu(2);
            } else {
                RequestParams params = new RequestParams();
                params.put("item", mStockCode);
                createHttpConnection(Config.getFinanceAPIPath(Config.API_GetAfeQuote, params), new HttpHelper.HttpHelperListener() {
                    @Override
                    public void onError(String error) {
                        showErrorMessage();
                    }

                    @Override
                    public void onSuccess(String response, int totalCount, String updateTime) {
                        ArrayList<StockQuoteItem> stockquoteItemList = StockQuoteItem.fromXML(response);
                        if (stockquoteItemList != null && stockquoteItemList.size() > 0) {
                            if (stockquoteItemList.get(0).Type == StockQuoteItem.StockType.StockTypeStock) {
                                createMenu(3);
                            } else {
                                createMenu(2);
                            }
                        }
                    }
                }, false, null);
            }
        }
    }

    /**
     * Any count other than 3 gives the two-tab layout; tab positions map to currentTab values, and
     * only the sector tab sends a tracking event.
     */
    private void createMenu(int num) {
        if (num == 3) {
            String[] nav_items = {getString(R.string.stock_detail_nav_info),
                    getString(R.string.stock_detail_nav_sector_performance),
                    getString(R.string.stock_detail_nav_related_news)};
            mHeaderNavigation.setItems(nav_items, 0, new CustomHeaderNavigation.OnChangeListener() {
                @Override
                public void onChange(int position, boolean fromSwipe) {
                    switch (position) {
                        case 0:
                            currentTab = "detail";
                            changeFragment();
                            break;
                        case 1:
                            TrackerHelper.sendEvent("ui_action", "button_press", "stock_sector");
                            currentTab = "sector_performance";
                            changeFragment();
                            break;
                        case 2:
                            currentTab = "news";
                            changeFragment();
                            break;
                    }
                }
            });
        } else {
            String[] nav_items = {getString(R.string.stock_detail_nav_info),
                    getString(R.string.stock_detail_nav_related_news)};
            mHeaderNavigation.setItems(nav_items, 0, new CustomHeaderNavigation.OnChangeListener() {
                @Override
                public void onChange(int position, boolean fromSwipe) {
                    switch (position) {
                        case 0:
                            currentTab = "detail";
                            changeFragment();
                            break;
                        case 1:
                            currentTab = "news";
                            changeFragment();
                            break;
                    }
                }
            });
        }
        // The news count may have arrived before the tabs were built.
        newsTabIndex = num == 3 ? 2 : 1;
        // News sits at index 2 with three tabs and at index 1 with two; relatedNewsCount is still
        // 0 here if the count has not arrived yet.
        mHeaderNavigation.setCountNews(newsTabIndex, relatedNewsCount);
    }

    /**
     * Expects a JSON object keyed by the full code, each entry holding an int "count". A missing
     * key leaves the count at 0, and initPromotion still runs, as it also does on request error.
     */
    private void getHighlightNewsNum() {
        RequestParams params = new RequestParams();
        params.put("item", mStockCode);
        createHttpConnection(Config.getFinanceAPIPath(Config.API_StockNewsNum, params), new HttpHelper.HttpHelperListener() {
            @Override
            public void onError(String error) {
                initPromotion();
            }

            @Override
            public void onSuccess(String result, int totalCount, String updateTime) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has(mStockCodeFull)) {
                        JSONObject newsObj = jsonObject.getJSONObject(mStockCodeFull);
                        relatedNewsCount = newsObj.getInt("count");
                        // In promotion mode the count goes to the promo badge; otherwise it goes
                        // to the tab bar if it exists yet, and createMenu applies it later if not.
                        if (isPromotion) {
                            TextView promoCountTextView = (TextView) findViewById(R.id.promo_count_news);
                            promoCountTextView.setText(String.valueOf(relatedNewsCount));
                            promoCountTextView.setVisibility(View.VISIBLE);
                        } else if (mHeaderNavigation != null) {
                            mHeaderNavigation.setCountNews(newsTabIndex, relatedNewsCount);
                        }
                    }
                    initPromotion();
                } catch (JSONException e) {
                    Log.e(TAG, "getHighlightNewsNum:" + e.getMessage());
                }
            }
        }, false, null);
    }

    /**
     * Every call creates a new fragment and replaces the container content; the news fragment gets
     * the full code with type from StockHelper.
     */
    private void changeFragment() {
        switch (currentTab) {
            case "detail":
                mCurrentFragment = StockDetailFragment.newInstance(mStockCode);
                break;
            case "sector_performance":
                mCurrentFragment = MyStockSectorFragment.newInstance(mStockCode);
                break;
            case "news":
                mCurrentFragment = StockDetailNewsFragment.newInstance(StockHelper.getInstance().getFullStockCodeWithType(mStockCode));
                break;
            default:
                mCurrentFragment = StockDetailOtherFragment.newInstance(mStockCode);
                break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment_wrap, mCurrentFragment).commitAllowingStateLoss();
    }

    /**
     * The news tab images are chosen once: the variants with the second argument true when
     * relatedNewsCount > 0. With no news, the news tab wrapper is narrowed to 84 dp converted to
     * pixels. Each tab click reloads all three images with only the clicked tab in its selected
     * state, then swaps the fragment. At the end the detail tab is shown, because currentTab still
     * holds its default "detail".
     */
    private void initPromotion() {
        if (isPromotion) {
            findViewById(R.id.tabmenu).setVisibility(View.GONE);
            ViewGroup promoMenu = (ViewGroup) findViewById(R.id.promotion_menu);
            promoMenu.setVisibility(View.VISIBLE);

            final ImageView promoTabDetail = (ImageView) findViewById(R.id.promo_tab_detail);
            final ImageView promoTabNews = (ImageView) findViewById(R.id.promo_tab_news);
            final ImageView promoTabOther = (ImageView) findViewById(R.id.promo_tab_other);
            final ImageView promoTabBorderTop = (ImageView) findViewById(R.id.promo_border_top);
            final ImageView promoBorder = (ImageView) findViewById(R.id.promo_border);
            final String tabNewsImageOn, tabNewsImageOff;
            if (relatedNewsCount > 0) {
                tabNewsImageOn = promoObj.getTab02(true, true);
                tabNewsImageOff = promoObj.getTab02(false, true);
            }else{
                tabNewsImageOn = promoObj.getTab02(true, false);
                tabNewsImageOff = promoObj.getTab02(false, false);
                findViewById(R.id.promo_tab_news_wrap).getLayoutParams().width = Tools.getInstance().convertDpToPixel(84);
            }
            HttpHelper.getInstance().loadImage(promoTabDetail, promoObj.getTab01(true));
            HttpHelper.getInstance().loadImage(promoTabNews, tabNewsImageOff);
            HttpHelper.getInstance().loadImage(promoTabOther, promoObj.getTab03(false));
            HttpHelper.getInstance().loadImage(promoTabBorderTop, promoObj.border_top);
            // The left border is optional and is shown only when the menu gives a non-empty image.
            if (promoObj.border_left != null && promoObj.border_left.length() > 0) {
                promoBorder.setVisibility(View.VISIBLE);
                HttpHelper.getInstance().loadImage(promoBorder, promoObj.border_left);
            }
            findViewById(R.id.promo_tab_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentTab = "detail";
                    HttpHelper.getInstance().loadImage(promoTabDetail, promoObj.getTab01(true));
                    HttpHelper.getInstance().loadImage(promoTabNews, tabNewsImageOff);
                    HttpHelper.getInstance().loadImage(promoTabOther, promoObj.getTab03(false));
                    changeFragment();
                }
            });
            findViewById(R.id.promo_tab_news).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentTab = "news";
                    HttpHelper.getInstance().loadImage(promoTabDetail, promoObj.getTab01(false));
                    HttpHelper.getInstance().loadImage(promoTabNews, tabNewsImageOn);
                    HttpHelper.getInstance().loadImage(promoTabOther, promoObj.getTab03(false));
                    changeFragment();
                }
            });
            findViewById(R.id.promo_tab_other).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentTab = "other";
                    HttpHelper.getInstance().loadImage(promoTabDetail, promoObj.getTab01(false));
                    HttpHelper.getInstance().loadImage(promoTabNews, tabNewsImageOff);
                    HttpHelper.getInstance().loadImage(promoTabOther, promoObj.getTab03(true));
                    changeFragment();
                }
            });
            changeFragment();
        }
    }
}
