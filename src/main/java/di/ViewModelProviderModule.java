/*
 * Dagger factory that supplies a FragmentNavigator taken from the module's provideCache method.
 * get forwards the held module to the static provideNavigator.
 */
package di;

import app.barcode.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelProviderModule implements Factory<FragmentNavigator> {
    private final AppModule module;

    public ViewModelProviderModule(AppModule module) {
        this.module = module;
    }

    @Override
    public FragmentNavigator get() {
        return provideNavigator(module);
    }


    /**
     * The navigator is the module's provideCache result, passed through Preconditions.checkNotNullFromProvides.
     */
    public static FragmentNavigator provideNavigator(AppModule module) {
        // A null from provideCache throws NullPointerException instead of injecting null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCache());
    }

}
