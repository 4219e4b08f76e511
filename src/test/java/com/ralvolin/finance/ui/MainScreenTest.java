/*
 * Checks the main screen by reading its views back: which fragment holds the container, which tab
 * title is selected, whether the menu button is marked, and what the header and drawer rows show.
 * Every test reaches the screen through openMain, which stores never-show-again before launching
 * so the launch lands on MainActivity2014, then taps away a coach mark if one is shown. Two static
 * tables drive the checks: one maps each category to its expected fragment class, the other pairs
 * tab ids with categories by index. The drawer helpers draw a frame on every poll, so the drawer's
 * state is only read after the window has been drawn.
 */
package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obmemex.finance.R;
import com.quanotec.view.MyStockFragment;
import com.quanotec.view.YoutubeWebActivity;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.Category;
import com.ralvolin.finance.fragment.AHFragment;
import com.ralvolin.finance.fragment.ExpertParentFragment;
import com.ralvolin.finance.fragment.FluctuatingStockFragment;
import com.ralvolin.finance.fragment.FxFragment;
import com.ralvolin.finance.fragment.IndexFragment;
import com.ralvolin.finance.fragment.MarketFragment;
import com.ralvolin.finance.fragment.NewsFragment;
import com.ralvolin.finance.fragment.SSFragment;
import com.ralvolin.finance.fragment.SettingFragment;
import com.ralvolin.finance.fragment.TopicParentFragment;
import com.ralvolin.finance.fragment.TrendsFragment;
import com.ralvolin.finance.fragment.WarrantsCBBCFragment;
import com.ralvolin.finance.fragment.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import stubhost.Host;
import stubhost.StubState;

/** The main screen from the start (splash, guide skipped, main): sections, tab bar, drawer, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Expected fragment class for each category. FIN_CALENDAR and FIN_CUSTOM both map to
     * WebViewFragment, so a class check cannot tell those two apart. A category left out of the
     * map gives null, which fails the equality check against the fragment's real class.
     */
    private static final Map<Category, Class<?>> SECTION = new EnumMap<>(Category.class);
    static {
        SECTION.put(Category.FIN_NEWS, NewsFragment.class);
        SECTION.put(Category.FIN_MYSTOCK, MyStockFragment.class);
        SECTION.put(Category.FIN_CALENDAR, WebViewFragment.class);
        SECTION.put(Category.FIN_HSI, WarrantsCBBCFragment.class);
        SECTION.put(Category.FIN_TRENDS, TrendsFragment.class);
        SECTION.put(Category.FIN_MARKET, MarketFragment.class);
        SECTION.put(Category.FIN_AH, AHFragment.class);
        SECTION.put(Category.FIN_SS, SSFragment.class);
        SECTION.put(Category.FIN_INDEX, IndexFragment.class);
        SECTION.put(Category.FIN_FX, FxFragment.class);
        SECTION.put(Category.FIN_TOPIC, TopicParentFragment.class);
        SECTION.put(Category.FIN_EXPERTS, ExpertParentFragment.class);
        SECTION.put(Category.FIN_FLUCTUATING_STOCKS, FluctuatingStockFragment.class);
        SECTION.put(Category.FIN_CUSTOM, WebViewFragment.class);
        SECTION.put(Category.FIN_SETTING, SettingFragment.class);
    }
    /** The bottom tabs in bar order, and their sections. */
    private static final int[] TABS = {R.id.tab_menu_news, R.id.tab_menu_mystock, R.id.tab_menu_calendar,
            R.id.tab_menu_hsi, R.id.tab_menu_fluctuating, R.id.tab_menu_market, R.id.tab_menu_fx,
            R.id.tab_menu_topic, R.id.tab_menu_expert};
    /**
     * Paired with TABS by index: clicking TABS[i] must open TAB_SECTIONS.get(i). A new tab has to
     * go into both lists at the same position, or every later pair is off by one.
     */
    private static final List<Category> TAB_SECTIONS = Arrays.asList(Category.FIN_NEWS, Category.FIN_MYSTOCK,
            Category.FIN_CALENDAR, Category.FIN_HSI, Category.FIN_FLUCTUATING_STOCKS, Category.FIN_MARKET,
            Category.FIN_FX, Category.FIN_TOPIC, Category.FIN_EXPERTS);
    /** Sections that only the drawer reaches: the menu button is marked instead of a tab. */
    private static final List<Category> DRAWER_ONLY = Arrays.asList(Category.FIN_TRENDS, Category.FIN_AH,
            Category.FIN_SS, Category.FIN_INDEX, Category.FIN_SETTING);

    /**
     * JUnit builds a new instance of the class for each test method, so each test drives its own
     * Host.
     */
    private final Host host = new Host();

    /**
     * Runs before every test and ahead of openMain, so each test starts from a reset StubState.
     */
    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void opensOnTheNewsSectionWithTheIndexHeaderAndTheTabBar() {
        MainActivity2014 main = openMain();

        // The static flag is checked here because it must already be true once the main screen is
        // up.
        assertTrue(MainActivity2014.isOpened);
        assertTrue(section(main) instanceof NewsFragment);
        assertEquals(Category.FIN_NEWS, selectedTab(main));
        assertEquals(Category.FIN_NEWS.getTitle(), text(main.getCustomView(), R.id.action_title));
        assertTrue(main.findViewById(R.id.bottom_tabmenu).isShown());
        // The header shows HSI first, then HSCE on its next refresh (server data: 17650.12, 6200.40),
        // drawn beside the market status, not only set.
        View decor = main.getWindow().getDecorView();
        // Both parts must hold: the text has a thousands separator, and drawn also asks for a
        // shown view of non-zero width, so a value set on a view that is not yet laid out does not
        // pass.
        host.until(() -> "17,650.12".equals(text(decor, R.id.hsiNormalView)) && drawn(decor, R.id.hsiNormalView));
        host.until(() -> "6,200.40".equals(text(decor, R.id.hsceNormalView)) && drawn(decor, R.id.hsceNormalView));
    }

    @Test
    public void eachTabAndEachDrawerRowOpensItsSectionAndTheBarMarksIt() {
        MainActivity2014 main = openMain();

        // TABS and TAB_SECTIONS are walked with the same index. The fragment container and the tab
        // bar are only read after host.settle(), which follows each click.
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            host.settle();
            Category category = TAB_SECTIONS.get(i);
            assertEquals(category.name(), SECTION.get(category), section(main).getClass());
            assertEquals(category, selectedTab(main));
            // A tab section never marks the menu button. Only drawer-only sections do, as checked
            // further down.
            assertFalse(main.getCustomView().findViewById(R.id.menu_btn).isSelected());
        }

        // the config's menu, the channels, the fixed Setting row, the sponsor clients
        int rows = menuRows(main).getChildCount();
        // The row count is taken once, before the loop. Each row is fetched again by index after
        // the drawer is reopened, so the rows must keep their order across taps.
        int channels = 0;
        for (int i = 0; i < rows; i++) {
            // The drawer is reopened on every pass. The previous tap either closed it or left for
            // another screen and came back.
            openDrawer(main);
            View row = menuRows(main).getChildAt(i);
            String name = text(row, R.id.name);
            // a row of either column lies inside the drawer, where a user can see and tap it
            View drawer = main.findViewById(R.id.navigation);
            // The row's left and right edges must fall within the drawer's. Example: a drawer at
            // x=0 with width 300 holds a row at x=150 of width 150 (150+150=300), but not one of
            // width 160.
            int[] rowAt = new int[2];
            int[] drawerAt = new int[2];
            row.getLocationOnScreen(rowAt);
            drawer.getLocationOnScreen(drawerAt);
            assertTrue(name, row.isShown() && row.getWidth() > 0 && rowAt[0] >= drawerAt[0]
                    && rowAt[0] + row.getWidth() <= drawerAt[0] + drawer.getWidth());
            row.performClick();
            host.settle();
            // Category.fromString on the row's tag decides the row kind. A null result means the
            // row is a channel, and its tag is the id passed to the video screen.
            Category category = Category.fromString((String) row.getTag());
            if (category == null) {
                // a channel row opens its videos
                assertEquals(YoutubeWebActivity.class, host.current().getClass());
                assertEquals(row.getTag(), host.current().getIntent().getStringExtra("id"));
                // After going back from the video screen, the channel row skips the section
                // checks. The assertSame confirms that no new main screen was created.
                host.back();
                assertSame(main, host.current());
                channels++;
                continue;
            }
            assertSame(main, host.current());
            // The drawer must be fully closed before the section is checked, so the check reads
            // the screen the user sees after the tap.
            untilDrawerClosed(main);
            assertEquals(name, SECTION.get(category), section(main).getClass());
            assertEquals(name, text(main.getCustomView(), R.id.action_title));
            assertTrue(name, row.isSelected());
            // The menu button is marked only for drawer-only sections. Example: FIN_SETTING
            // expects it marked, FIN_NEWS does not. FIN_CUSTOM and FIN_CALENDAR are in neither
            // list, so they expect it unmarked.
            assertEquals(name, DRAWER_ONLY.contains(category), main.getCustomView().findViewById(R.id.menu_btn).isSelected());
            // The bar is checked only for categories that have a tab. Other categories are not
            // checked here, since selectedTab may return null for them.
            if (TAB_SECTIONS.contains(category)) {
                assertEquals(category, selectedTab(main));
            }
        }
        // At least one drawer row must have been a channel, so the video branch above really ran.
        assertTrue(channels > 0);
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeQuitting() {
        MainActivity2014 main = openMain();
        openDrawer(main);

        // The first back only closes the open drawer: no dialog appears and the screen stays.
        host.back();
        untilDrawerClosed(main);
        assertSame(main, host.current());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The second back asks before quitting. Choosing negative dismisses the dialog and leaves
        // the activity running.
        host.back();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals(main.getString(R.string.confirmExitApp), shadowOf(ask).getMessage());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertFalse(ask.isShowing());
        assertSame(main, host.current());
        assertFalse(main.isFinishing());

        host.back();
        // The third back shows a new dialog, and getLatestAlertDialog returns that one. Choosing
        // positive finishes the activity, after which the host has no current screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertTrue(main.isFinishing());
        assertNull(host.current());
    }

    @Test
    public void startWithACategorySwitchesTheRunningMainScreen() {
        MainActivity2014 main = openMain();

        // Starting with a category while the screen runs must reuse the same instance (assertSame)
        // and switch its section. The FX section also shows the currency button in the action bar.
        MainActivity2014.start(main, Category.FIN_FX);
        host.settle();
        assertSame(main, host.current());
        assertTrue(section(main) instanceof FxFragment);
        assertEquals(Category.FIN_FX, selectedTab(main));
        assertTrue(main.getCustomView().findViewById(R.id.action_currency_exchange).isShown());

        // without a category the running screen keeps its section
        MainActivity2014.start(main);
        // Without a category the running instance stays, and so does the section it showed.
        host.settle();
        assertSame(main, host.current());
        assertTrue(section(main) instanceof FxFragment);
    }

    /** From the launcher to the main screen, with the guide's never-show-again stored and the coach mark tapped away. */
    private MainActivity2014 openMain() {
        // Stored before the launch, so the launch returns MainActivity2014. If the guide came up
        // instead, the cast would throw ClassCastException.
        UserSettings.newInstance().setNeverShowAgain();
        MainActivity2014 main = (MainActivity2014) host.launch();
        View coach = host.screen().findViewById(R.id.coach_text1);
        // A coach mark is not always present, so it is tapped only when the view exists.
        if (coach != null) {
            coach.performClick();
            host.settle();
        }
        return main;
    }

    /** Taps the menu button and waits, drawing frames as the screen does, until the drawer is open. */
    private void openDrawer(MainActivity2014 main) {
        main.getCustomView().findViewById(R.id.menu_btn).performClick();
        // frame always returns true and sits first in the && chain, so each poll draws before the
        // drawer's state is read.
        host.until(() -> frame(main) && main.getDrawerLayout().isDrawerOpen(Gravity.START));
    }

    private void untilDrawerClosed(MainActivity2014 main) {
        // Both checks are needed: while it slides shut the drawer is no longer open but
        // DrawerLayout still reports it visible. Waiting for not-visible waits for the slide to
        // end.
        host.until(() -> frame(main) && !main.getDrawerLayout().isDrawerOpen(Gravity.START)
                && !main.getDrawerLayout().isDrawerVisible(Gravity.START));
    }

    /** Draws the window once: DrawerLayout moves its drawer while it is drawn. */
    private static boolean frame(MainActivity2014 main) {
        View decor = main.getWindow().getDecorView();
        // The bitmap takes the decor view's size. Bitmap.createBitmap throws
        // IllegalArgumentException on a zero width or height, so this needs a window that is
        // already laid out.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static Fragment section(MainActivity2014 main) {
        // Null if no fragment sits in the container.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static Category selectedTab(MainActivity2014 main) {
        // Selection is read from each tab's title view, not the tab itself. The result is null
        // when no tab is selected, as when a drawer-only section is showing.
        Category selected = null;
        for (int i = 0; i < TABS.length; i++) {
            if (main.findViewById(TABS[i]).findViewById(R.id.tab_title).isSelected()) {
                // If a second selected title is found, the test fails, so at most one tab can be
                // marked at a time.
                assertNull("one tab at a time", selected);
                selected = TAB_SECTIONS.get(i);
            }
        }
        return selected;
    }

    private static ViewGroup menuRows(MainActivity2014 main) {
        return main.findViewById(R.id.menu_list);
    }

    private static boolean drawn(View root, int id) {
        View v = root.findViewById(id);
        // Shown alone is not enough: the view must also have width, which means it was laid out.
        return v.isShown() && v.getWidth() > 0;
    }

    private static String text(View root, int id) {
        // Throws NullPointerException if the id is absent under root, and ClassCastException if
        // the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
