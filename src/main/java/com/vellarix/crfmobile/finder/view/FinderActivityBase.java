package com.vellarix.crfmobile.finder.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This class does not build its own component; it uses the generatedComponent() of this activity cast to GeneratedComponentManager, and
 * overrides inject from ShoppingCartBaseActivity.
 */
public abstract class FinderActivityBase extends ShoppingCartActivity {
    private boolean injected = false;

    FinderActivityBase() {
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

    @Override
    protected void inject() {
        // This flag is separate from any flag in the superclass, so this override assigns
        // FinderActivity's fields once per instance.
        if (!injected) {
            injected = true;
            // This fails with ClassCastException unless this activity implements GeneratedComponentManager and generatedComponent()
            // returns a FinderActivityInjector.
            FinderActivityInjector activityInjector = ((FinderActivityInjector) ((GeneratedComponentManager<Object>) UnsafeCasts.unsafeCast(this)).generatedComponent());
            FinderActivity thisActivity = UnsafeCasts.unsafeCast(this);

            activityInjector.injectFinderActivity(thisActivity);
        }
    }
}
