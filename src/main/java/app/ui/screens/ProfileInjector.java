/*
 * Contract a component implements to inject a ListsTabThreeFragment's dependencies.
 */
package app.ui.screens;

public interface ProfileInjector {
  void inject(ListsTabThreeFragment view);
}
