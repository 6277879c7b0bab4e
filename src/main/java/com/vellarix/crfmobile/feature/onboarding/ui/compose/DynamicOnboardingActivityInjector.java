package com.vellarix.crfmobile.feature.onboarding.ui.compose;

/**
 * Implemented by the object that generatedComponent() returns; it fills a DynamicOnboardingActivity's fields.
 */
public interface DynamicOnboardingActivityInjector {
    void injectDynamicOnboardingActivity(DynamicOnboardingActivity activity);
}
