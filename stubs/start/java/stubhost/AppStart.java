/*
 * The start command (`mvn -Pstart test`): launches the app under Robolectric from its launcher
 * activity against the stand-in server, as a phone would, then prints the visible text of the
 * screen where the app waits for the user and saves a PNG of it as target/start.png.
 */
package stubhost;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host host = new Host();
        Activity screen = host.launch();
        View window = host.screen();
        System.out.println("=== " + screen.getClass().getName() + " ===");
        System.out.print(Host.text(window));
        Host.png(window, "target/start.png");
        System.out.println("=== saved target/start.png ===");
    }
}
