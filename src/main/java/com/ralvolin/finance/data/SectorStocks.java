/*
 * Builds sector stock rows from response text that holds a "ric" array, where each entry has a
 * name and a "fid" list of id/value pairs. fromJson cuts out the "ric" part and wraps it as a JSON
 * object. For each entry it maps the known fid ids onto named keys in a fresh JSONObject, and the
 * constructor then reads that object with defaults. The getters turn the stored doubles into
 * US-style text with three decimals and signs, or into unit text through Tools.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectorStocks {
    private static final String TAG = "SectorStocks";

    private String chiname;
    private String code;
    private double price;
    private double netchange;
    private double pertchange;
    private double todayhigh;
    private double todaylow;
    private double todayvol;
    private double turnover;
    private int newsCount;
    /**
     * A missing chiname stays null. If code is missing, the exception skips every later
     * assignment and all fields keep their defaults. Absent or non-numeric numbers become 0.
     */
    public SectorStocks(JSONObject json) {
        try {
            chiname = json.optString("chiname", null);
            code = json.getString("code");
            price = json.optDouble("price", 0);
            netchange = json.optDouble("netchange", 0);
            pertchange = json.optDouble("pertchange", 0);
            todayhigh = json.optDouble("todayhigh", 0);
            todaylow = json.optDouble("todaylow", 0);
            todayvol = json.optDouble("todayvol", 0);
            turnover = json.optDouble("turnover", 0);
            newsCount = json.optInt("newsCount", 0);
        } catch (JSONException e) {
        }
    }

    public static ArrayList<SectorStocks> fromJson(String data) {
        ArrayList<SectorStocks> stocksList = null;
        // Null input, or text with either error marker, returns null rather than an empty list.
        if (data != null && !data.contains("<error>No Record Found</error>") && !data.contains("<error>No Record</error>")) {
            stocksList = new ArrayList<>();
            try {
                String temp = data;
                // Keeps the text from the first "ric up to, but not including, the last two
                // characters, then prepends "{". For example, xx{"ric":[]}); becomes "ric":[]} and
                // then {"ric":[]}. This only works if the object's closing brace is followed by
                // exactly two more characters. If "ric is absent, pos is 0 and the whole text,
                // minus its last two characters, is used.
                int pos = temp.indexOf("\"ric");
                pos = pos<0?0:pos;
                temp = temp.substring(pos, pos+temp.length()-2<0?0:temp.length()-2);
                temp = "{"+temp;
                JSONObject object = new JSONObject(temp);
                // Parsed text without a "ric" key returns an empty list, not null.
                if (object.has("ric")) {
                    JSONArray data2Array = object.getJSONArray("ric");
                    JSONObject json = null;
                    for (int i=0; i<data2Array.length(); i++) {
                        json = data2Array.getJSONObject(i);
                        JSONObject jsonObj = new JSONObject();
                        // The code comes from the entry's "name", trimmed by StockHelper with the
                        // flag true.
                        jsonObj.put("code", StockHelper.getInstance().trimStockCode(json.getString("name"), true));
                        JSONArray jsonArray = json.getJSONArray("fid");
                        // Every fid pair is checked against each listed id. Ids not listed are
                        // ignored, and a repeated id overwrites the earlier value. Values are
                        // stored as strings and left for the constructor's optDouble to parse.
                        for (int j=0; j<jsonArray.length(); j++) {
                            JSONObject jsonRef = jsonArray.getJSONObject(j);
                            if (jsonRef.getString("id").equals("1352")) {
                                jsonObj.put("chiname", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("6")) {
                                jsonObj.put("price", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("11")) {
                                jsonObj.put("netchange", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("56")) {
                                jsonObj.put("pertchange", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("12")) {
                                jsonObj.put("todayhigh", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("13")) {
                                jsonObj.put("todaylow", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("100")) {
                                jsonObj.put("turnover", jsonRef.getString("value"));
                            } if (jsonRef.getString("id").equals("32")) {
                                jsonObj.put("todayvol", jsonRef.getString("value"));
                            }
                        }
                        // newsCount is never put into jsonObj here, so these rows always get 0
                        // news.
                        SectorStocks stock = new SectorStocks(jsonObj);
                        stocksList.add(stock);
                    }
                }

            } catch (JSONException e) {
                Log.e(TAG, "SectorStocks - fromJson: ", e);
                stocksList = null;
            }
        }
        return stocksList;
    }


    public String getStockName() {
        return this.chiname == null ? "" : this.chiname;
    }

    public String getStockCode() {
        // Trims the stored code with the flag false. A null code gives "" without calling
        // StockHelper.
        return this.code == null ? "" : StockHelper.getInstance().trimStockCode(this.code, false);
    }

    public String getStockCode5Digits() {
        // Zero-pads the trimmed code to five digits, so "5" becomes "00005". A non-digit or empty
        // code, including a null code mapped to "", throws NumberFormatException.
        return String.format(Locale.US,"%05d", Integer.parseInt(getStockCode()));
    }

    public String getPrice() {
        return String.format(Locale.US,"%,.3f", price);
    }

    public String getNetChange() {
        // Zero and positive values get an explicit "+", so 0 gives "+0.000" and -1.5 gives
        // "-1.500".
        return netchange < 0 ? String.format(Locale.US,"%,.3f", netchange) : String.format(Locale.US,"+%,.3f", netchange);
    }
    public String getPertChange() {
        return pertchange < 0 ? String.format(Locale.US,"%,.3f%%", pertchange) : String.format(Locale.US,"+%,.3f%%", pertchange);
    }
    public String getPertChange2() {
        // Shows the magnitude in brackets by stripping the minus sign, so -2.5 gives "(2.500%)".
        return  String.format(Locale.US,"(%,.3f%%)", pertchange).replace("-","");
    }
    public String getTodayHigh() {
        return String.format(Locale.US,"%,.3f", todayhigh);
    }
    public String getTodayLow() {
        return String.format(Locale.US,"%,.3f", todaylow);
    }
    public String getTodayVol() {
        return String.format(Locale.US,"%,.3f", todayvol);
    }
    public String getTodayVolChi() {
        return Tools.getInstance().numberToChiUnit(todayvol);
    }

    public String getTurnOver() {
        return String.format(Locale.US,"%,.3f", turnover);
    }

    public boolean isRise() {
        // Zero counts as a rise, which matches the "+" sign that getNetChange shows for zero.
        return netchange >= 0;
    }


    public String getTurnOverChi() {
        return Tools.getInstance().numberToChiUnit(turnover);
    }

    public int getRelatedNewsCount() {
        return newsCount;
    }
    /**
     * These deprecated members return fixed values, and setOpened ignores its argument, so no news
     * id, date, title or opened state is kept.
     */
    @Deprecated
    public String getRelatedNewsId() {
        return "";
    }
    @Deprecated
    public String getRelatedNewsDate() {
        return "";
    }
    @Deprecated
    public String getRelatedTitle() {
        return "";
    }
    @Deprecated
    public boolean isOpened() {
        return false;
    }
    @Deprecated
    public void setOpened(boolean isOpend) {}

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
