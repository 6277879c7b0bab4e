/*
 * Contract a component implements to inject a MyListDetailFragment's dependencies.
 */
package app.ui.screens;

public interface SettingsInjector {
  void inject(MyListDetailFragment view);
}
