package stubhost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Switches of the stand-in server (its /__stub/ paths) for the tests' error paths. */
public final class StubState {
    private StubState() {}

    /** Sets switches, e.g. set("config.version=39031", "fail=/apps_resource/"). */
    public static void set(String... keyValues) {
        call("POST", "/__stub/state?" + String.join("&", keyValues));
    }

    /** Clears the switches and the recorded requests. */
    public static void reset() {
        Host.awaitServer();
        call("POST", "/__stub/reset");
    }

    /** The recorded POST bodies to a path, one JSON line each. */
    public static String requests(String path) {
        return call("GET", "/__stub/requests?path=" + path);
    }

    private static String call(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                if (c.getResponseCode() >= 400) throw new IllegalStateException(out.toString("UTF-8"));
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
