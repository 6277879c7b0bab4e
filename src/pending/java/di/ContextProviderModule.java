package di;

import android.content.Context;

import app.analytics.AnalyticConfig;

import ux.d;

public final class ContextProviderModule implements d {

    /**
     * Creates a new client from the context on every call, then passes it through ux.c.c.
     */
    public static AnalyticConfig provideAnalyticConfig(AppModule module, Context context){
        return ux.c.c(module.createClient(context));
    }

}
