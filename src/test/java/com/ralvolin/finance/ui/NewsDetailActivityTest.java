/*
 * Tests article reading through NewsReader: its static helpers read titles, pages, row positions
 * and list data, and its user object taps rows and views through a host. Each test calls
 * user.start() and then reaches the detail screen by tapping a feed row, a photo in the top pager,
 * or a push intent sent to MessageReceiverActivity. Results are read back from host.current(), the
 * intents queued on host.external, dialogs and toasts. StubState is reset before each test, and
 * its request log shows which article id the push fetched.
 */
package com.ralvolin.finance.ui;

import static com.ralvolin.finance.fragment.NewsReader.data;
import static com.ralvolin.finance.fragment.NewsReader.ids;
import static com.ralvolin.finance.fragment.NewsReader.news;
import static com.ralvolin.finance.fragment.NewsReader.page;
import static com.ralvolin.finance.fragment.NewsReader.rowOf;
import static com.ralvolin.finance.fragment.NewsReader.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obmemex.finance.R;
import com.ralvolin.finance.base.BaseActivity;
import com.ralvolin.finance.data.News;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.fragment.NewsReader;
import com.ralvolin.finance.view.ClickSpan;
import com.ralvolin.finance.view.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubhost.StubState;

/** Reading an article: opened from the feed, its gallery, opened by id from a push. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh reader and host.
     */
    private final NewsReader user = new NewsReader();

    @Before
    public void reset() {
        StubState.reset();
    }

    /** Opens the feed row of an article. */
    private Activity open(String newsId) {
        ListView list = user.list();
        int row = rowOf(list, newsId);
        user.show(list, row);
        user.tapRow(list, row);
        // Returns whatever screen is current after the tap, which these tests expect to be the
        // detail screen.
        return user.host.current();
    }

    @Test
    public void anArticleFromTheFeedPagesSharesAndLinksToItsStockWebAndHost() {
        user.start();
        List<News> feed = news(user.list());
        // The next-button check expects feed.get(i + 1), so the article must be in the feed and
        // not its last item.
        int i = ids(feed).indexOf("100231");
        Activity detail = open("100231");
        assertEquals("Tengda still a buy", title(detail));
        user.tap(detail.findViewById(R.id.next_news_btn));
        assertEquals(feed.get(i + 1).getTitle(), title(detail));
        user.tap(detail.findViewById(R.id.prev_news_btn));
        assertEquals("Tengda still a buy", title(detail));

        user.tap(((BaseActivity) detail).getCustomView().findViewById(R.id.action_share));
        // The queued intent is a chooser. The share intent itself is its EXTRA_INTENT, whose text
        // is the title, a newline, then the article link.
        Intent share = user.host.external.poll().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Tengda still a buy\nhttps://www.portal.example/news/post.php?id=100231&isapp=1", share.getStringExtra(Intent.EXTRA_TEXT));

        TextView stocks = page(detail).findViewById(R.id.related_stock);
        // The click span covers characters 0 to 5 of "00700". Tapping it opens a stock screen
        // whose code extra is "700", without the leading zeros.
        assertEquals("00700", stocks.getText().toString());
        ((Spanned) stocks.getText()).getSpans(0, 5, ClickSpan.class)[0].onClick(stocks);
        user.host.settle();
        assertEquals("700", user.host.current().getIntent().getStringExtra("com.ralvolin.finance.extra.STOCKCODE"));
        user.host.back();

        user.tap(page(detail).findViewById(R.id.go_to_web));
        CustomWebView web = user.host.current().findViewById(R.id.content_webview);
        assertEquals("http://www.portal.example", shadowOf(web.getWebView()).getLastLoadedUrl());
        user.host.back();

        ListView more = page(detail).findViewById(R.id.more_news_list); // the host's other articles
        // The host's other articles arrive after the page, so the list is read only once it has an
        // adapter.
        user.host.until(() -> more.getAdapter() != null);
        assertEquals("Banks for yield", NewsReader.<NewsDetailItem>data(more).get(0).title);
        user.tapRow(more, 0);
        // A related article opens a new detail screen on top. Back returns to the same first
        // instance.
        assertNotSame(detail, user.host.current());
        assertEquals("Banks for yield", title(user.host.current()));
        user.host.back();
        assertSame(detail, user.host.current());
    }

    @Test
    public void tappingAPhotoOpensTheGalleryAtIt() {
        user.start();
        ViewPager focus = user.main.findViewById(R.id.hostNewsHorizontalPager);
        // The focus pager's pages carry Integer tags, and tag 1 leads to the article checked next.
        user.tap(focus.findViewWithTag(1));
        Activity detail = user.host.current();
        assertEquals("Bidi Auto sales jump", title(detail));

        List<View> photos = new ArrayList<>();
        // Collects every image view in the content, in layout order. The second photo is the one
        // tapped.
        collect(page(detail).findViewById(R.id.news_content_view), R.id.image, photos);
        assertEquals(2, photos.size());
        user.tap(photos.get(1));
        Dialog gallery = ShadowDialog.getLatestDialog();
        assertTrue(gallery.isShowing());
        // Opened at the second of two photos, the gallery counts "2/2" and shows that photo's
        // caption.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.title)).getText().toString());
        assertEquals("Picture 2", ((TextView) gallery.findViewById(R.id.description)).getText().toString());
        user.tap(gallery.findViewById(R.id.close));
        assertFalse(gallery.isShowing());
    }

    private static void collect(View v, int id, List<View> out) {
        // A depth-first walk that checks a view before its children, so matches come out in layout
        // order.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void aPushOpensItsArticleByIdAndAnUnknownIdShowsTheError() {
        user.start();
        user.host.start(new Intent(user.main, MessageReceiverActivity.class).putExtra("newsId", "200103"));
        // Waits for both the detail screen and its pager adapter, because the article is fetched
        // by id after the screen opens.
        user.host.until(() -> user.host.current() instanceof NewsDetailActivity
                && ((ViewPager) user.host.current().findViewById(R.id.newDetailsHorizontalPager)).getAdapter() != null);
        assertEquals("New project sells out", title(user.host.current()));
        assertTrue(StubState.requests("/apis/get_news_v2&method=GET").contains("news_id=200103"));

        user.host.start(new Intent(user.main, MessageReceiverActivity.class).putExtra("newsId", "999999"));
        // An unknown id leaves the detail screen open with no pager adapter and shows the error
        // toast.
        user.host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        Activity detail = user.host.current();
        assertEquals(NewsDetailActivity.class, detail.getClass());
        assertEquals(detail.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) detail.findViewById(R.id.newDetailsHorizontalPager)).getAdapter());
    }
}
