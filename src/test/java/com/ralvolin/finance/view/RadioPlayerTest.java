/*
 * Opens the navigation drawer of the main screen and drives the RadioPlayer of channel 333a, with
 * Robolectric's ShadowMediaPlayer recording each player's data source and state. The Before hook
 * gives every media source an hour's duration and stores the shadow of each MediaPlayer the app
 * creates in the player field, which the tests read. The first test follows one session through
 * the drawer's button, the notification's play/pause and close actions and audio-focus changes,
 * checking the player state and the button's selected flag at each step; the second makes the
 * live-URL request fail and expects a toast and no player.
 */
package com.ralvolin.finance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.ui.MainActivity2014;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubhost.Host;
import stubhost.StubState;

/** The live radio at the top of the drawer (live URL, programme title, NewMediaService). */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {
    /**
     * Read directly by nowPlaying, outside the app, to get the expected programme title.
     */
    private static final String EPG = "https://newsapi.markets-app.example/api/getChannelEPG?channelId=333&hour=24&app=fin";
    private final Host host = new Host();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the create listener whenever the app creates a MediaPlayer; it stays null when none
     * is created, which the failure test relies on.
     */
    private ShadowMediaPlayer player;

    @Before
    public void reset() {
        StubState.reset();
        // Robolectric's MediaPlayer plays nothing: every stream "prepares" at once and lasts an hour.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    @Test
    public void playsTheLiveStreamWithTheProgrammeTitleAndItsControlsPauseAndStopIt() throws Exception {
        RadioPlayer radio = openDrawer().findViewById(R.id.channel_333a_layout);
        TextView title = radio.findViewById(R.id.audio_title);
        View play = radio.findViewById(R.id.play_button);
        // The title reads - until the EPG answer arrives; waiting for it to change keeps the
        // comparison off that placeholder.
        host.until(() -> !"-".contentEquals(title.getText()));
        assertEquals(nowPlaying(), title.getText().toString());

        play.performClick();
        host.until(play::isSelected);    // the service is started, the stream prepared and playing
        // toDataSource builds from the URL string the same kind of key the shadow stores, so the
        // two compare equal.
        assertEquals(DataSource.toDataSource("https://stream-cdn.example/live/333a/index.m3u8"), player.getDataSource());
        assertEquals(State.STARTED, player.getState());

        // The notification: programme title, pause and close.
        Notification n = notification();
        assertEquals(title.getText().toString(), n.extras.getString(Notification.EXTRA_TITLE));
        // actions[0] is the play/pause toggle and actions[1] is close; the toggle's title changes
        // from pause to play below.
        assertEquals(app.getString(R.string.pause), n.actions[0].title.toString());
        assertEquals(app.getString(R.string.close), n.actions[1].title.toString());
        // Sending the PendingIntent runs the notification's action in the app, and the drawer
        // button's selected flag follows it.
        n.actions[0].actionIntent.send();
        host.until(() -> !play.isSelected());
        assertEquals(State.PAUSED, player.getState());
        // Fetched again: the notification under the same id now carries a play action.
        n = notification();
        assertEquals(app.getString(R.string.play), n.actions[0].title.toString());
        n.actions[0].actionIntent.send();
        host.until(play::isSelected);
        assertEquals(State.STARTED, player.getState());

        // A phone call takes the audio focus for a while, then gives it back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A transient loss pauses and a gain resumes at once: the state is checked with no settle
        // in between.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(State.PAUSED, player.getState());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(State.STARTED, player.getState());

        // Stop from the drawer: the service ends and releases the player.
        host.settle();
        play.performClick();
        host.until(() -> !play.isSelected());
        // Stopping from the drawer releases the player, END, and removes the notification, so
        // notification() returns null.
        assertEquals(State.END, player.getState());
        assertNull(notification());

        // Close in the notification ends it too.
        play.performClick();
        // Plays again so that the close action has a running session to end.
        host.until(play::isSelected);
        notification().actions[1].actionIntent.send();
        host.until(() -> !play.isSelected());
        assertEquals(State.END, player.getState());
        assertNull(notification());
    }

    @Test
    public void aFailedLiveUrlRequestShowsAMessageAndStartsNothing() {
        // StubState makes the server fail requests to /getLiveURL, so play never receives a stream
        // URL.
        StubState.set("fail=/getLiveURL");
        RadioPlayer radio = openDrawer().findViewById(R.id.channel_333a_layout);
        View play = radio.findViewById(R.id.play_button);
        play.performClick();
        // Waits for the play button to be visible before the toast is read.
        host.until(() -> play.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.radio_geoblock_message), ShadowToast.getTextOfLatestToast());
        assertFalse(play.isSelected());
        assertNull(player);    // no stream was handed to a player
    }

    /** From the start to the main screen, then the menu button, with the frames that run the drawer's slide. */
    private MainActivity2014 openDrawer() {
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        MainActivity2014 main = (MainActivity2014) host.launch();
        main.findViewById(R.id.menu_btn).performClick();
        View decor = main.getWindow().getDecorView();
        // The canvas matches the decor's size; drawing into it on every pass of the wait advances
        // the drawer until isDrawerOpen turns true.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        host.until(() -> {
            decor.draw(frame);
            return main.getDrawerLayout().isDrawerOpen(Gravity.START);
        });
        return main;
    }

    private Notification notification() {
        // Looks the radio notification up by its fixed id; null once it has been cancelled.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3330612);
    }

    /** The title of the programme the server's EPG marks as on air. */
    private static String nowPlaying() throws Exception {
        try (InputStream in = new URL(EPG).openStream()) {
            // The regex takes the chineseTitle of the first object whose later fields include
            // nowPlaying true; [^}]* cannot cross a closing brace, so the flag must belong to the
            // same object.
            Matcher m = Pattern.compile("\\{\"chineseTitle\":\"([^\"]+)\"[^}]*\"nowPlaying\":true").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A missing match fails the test here instead of returning null.
            assertTrue(m.find());
            return m.group(1);
        }
    }
}
