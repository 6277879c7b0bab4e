/*
 * Writes each given object straight into one BaseActivity field, one static method per field. The
 * method names do not match the fields they set: setHeader stores the account manager and
 * setStatus the location manager, for example. These direct assignments compile only because the
 * fields are visible from package app.base.
 */
package app.base;

import app.prefs.PreferenceStore;

import app.location.LocationManager2;

import account.LogoutHelper;

import app.repository3.MyAccountManager;

import app.barcode.FragmentNavigator;

import presenter.LegacyLayerReloader;

import app.rewards2.AccountRepository;

// Assigns injected dependencies to the fields of a BaseActivity.
public final class StateSetters {

  /**
   * Overwrites any earlier value, with no null check.
   */
  public static void setHeader(BaseActivity activity, MyAccountManager header) {
    activity.myAccountManager = header;
  }

  public static void setBody(BaseActivity activity, PreferenceStore body) {
    activity.preferenceStore = body;
  }

  public static void setFooter(BaseActivity activity, LogoutHelper footer) {
    activity.logoutHelper = footer;
  }

  public static void setStatus(BaseActivity activity, LocationManager2 status) {
    activity.locationManager = status;
  }

  public static void setDetails(BaseActivity activity, FragmentNavigator details) {
    activity.fragmentNavigator = details;
  }

  public static void setMetadata(BaseActivity activity, LegacyLayerReloader metadata) {
    activity.legacyLayerReloader = metadata;
  }

  public static void setExtras(BaseActivity activity, AccountRepository extras) {
    activity.accountRepository = extras;
  }

}
