/*
 * Drives the news, topic and expert sections from app start through NewsReader against StubState,
 * which records requests and can be told to fail an endpoint. Each test resets StubState, starts
 * on the feed, then taps, scrolls or pulls and waits with host.until for asynchronous loads before
 * asserting on adapter data, the screen in front and the recorded request lines. Failure tests set
 * a fail= entry before the screen loads, so the error toast and the empty lists can be checked.
 */
package com.ralvolin.finance.fragment;

import static com.ralvolin.finance.fragment.NewsReader.data;
import static com.ralvolin.finance.fragment.NewsReader.ids;
import static com.ralvolin.finance.fragment.NewsReader.news;
import static com.ralvolin.finance.fragment.NewsReader.rowOf;
import static com.ralvolin.finance.fragment.NewsReader.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obmemex.finance.R;
import com.ralvolin.finance.data.HostDetailItem;
import com.ralvolin.finance.data.NewsDetailItem;
import com.ralvolin.finance.data.PropertyHostNews;
import com.ralvolin.finance.data.PropertyTopics;
import com.ralvolin.finance.data.TopicInfo;
import com.ralvolin.finance.ui.NewsDetailActivity;
import com.ralvolin.finance.ui.PropertyTopicActivity;
import com.ralvolin.finance.ui.TopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubhost.StubState;

/** News feed, topics and experts, from the app's start against the stand-in server (39 articles, 3 in focus). */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private final NewsReader user = new NewsReader();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the match count:
     * "a,b," split on "," gives 3 pieces, 2 matches. The part is a regular expression.
     */
    private static int count(String requests, String part) {
        return requests.split(part, -1).length - 1;
    }

    /**
     * Each GET the app sent to the feed endpoint, one line per request.
     */
    private static String feedRequests() {
        return StubState.requests("/apis/get_Allnews_list&method=GET");
    }

    @Test
    public void feedShowsFocusNewsPromoAndBannersAndLoadsMorePagesAtTheBottom() {
        user.start();
        ListView list = user.list();
        ViewPager focus = user.main.findViewById(R.id.hostNewsHorizontalPager);
        assertEquals(3, focus.getAdapter().getCount());
        assertEquals(2, list.getHeaderViewsCount()); // focus pager and promo slot
        // news() drops the banner placeholder, so only the 20 articles of page 1 count.
        assertEquals(20, news(list).size());
        assertFalse(ids(news(list)).contains("100201")); // the first focus article is left out of the list

        user.scrollToBottom(list);
        // Page 2 adds 18: the 39 articles less the excluded focus one make 38.
        user.host.until(() -> news(list).size() == 38);
        user.scrollToBottom(list); // page 3 is empty: the list ends, no more pages are asked for
        user.host.until(() -> list.getFooterViewsCount() == 0);
        user.scrollToBottom(list);
        assertEquals(38, news(list).size());
        String requests = feedRequests();
        // Three feed requests: pages 1, 2 and the empty page 3; the last bottom scroll sends none.
        assertEquals(3, count(requests, "\"query\""));
        // Each page request carries the id of the excluded focus article.
        assertTrue(requests.contains("page=3&page_size=20&except_news=100201"));

        // channel banners (adapter row 4): an entrance banner opens its topic
        user.tap(user.show(list, list.getHeaderViewsCount() + 4), "Rate cycle");
        assertEquals(TopicActivity.class, user.host.current().getClass());
        assertTrue(NewsReader.withText(user.host.screen(), "加息周期") != null); // fetched by its id
        user.host.back();
        ViewPager banners = list.findViewById(R.id.my_viewpager);
        // Page 2 of the banner pager holds the "Home prices" banner; settling lays it out before
        // the text lookup.
        banners.setCurrentItem(2);
        user.host.settle();
        user.tap(banners, "Home prices");
        assertEquals(PropertyTopicActivity.class, user.host.current().getClass());
        user.host.back();

        // Back at the top, the promo header is laid out and can be found.
        list.setSelection(0);
        user.host.settle();
        user.tap(user.main.findViewById(R.id.promoslot_img)); // promo target FIN_TOPIC
        assertTrue(((FragmentActivity) user.main).getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopicParentFragment);
    }

    @Test
    public void pullingTheFeedDownReloadsItFromTheFirstPage() {
        user.start();
        ListView list = user.list();
        user.scrollToBottom(list);
        user.host.until(() -> news(list).size() == 38);
        // The pull gesture is made with the list at its first row.
        user.show(list, 0);

        PullToRefreshBase<?> pull = user.main.findViewById(R.id.pull_refresh_view);
        NewsReader.pullDown(pull);
        assertTrue(pull.isRefreshing());
        user.host.until(() -> !pull.isRefreshing());
        // The reload replaces the 38 rows with page 1 alone, so page 1 has now been asked for
        // twice.
        assertEquals(20, news(list).size());
        assertEquals(2, count(feedRequests(), "page=1&"));
    }

    @Test
    public void readArticlesAreMarkedInTheFeed() {
        user.start();
        ListView list = user.list();
        int row = rowOf(list, "100205");
        assertEquals(R.drawable.icon_read, icon(user.show(list, row))); // unread (the drawables' names are swapped)

        // Opening the article marks it read; the row's icon changes only once the row view is
        // bound again.
        user.tapRow(list, row);
        assertEquals(NewsDetailActivity.class, user.host.current().getClass());
        user.host.back();
        user.scrollToBottom(list); // the row is drawn again when it comes back into view
        assertEquals(R.drawable.icon_unread, icon(user.show(list, row)));
    }

    private static int icon(View row) {
        ImageView mark = row.findViewById(R.id.news_list_is_read);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFailedNewsListFallsBackToTheFinanceListAndBothFailingShowsTheError() {
        // Failing the feed endpoint before start makes the first load fall back to the finance
        // list endpoint.
        StubState.set("fail=/apis/get_Allnews_list");
        user.start();
        ListView list = user.list();
        assertEquals(20, news(list).size());
        user.scrollToBottom(list); // the finance list pages by skip: 24 finance articles besides the focus one
        // 20 from the first page plus 4 from the skip=20 page.
        user.host.until(() -> news(list).size() == 24);
        assertTrue(StubState.requests("/api/CMS_newslist.php&method=GET").contains("skip=20&number=20"));
        // The fallback is silent: no toast while it succeeds.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Now the fallback fails too, so the reload that the News tab starts shows the error toast
        // and leaves the list empty.
        StubState.set("fail=/api/CMS_newslist.php");
        user.tap(user.main.findViewById(R.id.tab_menu_news));
        user.host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(user.main.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) user.list()).getCount());
    }

    @Test
    public void topicsListTheirArticlesAndOpenThem() {
        user.start();
        user.tap(user.main.findViewById(R.id.tab_menu_topic));
        GridView topics = user.list();
        user.host.until(() -> topics.getCount() > 0);
        List<String> names = new ArrayList<>();
        // Topic names in grid order.
        for (int i = 0; i < topics.getCount(); i++) names.add(((TopicInfo) topics.getItemAtPosition(i)).getTopicName());
        assertEquals(Arrays.asList("加息周期", "科網股", "新能源車"), names); // the hidden topic is left out

        // Position 1 is the second topic.
        user.tapRow(topics, 1);
        assertEquals(TopicActivity.class, user.host.current().getClass());
        ListView list = user.list();
        user.host.until(() -> !data(list).isEmpty());
        List<NewsDetailItem> items = data(list);
        assertEquals(4, items.size()); // the articles tagged 科網
        // The first position after the headers is the first article, items.get(0).
        user.tapRow(list, list.getHeaderViewsCount());
        assertEquals(items.get(0).title, title(user.host.current()));
        user.host.back();
        // Two backs: leave the article, then the topic screen.
        user.host.back();

        user.tap(((ViewGroup) user.main.findViewById(R.id.tabmenu)).getChildAt(1)); // Property
        GridView property = user.list();
        user.host.until(() -> property.getCount() > 0);
        // Two property topics.
        assertEquals(2, property.getCount());
        assertEquals("樓市走勢", ((PropertyTopics) property.getItemAtPosition(0)).getTopicName());
        user.tapRow(property, 0);
        assertEquals(PropertyTopicActivity.class, user.host.current().getClass());
        ListView propertyList = user.list();
        user.host.until(() -> !data(propertyList).isEmpty());
        assertEquals(Arrays.asList("200101", "200102", "200105"), ids(data(propertyList))); // tagged 地產 and 樓市
        // Header count plus 1 is the second article, 200102.
        user.tapRow(propertyList, propertyList.getHeaderViewsCount() + 1);
        assertEquals("Rents hit new high", title(user.host.current()));
    }

    @Test
    public void expertsListTheHostsAndOpenTheirArticles() {
        user.start();
        user.tap(user.main.findViewById(R.id.tab_menu_expert));
        ListView list = user.list();
        user.host.until(() -> !data(list).isEmpty());
        List<String> hosts = new ArrayList<>();
        // Stays -1 until the first row of that host is met; it then holds that list position for
        // tapRow.
        int small = -1;
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Rows of other types, such as headers, are skipped.
            if (!(item instanceof HostDetailItem)) continue;
            String name = ((HostDetailItem) item).host_name;
            // A host can have several rows, so each name is added once, in first-seen order.
            if (!hosts.contains(name)) hosts.add(name);
            if (small < 0 && "李華".equals(name)) small = i;
        }
        assertEquals(Arrays.asList("陳明", "黃志", "李華", "張敏"), hosts); // big hosts first

        user.tap(list, "Tengda still a buy"); // a big host's pager page
        assertEquals("Tengda still a buy", title(user.host.current()));
        user.host.back();
        user.tapRow(list, small); // a small host's row
        assertEquals("Meida under pressure", title(user.host.current()));
        user.host.back();

        user.tap(((ViewGroup) user.main.findViewById(R.id.tabmenu)).getChildAt(1)); // Property
        ListView property = user.list();
        user.host.until(() -> !data(property).isEmpty());
        List<String> propertyHosts = new ArrayList<>();
        for (PropertyHostNews h : NewsReader.<PropertyHostNews>data(property)) propertyHosts.add(h.getHostName());
        assertEquals(Arrays.asList("何地", "林樓"), propertyHosts); // hosts without articles are left out
        user.tap(property, "Home prices edge up");
        assertEquals(NewsDetailActivity.class, user.host.current().getClass());
        assertEquals("Home prices edge up", title(user.host.current()));
    }

    @Test
    public void failedTopicAndExpertListsShowTheError() {
        // Both endpoints fail from the start, so the first load of each tab fails.
        StubState.set("fail=/api/getFinTopic.php", "fail=/api/CMS_hostnewslist.php");
        user.start();
        user.tap(user.main.findViewById(R.id.tab_menu_topic));
        user.host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(user.main.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) user.list()).getCount());
        // Cleared so that the wait below sees the expert tab's toast and not the topic tab's.
        ShadowToast.reset();
        user.tap(user.main.findViewById(R.id.tab_menu_expert));
        user.host.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(user.main.getString(R.string.error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(data(user.list()).isEmpty());
    }
}
