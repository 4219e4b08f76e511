/*
 * Plain JUnit checks, without Robolectric, of the StockHelper singleton's code conversions.
 * trimStockCode with false cleans a code as received, dropping markers, spaces, the .HK suffix and
 * leading zeros, while padding a short .SZ1 code back to six digits. With true it strips leading
 * zeros for sending, leaving one 0 for an all-zero code and keeping 000001 whole. The rest maps
 * codes to a market, h, sh or sz, and to the suffixed forms used for A shares.
 */
package com.ralvolin.finance.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The code rules the stock screens rest on: trimming codes as they come in and go out, A-share codes. */
public class StockHelperTest {
    private final StockHelper h = StockHelper.getInstance();

    @Test
    public void incomingCodesLoseMarkersHkSuffixAndLeadingZeros() {
        assertEquals("5", h.trimStockCode("*0005.HK", false));
        assertEquals("700", h.trimStockCode(" /00700.HK ", false));
        assertEquals("HSI", h.trimStockCode("*.HSI", false));
        assertEquals("600000.SS1", h.trimStockCode("600000.SS1", false));
        // 1.SZ1 is padded back to six digits; the A-share form keeps its zeros.
        assertEquals("000001.SZ1", h.trimStockCode("1.SZ1", false));
    }

    @Test
    public void outgoingCodesDropZerosButKeepASharesWhole() {
        assertEquals("5", h.trimStockCode("00005", true));
        assertEquals("0", h.trimStockCode("00000", true));
        assertEquals("000001", h.trimStockCode("000001", true));
        assertEquals("00005", h.fullStockCode("5"));
        assertEquals("601939", h.fullStockCode("601939"));
    }

    @Test
    public void aShareCodesGetTheirExchange() {
        // 00939 maps to h, 601939 to sh and 000001 to sz.
        assertEquals("h", h.checkStockType("00939"));
        assertEquals("sh", h.checkStockType("601939"));
        assertEquals("sz", h.checkStockType("000001"));
        assertEquals("600000.SS1", h.changeAStockCode("600000"));
        assertEquals("000001.SZ1", h.changeAStockCode("000001"));
        assertEquals("600000.SH", h.getFullStockCodeWithType("600000"));
        assertEquals("000001.SZ", h.getFullStockCodeWithType("000001"));
        // A code that matches no A-share market comes back unchanged, with no suffix.
        assertEquals("5", h.getFullStockCodeWithType("5"));
    }
}
