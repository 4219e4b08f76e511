package com.ralvolin.finance.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.util.StockHelper;
import com.ralvolin.finance.view.CustomSearchView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubhost.Host;

/** A user of the stock screens: starts the app on the main screen, searches, opens a stock. */
public final class StockUser {
    public final Host host = new Host();

    /** From the launcher to the main screen, guide and coach mark already seen. */
    public Activity start() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        return host.launch();
    }

    public void tap(View v) {
        v.performClick();
        host.settle();
    }

    /** A finger on the middle of a view: the touch goes to whatever the window hands it to there. */
    public void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** Types into the search screen, opening it from the toolbar's quote button first. */
    public SearchActivity search(String text) {
        if (!(host.current() instanceof SearchActivity)) {
            tap(((MainActivity2014) host.current()).getCustomView().findViewById(R.id.action_quote));
        }
        SearchActivity search = (SearchActivity) host.current();
        ((CustomSearchView) search.getCustomView().findViewById(R.id.action_search)).setQuery(text, false);
        host.settle();
        return search;
    }

    /** The result list of the search screen. */
    public ListView results() {
        return ((StickyListHeadersListView) host.current().findViewById(R.id.sticky_listview)).getWrappedList();
    }

    /** The shown row of a code in the search results, or null. */
    public View row(String code) {
        ListView list = results();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView c = list.getChildAt(i).findViewById(R.id.code);
            if (c != null && code.contentEquals(c.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the name of a shown result row. */
    public void openRow(String code) {
        View row = row(code);
        if (row == null) throw new AssertionError("no result " + code);
        touch(row.findViewById(R.id.name));
    }

    /** Searches for a code (as typed: 939) and opens its quote (00939), waiting until the quote is shown. */
    public StockDetailActivity open(String code) {
        search(code);
        openRow(StockHelper.getInstance().fullStockCode(code));
        StockDetailActivity detail = (StockDetailActivity) host.current();
        host.until(() -> text(detail, R.id.stockname).length() > 0);
        host.settle();
        return detail;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the stand-in server answers to a URL the app would load (any host: it routes by path). */
    public static String fetch(String url) throws IOException {
        URL u = new URL(url);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + u.getFile()).openConnection();
        if (c.getResponseCode() != 200) throw new IOException(c.getResponseCode() + " for " + url);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
