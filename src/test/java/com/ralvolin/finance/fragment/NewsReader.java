package com.ralvolin.finance.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.adapter.AdViewAdapter;
import com.ralvolin.finance.data.News;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;

/** A reader of the news screens: starts the app on the main screen and taps through it. */
public final class NewsReader {
    public final Host host = new Host();
    public Activity main;

    /** From the launcher to the main screen (News section), guide and coach mark already seen. */
    public NewsReader start() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        main = host.launch();
        host.until(() -> ((ListView) list()).getAdapter() != null); // the feed's first page is in
        return this;
    }

    public void tap(View v) {
        v.performClick();
        host.settle();
    }

    /** Taps the clickable view that holds the text. */
    public void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        tap(v);
    }

    /** Taps row i of a list or grid (headers counted). */
    public void tapRow(AbsListView list, int i) {
        list.performItemClick(null, i, 0);
        host.settle();
    }

    /** The refreshable list or grid of the screen in front. */
    @SuppressWarnings("unchecked")
    public <T extends View> T list() {
        return ((PullToRefreshBase<T>) host.current().findViewById(R.id.pull_refresh_view)).getRefreshableView();
    }

    /** The data behind a list with ad rows (headers, footers and ads left out). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> data(ListView list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        return ((AdViewAdapter<T>) a).getData();
    }

    /** The articles of a list of News (the feed's placeholder for its banner row left out). */
    public static List<News> news(ListView list) {
        List<News> out = new ArrayList<>();
        for (Object n : data(list)) if (((News) n).getNewsId() != null) out.add((News) n);
        return out;
    }

    public static List<String> ids(List<News> news) {
        List<String> out = new ArrayList<>();
        for (News n : news) out.add(n.getNewsId());
        return out;
    }

    /** List position (headers counted) of the feed row of an article. */
    public static int rowOf(ListView list, String newsId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof News && newsId.equals(((News) item).getNewsId())) return i;
        }
        throw new AssertionError("no row for " + newsId);
    }

    /** Scrolls a list until row i (headers counted) is in view, and gives its view. */
    public View show(ListView list, int i) {
        host.until(() -> {
            boolean shown = list.getFirstVisiblePosition() <= i && i <= list.getLastVisiblePosition();
            if (!shown) list.setSelection(i); // again if a late page's layout moved the list
            return shown;
        });
        host.settle();
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** Scrolls a list to its last row, as a finger would, and waits. */
    public void scrollToBottom(ListView list) {
        list.setSelection(list.getCount() - 1);
        host.settle();
    }

    /** Pulls a pull-to-refresh view down from its top with touch events and lets go. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = {10, 40, 200, 400};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** The article page in front in a NewsDetailActivity. */
    public static View page(Activity detail) {
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsDetailPageFragment && f.isResumed()) return f.getView();
        }
        throw new AssertionError("no article page in front");
    }

    public static String title(Activity detail) {
        return ((TextView) page(detail).findViewById(R.id.title)).getText().toString();
    }

    /** The first text view (depth first) showing exactly this text. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
