package com.vellarix.crfmobile.feature.onboarding.ui.compose;

/**
 * Implemented by the object that Sb() returns; it fills a DynamicOnboardingActivity's fields.
 */
public interface DynamicOnboardingActivityInjector {
    void injectDynamicOnboardingActivity(DynamicOnboardingActivity activity);
}
