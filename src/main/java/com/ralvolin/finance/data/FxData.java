/*
 * Models one currency rate entry parsed with Gson from a JSON array and turns its string fields
 * into display text. The raw getters trim each field and map null to an empty string, and the
 * Formatted getters build on them. The signed getters take their plus or minus from getStatus,
 * which reads change_pct, not from the number being shown. Instances pass between Android
 * components as a single JSON string written to the Parcel and read back by CREATOR, which also
 * carries the nested swap entry.
 */
package com.ralvolin.finance.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FxData implements Parcelable {
    private static final String TAG = "FxData";

    public static final int DECIMAL_PLACE = 4;
    public static final int NO_CHANGE = 0;
    public static final int DROP = -1;
    public static final int RISE = 1;

    private String id;
    private String currency_code;
    private String ccy_zh_HK;
    private String mid;
    private String rate_buy;
    private String rate_sell;
    private String vendor_buy;
    private String vendor_sell;
    private String vendor_buy_zh_HK;
    private String vendor_sell_zh_HK;
    private String rate_buy_upd_time;
    private String rate_sell_upd_time;
    private String change_val;
    private String change_pct;
    private String from;
    private String fromName;
    private String to;
    private String toName;
    private String mid_source;
    private String position;
    /**
     * Another entry nested in the same JSON object. It is returned as parsed and is null for
     * entries made by the constructor.
     */
    private FxData swap;

    /**
     * Returns null, not an empty list, when parsing fails, including when Gson yields no array and
     * Arrays.asList throws.
     */
    public static ArrayList<FxData> fromJson(String json) {
        ArrayList<FxData> list = null;
        try {
            FxData[] data = new Gson().fromJson(json, FxData[].class);
            list = new ArrayList<FxData>(Arrays.asList(data));

        } catch (Exception e) {
            Log.e(TAG, "FxData - fromJson: " + e.getMessage());
        }
        return list;
    }

    /**
     * Sets unit rates and zero change, so the rates format as 1.0000 and the change value as
     * +0.0000. Every other field stays null and reads back as an empty string.
     */
    public FxData(String currencyCode, String currencyName) {
        currency_code = currencyCode;
        ccy_zh_HK = currencyName;
        mid = "1";
        rate_buy = "1";
        rate_sell = "1";
        change_val = "0";
        change_pct = "0";
        swap = null;
    }

    public void setCurrencyCode(String currencyCode) {
        currency_code = currencyCode;
    }

    public void setCurrencyName(String currencyName) {
        ccy_zh_HK = currencyName;
    }

    public String getCurrencyCode() {
        return (currency_code != null) ? currency_code.trim() : "";
    }

    public String getCurrencyName() {
        return (ccy_zh_HK != null) ? ccy_zh_HK.trim() : "";
    }

    public String getMid() {
        return (mid != null) ? mid.trim() : "";
    }

    public String getRateBuy() {
        return (rate_buy != null) ? rate_buy.trim() : "";
    }

    public String getRateSell() {
        return (rate_sell != null) ? rate_sell.trim() : "";
    }

    public String getVendorBuy() {
        return (vendor_buy != null) ? vendor_buy.trim() : "";
    }

    public String getVendorSell() {
        return (vendor_sell != null) ? vendor_sell.trim() : "";
    }

    public String getVendorBuyZhHK() {
        return (vendor_buy_zh_HK != null) ? vendor_buy_zh_HK.trim() : "";
    }

    public String getVendorSellZhHK() {
        return (vendor_sell_zh_HK != null) ? vendor_sell_zh_HK.trim() : "";
    }

    public String getTimeBuy() {
        return (rate_buy_upd_time != null) ? rate_buy_upd_time.trim() : "";
    }

    public String getTimeSell() {
        return (rate_sell_upd_time != null) ? rate_sell_upd_time.trim() : "";
    }

    public String getChangeVal() {
        return (change_val != null) ? change_val.trim() : "";
    }

    public String getChangePct() {
        return (change_pct != null) ? change_pct.trim() : "";
    }

    public String getFromCode() {
        return (from != null) ? from.trim() : "";
    }

    public String getFromName() {
        return (fromName != null) ? fromName.trim() : "";
    }

    public String getToCode() {
        return (to != null) ? to.trim() : "";
    }

    public String getToName() {
        return (toName != null) ? toName.trim() : "";
    }

    /**
     * Empty values, including missing ones, show as a dash. The two vendor getters below follow
     * the same rule.
     */
    public String getCurrencyNameFormatted() {
        return getCurrencyName().equals("") ? "-" : getCurrencyName();
    }

    public String getVendorBuyZhHKFormatted() {
        return getVendorBuyZhHK().equals("") ? "-" : getVendorBuyZhHK();
    }

    public String getVendorSellZhHKFormatted()
    {
        return getVendorSellZhHK().equals("") ? "-" : getVendorSellZhHK();
    }

    public String getChangeValFormatted() {
        return format(getChangeVal(), true, DECIMAL_PLACE);
    }

    /**
     * The percentage is cut to four places and wrapped as (...%). With isCurrency false the sign
     * is dropped, so -1.5 reads (1.5000%).
     */
    public String getChangePctFormatted(boolean isCurrency) {
        return "(" + format(getChangePct(), isCurrency, DECIMAL_PLACE) + "%)";
    }

    public String getMidFormatted() {
        return format(getMid(), false, DECIMAL_PLACE);
    }

    public String getRateBuyFormatted() {
        return format(getRateBuy(), false, DECIMAL_PLACE);
    }

    public String getRateSellFormatted() {
        return format(getRateSell(), false, DECIMAL_PLACE);
    }

    public String getTimeBuyFormatted(boolean isLongFormat) {
        return getTimeFormatted(isLongFormat, getTimeBuy());
    }

    public String getTimeSellFormatted(boolean isLongFormat) {
        return getTimeFormatted(isLongFormat, getTimeSell());
    }

    /**
     * Input must match HH:mm dd/MM/yyyy, and the short form only cuts the year to two digits. An
     * empty, null or unparseable time is logged and shown as a dash.
     */
    public String getTimeFormatted(boolean isLongFormat, String time) {
        String toFormat = isLongFormat ? "HH:mm dd/MM/yyyy" : "HH:mm dd/MM/yy";
        SimpleDateFormat originalFormat = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);
        SimpleDateFormat targetFormat = new SimpleDateFormat(toFormat, Locale.US);
        String formatted = null;
        try {
            formatted = targetFormat.format(originalFormat.parse(time));
        } catch (Exception e) {
            Log.e(TAG, "getTimeFormated: " + e.getMessage());
        }
        return formatted == null ? "-" : formatted;
    }

    /**
     * Returns only RISE or DROP. An empty change counts as a rise, and a leading minus is a drop
     * without parsing. Otherwise a negative parsed value is a drop, so 0 is a rise. Non-numeric
     * text without a leading minus makes parseDouble throw.
     */
    public int getStatus() {
        String changePct = getChangePct();
        if (changePct.equals("")) return RISE;
        else if (changePct.substring(0,1).equals("-") || Double.parseDouble(changePct) < 0)
            return DROP;
        else
            return RISE;
    }

    public FxData getSwap() {
        return swap;
    }

    /**
     * Returns a dash for null or empty input. Otherwise plus and minus signs are removed first, so
     * only the magnitude is cut and the sign is added back later.
     */
    private String format(String number, boolean keepSign, int decimalPlace) {
        String result = "-";
        if (number != null && !number.equals("")) {
            number = number.replace("-","").replace("+","");
            double quotient = Math.pow(10, decimalPlace);
            // Truncates toward zero through an int cast: 0.12345 times 10000 is 1234.5, cast to
            // 1234, giving 0.1234. Scaled values above Integer.MAX_VALUE, meaning magnitudes past
            // about 214748.3647 at four places, are capped by the cast.
            result = Double.toString(((int)(Double.parseDouble(number) * quotient)) / (1.0 * quotient));
            // The sign comes from change_pct via getStatus, not from number, so a change value and
            // a percentage from the same entry always get the same sign.
            if (keepSign) {
                if (getStatus() == RISE)
                    result = String.format(Locale.US, "+%,." + decimalPlace + "f", Double.parseDouble(result));
                else if (getStatus() == DROP)
                    result = String.format(Locale.US, "-%,." + decimalPlace + "f", Double.parseDouble(result));
                else
                    result = String.format(Locale.US, "%,." + decimalPlace + "f", Double.parseDouble(result));
            }
            else
                result = String.format(Locale.US, "%,." + decimalPlace + "f", Double.parseDouble(result));
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the whole object, swap included, into one JSON string. Serialization errors are
     * swallowed, leaving nothing written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        try {
            Gson gson = new Gson();
            out.writeString(gson.toJson(this));
        } catch (Exception ignored) {}
    }

    public static final Parcelable.Creator<FxData> CREATOR = new Parcelable.Creator<FxData>() {
        // Reads back the single string written by writeToParcel, so both sides must stay in step.
        @Override
        public FxData createFromParcel(Parcel in) {
            Gson gson = new Gson();
            return gson.fromJson(in.readString(), FxData.class);
        }

        @Override
        public FxData[] newArray(int size) {
            return null;
        }
    };
}
