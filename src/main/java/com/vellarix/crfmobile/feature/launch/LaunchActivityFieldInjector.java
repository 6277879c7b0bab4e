/*
 * Static helpers that each write one dependency into a LaunchActivity field. The method and
 * parameter names name a role, while the target field follows the type; for example,
 * injectPresenter stores a DeepLinkHandler.
 */
package com.vellarix.crfmobile.feature.launch;

import app.deeplink.DeepLinkHandler;

import app.remoteconfig.RemoteConfig;

import zensatec.ZensaTecRepository;

import onboarding3.OnboardingLauncher;

/** An injection class for {@link LaunchActivity}. */
public final class LaunchActivityFieldInjector {

    public static void injectPresenter(LaunchActivity launchActivity, DeepLinkHandler presenter) {
        // Plain assignment with no null check, so a null argument leaves the field null and
        // overwrites any earlier value.
        launchActivity.deepLinkHandler = presenter;
    }

    public static void injectRepository(LaunchActivity launchActivity, OnboardingLauncher repository) {
        launchActivity.onboardingLauncher = repository;
    }

    public static void injectSession(LaunchActivity launchActivity, ZensaTecRepository session) {
        launchActivity.zensaTecRepository = session;
    }

    public static void injectUseCase(LaunchActivity launchActivity, RemoteConfig useCase) {
        launchActivity.remoteConfig = useCase;
    }
}
