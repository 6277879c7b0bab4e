/*
 * Dagger Factory whose get delegates to newInstance, building a new BannerPresenter on every call.
 */
package app.banner2;

import dagger.internal.Factory;

public final class DependencyFactory implements Factory<BannerPresenter> {
    @Override
    public BannerPresenter get() {
        return newInstance();
    }

    public static BannerPresenter newInstance() {
        return new BannerPresenter();
    }
}
