package com.ralvolin.finance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.ralvolin.finance.util.Tools;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * <pre>
 * {
 *   "root":{
 *      "index":[
 *          {
 *             "symbol":{
 *                "value":"HSI"
 *             },
 *             "desp":{
 *                "value":"\u6052\u751f\u6307\u6578"
 *             },
 *             "lastfig":{
 *                "value":"26098.00"
 *             },
 *             "change":{
 *                "value":"-64.04"
 *             },
 *             "dayopen":{
 *                "value":"26193.00"
 *             },
 *             "dayHigh":{
 *                "value":"26297.00"
 *             },
 *             "dayLow":{
 *                "value":"26085.00"
 *             },
 *             "turnover":{
 *                "value":"48.54\u5104"
 *             },
 *             "prevdayquote":{
 *                "value":"26158.95"
 *             },
 *             "pctchange":{
 *                "value":"-0.245"
 *             }
 *         },
 *         {
 *             "symbol":{
 *                 "value":"HSCEI"
 *             },
 *             "desp":{
 *                 "value":"\u4e2d\u570b\u6307\u6578"
 *             },
 *             "lastfig":{
 *                 "value":"8805.55"
 *             },
 *             "change":{
 *                 "value":"-18.08"
 *             },
 *             "dayopen":{
 *                 "value":"8836.23"
 *             },
 *             "dayHigh":{
 *                 "value":"8850.12"
 *             },
 *             "dayLow":{
 *                 "value":"8799.15"
 *             },
 *             "turnover":{
 *                 "value":"17.3\u5104"
 *             },
 *             "prevdayquote":{
 *                 "value":"8823.63"
 *             },
 *             "pctchange":{
 *                 "value":"-0.205"
 *             }
 *         }
 *      ],
 *      "footer":{
 *          "version":{
 *              "value":"2019-02-14 16:00:11"
 *          }
 *      }
 *     }
 * } 
 * 
 * </pre>
 */
public class AfeIndex
{
    private final static String TAG = "AfeIndex";

    private AfeIndexList index[];
    private transient String footer;

    /**
     * Get the object with Json
     * 
     * @param json
     *            the json
     * @return AfeIndex
     */
    public static AfeIndex fromJson(String json)
    {
        // Any parse failure returns null, so callers must check the result.
        AfeIndex afeIndex = null;
        Gson gson = new Gson();
        try
        {
            // Gson receives only the "root" object, because the outer wrapper has no matching
            // field.
            JSONObject mainObject = new JSONObject(json);
            if (mainObject != null)
            {
                // getString returns the text of the root object, which Gson then parses a second
                // time.
                json = mainObject.getString("root");
                afeIndex = gson.fromJson(json, AfeIndex.class);
                Object footerValue = mainObject.getJSONObject("root").opt("footer");
                if (afeIndex != null && footerValue != null && footerValue != JSONObject.NULL)
                {
                    afeIndex.footer = footerValue.toString();
                }
            }
        }
        catch (Exception e)
        {
            Log.w(TAG, "AfeIndex:" + e.getMessage());
            afeIndex = null;
        }
        return afeIndex;
    }

    /**
     * In the feed each field is wrapped as {"value": ...}, which Item models. Every getter
     * dereferences its Item, so each key must be present in the entry or the getter throws
     * NullPointerException.
     */
    public class AfeIndexList
    {
        private Item symbol, desp, lastfig, change, dayopen, dayHigh, dayLow, turnover, prevdayquote, pctchange;

        /**
         * Get the lastfig
         * 
         * @return String: lastfig
         */
        public String getLastfig()
        {
            // Two decimals, the same as dayHigh, dayLow and prevdayquote.
            return Tools.getInstance().getNumberText(lastfig.value, 2, false);
        }

        /**
         * Get the change
         * 
         * @return String: change
         */
        public String getChange()
        {
            // getChange is the only getter that passes true to getNumberText.
            return Tools.getInstance().getNumberText(change.value, 2, true);
        }

        /**
         * Get the day high
         * 
         * @return String: dayHigh
         */
        public String getDayHigh()
        {
            return Tools.getInstance().getNumberText(dayHigh.value, 2, false);
        }

        /**
         * Get the day low
         * 
         * @return String: dayLow
         */
        public String getDayLow()
        {
            return Tools.getInstance().getNumberText(dayLow.value, 2, false);
        }

        /**
         * Get the prevdayquote
         * 
         * @return String: prevdayquote
         */
        public String getPrevdayquote()
        {
            return Tools.getInstance().getNumberText(prevdayquote.value, 2, false);
        }

        /**
         * Get the pctchange
         * 
         * @return String: pctchange
         */
        public String getPctchange()
        {
            // The result has the shape "(<number>%)" with three decimals, e.g. a raw value of
            // "-0.245" appears inside the parentheses.
            return "(" + Tools.getInstance().getNumberText(pctchange.value, 3, false) + "%)";
        }

        /**
         * Get the turnover
         * 
         * @return String: turnover
         */
        public String getTurnover()
        {
            // Returned raw because the feed value carries a non-numeric suffix after the number.
            return turnover.value;
        }

        /**
         * Get the dayopen
         * 
         * @return String: dayopen
         */
        public String getDayopen()
        {
            return dayopen.value;
        }

        /**
         * Get the desp
         * 
         * @return String: desp
         */
        public String getDesp()
        {
            return desp.value;
        }

        /**
         * Get the symbol
         * 
         * @return String: symbol
         */
        public String getSymbol()
        {
            return symbol.value;
        }

        /**
         * Check the status is rise or not
         * 
         * @return boolean: Rise
         */
        public boolean isRise()
        {
            // A change of exactly zero counts as a rise.
            return Tools.getInstance().getDoubleValue(change.value) >= 0;
        }
    }

    private class Item
    {
        private String value;
    }

    /**
     * Get the footer
     * 
     * @return String: Footer
     */
    public String getFooter()
    {
        return footer;
    }

    /**
     * Get the AFE index
     * 
     * @return List<AfeIndexList>: Index
     */
    public List<AfeIndexList> getAfeIndexList()
    {
        // Copies the array into a resizable LinkedList so callers can add or remove items without
        // touching the array. index must be non-null.
        return (List<AfeIndexList>) new LinkedList<>(Arrays.asList(index));
    }
}
