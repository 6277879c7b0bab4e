/*
 * Dagger Factory for MenuCategoriesRepository; get() delegates to create(), so each call yields a
 * newly constructed repository without arguments.
 */
package app.repository3;

import dagger.internal.Factory;

public final class MenuCategoriesRepositoryFactory implements Factory<MenuCategoriesRepository> {
    @Override
    public MenuCategoriesRepository get() {
        return create();
    }

    public static MenuCategoriesRepository create() {
        return new MenuCategoriesRepository();
    }
}
