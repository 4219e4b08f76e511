/*
 * Drives the channel video screen end to end through the main screen, from a news-feed banner and
 * from a drawer row. Each test resets StubState, launches the main screen with the first-run
 * prompts already answered, and taps its way to a YoutubeWebActivity that Host then reports as
 * current. It then checks the video list size, the URL the player WebView last loaded and the
 * action-bar title. The static helpers search a view tree depth-first for a view by class or by
 * text, and walk up from a view to the one that takes the click.
 */
package com.quanotec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;
import stubhost.StubState;

/** A channel's videos (its playlist), from the news feed's channel banner or the drawer's channel rows. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeWebActivityTest {
    /**
     * One Host per test instance; it launches activities, settles pending work and reports the
     * activity in front.
     */
    private final Host host = new Host();

    @Before
    public void reset() {
        // Clears any failure switches a previous test set, so each test starts with every request
        // answering.
        StubState.reset();
    }

    @Test
    public void theNewsBannerListsTheChannelsVideosAndPlaysTheChosenOne() {
        MainActivity2014 main = openMain();
        ListView feed = find(main.findViewById(R.id.container), ListView.class);
        feed.setSelection(feed.getHeaderViewsCount() + 4);    // the banner pager is the fifth row
        // The banner row is built only once it scrolls into view, so poll until its text exists
        // before tapping it.
        host.until(() -> withText(main.getWindow().getDecorView(), "Market live") != null);
        // The text view itself has no listener; the tap goes to the row or page that holds it.
        clickable(withText(main.getWindow().getDecorView(), "Market live")).performClick();
        // Lets the new activity start and its playlist request finish before anything is read from
        // it.
        host.settle();

        YoutubeWebActivity screen = (YoutubeWebActivity) host.current();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        WebView player = screen.findViewById(R.id.player_view);
        assertEquals(10, list.getAdapter().getItemCount());    // first page of the channel's 12
        // Opening the channel plays its first video at once: the player gets that video's embed
        // URL with autoplay=1, and the title is that video's title.
        assertEquals("https://www.youtube.com/embed/vid001?autoplay=1", shadowOf(player).getLastLoadedUrl());
        assertEquals("Morning brief", screen.getSupportActionBar().getTitle());

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the second row being on screen.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bank results", ((TextView) second.findViewById(R.id.title)).getText().toString());
        second.performClick();
        assertEquals("https://www.youtube.com/embed/vid002?autoplay=1", shadowOf(player).getLastLoadedUrl());
        assertEquals("Bank results", screen.getSupportActionBar().getTitle());
    }

    @Test
    public void aDrawerChannelWhosePlaylistFailsShowsNothingAndListsItsVideosOnceTheServerAnswers() {
        // Makes the playlist request fail, so the screen opens with no data to show.
        StubState.set("fail=/api/channel_playlist");
        MainActivity2014 main = openMain();
        main.findViewById(R.id.menu_btn).performClick();
        View decor = main.getWindow().getDecorView();
        // An offscreen bitmap the size of the window, so drawing the decor view runs the drawer's
        // animation without a real display.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        host.until(() -> {
            decor.draw(frame);     // the frames that run the drawer's slide
            return main.getDrawerLayout().isDrawerOpen(Gravity.START);
        });
        // Kept in a variable because the same row is tapped again after returning to the main
        // screen.
        View sponsor = clickable(withText(main.findViewById(R.id.menu_list), "Sponsor talk"));
        sponsor.performClick();
        host.settle();
        YoutubeWebActivity screen = (YoutubeWebActivity) host.current();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // With no playlist there is no first video, so the player has loaded no URL at all.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.player_view)).getLastLoadedUrl());

        host.back();
        // Clears the failure switch so the second opening of the same channel gets its playlist.
        StubState.reset();
        sponsor.performClick();
        host.settle();
        screen = (YoutubeWebActivity) host.current();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // This channel has three videos; again its first one autoplays.
        assertEquals("https://www.youtube.com/embed/vid101?autoplay=1", shadowOf((WebView) screen.findViewById(R.id.player_view)).getLastLoadedUrl());
    }

    private MainActivity2014 openMain() {
        // Both prompts are marked as done; GuideFragmentTest leaves out the second call and the
        // coach mark then covers the main screen.
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        return (MainActivity2014) host.launch();
    }

    /**
     * Pre-order depth-first search: v itself is checked before its children, and the first match
     * in child order wins; null if none.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }

    static TextView withText(View v, String text) {
        // contentEquals compares characters, so a styled or spanned text still matches a plain
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The view a finger on v taps: v or its nearest ancestor that listens for clicks. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // If no view up the chain has a listener, the walk passes the last View, and the cast or
        // the call throws, failing the test.
        return v;
    }
}
