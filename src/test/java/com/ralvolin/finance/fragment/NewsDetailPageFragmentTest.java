/*
 * Opens article 100202 from the feed and taps the detail screen's font size button, checking after
 * each tap that the title and the first content view take the sizes at the new index of the large
 * and small font size arrays, and that the index is stored. One more tap then opens the next
 * article, which must use the stored size.
 */
package com.ralvolin.finance.fragment;

import static com.ralvolin.finance.fragment.NewsReader.page;
import static com.ralvolin.finance.fragment.NewsReader.rowOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obmemex.finance.R;
import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.StubState;

/** The article's font size button (alone in its class: the settings object lives as long as the JVM). */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailPageFragmentTest {
    private final NewsReader user = new NewsReader();

    @Before
    public void reset() {
        StubState.reset();
    }

    @Test
    public void theFontSizeButtonCyclesTheSizesKeepsTheChoiceAndTheNextArticleUsesIt() {
        user.start();
        ListView feed = user.list();
        int row = rowOf(feed, "100202");
        user.show(feed, row);
        user.tapRow(feed, row);
        Activity detail = user.host.current();
        int[] large = detail.getResources().getIntArray(R.array.large_fontsize);
        int[] small = detail.getResources().getIntArray(R.array.small_fontsize);
        // Expected sizes are offsets from this index, whatever an earlier run left in it.
        int stored = UserSettings.newInstance().getFontSize();
        View font = ((BaseActivity) detail).getCustomView().findViewById(R.id.action_text);
        for (int step = 1; step <= large.length; step++) {
            user.tap(font);
            // With 3 sizes and a stored 1, the taps give 2, 0, then 1, so the loop visits every
            // index and ends where it began.
            int expected = (stored + step) % large.length;
            assertEquals(large[expected], sp(page(detail).findViewById(R.id.title)));
            assertEquals(small[expected], sp(((ViewGroup) page(detail).findViewById(R.id.news_content_view)).getChildAt(0)));
            assertEquals(expected, new UserSettings().getFontSize()); // read back from storage
        }

        // This tap moves to stored + 1, so the next article's title must show that size and not
        // the starting one.
        user.tap(font);
        user.tap(detail.findViewById(R.id.next_news_btn));
        assertEquals(large[(stored + 1) % large.length], sp(page(detail).findViewById(R.id.title)));
    }

    private static int sp(View text) {
        // getTextSize is in pixels; dividing by scaledDensity and rounding gives back the sp value
        // in the arrays, e.g. 54 px at 3.0 gives 18.
        return Math.round(((TextView) text).getTextSize() / text.getResources().getDisplayMetrics().scaledDensity);
    }
}
