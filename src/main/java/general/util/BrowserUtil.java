package general.util;

import java.util.Random;

public class BrowserUtil {
    private static final Random RANDOM = new Random();

    /**
     * A random positive number appended to an impression URL, so each request has its own URL and
     * is not answered from a cache.
     */
    public static String randomImpressionNum() {
        return String.valueOf(RANDOM.nextInt(Integer.MAX_VALUE));
    }
}
