/*
 * Stand-in for the phone's part of a run of the app (Robolectric is the host): it starts the
 * launcher activity that the manifest names, runs the main looper and its timers while the app's
 * own threads talk to the stand-in server, and starts each activity that the app asks for, as
 * Android would, until the app waits for the user.
 */
package stubhost;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    /** How long the app may stay quiet (no new screen, nothing due on the looper) before it is taken to wait for the user. */
    private static final long QUIET_MS = 1500;
    private static final long STEP_MS = 100;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Plain intents that no activity of the app handles (browser, share...), as the phone would hand them on. */
    public final Deque<Intent> external = new ArrayDeque<>();

    /** Waits until the stand-in server (its own process) accepts connections. */
    public static void awaitServer() {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", 443), 500);
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("stand-in server not running", e);
                try { Thread.sleep(200); } catch (InterruptedException ie) { throw new RuntimeException(ie); }
            }
        }
    }

    /** Starts the activity that the manifest names for the launcher, and runs until the app waits. */
    public Activity launch() {
        awaitServer();
        Context ctx = RuntimeEnvironment.getApplication();
        installProviders(ctx);
        start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        settle();
        return current();
    }

    /** An exception that reached the main thread's handler (RxJava hands its undelivered errors there): on a phone, a crash. */
    private static volatile Throwable crash;

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts an activity of the app as Android would, above the current one. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((t, e) -> crash = e);
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && (intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
                while (stack.peek() != c) finishTop();
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    c.newIntent(intent);
                    return c.get();
                }
                finishTop();
                break;
            }
        }
        if (!stack.isEmpty()) stack.peek().pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) stack.peek().stop();
        stack.push(next);
        return next.get();
    }

    private void finishTop() {
        ActivityController<? extends Activity> top = stack.pop();
        top.pause().stop().destroy();
        if (!stack.isEmpty()) stack.peek().restart().resume();
    }

    /** Runs the looper, the network and the screens the app opens, until nothing changes for a while. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 120_000;
        while (System.currentTimeMillis() < end) {
            boolean changed = step();
            if (changed) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > QUIET_MS) return;
        }
    }

    /** Runs until the condition holds (real waiting on the looper and the network). */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            step();
        }
    }

    private boolean step() {
        boolean changed = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        if (crash != null) {
            Throwable e = crash;
            crash = null;
            throw new AssertionError("the app crashed", e);
        }
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        // Robolectric hands the started intents back newest first; the phone runs them in order.
        Deque<Intent> started = new ArrayDeque<>();
        for (Intent next; (next = nextStarted()) != null; ) started.push(next);
        for (Intent next : started) {
            changed = true;
            if (next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                    && !isService(next)) {
                start(next);
            } else {
                external.add(next);
            }
        }
        if (runStartedServices()) changed = true;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            finishTop();
            changed = true;
        }
        return changed;
    }

    /** The manifest's content providers (FirebaseInitProvider...), created once per app as Android does at process start. */
    private static Context providersOf;

    @SuppressWarnings("unchecked")
    private static void installProviders(Context ctx) {
        if (providersOf == ctx) return;
        providersOf = ctx;
        try {
            ProviderInfo[] providers = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers == null) return;
            for (ProviderInfo p : providers) {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's running services by class: a start goes to the running one, as on a phone. */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    /** Runs the services that the app started. */
    @SuppressWarnings("unchecked")
    private boolean runStartedServices() {
        boolean any = false;
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            any = true;
            Class<? extends Service> cls;
            try {
                cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ServiceController<? extends Service> c = services.get(cls);
            // One that stopped itself (or belongs to an earlier app) is gone: a new one is created.
            if (c == null || c.get().getApplication() != RuntimeEnvironment.getApplication() || stopped(c)) {
                c = Robolectric.buildService(cls, i).create();
                services.put(cls, c);
            }
            lastStart.put(c, ++startId);
            c.withIntent(i).startCommand(0, startId);
        }
        // One that the app stopped (stopService) or that stopped itself is destroyed, as on a phone.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
                ServiceController<? extends Service> c = it.next();
                if (c.get().getClass().getName().equals(i.getComponent().getClassName())) {
                    it.remove();
                    c.destroy();
                    any = true;
                }
            }
        }
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            if (c.get().getApplication() == RuntimeEnvironment.getApplication() && stopped(c)) {
                it.remove();
                c.destroy();
                any = true;
            }
        }
        return any;
    }

    private static final Map<ServiceController<? extends Service>, Integer> lastStart = new HashMap<>();

    /** Stopped itself as Android counts it: stopSelf(), or stopSelf(id) / stopSelfResult(id) with its latest start id. */
    private static boolean stopped(ServiceController<? extends Service> c) {
        ShadowService s = shadowOf(c.get());
        Integer last = lastStart.get(c);
        return s.isStoppedBySelf() && ((s.getStopSelfId() == 0 && s.getStopSelfResultId() == 0)
                || (last != null && (s.getStopSelfId() == last || s.getStopSelfResultId() == last)));
    }

    private boolean isService(Intent i) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveService(i, 0) != null;
    }

    private Intent nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses the home key: the app's screen is paused and stopped, the app is in the background. */
    public void home() {
        stack.peek().pause().stop();
    }

    /** Brings the app back from the background (launcher icon or recent apps), and runs until it waits. */
    public void reopen() {
        stack.peek().restart().resume();
        settle();
    }

    /** Presses back on the current screen, as the phone's back key does. */
    public void back() {
        current().onBackPressed();
        settle();
    }

    /** The window the user sees: a showing dialog, else the current activity's. */
    public View screen() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    /** The visible text of a view tree, a line a text view. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) sb.append(t.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** Draws a window into a PNG file. */
    public static void png(View v, String file) throws IOException {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
