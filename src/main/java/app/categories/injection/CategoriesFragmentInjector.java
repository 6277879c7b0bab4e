/*
 * Single injection entry point; CategoriesHiltFragment casts its Hilt component to this type.
 */
package app.categories.injection;

import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment;

public interface CategoriesFragmentInjector {
    void inject(EcommerceCategoriesFragment ecommerceCategoriesFragment);
}
