package com.ralvolin.finance.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/**
 * The app config's menu and promoslot_finance keys, as the stand-in server sends them.
 */
public class MenuConfigTest {

    private static final String CONFIG = "{\"version\":1,"
            + "\"menu\":[{\"category\":\"FIN_NEWS\"},{\"category\":\"NO_SUCH_PAGE\"},"
            + "{\"category\":\"FIN_CUSTOM\",\"custom\":true,\"title\":\"Custom\","
            + "\"icon_off\":\"https://cdn.example/res/custom.png\",\"url\":\"https://cdn.example/custom.html\"}],"
            + "\"promoslot_finance\":{\"start_date\":\"2024/01/01 00:00\",\"end_date\":\"2024/01/02 00:00\","
            + "\"image\":\"https://cdn.example/img/promo.jpg\",\"width\":640,\"height\":200,\"target\":\"FIN_TOPIC\"}}";

    @Test
    public void menuEntriesReadTheirKeys() {
        List<Menu> menu = MenuInfo.fromJson(CONFIG).getMenu();

        assertEquals(3, menu.size());
        assertEquals(Category.FIN_NEWS, menu.get(0).getCategory());
        assertFalse(menu.get(0).isCustom());
        // An unknown page name leaves the category null, so MenuInfo.load drops the entry.
        assertNull(menu.get(1).getCategory());
        Menu custom = menu.get(2);
        assertEquals(Category.FIN_CUSTOM, custom.getCategory());
        assertTrue(custom.isCustom());
        assertEquals("Custom", custom.getTitle());
        assertEquals("https://cdn.example/res/custom.png", custom.getIconOff());
        assertNull(custom.getIconOn());
        assertEquals("https://cdn.example/custom.html", custom.getURL());
    }

    @Test
    public void promoslotReadsItsKeys() {
        Promoslot promoslot = MenuInfo.fromJson(CONFIG).getPromoslotFinance();

        assertEquals("2024/01/01 00:00", promoslot.getStartDate());
        assertEquals("2024/01/02 00:00", promoslot.getEndDate());
        assertEquals("https://cdn.example/img/promo.jpg", promoslot.getImage());
        assertEquals(640, promoslot.getWidth());
        assertEquals(200, promoslot.getHeight());
        assertEquals(Category.FIN_TOPIC, Category.fromString(promoslot.getTarget()));
    }
}
