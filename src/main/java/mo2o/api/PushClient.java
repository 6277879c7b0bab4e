package mo2o.api;

/**
 * The marketing tracker's server client as the push token receiver sees it: sends one request of
 * the given type (2 = the push token), or keeps it in the pending queue when isCache is set.
 */
public interface PushClient {
    String send(int type, Object data, boolean isCache);
}
