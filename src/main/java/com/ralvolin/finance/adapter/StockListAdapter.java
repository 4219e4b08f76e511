/*
 * Binds rows of a sector's stock list from SectorStocks and marks the row for the stock passed to
 * the constructor. Stock codes are normalised with StockHelper.fullStockCode, both at construction
 * and in getPositionByStockCode, and then compared with getStockCode5Digits. Depending on
 * showType, a row adds a high/low line plus either turnover or volume. The up/down colours come
 * from UserSettings.
 */
package com.ralvolin.finance.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvolin.finance.GlobalApp;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.SectorStocks;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.layout.AdView;

import java.util.ArrayList;

public class StockListAdapter extends AdViewAdapter<SectorStocks> {
    /**
     * Only "turnover" and "todayvol" show the extra line; any other value, including the default
     * "", hides it. It must not be null, because switching on a null String throws
     * NullPointerException.
     */
    private String showType = "";
    /**
     * Stored in normalised form so that getView can compare it directly with each item's
     * five-digit code.
     */
    private String currentStockCode;

    public StockListAdapter(String current) {
        currentStockCode = StockHelper.getInstance().fullStockCode(current);
    }

    public void setShowType(String type) {
        this.showType = type;
    }

    /**
     * Returns the index of the first item whose code matches the normalised argument. For example,
     * if the items are A, B and C and the argument normalises to C's code, it returns 2. It
     * returns 0 when nothing matches or the list is null or empty, so a caller cannot tell "not
     * found" apart from the first row.
     */
    public int getPositionByStockCode(String stockCode) {
        stockCode = StockHelper.getInstance().fullStockCode(stockCode);

        ArrayList<SectorStocks> items = getData();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getStockCode5Digits().equals(stockCode)) {
                    return i;
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public int getViewCount() {
        return 1;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (getItemViewType(position) == 0) {
            // A recycled AdView lacks the row_stock_list children, so a new row is inflated in its
            // place.
            if (convertView == null || convertView instanceof AdView) {
                convertView = LayoutInflater.from(GlobalApp.getInstance()).inflate(R.layout.row_stock_list, parent, false);
            }
            view = convertView;

            SectorStocks item = getItem(position);
            if (item == null) {
                return view;
            }

            ViewGroup updownBg = ViewHolder.get(view, R.id.updown_bg);
            TextView curPrivce = ViewHolder.get(view, R.id.current_price);
            ViewGroup otherVal = ViewHolder.get(view, R.id.other_val);
            TextView priceHighest = ViewHolder.get(view, R.id.price_highest);
            TextView priceLowest = ViewHolder.get(view, R.id.price_lowest);
            TextView turnover = ViewHolder.get(view, R.id.turnover);
            TextView stockName = ViewHolder.get(view, R.id.stock_name);
            TextView stockCode = ViewHolder.get(view, R.id.stock_code);
            TextView priceUp = ViewHolder.get(view, R.id.price_up_amount);
            TextView priceUpPercent = ViewHolder.get(view, R.id.price_up_percent);
            TextView relatedNewsCounter = ViewHolder.get(view, R.id.related_news_counter);

            ImageView currentStock = ViewHolder.get(view, R.id.current_stock);
            // The marker is set in both branches so that a recycled row does not keep the marker
            // from another stock.
            if (currentStockCode != null && currentStockCode.equals(item.getStockCode5Digits())) {
                currentStock.setVisibility(View.VISIBLE);
            } else {
                currentStock.setVisibility(View.GONE);
            }

            stockName.setText(item.getStockName());
            stockCode.setText(item.getStockCode5Digits());
            priceUp.setText(item.getNetChange());
            priceUpPercent.setText(item.getPertChange2());
            curPrivce.setText(item.getPrice());

            switch (showType) {
                case "turnover":
                    // Html.fromHtml makes the value bold after its label, which is followed by two
                    // spaces.
                    priceHighest.setText(Html.fromHtml(Tools.getInstance().getString(R.string.StockHighest) + "  <strong>"
                            + item.getTodayHigh() + "</strong>"));
                    priceLowest.setText(Html.fromHtml(Tools.getInstance().getString(R.string.StockLowest) + "  <strong>"
                            + item.getTodayLow() + "</strong>"));
                    turnover.setText(Tools.getInstance().getString(R.string.StockAmt) + " " + item.getTurnOverChi());
                    otherVal.setVisibility(View.VISIBLE);
                    break;
                case "todayvol":
                    priceHighest.setText(Html.fromHtml(Tools.getInstance().getString(R.string.StockHighest) + "  <strong>"
                            + item.getTodayHigh() + "</strong>"));
                    priceLowest.setText(Html.fromHtml(Tools.getInstance().getString(R.string.StockLowest) + "  <strong>"
                            + item.getTodayLow() + "</strong>"));
                    // This matches the turnover case except for the third line, which shows
                    // today's volume under the StockVol label.
                    turnover.setText(Tools.getInstance().getString(R.string.StockVol) + " " + item.getTodayVolChi());
                    otherVal.setVisibility(View.VISIBLE);
                    break;
                default:
                    otherVal.setVisibility(View.GONE);
                    break;
            }

            // mutate() stops setColor from recolouring every other row that shares the price_up
            // drawable.
            GradientDrawable color = (GradientDrawable) Tools.getInstance().getDrawable(R.drawable.price_up).mutate();
            if (item.isRise()) {
                color.setColor(UserSettings.newInstance().getStocksUpColor());
                curPrivce.setTextColor(UserSettings.newInstance().getStocksUpColor());
            } else {
                color.setColor(UserSettings.newInstance().getStocksDownColor());
                curPrivce.setTextColor(UserSettings.newInstance().getStocksDownColor());
            }

            Tools.getInstance().setBackground(updownBg, color);

            // A zero count hides the badge; any positive count is shown as plain digits.
            if (item.getRelatedNewsCount() > 0) {
                relatedNewsCounter.setText(String.valueOf(item.getRelatedNewsCount()));
                relatedNewsCounter.setVisibility(View.VISIBLE);
            } else {
                relatedNewsCounter.setVisibility(View.GONE);
            }
        } else {
            view = getAdView(position, convertView, parent);
        }
        return view;
    }
}
