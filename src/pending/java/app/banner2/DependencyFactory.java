package app.banner2;

import ux.d;

/**
 * Creates a new BannerPresenter on every call.
 */
public final class DependencyFactory implements d {
    public static BannerPresenter newInstance() {
        return new BannerPresenter();
    }
}
