/*
 * A static setter that stores the given TokenSfcScopeRepository in a MainActivity's
 * tokenSfcScopeRepository field and overwrites any earlier value.
 */
package com.evverel.sfc;

import app.card5.TokenSfcScopeRepository;

public final class MainActivityHelper {
    public static void setDependencies(
            MainActivity mainActivity,
            TokenSfcScopeRepository tokenSfcScopeRepository) {
        mainActivity.tokenSfcScopeRepository = tokenSfcScopeRepository;
    }
}
