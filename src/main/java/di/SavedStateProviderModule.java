/*
 * Dagger factory that supplies a CoroutineDispatcher from the AppModule. It keeps no state besides
 * the module, and get simply forwards to the static provideDispatcher.
 */
package di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedStateProviderModule implements Factory<CoroutineDispatcher> {
    private final AppModule module;

    public SavedStateProviderModule(AppModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher(module);
    }


    /**
     * Takes the dispatcher from the module and passes it through Preconditions.checkNotNullFromProvides.
     */
    public static CoroutineDispatcher provideDispatcher(AppModule module) {
        // If the module returns a null dispatcher, a NullPointerException is thrown here and
        // nothing is injected.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDispatcher());
    }

}
