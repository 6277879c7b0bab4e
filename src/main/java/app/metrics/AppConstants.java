/*
 * Holds a mutable thirty-second timeout and one shared date formatter with a numeric zone offset.
 */
package app.metrics;

import java.text.SimpleDateFormat;

public class AppConstants {
    public static long timeoutMillis = 30000L;
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
}
