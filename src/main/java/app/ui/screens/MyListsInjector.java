/*
 * Contract a component implements to inject a MyListsPagerFragment's dependencies.
 */
package app.ui.screens;

import com.vellarix.crfmobile.lists.view.MyListsPagerFragment;

public interface MyListsInjector {
  void inject(MyListsPagerFragment view);
}
