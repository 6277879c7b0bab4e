package com.daltetra.carrefitmodule.core.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import qx.g;

import tx.c;
import tx.e;

/**
 * Base activity that lazily owns one component manager and injects its PelrevanActivity subclass
 * once, when the context first becomes available.
 */
public abstract class PelrevanInjectedActivity extends ComponentActivity implements c {

    private volatile qx.a_2 cachedComponentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private g viewModelHandle;


    PelrevanInjectedActivity() {
        super();
        // Registering here makes injection run when the context becomes available, which is before
        // onCreate in any subclass.
        registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PelrevanInjectedActivity.this.injectOnce();
            }
        });
    }

    /**
     * The handle is set only when the application is a tx.b_2; otherwise it stays null and
     * onDestroy skips it.
     */
    private void initViewModelHandle() {
        // Solo si la aplicación contiene los componentes generados
        if (getApplication() instanceof tx.b_2) {
            viewModelHandle = componentManager().b();
            // Creation extras are handed over only when the handle reports that it needs them.
            if (viewModelHandle.b()) {
                viewModelHandle.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Devuelve el componente generado por el componentManager */
    @Override
    public final Object Sb() {
        return componentManager().Sb();
    }

    /** Retorna el componentManager relacionado a la activity, una sola instancia por ciclo de vida */
    public final qx.a_2 componentManager() {
        // Double-checked locking. The volatile read avoids the lock once the manager is set, and
        // the lock makes createComponentManager run at most once.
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
    protected qx.a_2 createComponentManager() {
        return new qx.a_2(this);
    }

    protected void injectOnce() {
        // The flag is set before the call, so repeated or reentrant calls inject only once. There
        // is no lock, so a single thread is assumed.
        if (!injected) {
            injected = true;
            // Fails with ClassCastException if the component is not a PelrevanActivityInjector or
            // this instance is not a PelrevanActivity.
            PelrevanActivityInjector injector = (PelrevanActivityInjector) Sb();
            injector.injectPelrevanActivity((PelrevanActivity) e.a(this));
        }
    }

    /**
     * Super's factory is passed in so the returned wrapper can build on it.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Envuelve la fábrica de ViewModels por defecto
        return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Super runs first so the activity exists before the handle reads the creation extras.
        super.onCreate(savedInstanceState);
        initViewModelHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application is not a tx.b_2.
        if (viewModelHandle != null) {
            viewModelHandle.a();
        }
    }
}
