/*
 * Draws one horizontal stacked bar per industry from a list of IndustryData, each bar split into
 * five ranges by weight, and reports the total content height through a callback. newInstance
 * packs the list and the isPopularIndex flag into the arguments. onActivityCreated reads them back
 * and calls setView. setView sorts the rows by up rank or down rank, inflates one row per item,
 * orders and colors the five segments by the flag, then posts a measurement. The height reaches a
 * caller only if setViewPagerHeight was called before that posted task runs.
 */
package com.ralvolin.finance.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.base.BaseFragment;
import com.ralvolin.finance.data.ChartRanges;
import com.ralvolin.finance.data.IndustryData;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SectorChartFragment extends BaseFragment {

    /**
     * Receives the summed measured heights, in pixels, of the bar container and the two remark
     * areas.
     */
    public interface SetHeightInterface {
        void setHeightCallBack(int height);
    }

    private static final String ARG_SECTION_CHARTLIST = "chart_list";
    private static final String ARG_SECTION_SHOWUP = "is_up";
    private final String TAG = "SectorChartFragment";
    /**
     * The initial empty list is replaced by the argument list in onActivityCreated before setView
     * sorts it in place.
     */
    private ArrayList<IndustryData> list = new ArrayList<>();
    private LinearLayout chartbar;
    private SetHeightInterface setHeightlistener;

    public static SectorChartFragment newInstance(ArrayList<IndustryData> list, boolean isPopularIndex) {
        SectorChartFragment fragment = new SectorChartFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SECTION_CHARTLIST, list);
        args.putBoolean(ARG_SECTION_SHOWUP, isPopularIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sector_chart, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() == null) {
            return;
        }

        chartbar = (LinearLayout)getView().findViewById(R.id.chartbar);
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance.
        list = getArguments().getParcelableArrayList(ARG_SECTION_CHARTLIST);
        setView(getArguments().getBoolean(ARG_SECTION_SHOWUP));

    }

    private IndustryData getItem(int position) {
        return list.get(position);
    }

    private void setView(final boolean isPopularIndex) {
        // Rows are sorted ascending by up rank or down rank. For example, ranks 3 and 1 give 3 - 1
        // = 2, so rank 1 comes first. A null chart on either item compares as equal.
        Collections.sort(list, new Comparator<IndustryData>() {
            @Override
            public int compare(IndustryData item1, IndustryData item2) {
                if(item1.getChart() == null || item2.getChart() == null)
                    return 0;
                // The flag picks the rank: up rank for the popular view, down rank otherwise.
                int x = isPopularIndex ? item1.getChart().getUpRank():item1.getChart().getDownRank();
                int y = isPopularIndex ? item2.getChart().getUpRank():item2.getChart().getDownRank();
                return x-y;
            }
        });

        // Clearing the container first means a repeated setView rebuilds the rows instead of
        // adding duplicates.
        chartbar.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // The row is inflated against chartbar without attaching it, so its XML layout params
            // resolve against the container. It is added at the end of the loop body.
            LinearLayout rl = (LinearLayout)LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.ic_sector_chart, chartbar, false);
            TextView cn = (TextView)rl.findViewById(R.id.chartname);
            View c1 = (View)rl.findViewById(R.id.chart1);
            View c2 = (View)rl.findViewById(R.id.chart2);
            View c3 = (View)rl.findViewById(R.id.chart3);
            View c4 = (View)rl.findViewById(R.id.chart4);
            View c5 = (View)rl.findViewById(R.id.chart5);
            IndustryData item = getItem(i);
            ChartRanges charts = item.getChart();
            cn.setText(item.getName());
            // In the popular view, segments run from up2 to down2, left to right. Otherwise the
            // order is reversed so down2 comes first. Each range keeps its own color in both
            // orders.
            if(isPopularIndex){
                setLayoutWidth(c1, charts.up2, R.color.chart_up2);
                setLayoutWidth(c2, charts.up0, R.color.chart_up0);
                setLayoutWidth(c3, charts.flat, R.color.chart_flat);
                setLayoutWidth(c4, charts.down0, R.color.chart_down0);
                setLayoutWidth(c5, charts.down2, R.color.chart_down2);
            }else{
                setLayoutWidth(c1, charts.down2, R.color.chart_down2);
                setLayoutWidth(c2, charts.down0, R.color.chart_down0);
                setLayoutWidth(c3, charts.flat, R.color.chart_flat);
                setLayoutWidth(c4, charts.up0, R.color.chart_up0);
                setLayoutWidth(c5, charts.up2, R.color.chart_up2);
            }

            chartbar.addView(rl);
        }

        // The post runs after the new rows have been laid out, so getMeasuredHeight returns real
        // sizes rather than the zero an unmeasured view reports.
        chartbar.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is reported when no callback is registered or the fragment is no longer
                // attached to an activity.
                if(setHeightlistener != null && getLifecycleActivity() != null)
                    try {
                        int chartbarHeight = chartbar.getMeasuredHeight();
                        int chartRemarkHeight = getView().findViewById(R.id.remark_wrap1).getMeasuredHeight();
                        int chartRemarkHeight2 = getView().findViewById(R.id.remark_wrap2).getMeasuredHeight();
                        setHeightlistener.setHeightCallBack(chartbarHeight + chartRemarkHeight +chartRemarkHeight2);
                    }catch (Exception e) {
                        Log.v(TAG, "setHeightlistener:" + e.getMessage());
                    };
            }
        });
    }

    private void setLayoutWidth(View v,float weight, int colRes){
        // A zero width with a weight makes the segments share the row width in proportion to their
        // weights. For example, weights 2, 1, 1, 0 and 0 give half, a quarter, a quarter and two
        // empty segments.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT, weight);
        v.setLayoutParams(lp);
        v.setBackgroundColor(Tools.getInstance().getColor(colRes));
    }

    /**
     * Only stores the callback. It must be set before setView's posted task runs to receive a
     * height.
     */
    public void setViewPagerHeight(SetHeightInterface callBack){
        this.setHeightlistener = callBack;
    }
}
