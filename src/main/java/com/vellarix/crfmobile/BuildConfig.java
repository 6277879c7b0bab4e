package com.vellarix.crfmobile;

/**
 * The build constants an Android build generates for the app; this Maven build writes none. The
 * flavor is the one the tree's code has inlined elsewhere ("proGoogle").
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.vellarix.crfmobile";
    public static final String FLAVOR = "proGoogle";

    private BuildConfig() {
    }
}
