/*
 * Holds one switch, isEnabled(), which returns true on every call.
 */
package com.vellarix.crfmobile.home.view;

public final class HomeFeatureFlags {
  public static boolean isEnabled() {
      return true;
  }
}
