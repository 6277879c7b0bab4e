/*
 * Dagger factory whose get and static create both return a new HomePresenter with no arguments.
 */
package builders;

import dagger.internal.Factory;

public final class ComponentBuilderFactory implements Factory<HomePresenter> {
    @Override
    public HomePresenter get() {
        return create();
    }


    public static HomePresenter create() {
        return new HomePresenter();
    }

}
