/*
 * Extends ShoppingCartActivity so that, once a context is available, the overridden inject hands
 * the activity's component this object as a UserPurchasesActivity. The listener is registered in
 * the constructor, and the class keeps its own injected flag.
 */
package com.vellarix.crfmobile.my_account.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class UserPurchasesActivityBase extends ShoppingCartActivity {
    private boolean injected = false;

    UserPurchasesActivityBase() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Injects this activity's dependencies only once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // Reaches the component through this object's GeneratedComponentManager interface; the
            // checked casts throw if that interface or UserPurchasesInjector is not implemented.
            UserPurchasesInjector injector = (UserPurchasesInjector) ((GeneratedComponentManager) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject(((UserPurchasesActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
        }
    }
}
