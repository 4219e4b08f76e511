/*
 * Keeps two watch lists of quotes, a Hong Kong list (records) and an A-share list (stockARecords),
 * loaded from UserSettings through fromJson. StockHelper.checkStockType decides which list a code
 * belongs to. add, has and remove normalise codes the same way, so lookups match what was stored.
 * Quote XML and news-count JSON are merged into matching entries in place, and add, remove, update
 * and updateA write both lists back through save.
 */
package com.ralvolin.finance.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.StockQuoteInfo;
import com.ralvolin.finance.data.StockQuoteItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyStockHelper {
    private static final String TAG =  "MyStockHelper";
    private List<StockQuoteInfo> records,stockARecords;

    private static MyStockHelper mInstance = null;

    /**
     * Lazily creates the shared instance on the first call, reading both lists from UserSettings
     * at that moment; later changes in the settings reach it only through refreshRecord.
     */
    public static MyStockHelper getInstance() {
        if (mInstance == null) {
            mInstance = new MyStockHelper();
        }
        return mInstance;
    }

    /**
     * Parses a JSON array of StockQuoteInfo with Gson and logs and returns an empty list on any
     * parse error instead of throwing. Gson yields null for null or empty input, which getRecords
     * and getARecords later replace with an empty list.
     */
    public static ArrayList<StockQuoteInfo> fromJson(String obj) {
        Type listType = new TypeToken<ArrayList<StockQuoteInfo>>(){}.getType();
        Gson gson = new Gson();

        try {
            return gson.fromJson(obj, listType);
        }catch(Exception ex){
            Log.e(TAG,"-39,"+ex.getMessage()+"=>"+obj);
            return new ArrayList<>();
        }
    }

    public MyStockHelper() {
        String stocks = UserSettings.newInstance().getStockRecords();
        String aStocks = UserSettings.newInstance().getStockARecords();
        try {
            records = MyStockHelper.fromJson(stocks);
            stockARecords = MyStockHelper.fromJson(aStocks);
        }catch(Exception ex){
            Log.e(TAG,"-51,"+ex.getMessage());
            records = new ArrayList<>();
            stockARecords = new ArrayList<>();
        }
    }

    /**
     * Re-reading discards the in-memory entries along with any quote, colour and count data merged
     * into them since the last load.
     */
    public void refreshRecord() {
        String stocks = UserSettings.newInstance().getStockRecords();
        String aStocks = UserSettings.newInstance().getStockARecords();
        try {
            records = MyStockHelper.fromJson(stocks);
            stockARecords = MyStockHelper.fromJson(aStocks);
        }catch(Exception ex){
            Log.e(TAG,"refreshRecord,"+ex.getMessage());
            records = new ArrayList<>();
            stockARecords = new ArrayList<>();
        }
    }


    /**
     * Expects a JSON object keyed by each entry's getStockCode5() value, each holding an integer
     * "count". Entries absent from the object keep their old count. Malformed JSON or a missing
     * "count" returns false, but counts set before the failure stay set.
     */
    public boolean fromNewsCount(String strJson) {
        try {
            JSONObject list = new JSONObject(strJson);

            for (StockQuoteInfo obj : getRecords()) {
                String key = obj.getStockCode5();
                if (list.has(key)) {
                    obj.count = list.getJSONObject(key).getInt("count");
                    Log.e(TAG, key + " =>" + obj.count);
                }
            }

            return true;
        }catch(Exception ex){
            Log.e(TAG,"-68, "+ex.getMessage());
        }

        return false;
    }
    public boolean fromANewsCount(String strJson) {
        try {
            JSONObject list = new JSONObject(strJson);
            for (StockQuoteInfo obj : getARecords()) {
                String key = obj.getStockCode5();
                if (list.has(key)) {
                    obj.count = list.getJSONObject(key).getInt("count");
                    Log.e(TAG, key + " =>" + obj.count);
                }
            }

            return true;
        }catch(Exception ex){
            Log.e(TAG,"-68, "+ex.getMessage());
        }

        return false;
    }
    /**
     * Items with no matching entry are ignored; a null parse result or any exception returns
     * false.
     */
    public boolean fromXml(String strXml) {
        try {
            ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(strXml);
            if (list == null) return false;

            for (StockQuoteItem quoteInfoObj : list) {
                join(quoteInfoObj);
            }

            return true;
        }catch(Exception ex){
            Log.e(TAG,"-81,"+ex.getMessage());
        }

        return false;
    }

    /**
     * Merges through joinA, so the A-share colour settings are applied instead.
     */
    public boolean fromXmlA(String strXml) {
        try {
            ArrayList<StockQuoteItem> list = StockQuoteItem.fromXML(strXml);
            if (list == null) return false;

            for (StockQuoteItem quoteInfoObj : list) {
                joinA(quoteInfoObj);
            }

            return true;
        }catch(Exception ex){
            Log.e(TAG,"-81,"+ex.getMessage());
        }

        return false;
    }

    public List<StockQuoteInfo> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }

        return records;
    }

    public List<StockQuoteInfo> getARecords() {
        if (stockARecords == null) {
            stockARecords = new ArrayList<>();
        }

        return stockARecords;
    }

    /**
     * Every entry for which equals(target) holds gets the current colours from UserSettings before
     * merging, not only the first.
     */
    private void join(StockQuoteItem target) {
        for (StockQuoteInfo obj : getRecords()) {
            if (obj.equals(target)) {
                obj.upColor = UserSettings.newInstance().getStocksUpColor();
                obj.downColor = UserSettings.newInstance().getStocksDownColor();
                obj.merge(target);
            }
        }
    }

    private void joinA(StockQuoteItem target) {
        for (StockQuoteInfo obj : getARecords()) {
            if (obj.equals(target)) {
                obj.upColor = UserSettings.newInstance().getStocksUpColorA();
                obj.downColor = UserSettings.newInstance().getStocksDownColorA();
                obj.merge(target);
            }
        }
    }

    /**
     * Short codes lose leading zeros but keep at least one digit, so "00700" becomes "700" and
     * "0000" becomes "0". Longer codes get the .SS1 or .SZ1 suffix from changeAStockCode. A new
     * entry goes to the front. A duplicate, judged by StockQuoteInfo.equals, returns false without
     * saving.
     */
    public boolean add(String strStockCode) {

        if( StockHelper.getInstance().checkStockType(strStockCode).equals("h")) {
            strStockCode = strStockCode.replaceFirst("^0+(?!$)","");

            if( records == null) records = new ArrayList<>();

            StockQuoteInfo info = new StockQuoteInfo(strStockCode);

            // A size of 19 or less admits one more, so a list holds at most 20 entries.
            if( !records.contains(info) && records.size() <= 19){
                records.add(0, info);
                return save();
            }

        }
        else{
            String strStockACode = StockHelper.getInstance().changeAStockCode(strStockCode);

            if( stockARecords == null) stockARecords = new ArrayList<>();

            StockQuoteInfo info = new StockQuoteInfo(strStockACode);
            if( !stockARecords.contains(info) && stockARecords.size() <= 19){
                stockARecords.add(0, info);
                return save();
            }
        }

        return false;
    }

    public int getCount() {
        return getRecords().size();
    }
    public int getACount() {
        return getARecords().size();
    }

    /**
     * Joins codes with leading zeros stripped; for example, "00700" and "00005" give "700,5", and
     * an empty list gives "".
     */
    public String getIds() {
        String ids = "";
        for (StockQuoteInfo obj : getRecords()) {
            if (ids != "") ids += ",";
            ids += obj.getStockCode().replaceFirst("^0+(?!$)","");
        }

        return ids;
    }

    public String getAIds() {
        String ids = "";
        for (StockQuoteInfo obj : getARecords()) {
            if (!ids.equals("")) ids += ",";
            ids += obj.getStockCode();
        }

        return ids;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes to it show up here; both lists
     * are then saved.
     */
    public boolean update(List<StockQuoteInfo> list) {
        this.records = list;
        return save();
    }
    public boolean updateA(List<StockQuoteInfo> list) {
        this.stockARecords = list;
        return save();
    }


    /**
     * Writes both lists, even when only one changed, through their toString() forms. It returns
     * false only when UserSettings.newInstance() yields null.
     */
    public boolean save() {
        if( UserSettings.newInstance() != null) {
            UserSettings.newInstance().setStockRecords(getRecords().toString());
            UserSettings.newInstance().setStockARecords(getARecords().toString());
            Log.e(TAG, "saved:" + getRecords());
            Log.e(TAG, "saved:" + getARecords());
            return true;
        }
        else
            Log.e(TAG,"userSettings is null");

        return false;
    }

    /**
     * Uses add's normalisation, so "00700" and "700" both match a stored "700".
     */
    public boolean has(String strStockCode) {
        if( StockHelper.getInstance().checkStockType(strStockCode).equals("h")) {
            if (getRecords().size() > 0) {
                for (StockQuoteInfo obj : records) {
                    if (obj.getStockCode().equals(strStockCode.replaceFirst("^0+(?!$)", "")))
                        return true;
                }
            }
        }
        else{
            if (getARecords().size() > 0) {
                for (StockQuoteInfo obj : stockARecords) {
                    if (obj.getStockCode().equals(StockHelper.getInstance().changeAStockCode(strStockCode)))
                        return true;
                }
            }
        }

        return false;
    }

    public boolean remove(String strStockCode) {

        if( StockHelper.getInstance().checkStockType(strStockCode).equals("h")) {
            if( getRecords().size() > 0){
                for(StockQuoteInfo obj: records){
                    if( obj.getStockCode().equals(strStockCode.replaceFirst("^0+(?!$)",""))){
                        // Returning right after remove ends the for-each loop, so iteration never
                        // resumes over the modified list.
                        records.remove(obj);
                        return save();
                    }
                }
            }
        }else{
            if( getARecords().size() > 0){
                for(StockQuoteInfo obj: stockARecords){
                    if( obj.getStockCode().equals(StockHelper.getInstance().changeAStockCode(strStockCode))){
                        stockARecords.remove(obj);
                        return save();
                    }
                }
            }
        }

        return false;
    }
}
