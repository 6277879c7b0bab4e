package app.checkout4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class CheckoutCartChangesSheetBase extends BottomSheetDialogFragment
        implements tx.c {
    private ContextWrapper contextWrapper;
    private boolean componentContextReady;
    private volatile qx.f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    CheckoutCartChangesSheetBase() {
    }

    /**
     * Wraps the context only once; later calls keep the first wrapper.
     */
    private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = qx.f.b(super.getContext(), this);
            componentContextReady = mx.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked lazy creation; the volatile field makes the created manager visible to all
     * threads.
     */
    public final qx.f getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected qx.f createComponentManager() {
        return new qx.f(this);
    }

    @Override
    public final Object Sb() {
        return getComponentManager().Sb();
    }

    /**
     * The flag stops a second injection when both onAttach overloads run.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((CheckoutCartChangesSheetEntryPoint) Sb()).injectCartChangesSheet((CheckoutCartChangesSheet) tx.e.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless the component context was already marked ready.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on the wrapped context so views get the component-aware context.
        return inflater.cloneInContext(qx.f.c(inflater, this));
    }

    @CallSuper
    @MainThread
    // Guaranteed to be called before onCreate(Bundle)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Fails if the sheet is attached again to a different activity than its wrapper holds.
        tx.d.c(wrappedContext == null
                || qx.f.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
