package com.ralvolin.finance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanotec.view.YoutubeWebActivity;
import com.ralvolin.finance.Config;
import com.ralvolin.finance.fragment.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The routing table of a notification tap: which screen each message key opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverActivityTest {

    @Test
    public void pageIdsOpenTheirSectionOfTheMainScreen() {
        MainActivity2014.isOpened = true;
        String[] sections = {"FIN_NEWS", "FIN_MYSTOCK", "FIN_HSI", "FIN_TRENDS", "FIN_MARKET", "FIN_AH", "FIN_SS",
                "FIN_INDEX", "FIN_INDEX", "FIN_TOPIC", "FIN_EXPERTS", "FIN_SETTING"};
        for (int pageId = 1; pageId <= 12; pageId++) {
            IndexFragment.DEFAULT_SECtiON = 5;
            List<Intent> opened = route("pageId", String.valueOf(pageId));
            assertEquals(1, opened.size());
            assertEquals("pageId " + pageId, sections[pageId - 1], section(opened.get(0)));
            if (pageId >= 7 && pageId <= 9) assertEquals("pageId " + pageId, pageId == 9 ? 1 : 0, IndexFragment.DEFAULT_SECtiON);
        }
        // An unknown page brings the main screen as it is; a message without keys opens the news.
        assertNull(section(route("pageId", "13").get(0)));
        assertEquals("FIN_NEWS", section(route("body", "text only").get(0)));
    }

    @Test
    public void contentKeysOpenTheirScreenAboveTheMainScreen() {
        // With the app closed, the main screen (news) is opened under the article.
        MainActivity2014.isOpened = false;
        List<Intent> news = route("newsId", "100201", "stockCode", "5");
        assertEquals(2, news.size());
        assertEquals("FIN_NEWS", section(news.get(0)));
        assertEquals(NewsDetailActivity.class.getName(), news.get(1).getComponent().getClassName());
        assertEquals("100201", news.get(1).getStringExtra(NewsDetailActivity.EXTRA_NEWS_ID));
        assertEquals("PUSH", news.get(1).getStringExtra(Config.EXTRA_FROM));

        MainActivity2014.isOpened = true;
        // An empty key counts as absent: the next key in the order decides.
        Intent stock = only(route("newsId", "", "stockCode", "5", "youtubeId", "333"));
        assertEquals(StockDetailActivity.class.getName(), stock.getComponent().getClassName());
        assertEquals("5", stock.getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
        assertEquals("PUSH", stock.getStringExtra("com.ralvolin.finance.extra.FROM"));

        Intent video = only(route("youtubeId", "333", "url", "https://www.portal.example/", "pageId", "3"));
        assertEquals(YoutubeWebActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("333", video.getStringExtra("id"));

        Intent web = only(route("url", "https://www.portal.example/news", "pageId", "3"));
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.portal.example/news", web.getDataString());
        // A url that is no web address opens the news instead.
        assertEquals("FIN_NEWS", section(only(route("url", "www.portal.example/news", "pageId", "3"))));
    }

    /** Taps a notification of the given data keys; the screens that the router opens, in order. */
    private static List<Intent> route(String... keyValues) {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MessageReceiverActivity.class);
        for (int i = 0; i + 1 < keyValues.length; i += 2) tap.putExtra(keyValues[i], keyValues[i + 1]);
        MessageReceiverActivity router = Robolectric.buildActivity(MessageReceiverActivity.class, tap).setup().get();
        assertTrue(router.isFinishing());
        List<Intent> opened = new ArrayList<>();
        // Robolectric hands the started intents back newest first.
        for (Intent i; (i = shadowOf(router).getNextStartedActivity()) != null; ) opened.add(0, i);
        return opened;
    }

    private static Intent only(List<Intent> opened) {
        assertEquals(1, opened.size());
        return opened.get(0);
    }

    private static String section(Intent main) {
        assertEquals(MainActivity2014.class.getName(), main.getComponent().getClassName());
        return main.getStringExtra(Config.EXTRA_CATEGORY);
    }
}
