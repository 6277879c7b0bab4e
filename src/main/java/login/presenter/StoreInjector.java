/*
 * Sets the mAndroidResourceHelper field of a BaseLoginPresenter, whatever its view type, to the
 * given ResourceProvider.
 */
package login.presenter;

import app.base.BaseView;
import app.engage.ResourceProvider;

public final class StoreInjector<T extends BaseView> {
    public static <T extends BaseView> void setStore(BaseLoginPresenter<T> java, ResourceProvider resources) {
        java.mAndroidResourceHelper = resources;
    }
}
