/*
 * Tests the index list opened from the drawer: six local indices first, then four international
 * ones after the menu switches to its second header. A failed request must give the error toast
 * and an empty list. A direct parse checks that AfeIndex.fromJson reads the index list when the
 * footer holds a version object.
 */
package com.ralvolin.finance.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obmemex.finance.R;
import com.ralvolin.finance.data.AfeIndex;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubhost.StubState;

/** Market indices (drawer row): local, then international. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private final MarketUser user = new MarketUser();

    @Before
    public void reset() {
        StubState.reset();
    }

    /**
     * Looked up afresh each time, since the list's content changes when the menu switches.
     */
    private ListView list() {
        return user.fragment(IndexFragment.class).getView().findViewById(android.R.id.list);
    }

    @Test
    public void indicesShowLocalThenInternationalOnes() {
        user.start().drawer("FIN_INDEX");
        List<AfeIndex.AfeIndexList> local = MarketUser.rows(list(), AfeIndex.AfeIndexList.class);
        assertEquals(6, local.size());
        // The first local row's description must be this index name, as given.
        assertEquals("恒生指數", local.get(0).getDesp());

        user.header(user.fragment(IndexFragment.class).getView().findViewById(R.id.stock_idx_menu), 1);
        // Switching to the second header requests the international set with item=int.
        assertTrue(MarketUser.requests("/api/getAfeIndex.php").contains("item=int"));
        List<AfeIndex.AfeIndexList> world = MarketUser.rows(list(), AfeIndex.AfeIndexList.class);
        assertEquals(4, world.size());
        assertEquals("道瓊斯指數", world.get(0).getDesp());
    }

    @Test
    public void aFailedListShowsTheErrorMessage() {
        StubState.set("fail=/api/getAfeIndex.php");
        user.start().drawer("FIN_INDEX");
        assertEquals(user.errorToast(), MarketUser.toast());
        // No rows stay after the failure.
        assertTrue(MarketUser.rows(list(), AfeIndex.AfeIndexList.class).isEmpty());
    }

    @Test
    public void aFeedWhoseFooterIsAVersionObjectStillGivesTheIndices() {
        // The footer's version is an object with a value field; the parse must still read the
        // single index entry.
        AfeIndex index = AfeIndex.fromJson("{\"root\":{\"index\":[{\"desp\":{\"value\":\"恒生指數\"}}],"
                + "\"footer\":{\"version\":{\"value\":\"2019-02-14 16:00:11\"}}}}");
        assertEquals("恒生指數", index.getAfeIndexList().get(0).getDesp());
    }
}
