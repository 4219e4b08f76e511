/*
 * Launches the main screen and checks the web pages it hosts: the Calendar tab and the config's
 * custom menu entry. main stores two user settings and then launches. page finds the
 * custom_webview inside the container, and the tests read the last URL that Robolectric's
 * ShadowWebView recorded. Back must first walk the page's own history and only then show the exit
 * dialog. An entry without a URL loads nothing.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubhost.Host;
import stubhost.StubState;

/** Web pages in the main screen: the Calendar tab and the config's custom menu entry. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * Both settings are written before launch, each through a new UserSettings instance, so the
     * screen starts in the same state for every test.
     */
    private Activity main() {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        return host.launch();
    }

    /**
     * Opens the menu through the action bar's menu button, then taps the row tagged FIN_CUSTOM.
     * Settling after each click lets the menu list exist and the fragment be swapped in.
     */
    private void openCustomEntry(Activity main) {
        ((BaseActivity) main).getCustomView().findViewById(R.id.menu_btn).performClick();
        host.settle();
        main.findViewById(R.id.menu_list).findViewWithTag("FIN_CUSTOM").performClick();
        host.settle();
    }

    private static WebView page(Activity main) {
        return main.findViewById(R.id.container).findViewById(R.id.custom_webview);
    }

    private static String title(Activity main) {
        return ((TextView) ((BaseActivity) main).getCustomView().findViewById(R.id.action_title)).getText().toString();
    }

    @Test
    public void calendarTabLoadsTheCalendarPageAndBackGoesThroughItsHistoryFirst() {
        Activity main = main();
        main.findViewById(R.id.tab_menu_calendar).performClick();
        host.settle();
        WebView web = page(main);
        ShadowWebView shadow = shadowOf(web);
        // The calendar address carries the token as its query parameter.
        String calendar = "https://api.market-app.example/stock/calendarMobileApp.php?awstoken=LOCALTOKEN";
        assertEquals(calendar, shadow.getLastLoadedUrl());

        // The user follows a link inside the page: the WebView's own history grows.
        shadow.pushEntryToHistory(calendar);
        // With two history entries the page has one step to go back.
        shadow.pushEntryToHistory("https://api.market-app.example/stock/calendarMobileApp.php?awstoken=LOCALTOKEN&day=1");
        host.back();
        // The first back goes into the page's history: goBack is called once, the main screen
        // stays, and no dialog appears.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(MainActivity2014.class, host.current().getClass());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        host.back();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        // On the second back the goBack count stays at 1, so this back opened the exit dialog
        // rather than the page's history.
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void customMenuEntryLoadsTheConfiguredPage() {
        Activity main = main();
        openCustomEntry(main);
        assertEquals("Custom", title(main));
        assertEquals("https://cdn.example/custom/index.html", shadowOf(page(main)).getLastLoadedUrl());
    }

    @Test
    public void customEntryWithoutAUrlStaysBlankAndBackAsksToQuit() throws Exception {
        // The custom entry in this menu has a title and an icon but no url key.
        String menu = "[{\"category\":\"FIN_NEWS\"},{\"category\":\"FIN_CUSTOM\",\"custom\":true,\"title\":\"Notes\",\"icon_off\":\"https://cdn.example/res/custom_off.png\"}]";
        // The JSON is URL-encoded as UTF-8 before it is stored as config.menu.
        StubState.set("config.menu=" + URLEncoder.encode(menu, StandardCharsets.UTF_8.name()));
        Activity main = main();
        openCustomEntry(main);
        assertEquals("Notes", title(main));
        // With no URL nothing has been loaded, so the shadow's last URL is null, and back goes
        // straight to the exit dialog.
        assertNull(shadowOf(page(main)).getLastLoadedUrl());

        host.back();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
