/*
 * Assigns the given ShopDetailPresenter to the fragment's mPresenter field, replacing any earlier
 * one.
 */
package hilt;

import norronia.ShopDetailPresenter;

public final class FragmentInjector {
    public static void setDelegate(ShopDetailFragment fragment, ShopDetailPresenter p) {
        fragment.mPresenter = p;
    }
}
