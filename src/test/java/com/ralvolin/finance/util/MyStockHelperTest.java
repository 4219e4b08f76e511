/*
 * Adds and removes codes on the MyStockHelper singleton and checks the lists it produces: H-share
 * ids trimmed of leading zeros and newest first, A shares kept in a separate list with an exchange
 * suffix and stored through UserSettings with push on. The H-share list is then filled to 20 to
 * check that a further add fails until one code is removed.
 */
package com.ralvolin.finance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvolin.finance.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order of My Stocks: newest first, no repeats, at most 20 a list, A shares in their own list. */
@RunWith(RobolectricTestRunner.class)
public class MyStockHelperTest {

    @Test
    public void newestFirstNoRepeatsTwentyAtMostASharesApart() {
        MyStockHelper my = MyStockHelper.getInstance();
        assertTrue(my.add("00005"));
        assertTrue(my.add("700"));
        // 5 is 00005 once trimmed, so it is a repeat and add returns false.
        assertFalse(my.add("5"));
        assertTrue(my.add("600000"));
        assertTrue(my.add("000001"));
        assertEquals("700,5", my.getIds());
        assertEquals("000001.SZ1,600000.SS1", my.getAIds());
        assertTrue(my.has("00700"));
        assertTrue(my.has("600000"));
        assertEquals("[{\"StockCode\":\"000001.SZ1\",\"push\":true}, {\"StockCode\":\"600000.SS1\",\"push\":true}]",
                new UserSettings().getStockARecords());

        for (int code = 1000; code < 1018; code++) assertTrue(my.add(String.valueOf(code)));
        // 700 and 5 plus 1000 to 1017 make 20; the two A shares are not counted in this total.
        assertEquals(20, my.getCount());
        assertFalse(my.add("1018"));
        assertTrue(my.remove("00005"));
        assertTrue(my.add("1018"));
        assertTrue(my.getIds().startsWith("1018,1017,"));
        // Removing 00005 freed a slot, so 1018 goes first and 700 is now last.
        assertTrue(my.getIds().endsWith(",1000,700"));
    }
}
