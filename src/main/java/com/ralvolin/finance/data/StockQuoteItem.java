/*
 * Holds one quote's market fields and turns them into display strings. fromXML builds a list of
 * items from an XML reply. Each ric element there carries status and name attributes, and each
 * child fid element's numeric id picks the field its text sets. The getters then format those
 * fields, mostly through formatNumber, and show "-" or " - " for absent values. Items cross
 * Android parcel boundaries as a single JSON string: writeToParcel dumps every declared field by
 * reflection, and CREATOR reads a fixed list of keys back into a fresh item, so both sides must
 * agree on field names and enum constant names.
 */
package com.ralvolin.finance.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.util.Tools;
import com.obmemex.finance.R;

import general.util.DateUtils;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Container of the Stock Quote
 */
public class StockQuoteItem implements Parcelable {

    // debug TAG, use class name to specify
    private static final String TAG = "StockQuoteItem";


    /**
     * Restores what writeToParcel wrote, which is one JSON string keyed by field name. Only the
     * keys read below come back. Any other field keeps what the no-arg constructor or its
     * initializer gives it, so a new field that must survive a parcel trip needs its own line
     * here.
     */
    public static final Parcelable.Creator<StockQuoteItem> CREATOR
            = new Parcelable.Creator<StockQuoteItem>() {
        // restores the item from the JSON string written by writeToParcel
        public StockQuoteItem createFromParcel(Parcel in) {
            // Starting from the no-arg constructor means Type, Currency and cName hold their
            // defaults until the JSON overwrites them. optString returns "" for an absent key, so
            // a missing cName becomes "" rather than staying "EMPTY".
            StockQuoteItem item = new StockQuoteItem();
            String s = in.readString();
            JSONObject json;
            try {
                // Only this constructor can throw the JSONException caught below; the opt getters
                // that follow return defaults instead of throwing.
                json = new JSONObject(s);
                item.StockCode = json.optString("StockCode");
                item.tradeTime = json.optString("tradeTime");
                item.tradeDate = json.optString("tradeDate");
                item.eName = json.optString("eName");
                item.AvailableTradeDay = json.optString("AvailableTradeDay");
                item.cName = json.optString("cName");
                // Enum fields were written as their constant names, so they are rebuilt with
                // valueOf, which needs the exact name; writer and reader must therefore share the
                // same enum. A null enum field is dropped by JSONObject when written, so it
                // arrives as an empty string here and stays null.
                item.WarrantType = json.optString("WarrantType") != null && json.optString("WarrantType").length() > 0 ? WarrantDirection.valueOf(json.optString("WarrantType")) : null;
                item.WarrantExpireDate = json.optString("WarrantExpireDate");
                item.Currency = json.optString("Currency") != null && json.optString("Currency").length() > 0 ? StockCurrency.valueOf(json.optString("Currency")) : null;
                item.Type = json.optString("Type") != null && json.optString("Type").length() > 0 ? StockType.valueOf(json.optString("Type")) : null;
                item.MarketCapitalAndSharesOutstanding = json.optString("MarketCapitalAndSharesOutstanding");
                item.MainMarketStatus = json.optString("MainMarketStatus");
                item.DailyTurnoverScaleFactor = json.optString("DailyTurnoverScaleFactor") != null && json.optString("DailyTurnoverScaleFactor").length() > 0 ? DailyTurnoverScale.valueOf(json.optString("DailyTurnoverScaleFactor")) : null;
                item.Issuer = json.optString("Issuer");
                item.IssuerChiName = json.optString("IssuerChiName");
                // optDouble gives NaN for a missing key. A double that could not be written
                // therefore comes back as NaN, which formatNumber shows as "-" rather than as 0.
                item.EffectiveGearing = json.optDouble("EffectiveGearing");
                item.EarningsPerShare = json.optDouble("EarningsPerShare");
                item.LPPreviousBuyAmount = json.optDouble("LPPreviousBuyAmount");
                item.LPPreviousBuyVolume = json.optDouble("LPPreviousBuyVolume");
                item.LPPreviousSellAmount = json.optDouble("LPPreviousSellAmount");
                item.LPPreviousSellVolume = json.optDouble("LPPreviousSellVolume");
                item.LatestAskPrice = json.optDouble("LatestAskPrice");
                item.LatestBidPrice = json.optDouble("LatestBidPrice");
                item.AFEFundFlowValue = json.optDouble("AFEFundFlowValue");
                item.LpPreviousAverageBuyPrice = json.optDouble("LpPreviousAverageBuyPrice");
                item.LpPreviousAverageSellPrice = json.optDouble("LpPreviousAverageSellPrice");
                item.MA10 = json.optDouble("MA10");
                item.MA50 = json.optDouble("MA50");
                item.DailyTurnoverRaw = json.optDouble("DailyTurnoverRaw");
                item.DailyTradeVolume = json.optDouble("DailyTradeVolume");
                item.MonthlyHighestTradePrice = json.optDouble("MonthlyHighestTradePrice");
                item.MonthlyLowestTradePrice = json.optDouble("MonthlyLowestTradePrice");
                item.MostRecentNonZeroClosingPrice = json.optDouble("MostRecentNonZeroClosingPrice");
                item.NetChange = json.optDouble("NetChange");
                item.NominalPrice = json.optDouble("NominalPrice");
                item.OMV = json.optDouble("OMV");
                item.OMVPercent = json.optDouble("OMVPercent");
                item.OpeningPrice = json.optDouble("OpeningPrice");
                item.PB = json.optDouble("PB");
                item.PercentageChangeFromPreviousClosing = json.optDouble("PercentageChangeFromPreviousClosing");
                item.Premium = json.optDouble("Premium");
                item.PriceToEarningsPerShare = json.optDouble("PriceToEarningsPerShare");
                item.DPS = json.optDouble("DPS");
                item.AFESyncIndex = json.optDouble("AFESyncIndex");
                item.TodayHighestTradePrice = json.optDouble("TodayHighestTradePrice");
                item.TodayLowestTradePrice = json.optDouble("TodayLowestTradePrice");
                item.AskPriceSpreadValue = json.optDouble("AskPriceSpreadValue");
                item.WarrantDelta = json.optDouble("WarrantDelta");
                item.ConversionRatio = json.optDouble("ConversionRatio");
                item.WarrantImpliedVolatility = json.optDouble("WarrantImpliedVolatility");
                item.WarrantStrikePrice = json.optDouble("WarrantStrikePrice");
                item.CallPrice = json.optDouble("CallPrice");
                item.YearlyHighestTradePrice = json.optDouble("YearlyHighestTradePrice");
                item.YearlyLowestTradePrice = json.optDouble("YearlyLowestTradePrice");
                item.Yield = json.optDouble("Yield");
                item.BidPriceSpreadValue = json.optDouble("BidPriceSpreadValue");
                // optInt and optBoolean give 0 and false for missing keys, so flags such as
                // casFlag and vcmFlag read as off.
                item.CurrencyUnit = json.optInt("CurrencyUnit");
                item.isSuspended = json.optBoolean("isSuspended");
                item.StockIsTradable = json.optBoolean("StockIsTradable");
                item.LotSize = json.optInt("LotSize");
                item.casVcmStatusIndicator = json.optString("casVcmStatusIndicator");
                item.casFlag = json.optInt("casFlag");
                item.casReferencePrice = json.optDouble("casReferencePrice");
                item.casLowerPrice = json.optDouble("casLowerPrice");
                item.casUpperPrice = json.optDouble("casUpperPrice");
                item.casIEP = json.optDouble("casIEP");
                item.casIEV = json.optDouble("casIEV");
                item.casOrderImbalanceQuantity = json.optInt("casOrderImbalanceQuantity");
                item.casOrderImbalanceDirection = json.optString("casOrderImbalanceDirection");
                item.vcmFlag = json.optInt("vcmFlag");
                item.vcmReferencePrice = json.optDouble("vcmReferencePrice");
                item.vcmLowerPrice = json.optDouble("vcmLowerPrice");
                item.vcmUpperPrice = json.optDouble("vcmUpperPrice");
                item.vcmCoolingStartTime = json.optString("vcmCoolingStartTime");
                item.vcmCoolingEndTime = json.optString("vcmCoolingEndTime");
            } catch (JSONException e) {
                // Reached only when the whole string fails to parse. StockCode is still null at
                // this point, and the item is returned with constructor defaults instead of
                // failing the unparcel.
                Log.e(TAG, "StockCode: " + item.StockCode + " JSONException", e);
            }
            return item; // Return the result
        }

        public StockQuoteItem[] newArray(int size) {
            return null;
        }
    };

    /**
     * New items start as StockTypeStock through the no-arg constructor; fromXML may change the
     * type on fids 43, 1668, 1674 and 1860, in document order.
     */
    public static enum StockType {
        StockTypeStock,
        StockTypeWarrant,
        StockTypeCBBC,
        StockInlineWarrants,
    }

    /**
     * fromXML sets these only for the exact fid 15 values "156", "344" and "844"; any other value
     * keeps the HKD default.
     */
    public static enum StockCurrency {
        StockCurrencyCNY,
        StockCurrencyHKD,
        StockCurrencyUSD
    }

    /**
     * Set from fid 1674 when the trimmed, lowercased value is "c" or "p"; otherwise it stays null.
     */
    public static enum WarrantDirection {
        WarrantTypeCallBull,
        WarrantTypePutBear,
    }

    /**
     * fromXML sets only DailyTurnoverScaleTrueSize, from fid 380 with value 1. The other constants
     * can arrive only through the creator, which rebuilds the field by name.
     */
    public static enum DailyTurnoverScale {
        DailyTurnoverScaleNotAllocated,
        DailyTurnoverScaleTrueSize,
        DailyTurnoverScaleMultiplyBy10,
        DailyTurnoverScaleMultiplyBy100,
        DailyTurnoverScaleMultiplyBy1K,
        DailyTurnoverScaleMultiplyBy1M,
        DailyTurnoverScaleMultiplyBy10M,
        DailyTurnoverScaleMultiplyBy100M,
        DailyTurnoverScaleMultiplyBy1B,
        DailyTurnoverScaleMultiplyBy10K,
        DailyTurnoverScaleMultiplyBy100K,
    }

    /**
     * Returns an empty list when no ric element is present, and null when parsing fails or a later
     * step throws. Examples are a fid without an id attribute, a non-numeric id, or a non-numeric
     * fid 43 value. Items already collected are discarded along with the failed parse.
     */
    public static ArrayList<StockQuoteItem> fromXML(String xmlResult) {
        ArrayList<StockQuoteItem> results = new ArrayList<>();

        try {
            // The whole reply is read from memory through a StringReader, so the full string must
            // already be loaded.
            InputSource inputSource = new InputSource(new StringReader(xmlResult));
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document document = builder.parse(inputSource);

            if (document == null)
                return null;

            // normalize merges adjacent text nodes, which lets each fid's value be read from its
            // first child alone.
            document.getDocumentElement().normalize();
            // getElementsByTagName searches the whole tree in document order, not only the root's
            // direct children.
            NodeList ricList = document.getElementsByTagName("ric");

            ricLoop:
            for (int i = 0; i < ricList.getLength(); ++i) {
                // Each ric gets a fresh item with constructor defaults, so fields no fid sets read
                // as 0, false, null, HKD or StockTypeStock rather than NaN.
                StockQuoteItem item = new StockQuoteItem();

                Element ricNode = (Element) ricList.item(i);

                // set code from attributes, skip items whose status is not ok
                NamedNodeMap nodeMap = ricNode.getAttributes();
                // Attribute order does not matter for skipping. A status other than "ok" abandons
                // the item through continue ricLoop even when name was read first, so
                // status="error" drops the ric whatever else it carries.
                if (nodeMap != null) {
                    for (int k = 0; k < nodeMap.getLength(); ++k) {
                        Node node = nodeMap.item(k);
                        String attName = node.getNodeName();
                        String attValue = node.getNodeValue();

                        if ("status".equals(attName)) {
                            if (!"ok".equals(attValue))
                                continue ricLoop;
                        } else if ("name".equals(attName)) {
                            // The raw name attribute is normalised by trimStockCode before it
                            // becomes the item's code.
                            item.StockCode = StockHelper.getInstance().trimStockCode(attValue, false);
                        }
                    }
                }

                // Without a non-empty code the fids are never read and the item is not added.
                if (item.StockCode != null && !"".equals(item.StockCode)) {
                    // set content
                    NodeList fidList = ricNode.getElementsByTagName("fid");
                    for (int j = 0; j < fidList.getLength(); ++j) {
                        Element fidNode = (Element) fidList.item(j);

                        nodeMap = fidNode.getAttributes();
                        // getNamedItem returns null when the id attribute is missing. The parse on
                        // the next line then throws, and the whole method returns null.
                        Node fid = nodeMap.getNamedItem("id");
                        // The id is trimmed before parsing, so " 6 " is read as fid 6.
                        int fidId = Integer.parseInt(fid.getNodeValue().trim());

                        // A fid with no child, or whose first child has no node value (such as a
                        // nested element), is skipped and its field keeps its default.
                        if (fidNode.getFirstChild() == null || fidNode.getFirstChild().getNodeValue() == null) {
                            continue;
                        }

                        // The text is passed on untrimmed; each case decides whether to trim it.
                        String value = fidNode.getFirstChild().getNodeValue();

                        // An empty text node is ignored, so an empty fid cannot clear a value set
                        // by an earlier duplicate.
                        if (value.length() < 1)
                            continue;

                        // Unknown ids fall through to default and are dropped. Supporting a new
                        // field takes a case here and, if it must cross parcels, a line in the
                        // creator.
                        switch (fidId) {
                            case 3:
                                item.eName = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 5:  // stock is suspended
                                // Only the trimmed text "1" marks the quote suspended; any other
                                // value, such as "0", leaves it false.
                                item.isSuspended = value.trim().equals("1");
                                break;
                            case 6:
                                item.NominalPrice = Tools.getInstance().getDoubleValue(value); //latest trade price
                                break;
                            case 11:  // the price change
                                item.NetChange = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 12:
                                item.TodayHighestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 13:
                                item.TodayLowestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 15:
                                // Matched as exact strings with no trimming, so " 344" matches
                                // nothing and the HKD default stays.
                                if (value.equals("156"))
                                    item.Currency = StockCurrency.StockCurrencyCNY;
                                else if (value.equals("344"))
                                    item.Currency = StockCurrency.StockCurrencyHKD;
                                else if (value.equals("844"))
                                    item.Currency = StockCurrency.StockCurrencyUSD;
                                break;
                            case 16: // tradeDate
                                item.tradeDate = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 18:
                                item.tradeTime = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 21:
                                item.MostRecentNonZeroClosingPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 22: // bid price
                                item.LatestBidPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 25: // ask price
                                item.LatestAskPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 32:
                                // Parsed with getIntValue although the field is a double, so the
                                // stored volume is a whole number.
                                item.DailyTradeVolume = Tools.getInstance().getIntValue(value);
                                break;
                            case 34: // EPS
                                item.EarningsPerShare = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 35: // Yield
                                item.Yield = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 36:
                                item.PriceToEarningsPerShare = Tools.getInstance().getDoubleValue(value); // P/E
                                break;
                            case 43: // stock type
                                // Example: "5" gives StockTypeWarrant, "12" gives StockTypeCBBC
                                // and "13" gives StockInlineWarrants, while "0" or "20" leave Type
                                // as it was. A later fid 1668, 1674 or 1860 in the same ric can
                                // still change the result.
                                int temp = Integer.parseInt(value);
                                if (temp > 0 && temp < 11) {
                                    item.Type = StockType.StockTypeWarrant;
                                } else if (temp == 11 || temp == 12) {
                                    item.Type = StockType.StockTypeCBBC;
                                }
                                if (temp == 13) {
                                    item.Type = StockType.StockInlineWarrants;
                                }
                                break;
                            case 56: // percentage change
                                item.PercentageChangeFromPreviousClosing = Tools.getInstance().getDoubleValue(value);
                                break;

                            case 66:
                                item.WarrantStrikePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 68: //warrant maturity, format "dd MMM yyyy"
                                item.WarrantExpireDate = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 90: //Yearly Highest Trade Price
                                item.YearlyHighestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 91: //Yearly Lowest Trade Price
                                item.YearlyLowestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 100:
                                item.DailyTurnoverRaw = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 155: // CurrencyUnit
                                item.CurrencyUnit = Tools.getInstance().getIntValue(value);
                                break;
                            case 160:
                                item.AvailableTradeDay = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 198: //Lot Size
                                item.LotSize = Tools.getInstance().getIntValue(value);
                                break;
                            case 289:
                                item.OMVPercent = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 290: //effective gearing
                                item.EffectiveGearing = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 293: // AFE Sync Index
                                item.AFESyncIndex = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 314: //Indicative equilibrium price
                                item.casIEP = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 318: // DPS
                                item.DPS = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 320: //Moving Average 10-D
                                item.MA10 = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 321: //Moving Average 50-D
                                item.MA50 = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 329: //LP prev avg. buy price
                                item.LpPreviousAverageBuyPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 330: //LP prev avg. sell price
                                item.LpPreviousAverageSellPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 340: // P/B
                                item.PB = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 353:
                                // Stored raw, without trimming.
                                item.iconIndex = value;
                                break;
                            case 374: //Indicative equilibrium volume
                                item.casIEV = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 380:
                                // Any value other than 1 leaves DailyTurnoverScaleFactor null.
                                if (1 == Tools.getInstance().getIntValue(value))
                                    item.DailyTurnoverScaleFactor = DailyTurnoverScale.DailyTurnoverScaleTrueSize;
                                break;
                            case 393: // conversion ratio
                                item.ConversionRatio = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 426: // Issuer Chinese name
                                // Stored in Issuer; this parser never sets IssuerChiName, so
                                // getChineseIssuer reads this field.
                                item.Issuer = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 443: // trading status
                                item.MainMarketStatus = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 874:
                                item.Premium = Tools.getInstance().getDoubleValue(value); //Premium
                                break;
                            case 1057:
                                item.OpeningPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1203:
                                item.vcmCoolingStartTime = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 1204:
                                item.vcmCoolingEndTime = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 1352: // Chinese name
                                item.cName = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 1649: //Ask Price Spread Value
                                item.AskPriceSpreadValue = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1650: //Bid Price Spread Value
                                item.BidPriceSpreadValue = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1667: // MarketCapitalAndSharesOutstanding
                                item.MarketCapitalAndSharesOutstanding = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 1668: // warrant implied volatility
                                // Implied volatility marks the item a warrant unless fid 43
                                // already made it inline, and it overrides CBBC. For example, fid
                                // 43 "11" followed by fid 1668 ends as StockTypeWarrant, while fid
                                // 43 "13" followed by 1668 stays StockInlineWarrants.
                                if (item.Type != StockType.StockInlineWarrants) {
                                    item.Type = StockType.StockTypeWarrant;
                                }
                                item.WarrantImpliedVolatility = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1669: // warrant delta
                                item.WarrantDelta = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1670: // Stocktype name
                                // Raw text, untrimmed; isStockIndex searches it for HSI or HSCE.
                                item.stockType = value;
                                break;
                            case 1674: // warrant type
                                // Only the plain stock default is promoted, so a CBBC or inline
                                // warrant keeps its type while still getting a direction below.
                                if (item.Type == StockType.StockTypeStock) {
                                    item.Type = StockType.StockTypeWarrant;
                                }
                                // Trimming and lowercasing make "C" and " c " both call/bull. Any
                                // other letter leaves WarrantType unchanged.
                                if ("c".equals(StockHelper.getInstance().trimStockField(value).toLowerCase())) {
                                    item.WarrantType = WarrantDirection.WarrantTypeCallBull;
                                } else if ("p".equals(StockHelper.getInstance().trimStockField(value).toLowerCase())) {
                                    item.WarrantType = WarrantDirection.WarrantTypePutBear;
                                }
                                break;
                            case 1675:  // nominal price for inline warrants
                                // Kept apart from NominalPrice; getInlineWarrant compares this
                                // value with the band set by fids 2571 and 2572.
                                item.StockNominalPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1855: //fid=1855 - Monthly Highest Trade Price
                                item.MonthlyHighestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1856: //fid=1856 - Monthly Lowest Trade Price
                                item.MonthlyLowestTradePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1860: // Call Price.
                                // A call price forces CBBC whatever fids 43 or 1668 set earlier in
                                // the ric. A later fid 1668 would turn it back into a warrant, but
                                // a later 1674 leaves CBBC alone because 1674 only promotes plain
                                // stocks.
                                item.Type = StockType.StockTypeCBBC;
                                item.CallPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 1968: //order imbalance quantity
                                // Read as an int. getCasOrderImbalanceQuantity shows it only when
                                // fid 2154 also gave a direction other than "N".
                                item.casOrderImbalanceQuantity = Tools.getInstance().getIntValue(value);
                                break;
                            case 2154: //If order is imbalance then direction of order.
                                item.casOrderImbalanceDirection = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 2155: //CAS/VCM status indicator
                                item.casVcmStatusIndicator = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 2156: //vcm flag 0:not vcm 1: is vcm
                                item.vcmFlag = Tools.getInstance().getIntValue(value);
                                break;
                            case 2157: //cas flag 0:not cas 1: is cas
                                item.casFlag = Tools.getInstance().getIntValue(value);
                                break;
                            case 2260: // AFE Market Buy/Sell Value
                                item.AFEFundFlowValue = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2297: //LP previous buy volume
                                item.LPPreviousBuyVolume = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2298: //LP previous sell volume
                                item.LPPreviousSellVolume = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2554://vcm lower price
                                item.vcmLowerPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2555://vcm upper price
                                item.vcmUpperPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2556://Market Halt Reference Price
                                item.casReferencePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2557 ://Constrained Auction Lower Price
                                item.casLowerPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2558 ://Constrained Auction Upper Price
                                item.casUpperPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2562://vcm reference price
                                item.vcmReferencePrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2571:
                                item.UpperLimitPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 2572:
                                item.LowerLimitPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3001:
                                item.AHAStockCode = StockHelper.getInstance().trimStockField(value);
                                break;
                            case 3006:
                                item.AHAStockNominalPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3011:
                                item.AHAStockPriceChange = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3056:
                                item.AHAStockPercentage = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3874:
                                item.AHAStockPremium = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3875:
                                // Stored raw; the getter treats "00:00:00" or "" as unset.
                                item.aStockUpdateTime = value;
                                break;
                            case 3876:
                                item.aStockUpdateDate = value;
                                break;
                            case 3877:
                                item.dailyUpperLimitPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 3878:
                                item.dailyLowerLimitPrice = Tools.getInstance().getDoubleValue(value);
                                break;
                            case 9380:
                                item.OMV = Tools.getInstance().getDoubleValue(value);
                                break;
                            default:
                                // ignore the rest of code
                                break;
                        }
                    }

                    // trim blank stock from the list of stocks
                    if (item.StockCode != null && item.StockCode.length() > 0) {
                        results.add(item);
                    }
                }
            }

            // Returned even when empty, so callers can tell "no quotes" (empty list) from "parse
            // failed" (null).
            return results;

        } catch (Exception e) {
            Log.e(TAG, "StockQuiteItem - fromXML: ", e);
        }

        return null;
    }

    /**
     * Same formatting with no suffix.
     */
    private static String formatNumber(double value) {
        return formatNumber(value, "");
    }

    /**
     * NaN gives "-". A value of 1000 or more gets grouping and two decimals, so 12345.678 gives
     * "12,345.68". Anything smaller, negatives included, gets three decimals without grouping:
     * 12.5 gives "12.500" and -1500 gives "-1500.000". Both branches use the device default
     * locale, unlike the Locale.US getters, so their separators can differ.
     */
    private static String formatNumber(double value, String postfix) {
        if (Double.isNaN(value)) {
            return "-";
        } else if (value >= 1000) {
            DecimalFormat df = new DecimalFormat("#,###.00");

            return df.format(value) + postfix;
        } else {
            return String.format("%.03f", value) + postfix;
        }
    }

    /**
     * Despite the name, prints two decimals with US grouping: 1234567 gives "1,234,567.00".
     */
    public static String formatInteger(double value) {
        return String.format(Locale.US, "%,.2f", value);
    }

    /**
     * Builds a minimal item for an index row. Everything else keeps no-arg defaults: HKD,
     * StockTypeStock, cName "EMPTY" and stockType "". Other doubles stay 0, so formatNumber shows
     * them as "0.000".
     */
    public static StockQuoteItem QuickCreateIndexItem(String code, double currentPrice, double changeRate,
                                                      double chnagePercent) {
        StockQuoteItem item = new StockQuoteItem();
        item.NominalPrice = currentPrice;//lastPrice
        item.PercentageChangeFromPreviousClosing = chnagePercent;//PercentageChangeFromPreviousClosing
        item.NetChange = changeRate;//NominalPrice -  MostRecentNonZeroClosingPrice
        item.StockCode = code;//StockCode

        return item;
    }

    /**
     * Set from the ric name attribute. fromXML drops items where it is null or empty, and
     * getStockCode5 and getStockCodeForDisplay call methods on it without a null check.
     */
    public String StockCode;
    /*18 FID*/
    public String tradeTime;
    /*16 FID*/
    public String tradeDate;
    /*3 FID*/
    public String eName;
    /*160 FID*/
    public String AvailableTradeDay;
    /*1352 FID*/
    public String cName;
    /*1674 FID*/
    public WarrantDirection WarrantType;
    /*68 FID*/
    public String WarrantExpireDate;
    /*15 FID*/
    public StockCurrency Currency;
    /*43 FID*/
    public StockType Type;
    /*1667 FID*/
    public String MarketCapitalAndSharesOutstanding;
    /*443 FID*/
    public String MainMarketStatus;
    /*380 FID*/
    public DailyTurnoverScale DailyTurnoverScaleFactor;
    /*426 FID*/
    public String Issuer;
    /**
     * Filled only from a parcel; fromXML puts fid 426 into Issuer instead.
     */
    public String IssuerChiName;
    /*290 FID*/
    public double EffectiveGearing;
    /*34 FID*/
    public double EarningsPerShare;
    /**
     * The previous buy and sell amounts are filled only from a parcel, since fromXML sets no fid
     * for them. Parsed items therefore hold 0 here.
     */
    public double LPPreviousBuyAmount;
    /*2297 FID*/
    public double LPPreviousBuyVolume;
    public double LPPreviousSellAmount;
    /*2298 FID*/
    public double LPPreviousSellVolume;
    /*25 FID*/
    public double LatestAskPrice;
    /*22 FID*/
    public double LatestBidPrice;
    /*2260 FID*/
    public double AFEFundFlowValue;
    /*329 FID*/
    public double LpPreviousAverageBuyPrice;
    /*330 FID*/
    public double LpPreviousAverageSellPrice;
    /*320 FID*/
    public double MA10;
    /*321 FID*/
    public double MA50;
    /*100 FID*/
    public double DailyTurnoverRaw;
    /*32 FID*/
    // Daily Stock Volume, check with CurrencyUnit
    public double DailyTradeVolume;
    /*1855 FID*/
    public double MonthlyHighestTradePrice;
    /*1856 FID*/
    public double MonthlyLowestTradePrice;
    /*21 FID*/
    public double MostRecentNonZeroClosingPrice;
    /*6 FID*/
    public double NominalPrice;
    /*9380 FID*/
    public double OMV;
    /*289 FID*/
    public double OMVPercent;
    /*1057 FID*/
    public double OpeningPrice;
    /*340 FID*/
    public double PB;
    /*11 FID*/
    public double NetChange;
    /*56 FID*/
    public double PercentageChangeFromPreviousClosing;
    /*874 FID*/
    public double Premium;
    /*36 FID*/
    public double PriceToEarningsPerShare;
    /*318 FID*/
    public double DPS;
    /**
     * Set from fid 293.
     */
    public double AFESyncIndex;//AFESyncIndex
    /*12 FID*/
    public double TodayHighestTradePrice;
    /*13 FID*/
    public double TodayLowestTradePrice;
    /*1649 FID*/
    public double AskPriceSpreadValue;
    //1669 FID
    public double WarrantDelta;
    /*393 FID*/
    public double ConversionRatio;
    /*1668 FID*/
    public double WarrantImpliedVolatility;
    /*66 FID*/
    public double WarrantStrikePrice;
    /*1860 FID - 收回價*/
    public double CallPrice;
    /*90 FID*/
    public double YearlyHighestTradePrice;
    /*91 FID*/
    public double YearlyLowestTradePrice;
    /*35 FID*/
    public double Yield;
    /*1650 FID*/
    public double BidPriceSpreadValue;
    /*155 FID*/
    public int CurrencyUnit;
    /*5 FID*/
    public boolean isSuspended;
    public boolean StockIsTradable; //not in use
    /*198 FID*/
    public int LotSize;
    /*2155 FID item - cas or vcm status*/
    public String casVcmStatusIndicator;
    /*2157 FID*/
    public int casFlag;
    /* 2556 FID item 市場中止參考價 */
    public double casReferencePrice;
    /* 2557 FID item CAS   竞价限制价格下限 */
    public double casLowerPrice;
    /* 2558 FID item CAS   竞价限制价格上限 */
    public double casUpperPrice;
    /* 314 FID item CAS   开市前时段的交易价格 */
    public double casIEP;
    /* 374 FID item CAS   indicative equilibrium volume */
    public double casIEV;
    /* 1968 FID item CAS   不平衡 */
    public int casOrderImbalanceQuantity;
    /*2154 FID item CAS   不平衡方向 */
    public String casOrderImbalanceDirection;
    /*2156 FID item VCM   VCM flag */
    public int vcmFlag;
    /*2562 FID item VCM   VCM 参考价 */
    public double vcmReferencePrice;
    /*2554 FID item VCM    VCM  L下限         */
    public double vcmLowerPrice;
    /*2555 FID item VCM   VCM  U上限       */
    public double vcmUpperPrice;
    /* 1203冷却期开始时间 */
    public String vcmCoolingStartTime;
    /* 1204冷却期结束时间 */
    public String vcmCoolingEndTime;
    /*日升降限的上下限*/
    public double dailyUpperLimitPrice;
    /**
     * Set from fid 3878, paired with dailyUpperLimitPrice from fid 3877. A value of 0 is shown as
     * " - " by its getter.
     */
    public double dailyLowerLimitPrice;
    /*2571 FID*/
    public double UpperLimitPrice;
    /*2572 FID*/
    public double LowerLimitPrice;
    /**
     * Stays "SUCCESS" unless the two-argument constructor sets it. The creator does not read it
     * back, so a restored item always says "SUCCESS".
     */
    public String status = "SUCCESS";
    /*353*/
    public String iconIndex;
    /*1670*/
    public String stockType = "";
    /**
     * The A/H fields below are filled only by fromXML, from fids 3001 to 3876. The creator does
     * not read them back, so after a parcel trip they hold null or 0.
     */
    public String aStockUpdateDate;//aStock&HAstock 更新日期
    /**
     * Set from fid 3875, raw and untrimmed.
     */
    public String aStockUpdateTime;
    /**
     * Set from fid 3001 after trimming; getAHAStockCode pads it to six digits.
     */
    public String AHAStockCode;
    public double AHAStockNominalPrice;//AHA股票的名义值
    /**
     * Change, percentage and premium come from fids 3011, 3056 and 3874 respectively.
     */
    public double AHAStockPriceChange;
    public double AHAStockPercentage;
    public double AHAStockPremium;
    public double StockNominalPrice;//the nominal price for inline-warrants

    //////////////////////////
    ///// constructor ////////
    //////////////////////////
    public StockQuoteItem() {
        // An item that receives no fid 43 or 15 reads as an HKD stock. cName "EMPTY" means no fid
        // 1352 arrived, and getChineseName returns it unchanged.
        Type = StockType.StockTypeStock;
        Currency = StockCurrency.StockCurrencyHKD;
        isSuspended = false;
        cName = "EMPTY";
    }

    /**
     * Does not call the no-arg constructor, so Type, Currency and cName stay null, while stockType
     * is still "" from its initializer. isStockIndex and getChineseName handle that state.
     */
    public StockQuoteItem(final String code, String status) {
        StockCode = code;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries a single string, so every piece of state travels inside the JSON.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // serialize every declared field into one JSON string via reflection
        JSONObject json = new JSONObject();
        // Holds the last attempted field name so both catch blocks can log which field failed.
        String name = "";
        try {
            // getDeclaredFields returns static fields as well as instance fields, and in no
            // guaranteed order. The creator reads by key, so the order does not matter.
            Field[] fields = StockQuoteItem.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                try {
                    Field field = fields[i];
                    name = field.getName();
                    // JSONObject drops a key whose value is null and throws for NaN or infinite
                    // doubles; such a field is logged and skipped here. The creator then restores
                    // "" for a string, null for an enum and NaN for a double. Enum values end up
                    // as their names when the object is turned into text.
                    json.put(field.getName(), field.get(this));
                } catch (Exception e) {
                    Log.e(TAG, "writeToParcel(): fieldName: " + name, e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "writeToParcel(): fieldName: " + name, e);
        }

        // Written even when some fields failed, so the reader always receives a complete JSON
        // object.
        dest.writeString(json.toString());
    }

    ////////////////////////////////
    //////// BUSINESS LOGIC ////////
    ////////////////////////////////
    public String getDailyStockVolume() {
        // Volume and turnover are formatted by Tools.numberToChiUnit rather than by formatNumber.
        return Tools.getInstance().numberToChiUnit(DailyTradeVolume);
    }

    public String getDailyCashAmount() {
        return Tools.getInstance().numberToChiUnit(DailyTurnoverRaw);
    }

    public String getSymbol() {
        // String.valueOf turns a null code into the text "null" instead of throwing.
        return String.valueOf(StockCode);
    }

    /**
     * @return the stock code
     */
    public String getStockCode() {
        return StockCode;
    }

    /**
     * @return the 5-digit code, e.g. 00001 for 1, 00700 for 700.
     */
    public String getStockCode5() {
        // Numeric codes are zero-padded to five digits: "700" gives "00700", while "123456" stays
        // "123456". Suffixed codes are rewritten, so "600000.SS1" gives "600000.SH" and
        // "000001.SZ1" gives "000001.SZ". Any other non-numeric code, such as "HSI", gives
        // "00000".
        try {
            int n = Integer.parseInt(StockCode);
            return String.format(Locale.US, "%05d", n);
        } catch (Exception e) {
            if(StockCode.contains("SS1")) {
                return StockCode.replace(".SS1",".SH");
            }else if(StockCode.contains("SZ1")) {
                return StockCode.replace(".SZ1",".SZ");
            }
        }
        return "00000";
    }

    /**
     * Pads numeric codes the same way. For a suffixed code it drops the suffix and appends a
     * market label from string resources in parentheses; any other code, such as "HSI", is
     * returned unchanged.
     */
    public String getStockCodeForDisplay() {
        try {
            int n = Integer.parseInt(StockCode);
            return String.format(Locale.US, "%05d", n);
        } catch (Exception e) {
            if(StockCode.contains("SS1")) {
                return StockCode.replace(".SS1","")+"("+Tools.getInstance().getString(R.string.ah_connect_sh)+")";
            }else if(StockCode.contains("SZ1")) {
                return StockCode.replace(".SZ1","")+"("+Tools.getInstance().getString(R.string.ah_connect_sz)+")";
            }
        }
        return StockCode;
    }

    /**
     * Three decimals with US grouping: 1234.5 gives "1,234.500".
     */
    public String getNominalPrice() {
        return getNominalPrice("%,.3f");
    }

    public String getNominalPrice(String pattern) {
        return String.format(Locale.US, pattern, NominalPrice);
    }

    /**
     * Zero and positive values get "+", so 0 gives "+0.000". The minus of a negative comes from
     * formatNumber itself, so -0.25 gives "-0.250".
     */
    public String getNetChange() {
        return (NetChange < 0 ? "" : "+") + formatNumber(NetChange);
    }

    /**
     * The pattern must hold exactly one numeric conversion. "+" is prepended to it for
     * non-negative values, so "%.2f" with 1.5 gives "+1.50".
     */
    public String getNetChange(String pattern) {
        return NetChange < 0 ? String.format(Locale.US, pattern, NetChange) : String.format(Locale.US, "+" + pattern, NetChange);
    }

    /**
     * The sign is dropped so the direction can be shown separately, for example through bIsUp.
     */
    public String getAbsNetChange() {
        return formatNumber(Math.abs(NetChange));
    }

    /**
     * In Java -0.0 >= 0 is true, so a negative zero is caught through its string form and reported
     * as not risen. NaN also returns false, because any comparison with NaN is false.
     */
    public boolean getPriceIsRised() {
        if ("-0.0".equals(Double.toString(PercentageChangeFromPreviousClosing)))
            return false;
        return PercentageChangeFromPreviousClosing >= 0;
    }

    public String getHighestPrice() {
        return getHighestPrice("%,.3f");
    }

    public String getHighestPrice(String pattern) {
        return String.format(Locale.US, pattern, TodayHighestTradePrice);
    }

    public String getLowestPrice() {
        return getLowestPrice("%,.3f");
    }

    public String getLowestPrice(String pattern) {
        return String.format(Locale.US, pattern, TodayLowestTradePrice);
    }

    public String getClosePrice() {
        return getClosePrice("%,.3f");
    }

    public String getClosePrice(String pattern) {
        return String.format(Locale.US, pattern, MostRecentNonZeroClosingPrice);
    }

    public String getBidPrice() {
        return formatNumber(LatestBidPrice);
    }

    public String getAskPrice() {
        return formatNumber(LatestAskPrice);
    }

    public String getEPS() {
        return formatNumber(EarningsPerShare);
    }

    /**
     * Computed from DPS and the nominal price, not from the Yield field (fid 35). Each value is
     * formatted and then parsed back: DPS 1.2 and price 24 give "1.200" and "24.000", hence 5.0
     * and "5.000%". If either string fails to parse, temp stays 0 and the result is "0.000%".
     */
    public String getYield() {
        double temp = 0;
        try {
            temp = Double.parseDouble(getDPS()) / Double.parseDouble(getNominalPrice()) * 100;
        } catch (Exception e) {

        }
        return formatNumber(temp, "%");
    }

    public String getPE() {
        return formatNumber(PriceToEarningsPerShare);
    }

    /**
     * The two index codes use default-locale "%.03f" without grouping, and all other codes use US
     * grouping. Both drop the sign, so -2.5 gives "2.500%".
     */
    public String getPercentChange() {

        if ("HSI".equals(StockCode) || "HSCE".equals(StockCode)) {
            return getPercentChange("%.03f");
        }

        return String.format(Locale.US, "%,.3f%%", Math.abs(PercentageChangeFromPreviousClosing));
    }

    /**
     * String.format without a locale follows the device default; "%" is appended after formatting.
     */
    public String getPercentChange(String pattern) {
        return String.format(pattern, Math.abs(PercentageChangeFromPreviousClosing)) + "%";
    }

    //////////////////////////////////
    /////// WARRANT related //////////
    //////////////////////////////////
    public String getStrikePrice() {
        return formatNumber(WarrantStrikePrice);
    }

    /**
     * English month abbreviations keep the parse independent of the device language. Returns null
     * when the string is null, empty or does not match "dd MMM yyyy".
     */
    @SuppressLint("SimpleDateFormat")
    public Date getWarrantExpireDate() {
        DateFormat formatter;
        formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        if (WarrantExpireDate != null && WarrantExpireDate.length() > 0) {
            try {
                return formatter.parse(WarrantExpireDate);
            } catch (ParseException e) {
                Log.e(TAG, "getWarrantExpireDate()", e);
            }
        }

        return null;
    }

    public String getWarrantExpireDateStr() {
        // Returns an empty string rather than null when no date is available.
        Date warrantExpireDate = getWarrantExpireDate();
        if (warrantExpireDate != null)
            return DateUtils.dateToString(warrantExpireDate, "yyyy/MM/dd");
        else
            return "";
    }

    ////////////////////////////
    ///// Detail POPUP /////////
    ////////////////////////////
    public String getYearlyHigh() {
        return formatNumber(YearlyHighestTradePrice);
    }

    public String getYearlyLow() {
        return formatNumber(YearlyLowestTradePrice);
    }

    /**
     * Plain integer in the default locale, without grouping.
     */
    public String getCurrentUnit() {
        return String.format("%d", this.CurrencyUnit);
    }

    /**
     * Grouped thousands: 2000 gives "2,000".
     */
    public String getLotSize() {
        return String.format("%,d", this.LotSize);
    }

    /**
     * Only appends "%" with no scaling, so 12.5 gives "12.500%".
     */
    public String getMarketVolumePercent() {
        return formatNumber(OMVPercent, "%");
    }

    public String getEffectiveGearing() {
        return formatNumber(EffectiveGearing);
    }

    public String getDPS() {
        return formatNumber(DPS);
    }

    public String getMovingAverage10D() {
        return formatNumber(MA10);
    }

    public String getMovingAverage50D() {
        return formatNumber(MA50);
    }

    public String getLppAvgBuyPrice() {
        return formatNumber(LpPreviousAverageBuyPrice);
    }

    public String getLppAvgSellPrice() {
        return formatNumber(LpPreviousAverageSellPrice);
    }

    public String getPB() {
        return formatNumber(PB);
    }

    /**
     * Returns Issuer, which fid 426 fills.
     */
    public String getChineseIssuer() {
        return Issuer;
    }

    public String getPremium() {
        return formatNumber(Premium);
    }

    /**
     * Same number as getPremium with "%" appended and no scaling.
     */
    public String getPremiumPercent() {
        return formatNumber(Premium, "%");
    }

    public String getConversionRatio() {
        return formatNumber(ConversionRatio);
    }

    public String getOpeningPrice() {
        return String.format(Locale.US, "%,.3f", OpeningPrice);
    }

    public String getWarrantImpliedVolatility() {
        return formatNumber(WarrantImpliedVolatility, "%");
    }

    public String getMonthlyHigh() {
        return formatNumber(MonthlyHighestTradePrice);
    }

    public String getMonthlyLow() {
        return formatNumber(MonthlyLowestTradePrice);
    }

    public String getCallPrice() {
        return formatNumber(CallPrice);
    }

    /**
     * Zero counts as positive.
     */
    public boolean getFundFlowSignPositive() {
        return AFEFundFlowValue >= 0;
    }

    /**
     * Magnitude only; pair it with getFundFlowSignPositive to show the direction.
     */
    public String getAbsFundFlowValue() {
        return Tools.getInstance().numberToChiUnit(Math.abs(AFEFundFlowValue));
    }

    public String getLppBuyAmount() {
        return Tools.getInstance().numberToChiUnit(LPPreviousBuyAmount);
    }

    public String getLppSellAmount() {
        return Tools.getInstance().numberToChiUnit(LPPreviousSellAmount);
    }

    public String getLppBuyVolume() {
        return Tools.getInstance().numberToChiUnit(LPPreviousBuyVolume);
    }

    public String getLppSellVolume() {
        return Tools.getInstance().numberToChiUnit(LPPreviousSellVolume);
    }

    /**
     * Index quotes, whose stockType contains HSI or HSCE, get two decimals and all others three;
     * getLowerLimitPrice, getAveragePrice and getIntervalWidth follow the same rule.
     */
    public String getUpperLimitPrice() {
        String format = isStockIndex() ? "%,.2f" : "%,.3f";
        return String.format(Locale.US, format, UpperLimitPrice);
    }

    public String getLowerLimitPrice() {
        String format = isStockIndex() ? "%,.2f" : "%,.3f";
        return String.format(Locale.US, format, LowerLimitPrice);
    }

    /**
     * Midpoint of the fid 2571/2572 band: 12 and 8 give "10.000" for a non-index quote.
     */
    public String getAveragePrice() {
        String format = isStockIndex() ? "%,.2f" : "%,.3f";
        return String.format(Locale.US, format, (UpperLimitPrice + LowerLimitPrice) / 2);
    }

    /**
     * Zero is guarded to avoid dividing by it. Example: NominalPrice 0.5 gives |(0.25/0.5 − 1) ×
     * 100| = 50, printed "-50.00%". The minus sign is literal text, so the result always reads as
     * negative.
     */
    public String getPotentialLossRate() {
        if (NominalPrice == 0) {
            return "-";
        } else {
            return String.format(Locale.US, "-%,.2f%%", Math.abs(((0.25 / NominalPrice) - 1) * 100));
        }
    }

    /**
     * Same shape with 1 as the numerator: price 0.5 gives |(2 − 1) × 100| = 100, printed
     * "+100.00%". The plus sign is literal text.
     */
    public String getExpectedReturnRate() {
        if (NominalPrice == 0) {
            return "-";
        } else {
            return String.format(Locale.US, "+%,.2f%%", Math.abs(((1 / NominalPrice) - 1) * 100));
        }
    }

    /**
     * Band width: 12 and 8 give "4.000" for a non-index quote.
     */
    public String getIntervalWidth() {
        String format = isStockIndex() ? "%,.2f" : "%,.3f";
        return String.format(Locale.US, format, UpperLimitPrice - LowerLimitPrice);
    }

    /**
     * Places StockNominalPrice against the band from LowerLimitPrice to UpperLimitPrice, split at
     * its midpoint. The first two branches cover the inside of the band, and the exact midpoint is
     * tested last. If no branch matches, for example with a NaN price, type stays null.
     */
    public InlineWarrant getInlineWarrant() {
        InlineWarrant iw = new InlineWarrant();
        double midPrice = (UpperLimitPrice + LowerLimitPrice) / 2;
        // Upper half, with the upper limit inclusive. Band 8–12 and price 11 give (12 − 11) / 11 ×
        // 100 ≈ 9.09; price 12 gives 0.
        if (StockNominalPrice > midPrice && StockNominalPrice <= UpperLimitPrice) {
            iw.type = "離上限";
            iw.value = (UpperLimitPrice - StockNominalPrice) / StockNominalPrice * 100;
        } else if (StockNominalPrice < midPrice && StockNominalPrice >= LowerLimitPrice) {
            iw.type = "離下限";
            iw.value = (LowerLimitPrice - StockNominalPrice) / StockNominalPrice * 100;
        } else if (StockNominalPrice > UpperLimitPrice) {
            iw.type = "上限外";
            iw.value = (StockNominalPrice - UpperLimitPrice) / UpperLimitPrice * 100;
            iw.outside = true;
        } else if (StockNominalPrice < LowerLimitPrice) {
            iw.type = "下限外";
            iw.value = (LowerLimitPrice - StockNominalPrice) / LowerLimitPrice * 100;
            iw.outside = true;
        } else if (StockNominalPrice == midPrice) {
            iw.type = "中間價";
            iw.value = StockNominalPrice;
        }
        return iw;
    }

    /**
     * stockType is the raw fid 1670 text and defaults to "", so items without that fid never count
     * as an index.
     */
    public boolean isStockIndex() {
        return stockType.contains("HSI") || stockType.contains("HSCE");
    }

    public String getMarketVolume() {
        return Tools.getInstance().numberToChiUnit(OMV);
    }

    /**
     * Zero counts as up.
     */
    public boolean bIsUp() {
        return NetChange >= 0;
    }

    public String getChineseName() {
        if (cName == null) {
            return "";
        }
        return cName.replace("*", "").replaceAll("\u3000", "").trim();
    }

    /**
     * Default-locale-independent three decimals; an unset spread prints "0.000".
     */
    public String getAskPriceSpreadValue() {
        return String.format(Locale.US, "%.03f", AskPriceSpreadValue);
    }

    public String getBidPriceSpreadValue() {
        return String.format(Locale.US, "%.03f", BidPriceSpreadValue);
    }

    public Date getUpdateTime() {
        return null;
    }

    /**
     * Pads a numeric code to six digits in the default locale, so "1" gives "000001". A null or
     * non-numeric code gives "000000".
     */
    public String getAHAStockCode() {
        try {
            return String.format("%06d", Integer.parseInt(AHAStockCode));
        } catch (Exception e) {
        }
        return "000000";
    }

    public String getAHAStockNominalPrice() {
        return formatNumber(AHAStockNominalPrice);
    }

    public String getAHAStockPriceChange() {
        return formatNumber(this.AHAStockPriceChange);
    }

    /**
     * The sign is dropped; the magnitude goes through formatNumber.
     */
    public String getAHAStockPercentage() {
        return formatNumber(Math.abs(this.AHAStockPercentage));
    }

    public String getAHAStockPremium() {
        return formatNumber(this.AHAStockPremium);
    }

    /**
     * "3" maps to "cas", "2" to "vcm", and every other value to "others".
     */
    public String getCasVcmStatusIndicator() {
        switch (casVcmStatusIndicator) {
            case "3":
                return "cas";
            case "2":
                return "vcm";
            default:
                return "others";
        }
    }

    public boolean getCasFlag() {
        return casFlag == 1;
    }

    /**
     * Zero is treated as absent and shown as " - ", with spaces. The other cas, vcm and
     * daily-limit price getters follow the same convention.
     */
    public String getCasReferencePrice() {
        return casReferencePrice != 0 ? String.format(Locale.US, "%.03f", casReferencePrice) : " - ";
    }

    public String getCasLowerPrice() {
        return casLowerPrice != 0 ? String.format(Locale.US, "%.03f", casLowerPrice) : " - ";
    }

    public String getCasUpperPrice() {
        return casUpperPrice != 0 ? String.format(Locale.US, "%.03f", casUpperPrice) : " - ";
    }

    public String getCasIEP() {
        return casIEP != 0 ? String.format(Locale.US, "%.03f", casIEP) : " - ";
    }

    /**
     * A non-zero volume is formatted with numberToChiUnit rather than to three decimals.
     */
    public String getCasIEV() {
        return casIEV != 0 ? Tools.getInstance().numberToChiUnit(casIEV) : " - ";
    }

    /**
     * The quantity shown depends on the direction. A null or blank direction gives " - ", "N"
     * gives "0" whatever the quantity, and B or S shows the formatted quantity.
     */
    public String getCasOrderImbalanceQuantity() {
        if (casOrderImbalanceDirection == null || casOrderImbalanceDirection.trim().equals("")) {
            return " - ";
        } else if (casOrderImbalanceDirection.equals("N")) {
            return "0";
        } else {
            return Tools.getInstance().numberToChiUnit(casOrderImbalanceQuantity);
        }
    }

    /**
     * Maps exactly "B", "N" and "S", case-sensitively, to Chinese labels for buy side, balanced
     * and sell side; anything else gives " - ".
     */
    public String getCasOrderImbalanceDirection() {
        if (casOrderImbalanceDirection == null) return " - ";
        switch (casOrderImbalanceDirection) {
            case "B":
                return "買方";
            case "N":
                return "平衡";
            case "S":
                return "賣方";
            default:
                return " - ";
        }
    }

    public boolean getVcmFlag() {
        return vcmFlag == 1;
    }

    public String getVcmReferencePrice() {
        return vcmReferencePrice != 0 ? String.format(Locale.US, "%.03f", vcmReferencePrice) : " - ";
    }

    public String getVcmLowerPrice() {
        return vcmLowerPrice != 0 ? String.format(Locale.US, "%.03f", vcmLowerPrice) : " - ";
    }

    public String getVcmUpperPrice() {
        return vcmUpperPrice != 0 ? String.format(Locale.US, "%.03f", vcmUpperPrice) : " - ";
    }

    /**
     * "00:00:00" counts as unset along with null and "". The end-time and A-stock update time and
     * date getters use the same test.
     */
    public String getVcmCoolingStartTime() {
        return (vcmCoolingStartTime == null || vcmCoolingStartTime.equals("00:00:00") || vcmCoolingStartTime.equals("")) ? " - " : vcmCoolingStartTime;
    }

    public String getVcmCoolingEndTime() {
        return (vcmCoolingEndTime == null || vcmCoolingEndTime.equals("00:00:00") || vcmCoolingEndTime.equals("")) ? " - " : vcmCoolingEndTime;
    }

    public String getIconIndex() {
        return iconIndex;
    }

    public String getAStockUpdateTime() {
        return (aStockUpdateTime == null || aStockUpdateTime.equals("00:00:00") || aStockUpdateTime.equals("")) ? " - " : aStockUpdateTime;
    }

    public String getAStockUpdateDate() {
        return (aStockUpdateDate == null || aStockUpdateDate.equals("00:00:00") || aStockUpdateDate.equals("")) ? " - " : aStockUpdateDate;
    }

    public String getDailyUpperLimitPrice() {
        return dailyUpperLimitPrice != 0 ? String.format(Locale.US, "%.03f", dailyUpperLimitPrice) : " - ";
    }

    public String getDailyLowerLimitPrice() {
        return dailyLowerLimitPrice != 0 ? String.format(Locale.US, "%.03f", dailyLowerLimitPrice) : " - ";
    }

    /**
     * A non-static inner class, so each instance holds a reference to its quote item. Its
     * package-private fields are set only by getInlineWarrant.
     */
    public class InlineWarrant {
        boolean outside = false;
        String type = null;
        double value = 0;

        public boolean isOutside() {
            return outside;
        }

        /**
         * Shows the label in parentheses and the absolute value with two decimals and "%". A
         * lower-half value of −11.11 prints as "(離下限)11.11%". A null type prints as "(null)", and
         * the midpoint case prints the price with a "%" sign.
         */
        public String getValue() {
            return String.format(Locale.US, "(%s)%,.2f%%", type, Math.abs(value));
        }
    }

}
