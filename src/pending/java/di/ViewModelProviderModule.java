package di;

import app.barcode.FragmentNavigator;

import ux.d;

public final class ViewModelProviderModule implements d {

    /**
     * The navigator is the module's provideCache result, passed through ux.c.c.
     */
    public static FragmentNavigator provideNavigator(AppModule module) {
        return ux.c.c(module.provideCache());
    }

}
