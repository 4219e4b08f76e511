package com.ralvolin.finance.data;

import android.util.Log;

import com.ralvolin.finance.util.Tools;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Handle the arr of AHList
 */
public class AHListItem
{
    /**
     * All fields keep the raw strings from the JSON; parsing and formatting happen only in the
     * getters.
     */
    private String stockName, stockNameEng, hStockCode, aStockCode, hStockPrice, aStockPrice, premium;

    /**
     * Instantiates a new ah list item.
     * 
     * @param json
     *            the json
     */
    public AHListItem(JSONObject json)
    {
        try
        {
            // getString throws on the first missing key, so fields read before it keep their
            // values and every later field stays null.
            this.stockName = json.getString("stockName");
            this.stockNameEng = json.getString("stockNameEng");
            this.hStockCode = json.getString("hStockCode");
            this.aStockCode = json.getString("aStockCode");
            this.hStockPrice = json.getString("hStockPrice");
            this.aStockPrice = json.getString("aStockPrice");
            this.premium = json.getString("premium");
        }
        catch (Exception e)
        {
            Log.e("AHListItem Error", e.getMessage());
        }
    }

    /**
     * Get the stock name
     * 
     * @return String: Stock Name
     */
    public String getStockName()
    {
        // "--" stands in for a missing name so the UI never shows null.
        if (stockName == null)
            return "--";
        return stockName;
    }

    /**
     * Get the H-Stock Code
     * 
     * @return String: H-Stock Code
     */
    public String getHCode()
    {
        if (hStockCode == null)
            return "--";
        // Pads with leading zeros to five digits, e.g. "5" becomes "00005".
        return String.format("%05d", Tools.getInstance().getIntValue(hStockCode));
    }

    /**
     * Get the A-Stock Code
     * 
     * @return String: A-Stock Code
     */
    public String getACode()
    {
        if (aStockCode == null)
            return "--";
        // Pads to six digits, e.g. "1234" becomes "001234".
        return String.format("%06d", Tools.getInstance().getIntValue(aStockCode));
    }

    /**
     * Get the H-Stock Price
     * 
     * @return String: H-Stock Price
     */
    public String getHPrice()
    {
        // Locale.US fixes "," as the grouping mark and "." as the decimal point on every device,
        // e.g. 1234.5 becomes "1,234.500".
        return String.format(Locale.US, "%,.3f", Tools.getInstance().getDoubleValue(hStockPrice));
    }

    /**
     * Get the A-Stock Price
     * 
     * @return String: A-Stock Price
     */
    public String getAPrice()
    {
        return String.format(Locale.US, "%,.3f", Tools.getInstance().getDoubleValue(aStockPrice));
    }

    /**
     * Get the premium or discount for AH
     * 
     * @return Double: premium
     */
    public double getPremium()
    {
        return Tools.getInstance().getDoubleValue(premium);
    }

    /**
     * Get the text of premium
     * 
     * @return String: Text of Premium
     */
    public String getPremiumText()
    {
        double aPremium = getPremium();
        // Negative values already carry a minus sign, so only zero and above get an explicit "+":
        // 12.5 gives "+12.500%", -3 gives "-3.000%" and 0 gives "+0.000%".
        return aPremium < 0 ? String.format(Locale.US, "%,.3f%%", aPremium) : String.format(Locale.US, "+%,.3f%%", aPremium);
    }
}
