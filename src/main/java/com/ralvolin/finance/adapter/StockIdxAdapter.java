/*
 * Binds rows of a market-index list from AfeIndex.AfeIndexList items. For rows whose
 * getItemViewType is 0, getView fills in the name, previous close, change, percent change and last
 * figure, and shows the day high/low pair only when mNeedHighestLowest is set. It then colours a
 * badge and the price with the user's up or down colour. Every other row type is handed to
 * getAdView from AdViewAdapter.
 */
package com.ralvolin.finance.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.AfeIndex;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

public class StockIdxAdapter extends AdViewAdapter<AfeIndex.AfeIndexList> {
    /**
     * Defaults to true. When it is false, getView sets both the high/low value and its label to
     * GONE.
     */
    private boolean mNeedHighestLowest = true;

    public void setNeedHighestLowest(boolean highestLowest) {
        mNeedHighestLowest = highestLowest;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getViewCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            // A recycled AdView does not have the index_row children, so ViewHolder could not find
            // them. It is replaced by a freshly inflated row.
            if (convertView == null || convertView instanceof AdView) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.index_row, parent, false);
            }
            view = convertView;

            final AfeIndex.AfeIndexList item = getItem(position);
            if (item != null) {
                ViewGroup updownBg = ViewHolder.get(view, R.id.updown_bg);
                TextView curPrivce = ViewHolder.get(view, R.id.current_price);
                TextView stckName = ViewHolder.get(view, R.id.stock_name);
                TextView prevdayquote = ViewHolder.get(view, R.id.prev_close_value);
                TextView chngeValue = ViewHolder.get(view, R.id.price_up_amount);
                TextView pctchangeValue = ViewHolder.get(view, R.id.price_up_percent);
                TextView highLow = ViewHolder.get(view, R.id.high_low_value);
                TextView highLowText = ViewHolder.get(view, R.id.high_low_label);

                stckName.setText(item.getDesp());
                prevdayquote.setText(item.getPrevdayquote());
                chngeValue.setText(item.getChange());
                pctchangeValue.setText(item.getPctchange());
                // Both branches set visibility because rows are recycled. A row that was hidden
                // for one item must be made visible again for the next.
                if (mNeedHighestLowest) {
                    highLow.setText(String.format("%s/%s", item.getDayHigh(), item.getDayLow()));
                    highLow.setVisibility(View.VISIBLE);
                    highLowText.setVisibility(View.VISIBLE);
                } else {
                    highLow.setVisibility(View.GONE);
                    highLowText.setVisibility(View.GONE);
                }
                curPrivce.setText(item.getLastfig());
                // mutate() gives this row its own copy of the drawable's state. Without it,
                // setColor would recolour every row that shares the price_up drawable.
                GradientDrawable color = (GradientDrawable) Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
                // Any item that is not rising, including an unchanged one, gets the down colour.
                if (item.isRise()) {
                    color.setColor(UserSettings.newInstance().getStocksUpColor());
                    curPrivce.setTextColor(UserSettings.newInstance().getStocksUpColor());
                } else {
                    color.setColor(UserSettings.newInstance().getStocksDownColor());
                    curPrivce.setTextColor(UserSettings.newInstance().getStocksDownColor());
                }
                Tools.getInstance().setBackground(updownBg, color);
            }
        } else {
            view = getAdView(position, convertView, parent);
        }
        return view;
    }

}
