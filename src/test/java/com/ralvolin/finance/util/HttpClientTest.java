/*
 * Two checks of requests made outside any screen's own response handling. The first turns on a
 * promotion through StubState, launches the app, opens a stock from a push intent to
 * MessageReceiverActivity, and waits until the server has logged a GET of the impression URL
 * carrying the query n=. The second calls ApiClient's getObject on a JSON config URL and blocks
 * for its first item, which must arrive parsed as a Map.
 */
package com.ralvolin.finance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralvolin.finance.UserSettings;
import com.ralvolin.finance.data.network.ApiClient;
import com.ralvolin.finance.ui.MessageReceiverActivity;
import com.ralvolin.finance.ui.StockDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubhost.Host;
import stubhost.StubState;

/** Requests without a screen's listener: the promotion's impression pings, whose answer nobody reads, and the API's plain object request. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final Host host = new Host();

    @Test
    public void promotionImpressionPingGoesOutWithoutAListener() {
        StubState.reset();
        // The promotion's time window, banner image and impression URL are config values on the
        // server side; the impression URL ends in n= so that its query can be matched in the log.
        StubState.set("config.startDate=2024/01/01%2000:00", "config.endDate=2099/12/31%2023:59", "config.showInBasic=true",
                "config.bannerBtmImage=https://cdn.example/img/promo.png", "config.tab01adbtm_impression=https://cdn.example/imp/bottom?n=");
        UserSettings.newInstance().setNeverShowAgain();
        UserSettings.newInstance().showCoachMark1();
        host.launch();
        // A push names the stock: its screen shows the promotion banner and pings its impression.
        host.start(new Intent(host.current(), MessageReceiverActivity.class).putExtra("stockCode", "5"));
        // The logged request is matched as text, so the test looks for the literal query field
        // instead of parsing it.
        host.until(() -> StubState.requests("/imp/bottom&method=GET").contains("\"query\":\"n="));
        host.settle();
        assertEquals(StockDetailActivity.class, host.current().getClass());
    }

    @Test
    public void aJsonAnswerComesBackAsAnObject() {
        // Nothing is launched in this test, so awaitServer is called directly before the request.
        Host.awaitServer();
        StubState.reset();
        // blockingFirst waits on the calling thread for the first item of the RxJava stream, so no
        // looper idling is needed.
        Object config = ApiClient.getApi().getObject("https://cdn.example/apps_resource/finance/android/finance_config.json").blockingFirst();
        assertTrue(config instanceof Map);
    }
}
