package com.evverel.sfc.feature;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that lazily owns one component manager and injects its HostActivity subclass once,
 * when the context first becomes available.
 */
public abstract class HostInjectedActivity extends FragmentActivity implements GeneratedComponentManagerHolder {

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder viewModelHandle;


    HostInjectedActivity() {
        super();
        // Registering in the constructor makes injection run when the context becomes available,
        // which is before onCreate in any subclass.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HostInjectedActivity.this.injectOnce();
            }
        });
    }

    /**
     * The handle is set only when the application is a GeneratedComponentManager; otherwise it stays null and
     * onDestroy skips it.
     */
    private void initViewModelHandle() {
        // Solo si la aplicación contiene los componentes generados
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            viewModelHandle = componentManager().getSavedStateHandleHolder();
            // Creation extras are handed over only when the handle reports that it needs them.
            if (viewModelHandle.isInvalid()) {
                viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Devuelve el componente generado por el componentManager */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /** Retorna el componentManager relacionado a la activity, una sola instancia por ciclo de vida */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock makes createComponentManager run at most once per instance.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /** Crea el componentManager por defecto ligado a esta activity */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectOnce() {
        // The flag is set before the cast and call, so any later call, including one made during
        // injection, does nothing. There is no lock, so calls are expected on one thread.
        if (!injected) {
            injected = true;
            // Fails with ClassCastException if the component is not a HostActivityInjector or this
            // instance is not a HostActivity.
            HostActivityInjector injector = (HostActivityInjector) generatedComponent();
            injector.injectActivity((HostActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Super's factory is passed in so the returned wrapper can build on it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Envuelve la fábrica de ViewModels por defecto
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        // Super runs first so the activity is created before the handle reads the creation extras.
        super.onCreate(savedInstanceState);
        initViewModelHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager.
        if (viewModelHandle != null) {
            viewModelHandle.clear();
        }
    }
}
