package com.ralvolin.finance.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralvolin.finance.services.NotificationService;

import stubhost.Host;
import stubhost.StubState;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushExploreTest {
    @Test
    public void explore() throws Exception {
        StubState.reset();
        Host host = new Host();
        Activity a = host.launch();
        System.out.println("EXPLORE at " + a);
        Intent svc;
        while ((svc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("EXPLORE service " + svc);
            Robolectric.buildService(NotificationService.class, svc).create().startCommand(0, 1);
        }
        host.until(() -> StubState.requests("api/onLaunch").length() > 0);
        System.out.println("EXPLORE onLaunch " + StubState.requests("api/onLaunch"));
        View close = a.findViewById(com.obmemex.finance.R.id.btn_close);
        close.performClick();
        host.settle();
        System.out.println("EXPLORE at " + host.current());
        System.out.println("EXPLORE screen " + Host.text(host.screen()));
    }
}
