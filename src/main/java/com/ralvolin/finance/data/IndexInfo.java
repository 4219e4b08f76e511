/*
 * Holds one market index snapshot parsed from JSON by Gson, and either formats its numbers for
 * display or converts it into a StockQuoteItem. A response can instead carry several snapshots in
 * indexInfos, read through getList.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralvolin.finance.util.StockHelper;
import com.obmemex.finance.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IndexInfo {
    private static final String TAG = "IndexInfo";

    public static long SERVER_TIME;

    private String code;
    private double index;
    private double change;
    private double percent;
    private double openPrice;
    private double todayLow;
    private double todayHigh;
    private double prevClose;
    private double volume;
    private double fundFlow;
    private String sysdate;
    private String status;

    // used for multiple instances only
    private List<IndexInfo> indexInfos;

    /**
     * Returns a new empty list when none was parsed, so changes made to that list are not kept.
     */
    public List<IndexInfo> getList() {
        return indexInfos == null ? new ArrayList<IndexInfo>() : indexInfos;
    }

    /**
     * Null input, a JsonParseException or a NullPointerException all yield a blank instance with
     * zero values and null code and status.
     */
    public static IndexInfo fromJson(String json){
        Gson gson = new Gson();
        if(json != null)
            try {
                return gson.fromJson(json, IndexInfo.class);
            } catch (JsonParseException e){
                Log.w(TAG,"-22"+e.getMessage());
            } catch (NullPointerException e){
                Log.w(TAG,"-24" + e.getMessage());
            }
        return new IndexInfo();
    }

    /**
     * Drops the sign and prints two decimals with US grouping, so -1234.5 becomes 1,234.50.
     * Callers add their own sign.
     */
    private String getNumberFormat(double number) {
        if (number < 0)
            number = -number;
        return String.format(Locale.US, "%,.2f", number);

    }

    public boolean isHSI() {
        return "*.HSI".equals(code);
    }

    public boolean isUp() {
        return change >= 0;
    }

    public int getChiName() {
        return isHSI() ? R.string.index_name_hsi : R.string.index_name_hsce;
    }

    public String getIndex() {
        return getNumberFormat(index);
    }

    /**
     * Rises get "+ " with a space and drops a bare "-", so a change of 5 reads "+ 5.00" and -12.3
     * reads "-12.30". Zero counts as up.
     */
    public String getChange() {
        return (isUp() ? "+ " : "-") + getNumberFormat(change);
    }

    public String getPercent() {
        // The percentage is shown without a sign: -1.5 reads (1.50%).
        return String.format(Locale.US, "(%s%%)", getNumberFormat(percent));
    }

    public int getStatus() {
        // Unmatched status text is logged and falls back to the app name string resource.
        MarketStatus marketStatus = MarketStatus.toEnum(status);
        if (marketStatus != null) {
            return marketStatus.getCnameId();
        } else {
            Log.e(TAG, "marketStatus: no enum match for " + status);
            return R.string.app_name;
        }
    }

    public Date getSysDate() {
        // Expects yyyy-MM-dd HH:mm:ss. A null or malformed sysdate gives null.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(sysdate);
        } catch (Exception e) {
            return null;
        }
    }

    public StockQuoteItem getStockQuoteItem() {
        // Seeds the quote item with the trimmed code and the three headline values, then copies in
        // the remaining prices, fund flow and volume.
        StockQuoteItem item = StockQuoteItem.QuickCreateIndexItem(StockHelper.getInstance().trimStockCode(code, false), index, change, percent);
        item.OpeningPrice = openPrice;
        item.MostRecentNonZeroClosingPrice = prevClose;
        item.TodayHighestTradePrice = todayHigh;
        item.TodayLowestTradePrice = todayLow;
        item.AFEFundFlowValue = fundFlow;
        item.DailyTradeVolume = volume;
        return item;
    }

}
