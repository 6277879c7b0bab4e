/*
 * Contract a component implements to inject a ShoppingListFragment's dependencies.
 */
package app.ui.screens;

public interface FavoritesInjector {
  void inject(ShoppingListFragment view);
}
