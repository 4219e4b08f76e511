/*
 * Holds one quote row read from a JSON object, and keeps every field as the raw string the JSON
 * supplied. The constructor copies ten keys through the setters in a fixed order. getPrice is the
 * only accessor that reformats; it parses the stored text each time it is called. toString shows
 * the raw stored values.
 */
package com.ralvolin.finance.data;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SHSZHKStockItem {
    private String code;
    private String price;
    private String change;
    private String todayHigh;
    private String todayLow;
    private String volume;
    private String percent;
    private String turnover;
    private String turnoverMultiplier;
    private String chiname;

    /**
     * Each key is read with getString, which throws JSONException if the key is absent. The
     * exception is caught and printed, so the missing field and every field after it stay null,
     * while earlier fields keep their values. For example, a missing "volume" leaves volume,
     * percent, turnover, turnoverMultiplier and chiname null.
     */
    public SHSZHKStockItem(JSONObject item) {
        try {
            setCode(item.getString("code"));
            setPrice(item.getString("price"));
            setChange(item.getString("change"));
            setTodayHigh(item.getString("todayHigh"));
            setTodayLow(item.getString("todayLow"));
            setVolume(item.getString("volume"));
            setPercent(item.getString("percent"));
            setTurnover(item.getString("turnover"));
            setTurnoverMultiplier(item.getString("turnoverMultiplier"));
            setChiname(item.getString("chiname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        // Parses the raw text as a float, then prints it in US style with grouping and three
        // decimals, so "1234.5" becomes "1,234.500". A null price throws NullPointerException, and
        // non-numeric text throws NumberFormatException.
        return String.format(Locale.US, "%,.3f", Float.parseFloat(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getTodayHigh() {
        return todayHigh;
    }

    public void setTodayHigh(String todayHigh) {
        this.todayHigh = todayHigh;
    }

    public String getTodayLow() {
        return todayLow;
    }

    public void setTodayLow(String todayLow) {
        this.todayLow = todayLow;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getTurnoverMultiplier() {
        return turnoverMultiplier;
    }

    public void setTurnoverMultiplier(String turnoverMultiplier) {
        this.turnoverMultiplier = turnoverMultiplier;
    }

    public String getChiname() {
        return chiname;
    }

    public void setChiname(String chiname) {
        this.chiname = chiname;
    }

    @Override
    public String toString() {
        // Prints the raw price string as stored, not the formatted getPrice value.
        return "SHSZHKStockItem{" +
                "code='" + code + '\'' +
                ", price='" + price + '\'' +
                ", change='" + change + '\'' +
                ", todayHigh='" + todayHigh + '\'' +
                ", todayLow='" + todayLow + '\'' +
                ", volume='" + volume + '\'' +
                ", percent='" + percent + '\'' +
                ", turnover='" + turnover + '\'' +
                ", turnoverMultiplier='" + turnoverMultiplier + '\'' +
                ", chiname='" + chiname + '\'' +
                '}';
    }
}
