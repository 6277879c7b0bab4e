package com.daltetra.carrefitmodule.core.presentation;

/**
 * Receives the PelrevanActivity that PelrevanInjectedActivity.injectOnce supplies.
 */
public interface PelrevanActivityInjector {
    void injectPelrevanActivity(PelrevanActivity activity);
}
