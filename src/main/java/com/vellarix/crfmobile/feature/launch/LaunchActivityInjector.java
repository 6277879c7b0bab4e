package com.vellarix.crfmobile.feature.launch;

/**
 * Implemented by the object that generatedComponent() returns; it fills a LaunchActivity's fields.
 */
public interface LaunchActivityInjector {
    void injectLaunchActivity(LaunchActivity activity);
}
