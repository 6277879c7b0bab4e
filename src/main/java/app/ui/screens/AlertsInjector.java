/*
 * Contract a component implements to inject a MyProductsFragment's dependencies.
 */
package app.ui.screens;

public interface AlertsInjector {
  void inject(MyProductsFragment view);
}
