package di;

import coroutine.CoroutineDispatcher;

import ux.d;

public final class SavedStateProviderModule implements d {

    /**
     * Takes the dispatcher from the module and passes it through ux.c.c.
     */
    public static CoroutineDispatcher provideDispatcher(AppModule module) {
        return ux.c.c(module.provideDispatcher());
    }

}
