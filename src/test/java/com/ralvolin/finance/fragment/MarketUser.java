package com.ralvolin.finance.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubhost.Host;
import stubhost.StubState;

/** A user of the market screens: starts the app on the main screen and taps through it. */
final class MarketUser {
    final Host host = new Host();
    Activity main;

    /** From the launcher to the main screen, guide and coach mark already seen, window in touch mode as on a phone. */
    MarketUser start() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        UserSettings settings = UserSettings.newInstance();
        settings.setNeverShowAgain();
        settings.showCoachMark1();
        main = host.launch();
        return this;
    }

    void tap(View v) {
        v.performClick();
        host.settle();
    }

    /** A bottom tab by its view id. */
    void tab(int id) {
        tap(main.findViewById(id));
    }

    /** A drawer row by its category name. */
    void drawer(String category) {
        tap(main.findViewById(R.id.menu_list).findViewWithTag(category));
    }

    /** Item i of a header navigation (CustomHeaderNavigation). */
    void header(View navigation, int i) {
        tap(((ViewGroup) navigation).getChildAt(i));
    }

    /** The first fragment of a class shown in the current screen, at any depth. */
    <T extends Fragment> T fragment(Class<T> type) {
        return find(((FragmentActivity) host.current()).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The data rows of a list (headers, footers and ad rows left out), of the given type. */
    static <T> List<T> rows(ListView list, Class<T> type) {
        return rows(list.getAdapter(), type);
    }

    static <T> List<T> rows(Adapter adapter, Class<T> type) {
        List<T> out = new ArrayList<>();
        Object previous = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // An ad row answers the item of the row after it.
            if (type.isInstance(item) && item != previous) out.add(type.cast(item));
            previous = item;
        }
        return out;
    }

    /** The number in a shown text ("+1,234.5%" gives 1234.5). */
    static double num(String text) {
        return Double.parseDouble(text.replaceAll("[^0-9.\\-]", ""));
    }

    /** The GET queries the app sent to a path, one JSON line each. */
    static String requests(String path) {
        return StubState.requests(path + "&method=GET");
    }

    String errorToast() {
        return main.getString(R.string.error_message);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
