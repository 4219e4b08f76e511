/*
 * Represents one security mapped by Gson from JSON fields chiName, symbol, type and code. Two
 * static fromJson helpers parse it, one for a JSON array and one for a single object. getCode
 * gives the identity that both equals and hashCode use, so two instances with the same code are
 * treated as the same key in sets and maps. getStockType maps the type text to an Android string
 * resource id.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obmemex.finance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockInfo {
    private static final String TAG = "StockInfo";
    private List<StockInfo> stockInfos;

    /**
     * Parses a JSON array. Any exception is logged and an empty list returned, but null input
     * makes Gson return null, so the result can still be null.
     */
    public static List<StockInfo> fromJson(String data, boolean arr) {
        Gson gson = new Gson();
        List<StockInfo> stockInfos = null;

        try {
            java.lang.reflect.Type listType = new TypeToken<ArrayList<StockInfo>>() {
            }.getType();
            stockInfos = gson.fromJson(data, listType);

        } catch (Exception e) {
            Log.w(TAG, "-29" + e.getMessage());
            stockInfos = new ArrayList<>();

        }
        return stockInfos;
    }

    public static StockInfo fromJson(String data) {
        Gson gson = new Gson();
        StockInfo stockInfo = null;

        // Only JsonParseException and NullPointerException are caught; in those cases the method
        // logs and returns null. Other exceptions propagate to the caller.
        try {
            stockInfo = gson.fromJson(data, StockInfo.class);


        } catch (JsonParseException e) {
            Log.w(TAG, "-22" + e.getMessage());
        } catch (NullPointerException e) {
            Log.w(TAG, "-24" + e.getMessage());
        }
        return stockInfo;
    }

    public StockInfo() {

    }

    public StockInfo(String symbol) {
        // A non-numeric symbol throws NumberFormatException. The code field stays null here, so
        // getCode falls back to the padded symbol.
        this.symbol = Integer.parseInt(symbol);
    }

    public List<StockInfo> getList() {
        return stockInfos == null ? new ArrayList<StockInfo>() : stockInfos;
    }

    public String getChiName() {
        return chiName == null ? "" : chiName;
    }

    public int getStockType() {
        // CBBC, the two warrant types, SZ Stock and SH Stock each map to their own resource. Any
        // other type, including null, falls back to R.string.stock.
        if ("MAIN_CBBC".equals(type)) {
            return R.string.cbbc;
        } else if ("MAIN_EQTY_WARRANTS".equals(type) || "MAIN_DEV_WARRANTS".equals(type)) {
            return R.string.warrants;
        } else {
            if ("SZ Stock".equals(type)) {
                return R.string.sz_stock;
            } else if ("SH Stock".equals(type)) {
                return R.string.sh_stock;
            }
        }
        return R.string.stock;
    }

    public String getSymbol() {
        return String.valueOf(symbol);
    }

    public String getCode() {
        // A code containing ".SZ" is returned with every ".SZ" removed, so "000001.SZ" gives
        // "000001". Otherwise the numeric symbol is zero-padded to five digits, so 5 gives
        // "00005", and any other code text is ignored.
        if (code != null && code.contains(".SZ")) {
            return code.replace(".SZ", "");
        }
        return String.format(Locale.ENGLISH, "%05d", symbol);
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares getCode only. A null or non-StockInfo argument is not equal.
        if (!(o instanceof StockInfo)) {
            return false;
        }
        StockInfo si = (StockInfo) o;
        return si.getCode().equals(this.getCode());
    }

    @Override
    public int hashCode() {
        // Hashes the same getCode value that equals compares, so equal objects share a hash.
        return getCode().hashCode();
    }

    private String chiName;
    private int symbol;
    private String type;
    private String code;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
