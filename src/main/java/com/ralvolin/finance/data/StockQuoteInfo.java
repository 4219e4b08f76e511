/*
 * Extends StockQuoteItem with a push flag, a count and two colour ints, keyed by stock code. merge
 * copies the changing quote values from another item, and push, count and colours stay as they
 * are. Equality uses the stock code alone. toString emits only the code and the push flag, through
 * a custom Gson serializer.
 */
package com.ralvolin.finance.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StockQuoteInfo extends StockQuoteItem {

    public boolean push = true;
    public int count = 0;
    public int upColor = 0;
    public int downColor = 0;

    public StockQuoteInfo(String code) {
        this.StockCode = code;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on stock code alone. Returns false for null or any non-StockQuoteItem.
        if (!(o instanceof StockQuoteItem)) {
            return false;
        }
        StockQuoteItem si = (StockQuoteItem) o;
        return si.getStockCode().equals(this.getStockCode());
    }

    @Override
    public String toString() {
        GsonBuilder builder = new GsonBuilder();
        // The registered adapter replaces Gson's field-by-field output for this class, so the
        // result is just {"StockCode":...,"push":...}.
        builder.registerTypeAdapter(StockQuoteInfo.class, new StockQuoteItemSerializer());
        return builder.create().toJson(this);
    }

    /**
     * This is an inner class, so each serializer instance holds a reference to the StockQuoteInfo
     * that created it.
     */
    public class StockQuoteItemSerializer implements JsonSerializer<StockQuoteInfo> {

        @Override
        public JsonElement serialize(StockQuoteInfo src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject obj = new JsonObject();

            obj.addProperty("StockCode", src.getStockCode());
            obj.addProperty("push", src.receivePush());
            return obj;
        }
    }

    /**
     * Overwrites only these six fields from item. StockCode, push, count, the colours and other
     * inherited fields keep their current values.
     */
    public void merge(StockQuoteItem item) {
        cName = item.cName;
        NominalPrice = item.NominalPrice;
        isSuspended = item.isSuspended;
        NetChange = item.NetChange;
        Type = item.Type;
        PercentageChangeFromPreviousClosing = item.PercentageChangeFromPreviousClosing;
    }

    public boolean receivePush() {
        return push;
    }

    public int getCount() {
        return count;
    }

    public void setReceivePush(boolean push) {
        this.push = push;
    }

    public int getUpColor() {
        return upColor;
    }

    public int getDownColor() {
        return downColor;
    }

}
