package app.enrollment;

import app.engage.ResourceProvider;
import app.base.BaseView;

public final class ComponentInjector<T extends BaseView> {
    /**
     * Overwrites the presenter's mAndroidResourceHelper field; the provider is stored without a
     * null check.
     */
    public static <T extends BaseView> void setComponent(EnrollmentStepPresenter<T> java, ResourceProvider resources) {
        java.mAndroidResourceHelper = resources;
    }
}
