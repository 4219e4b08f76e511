/*
 * Opens the FX tab in the main screen and checks that the currency calculator action is shown in
 * the action bar, that the news list asked for its first 20 world items, and that tapping the
 * first item opens the article. It drives the app straight through Host, without MarketUser, after
 * answering the first-run prompts.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.ui.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubhost.StubState;

/** The FX tab: in this version its submenu is fixed to FX news (the HKD/USD rate lists are hidden). */
@RunWith(RobolectricTestRunner.class)
public class FxFragmentTest {
    private final Host host = new Host();

    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void fxTabListsWorldNewsOpensOneAndOffersTheCalculator() {
        // Both prompts answered, so no coach mark sits over the tab bar.
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        Activity main = host.launch();
        main.findViewById(R.id.tab_menu_fx).performClick();
        host.settle();

        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(((BaseActivity) main).getCustomView().findViewById(R.id.action_currency_exchange).isShown());
        ListView list = main.findViewById(R.id.container).findViewById(android.R.id.list);
        int first = list.getHeaderViewsCount();
        ListAdapter adapter = list.getAdapter();
        // The item after the header views is the first article; its title is kept to check the
        // article screen.
        NewsDetailItem item = (NewsDetailItem) adapter.getItem(first);
        // The first page is offset 0, 20 items, of type world.
        assertTrue(StubState.requests("/api/CMS_newslist.php&method=GET").contains("type=world&skip=0&number=20"));
        // More than one article beyond the headers.
        assertTrue(adapter.getCount() > first + 1);

        // getView with a null convert view builds a fresh row to pass as the clicked view.
        list.performItemClick(adapter.getView(first, null, list), first, 0);
        host.settle();
        assertEquals(NewsDetailActivity.class, host.current().getClass());
        // Host.text gathers the text on screen; it must include the chosen article's title.
        assertTrue(Host.text(host.screen()).contains(item.title));
    }
}
