package com.vellarix.crfmobile.utils.error_screens.view;

import app.offline.OfflinePresenter;

/**
 * Sets the injected fields of an {@link ErrorFragment}.
 */
public final class ErrorFragmentFieldInjector {
  /** Sets the presenter of the given fragment. */
  public static void bindFragmentField(ErrorFragment fragment, OfflinePresenter presenter) {
    // Package-private field write; the fragment must be in this package for this to compile.
    fragment.presenter = presenter;
  }
}
