/*
 * Classifies and normalises stock codes and builds chart image URLs. Codes of five characters or
 * fewer are treated as Hong Kong ("h"). Longer ones are A-shares, split into Shanghai and Shenzhen
 * by a leading '6' or a ".SH" marker. Chart URLs are assembled as RequestParams and passed to
 * Config.getFinanceAPIPath with the API_GetChart endpoint.
 */
package com.ralvolin.finance.util;

import com.ralvolin.finance.Config;
import com.ralvolin.finance.data.IndexInfo;

import java.util.Locale;

public class StockHelper {
    private static StockHelper ourInstance = new StockHelper();

    public static StockHelper getInstance() {
        return ourInstance;
    }

    private StockHelper() {
    }

    /**
     * For output, short codes lose leading zeros and longer ones are kept. For input, a leading
     * "*" and "/" and a trailing ".HK" are dropped, then leading zeros and dots. For example,
     * "0700.HK" becomes "700", while "000" becomes an empty string.
     */
    public String trimStockCode(String strStockCode, boolean isOutput) {
        String result = strStockCode.trim();
        if( isOutput) {
            if(result.length() > 5){
                // A-share codes are kept as they are
                return result;
            }else {
                result = result.replaceFirst("^0+(?!$)","");
                return result;
            }
        } else {
            if (result.startsWith("*")) result = result.substring(1);
            if (result.startsWith("/")) result = result.substring(1);
            if (result.endsWith(".HK")) result = result.substring(0, result.length() - 3);
            // Left-pads with zeros and keeps the last ten characters, so "1.SZ1" becomes
            // "000001.SZ1"; this branch returns before the stripping below.
            if (result.endsWith(".SZ1")) return ("0000000000" + result).substring(result.length());

            result = result.replaceFirst("^[0.]+", "");

            return result;
        }
    }

    /**
     * Null or empty input gives null; short codes are zero-padded to five digits, "700" to
     * "00700", and a non-integer short code throws NumberFormatException.
     */
    public String fullStockCode(String strStockCode) {
        String result = null;

        if (strStockCode != null && !strStockCode.equals("")) {
            if(strStockCode.length() > 5){ //a股 no changed
                result = strStockCode;
            }else {
                int iStockCode = Integer.parseInt(strStockCode);

                result = String.format(Locale.US, "%05d", iStockCode);
            }
        }

        return result;
    }

    /**
     * A null or empty range selects range "1" with period "1"; otherwise the period is "D". A
     * chartType outside 0 to 2 leaves the type empty, and a chartSize other than 0 or 1 requests 0
     * by 0.
     */
    public String getStockChartImageUrl(int chartType, String strStockCode, int chartSize, String range) {

        int iW, iH;
        String strType = "";
        String indicator = "";
        String period = "D";

        if ("HSI".equals(strStockCode)) strStockCode = ".HSI";

        if( range == null || range.length() < 1 ) {
            range = "1";
            period = "1";
        }

        switch (chartType) {
            case 0:
                strType = "line";
                break;
            case 1:
                strType = "candlesticks";
                break;
            case 2:
                strType = "OHLC";
                break;
        }

        switch (chartSize) {
            case 0:
                iW = 320;
                iH = 100;
                indicator = "";
                break;
            case 1:
                iW = 600;
                iH = 260;
                indicator = "vol";
                break;
            default:
                iW = 0;
                iH = 0;
                indicator = "";
                break;
        }

        // Shenzhen codes get ".SZ1"; ".HSI" has four characters, is typed "h" and stays unchanged.
        if( checkStockType(strStockCode).equals("sz")){
            strStockCode+=".SZ1";
        }

        RequestParams params =  new RequestParams();
        params.put("w", String.valueOf(iW));
        params.put("h", String.valueOf(iH));
        params.put("xaxis","1");
        params.put("yaxis","1");
        params.put("indicator", indicator);
        params.put("overlays", "");
        params.put("period", period);
        params.put("range", range);
        params.put("chartType",strType);
        params.put("stockCode", strStockCode);
        params.put("timestamp", IndexInfo.SERVER_TIME + "");

        return Config.getFinanceAPIPath(Config.API_GetChart, params);
    }

    /**
     * Sends the code unchanged and sets only size and timestamp.
     */
    public String getSHSZHKChartImageUrl(int chartType, String strStockCode, int chartSize) {
        int iW, iH;

        switch (chartSize) {
            case 0: //p
                iW = 280;
                iH = 78;

                break;
            case 1: //l
                iW = 600;
                iH = 260;
                break;
            case 2: //port
                iW = 345;
                iH = 200;
                break;
            default:
                iW = 0;
                iH = 0;
        }

        RequestParams params =  new RequestParams();
        params.put("w", String.valueOf(iW));
        params.put("h", String.valueOf(iH));
        params.put("stockCode", strStockCode);
        params.put("timestamp", IndexInfo.SERVER_TIME + "");

        return Config.getFinanceAPIPath(Config.API_GetChart, params);
    }

    public String trimStockField(String value) {
        return value.replace("<P>", "\n")
            .replace("</P>", "")
            .replaceAll("\ufffd@", "").trim();
    }
    /**
     * Only six-character codes get ".SH" or ".SZ", a different suffix set from changeAStockCode's
     * ".SS1" and ".SZ1".
     */
    public String getFullStockCodeWithType(String strStockCode)
    {
        String strStockType ="";
        if( strStockCode.length() == 6 ){
            if( strStockCode.charAt(0) == '6'){
                strStockType = ".SH";
            }else
            {
                strStockType = ".SZ";
            }
            strStockCode+=strStockType;
        }
        return strStockCode;
    }

    /**
     * Examples: "600000" gives "sh", "000001" gives "sz", "00700" gives "h".
     */
    public String checkStockType(String strStockCode)
    {
        String strStockType ="";
        if( strStockCode.length() > 5 ){
            if( strStockCode.charAt(0) == '6' || strStockCode.contains(".SH")){
                strStockType = "sh";
            }else
            {
                strStockType = "sz";
            }

        }else{
            strStockType = "h";
        }

        return strStockType;
    }

    /**
     * Needs a non-empty code; a leading '6' gets ".SS1" and anything else ".SZ1", without checking
     * length.
     */
    public String changeAStockCode(String strStockCode) {
        String strStockACode ="";
        if( strStockCode.charAt(0) == '6' ) {
            strStockACode = strStockCode + ".SS1";
        }else{
            strStockACode = strStockCode + ".SZ1";
        }
        return strStockACode;
    }

    public boolean isAStock(String strStockCode) {
        if( strStockCode.length() > 5 )
            return true;
        else
            return false;
    }
}
