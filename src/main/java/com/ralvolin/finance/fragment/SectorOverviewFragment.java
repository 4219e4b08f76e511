/*
 * Shows a summary of one industry sector, taken from the host SectorActivity. The summary has its
 * name, turnover, fund flow, rise or drop ratio, an up/flat/down bar, a list of stocks, and a
 * tabbed pager of chart pages. The views are found once in onActivityCreated. loadData then asks
 * the host for a SectorInfo, and displayData fills every view from it and calls dataLoaded.
 * Nothing appears if the host is not a SectorActivity. The bar segments are sized by setView only
 * after a layout pass, and the chart pager grows to the tallest height that any chart page
 * reports.
 */
package com.ralvolin.finance.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvolin.finance.AdConfig;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.SectorChartAdapter;
import com.ralvolin.finance.adapter.StockListAdapter;
import com.ralvolin.finance.base.BaseRefreshFragment;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.data.SectorInfo;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.ui.SectorActivity;
import com.ralvolin.finance.ui.StockDetailActivity;
import com.ralvolin.finance.util.Tools;
import com.ralvolin.finance.util.TrackerHelper;
import com.ralvolin.finance.view.MyTabLayout;
import com.ralvolin.finance.view.PullToRefreshStickyScrollView;
import com.ralvolin.finance.view.StickyScrollView;
import com.obmemex.finance.R;

import java.util.List;

public class SectorOverviewFragment extends BaseRefreshFragment<StickyScrollView> {

    private static final String TAG = "SectorOverviewFragment";


    private ListView mListView;
    private StickyScrollView mScrollView;
    private StockListAdapter adapter;
    /**
     * Supplies the chart pages for mPager, rebuilt from the sector list on each load.
     */
    private SectorChartAdapter adapter2;

    private ViewPager mPager;

    private MyTabLayout mTabs;

    private TextView txt_industry_name;
    private TextView txt_turnover_value, txt_fundflow_value;
    private TextView tv_ratio_desc, tv_ratio_value;

    private TextView tv_chart_up, tv_chart_flat, tv_chart_down;
    private TextView tv_stock_title;

    /**
     * Largest height reported so far by any chart page, in pixels; the pager wrapper only ever
     * grows to match it.
     */
    private int chartPagerHeight = 0;

    public SectorOverviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sector_overview, container, false);
    }

    @Override
    protected void refreshPage() {
        startLoadData(false);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) {
            return;
        }

        findAllViewById();

        adapter = new StockListAdapter(null);
        adapter2 = new SectorChartAdapter(getChildFragmentManager());
        adapter2.setListener(new SectorChartFragment.SetHeightInterface() {
            @Override
            public void setHeightCallBack(int height) {
                // Only larger heights resize the wrapper. If pages report 400 and then 350, it
                // stays at 400, so switching tabs does not make the layout jump.
                if (chartPagerHeight < height) {
                    chartPagerHeight = height;
                    View wrap = getView().findViewById(R.id.chart_pager_wrap);
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    wrap.setLayoutParams(ll);
                }
            }
        });

        // true marks the first load and false marks a refresh; both paths then go through the same
        // loadData.
        startLoadData(true);
        loadData();

    }

    @Override
    public void onStart() {
        super.onStart();
        setPageGA();
        refreshBanner();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's banners before the fragment goes away and drops the reference.
        if (adapter != null) {
            adapter.clearBanner(true);
            adapter = null;
        }
        super.onDestroy();
    }

    private void findAllViewById() {
        if (getView() == null) {
            return;
        }

        mScrollView = ((PullToRefreshStickyScrollView) getRefreshView()).getRefreshableView();
        mListView = (ListView) getView().findViewById(R.id.listview);
        mPager = (ViewPager) getView().findViewById(R.id.chart_pager);
        mTabs = (MyTabLayout) getView().findViewById(R.id.tabs);
        // Tabs are tied to the pager here; their titles are set only after displayData gives the
        // pager its adapter.
        mTabs.init(1, mPager);

        txt_industry_name = (TextView) getView().findViewById(R.id.txt_industry_name);
        txt_turnover_value = (TextView) getView().findViewById(R.id.txt_turnover_value);
        txt_fundflow_value = (TextView) getView().findViewById(R.id.txt_fundflow_value);
        tv_ratio_desc = (TextView) getView().findViewById(R.id.txt_ratio_desc);
        tv_ratio_value = (TextView) getView().findViewById(R.id.txt_ratio_value);

        tv_chart_up = (TextView) getView().findViewById(R.id.chart_up);
        tv_chart_flat = (TextView) getView().findViewById(R.id.chart_flat);
        tv_chart_down = (TextView) getView().findViewById(R.id.chart_down);
        tv_stock_title = (TextView) getView().findViewById(R.id.overview_stock5_title);
    }

    /**
     * Any exception from displayData is logged and swallowed, so dataLoaded still runs after every
     * successful callback.
     */
    private void loadData() {
        getIndustryData(new SectorActivity.OnIndustryListener() {
            @Override
            public void onSuccess(SectorInfo sectorInfo) {
                try {
                    displayData(sectorInfo);
                } catch (Exception e) {
                    Log.e(TAG, "loadData - onSuccess: ", e);
                }
                dataLoaded();
            }
        });
    }

    /**
     * If the host is not a SectorActivity, the listener is never called and the page stays in its
     * loading state.
     */
    private void getIndustryData(SectorActivity.OnIndustryListener listener) {
        if (getLifecycleActivity() instanceof SectorActivity) {
            ((SectorActivity) getLifecycleActivity()).getIndustryData(listener);
        }
    }

    private String getIndustryName() {
        if (getLifecycleActivity() instanceof SectorActivity) {
            return ((SectorActivity) getLifecycleActivity()).getIndustryName();
        }
        return null;
    }

    /**
     * Splits the parent's width among the up, flat and down bars in proportion to their counts,
     * keeping each at least 25dp wide.
     */
    private void setView(final int up, final int flat, final int down) {

        final ViewGroup parent = (ViewGroup) tv_chart_up.getParent();
        final ViewTreeObserver viewTreeObserver = parent.getViewTreeObserver();
        // Waits for a layout pass because the parent width is only known after layout. The
        // listener removes itself, so the sizing runs once per call. It removes itself from the
        // parent's current observer, as the one taken here dies if the parent is attached later.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int parentWidth = parent.getWidth();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else
                        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);


                    //設最小25dp的空間, 不足時由其中一項支援
                    int smallSize = 25;
                    int small = Tools.getInstance().convertDpToPixel(smallSize);
                    int all = up + flat + down;
                    // With all counts zero, each bar gets a third of the width. Otherwise each
                    // gets count × width / total, and integer division may leave a few pixels
                    // unused.
                    int allUp = all == 0 ? parentWidth / 3 : up * parentWidth / all;
                    int allFlat = all == 0 ? parentWidth / 3 : flat * parentWidth / all;
                    int allDown = all == 0 ? parentWidth / 3 : down * parentWidth / all;

                    // Each bar under the minimum is raised to it, and the shortfall is taken from
                    // the wider of the other two. For example, width 300, counts 10/0/20 and a
                    // 50px minimum give 100/0/200; flat is short by 50, so down drops to 150,
                    // giving 100/50/150.
                    if (allUp < small) {
                        if (allFlat > allDown) {
                            allFlat -= (small - allUp);
                        } else {
                            allDown -= (small - allUp);
                        }
                        allUp = small;
                    }

                    if (allFlat < small) {
                        if (allUp > allDown) {
                            allUp -= (small - allFlat);
                        } else {
                            allDown -= (small - allFlat);
                        }
                        allFlat = small;
                    }

                    if (allDown < small) {
                        if (allUp > allFlat) {
                            allUp -= (small - allDown);
                        } else {
                            allFlat -= (small - allDown);
                        }
                        allDown = small;
                    }

                    // Labels show the raw counts, while the widths carry the proportions.
                    tv_chart_up.setText(String.valueOf(up));
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(allUp, ViewGroup.LayoutParams.MATCH_PARENT);
                    tv_chart_up.setLayoutParams(ll);

                    tv_chart_flat.setText(String.valueOf(flat));
                    LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(allFlat, ViewGroup.LayoutParams.MATCH_PARENT);
                    tv_chart_flat.setLayoutParams(ll2);

                    tv_chart_down.setText(String.valueOf(down));
                    LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(allDown, ViewGroup.LayoutParams.MATCH_PARENT);
                    tv_chart_down.setLayoutParams(ll3);
                }
            });
        }
    }

    private void displayData(SectorInfo sectorInfo) {
        // Without sector or industry data the views keep whatever they showed before.
        if (sectorInfo == null) {
            return;
        }

        IndustryData data = sectorInfo.getIndustryData();
        if (data == null) {
            return;
        }

        txt_industry_name.setText(data.getName());
        txt_turnover_value.setText(Tools.getInstance().numberToChiUnit(data.getTotalTurnover()));

        // A "+" sign is added only for positive fund flow; zero and negative values both use the
        // down color below.
        txt_fundflow_value.setText(String.format("%s%s", data.getTotalFundFlow() > 0 ? "+" : "", Tools.getInstance().numberToChiUnit(data.getTotalFundFlow())));
        tv_ratio_value.setText(data.getRatio());

        setView(data.getChart().getUp(), data.getChart().getFlat(), data.getChart().getDown());

        if (data.getTotalFundFlow() > 0) {
            txt_fundflow_value.setTextColor(UserSettings.newInstance().getStocksUpColor());
        } else {
            txt_fundflow_value.setTextColor(UserSettings.newInstance().getStocksDownColor());
        }

        String desc;
        String title;
        int color;
        // isRise picks both the wording and the color shared by the ratio label, ratio value and
        // stock list title.
        if (data.isRise()) {
            desc = Tools.getInstance().getString(R.string.sector_shares_rise);
            title = Tools.getInstance().getString(R.string.sector_stock_rise);
            color = UserSettings.newInstance().getStocksUpColor();
        } else {
            desc = Tools.getInstance().getString(R.string.sector_shares_drop);
            title = Tools.getInstance().getString(R.string.sector_stock_drop);
            color = UserSettings.newInstance().getStocksDownColor();
        }

        tv_ratio_desc.setText(desc);
        tv_ratio_desc.setTextColor(color);
        tv_ratio_value.setTextColor(color);
        tv_stock_title.setText(title);

        List<SectorStocks> itemList = data.getCurrentList();

        adapter.setData(itemList);

        // Size the list to fit all rows, since it sits inside a scroll view
        int itemHeight = (int) getResources().getDimension(R.dimen.stock_row_height);
        // The list cannot scroll inside the scroll view, so its height is fixed to hold every row.
        // It is 2 plus one row height per row plus the dividers; for example, 5 rows of 120px with
        // 2px dividers give 2 + 600 + 8 = 610.
        int totalHeight = 2;

        for (int i = 0; i < adapter.getCount(); i++) {
            View mView = adapter.getView(i, null, mListView);
            mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += itemHeight;
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (adapter.getCount() - 1));
        mListView.setLayoutParams(params);

        // Turning off focus stops the list from grabbing focus and scrolling the outer view when
        // it is filled.
        mListView.setFocusable(false);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SectorStocks item = (SectorStocks) parent.getAdapter().getItem(position);

                if (item != null) {
                    // Parsing and reprinting the code drops leading zeros, so "0050" becomes "50";
                    // a non-numeric code throws NumberFormatException here.
                    StockDetailActivity.start(getLifecycleActivity(), Integer.toString(Integer.parseInt(item.getStockCode())));
                }
            }
        });


        // Chart pages are replaced on every load, and setting the adapter again makes the pager
        // and tab titles rebuild from the new list.
        adapter2.clear();
        adapter2.add(sectorInfo.getSectorList());
        mPager.setAdapter(adapter2);
        mTabs.setTitles(adapter2);
    }


    @Override
    protected void setPageGA() {
        // The name comes from the host and is null when the host is not a SectorActivity.
        TrackerHelper.sendView("Sector", getIndustryName(), 8);
    }

    @Override
    protected void refreshBanner() {
        // Only the page-wide banner is loaded here, attached to the scroll view.
        loadBanner(AdConfig.TrendsROS, mScrollView);
    }

}
