package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.dynamicicon.DynamicIconObserver;

import com.google.firebase.FirebaseApp;
import com.vellarix.crfmobile.base.application.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of MainApplication: holds the app's single {@link AppComponent}, which activities,
 * fragments and views reach through {@link #generatedComponent()}, and fills MainApplication's
 * fields before its onCreate body runs.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(BaseApplication.this));

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // On a device the manifest's FirebaseInitProvider has started the default FirebaseApp before
        // this (the call then returns it); Robolectric starts no manifest providers, so it starts here.
        FirebaseApp.initializeApp(this);
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) generatedComponent();
            MainApplication application = UnsafeCasts.unsafeCast(this);
            application.setLifecycleObserver(new DynamicIconObserver(application, component.remoteConfigSource()));
        }
    }
}
