package app.checkout4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment;

import app.base.BaseFragment2;

// Fragment base that sets up its component context and injects the subclass once attached
public abstract class CheckoutCartChangesBaseFragment extends BaseFragment2
        implements tx.c {
    private ContextWrapper contextWrapper;
    private boolean componentContextReady;
    private volatile qx.f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Wraps the context only once; later calls keep the first wrapper.
     */
    private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = qx.f.b(super.getContext(), this);
            componentContextReady = mx.a_2.a(super.getContext());
        }
    }

    /** Inject dependencies once the base artifacts are ready. */
    protected void injectOnce() {
        // The flag stops a second injection when both onAttach overloads run.
        if (!injected) {
            injected = true;
            ((CheckoutCartChangesComponent) Sb()).injectCartChangesFragment((CheckoutCartChangesFragment) tx.e.a(this));
        }
    }

    @Override
    public final Object Sb() {
        return this.getComponentManager().Sb();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless the component context was already marked ready.
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return px.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on the wrapped context so views get the component-aware context.
        return inflater.cloneInContext(qx.f.c(inflater, this));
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

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity than its wrapper holds.
        tx.d.c(wrappedContext == null || qx.f.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }
}
