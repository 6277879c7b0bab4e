/*
 * Stores the given HomePresenter in an EcommerceCategoriesFragment's presenter field, replacing
 * any presenter it held before.
 */
package app.categories.injection;

import app.homepage.HomePresenter;

import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment;

public final class CategoriesFragmentBinder {
    public static void bindCategoriesViewModel(EcommerceCategoriesFragment fragment, HomePresenter viewModel) {
        fragment.presenter = viewModel;
    }
}
