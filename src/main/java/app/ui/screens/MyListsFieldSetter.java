/*
 * Static helper that stores a FavoriteHeartIconProvider in a MyListsPagerFragment's tracker field.
 */
package app.ui.screens;

import com.vellarix.crfmobile.lists.view.MyListsPagerFragment;

import app.barcode.FavoriteHeartIconProvider;

public final class MyListsFieldSetter {
  public static void setListsLoader(
      MyListsPagerFragment instance, FavoriteHeartIconProvider arg) {
    instance.tracker = arg;
  }
}
