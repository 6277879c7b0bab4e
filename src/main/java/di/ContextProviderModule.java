/*
 * Dagger factory that supplies AnalyticConfig from an AppModule and a Context provider. get
 * resolves the Context at call time and delegates to the static provideAnalyticConfig, which
 * callers holding both values can also use directly.
 */
package di;

import android.content.Context;

import app.analytics.AnalyticConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextProviderModule implements Factory<AnalyticConfig> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ContextProviderModule(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AnalyticConfig get() {
        // The context is fetched on each get, not in the constructor, so the provider is untouched
        // until an AnalyticConfig is requested.
        return provideAnalyticConfig(module, contextProvider.get());
    }


    /**
     * Creates a new client from the context on every call, then passes it through Preconditions.checkNotNullFromProvides.
     */
    public static AnalyticConfig provideAnalyticConfig(AppModule module, Context context){
        // A null from createClient ends in a NullPointerException instead of a null binding.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createClient(context));
    }

}
