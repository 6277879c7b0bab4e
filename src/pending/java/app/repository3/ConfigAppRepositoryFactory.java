package app.repository3;

import ux.d;

/**
 * Returns a new ConfigAppRepository each call.
 */
public final class ConfigAppRepositoryFactory implements d {
    public static ConfigAppRepository create() {
        return new ConfigAppRepository();
    }
}
