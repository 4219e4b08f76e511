/*
 * Robolectric tests that go from app launch to the news article with a video and check its player
 * against the stub server. The first test taps the player's button, waits for the VOD URL to reach
 * the VideoView, reports the stream as ready, and checks that the button toggles between play and
 * pause. The second test makes the server fail the URL request and expects a network-error toast
 * with no URI set. openVideoArticle finds views by searching the view tree depth-first with find
 * and withText.
 */
package com.ralvolin.finance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;
import com.ralvolin.finance.ui.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubhost.Host;
import stubhost.StubState;

/** An article's video: it fetches its VOD URL on play and plays it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private static final String TITLE = "Tengda still a buy";
    private final Host host = new Host();

    /**
     * Runs before each test so that switches left by an earlier test, such as fail=/getVodURL, do
     * not carry over. It first waits for the stub server to be up.
     */
    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void playFetchesTheArticlesStreamAndTheButtonPausesIt() {
        VideoPlayer player = openVideoArticle();
        VideoView video = player.findViewById(R.id.videoSurface);
        View button = player.findViewById(R.id.videoButton);
        button.performClick();
        // The URL is fetched after the click returns, so the test polls for a URI rather than
        // asserting at once.
        host.until(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("https://stream-cdn.example/vod/NFIN0001231A/sd/index.m3u8", shadowOf(video).getVideoURIString());

        // Robolectric's VideoView plays nothing: the stream reports it is ready, as a phone's would.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.videoPoster).getVisibility());
        // The same button toggles playback: this click pauses, and the next one resumes.
        button.performClick();
        assertFalse(video.isPlaying());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        button.performClick();
        assertTrue(video.isPlaying());
    }

    @Test
    public void aFailedStreamRequestShowsANetworkError() {
        // Makes the stub server fail requests to /getVodURL, so the player's fetch on play fails.
        StubState.set("fail=/getVodURL");
        VideoPlayer player = openVideoArticle();
        player.findViewById(R.id.videoButton).performClick();
        host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(player.getContext().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // On failure no stream URI is ever given to the VideoView.
        assertNull(shadowOf((VideoView) player.findViewById(R.id.videoSurface)).getVideoURIString());
    }

    /** From the start: the news feed's third focus card (the article that has a video), then its page. */
    private VideoPlayer openVideoArticle() {
        // Both settings are written before host.launch so that the launched activity already reads
        // them.
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        MainActivity2014 main = (MainActivity2014) host.launch();
        ((ViewPager) main.findViewById(R.id.hostNewsHorizontalPager)).setCurrentItem(2);   // two swipes
        // The feed fills in after launch, so the test waits until a shown view carries the title.
        host.until(() -> withText(main.getWindow().getDecorView(), TITLE) != null);
        View card = withText(main.getWindow().getDecorView(), TITLE);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        // Lets the started NewsDetailActivity come up before host.current is read.
        host.settle();
        NewsDetailActivity detail = (NewsDetailActivity) host.current();
        host.until(() -> withText(detail.getWindow().getDecorView(), TITLE) != null);
        View page = withText(detail.getWindow().getDecorView(), TITLE);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        return find(page);
    }

    /**
     * Pre-order depth-first search that returns the first VideoPlayer found, or null if the
     * subtree has none.
     */
    private static VideoPlayer find(View v) {
        if (v instanceof VideoPlayer) return (VideoPlayer) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoPlayer p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    private static TextView withText(View v, String text) {
        // isShown skips hidden copies of the title, and contentEquals also matches styled
        // (non-String) text.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
