/*
 * Lists market session states, each tied to a short status symbol, three string resource ids for
 * the general, HKEX-tab and AFE-tab labels, and a time-range text. toEnum maps an incoming symbol
 * to its constant. The setters change fields on the shared enum constants, so a change made
 * anywhere alters the labels and symbol lookups for the whole app.
 */
package com.ralvolin.finance.data;

import android.util.Log;

import com.obmemex.finance.R;

public enum MarketStatus {

    /**
     * Several constants share a display label: ORDER_INPUT and PRE_ORDER_MATCHING both use the
     * auction-session string. The label alone cannot tell these states apart, but the symbol can.
     */
    NOT_YET_OPEN("NO", R.string.marketStatusForDisplayNotYetOpen, R.string.marketStatusForHKEXNotYetOpen, R.string.marketStatusForAFEClosed, "06:30 - 09:00"),
    ORDER_INPUT("OI", R.string.marketStatusForDisplayAuctionSession, R.string.marketStatusForHKEXOrderInput, R.string.marketStatusForAFEOpen, "09:00 - 09:15"),
    PRE_ORDER_MATCHING("NC", R.string.marketStatusForDisplayAuctionSession, R.string.marketStatusForHKEXPreOrderMatching, R.string.marketStatusForAFEOpen, "09:15 - 09:20"),
    ORDER_MATCHING("MA", R.string.marketStatusForDisplayPreparing, R.string.marketStatusForHKEXOrderMatching, R.string.marketStatusForAFEOpen, "09:20 - 09:28"),
    BLOCKING("BL", R.string.marketStatusForDisplayPreparing, R.string.marketStatusForHKEXBlocking, R.string.marketStatusForAFEOpen, "09:28 - 09:30"),
    CONTINUOUS_TRADING("CT", R.string.marketStatusForDisplayOpening, R.string.marketStatusForHKEXContinuousTrading, R.string.marketStatusForAFEOpen, "09:30 - 12:00 / 13:00 - 16:00"),
    EXCHANGE_INTERVENTION("EI", R.string.marketStatusForDisplayClose, R.string.marketStatusForHKEXExchangeIntervention, R.string.marketStatusForAFEClosed, "12:00 - 12:05 / 16:00 - 16:01"),
    CLOSE("CL", R.string.marketStatusForDisplayNoonClose, R.string.marketStatusForHKEXClose, R.string.marketStatusForAFEClosed, "12:05 - 12:30"),
    ORDER_CANCEL("OC", R.string.marketStatusForDisplayNoonClose, R.string.marketStatusForHKEXOrderCancel, R.string.marketStatusForAFEClosed, "12:30 - 13:00"),
    DAY_CLOSE("DC", R.string.marketStatusForDisplayDayClose, R.string.marketStatusForHKEXDayClose, R.string.marketStatusForAFEClosed, "16:01 - xxxx"),

    // CAS states share a single display string
    CAS_ORDER_INPUT("OI2", R.string.marketStatusForCAS, R.string.marketStatusForCAS, R.string.marketStatusForCAS, "xxxx - xxxx"),
    /**
     * The CAS symbols must stay distinct from the others, so OI2 and MA2 differ from OI and MA.
     * toEnum returns the first match, and a shared symbol would hide the later constant.
     */
    CAS_ORDER_MATCHING("MA2", R.string.marketStatusForCAS, R.string.marketStatusForCAS, R.string.marketStatusForCAS, "xxxx - xxxx"),
    CAS_REFERENCE_PRICE_FIXING("RP", R.string.marketStatusForCAS, R.string.marketStatusForCAS, R.string.marketStatusForCAS, "xxxx - xxxx"),
    CAS_NO_CANCELLATION("NW", R.string.marketStatusForCAS, R.string.marketStatusForCAS, R.string.marketStatusForCAS, "xxxx - xxxx"),
    CAS_RANDOM_CLOSE("RC", R.string.marketStatusForCAS, R.string.marketStatusForCAS, R.string.marketStatusForCAS, "xxxx - xxxx");

    /**
     * Matched by toEnum with case ignored, so setSymbol changes what that lookup accepts.
     */
    private String symbol;
    // marketStatus used in application
    private int cnameId;
    // marketStatus display on tabHKEX
    private int cnameIdForHKEX;
    // marketStatus display on tabAFE
    private int cnameIdForAFE;

    /**
     * Free text for display only; no code here parses it.
     */
    private String timeRange;

    /**
     * Stores the symbol, the three resource ids and the time range exactly as given in each
     * constant's declaration.
     */
    MarketStatus(String symbol, int cnameId, int cnameIdForHKEX, int cnameIdForAFE,
                 String timeRange) {
        this.symbol = symbol;
        this.cnameId = cnameId;
        this.cnameIdForHKEX = cnameIdForHKEX;
        this.cnameIdForAFE = cnameIdForAFE;
        this.timeRange = timeRange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getCnameId() {
        return cnameId;
    }

    public void setCnameId(int cnameId) {
        this.cnameId = cnameId;
    }

    public int getCnameIdForHKEX() {
        return cnameIdForHKEX;
    }

    public void setCnameIdForHKEX(int cnameIdForHKEX) {
        this.cnameIdForHKEX = cnameIdForHKEX;
    }

    public int getCnameIdForAFE() {
        return cnameIdForAFE;
    }

    public void setCnameIdForAFE(int cnameIdForAFE) {
        this.cnameIdForAFE = cnameIdForAFE;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose symbol equals the
     * input with case ignored, so "ct" gives CONTINUOUS_TRADING. A null input, an unknown symbol
     * or a caught exception all give null, so callers must check for null.
     */
    public static MarketStatus toEnum(String status) {
        if (status == null) {
            return null;
        }
        try{
            MarketStatus[] enums = MarketStatus.values();
            if (enums != null) {
                for (MarketStatus enumValue : enums) {
                    String s = enumValue.getSymbol();
                    if (s != null) {
                        if (enumValue != null) {
                            if (status.equalsIgnoreCase(s)) {
                                return enumValue;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("MarketStatus", "MarketStatus toEnum: "+e.getMessage());
        }
        return null;
    }

}
