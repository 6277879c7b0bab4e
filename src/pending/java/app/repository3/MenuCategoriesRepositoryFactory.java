package app.repository3;

import ux.d;

/**
 * Returns a new MenuCategoriesRepository each call.
 */
public final class MenuCategoriesRepositoryFactory implements d {
    public static MenuCategoriesRepository create() {
        return new MenuCategoriesRepository();
    }
}
