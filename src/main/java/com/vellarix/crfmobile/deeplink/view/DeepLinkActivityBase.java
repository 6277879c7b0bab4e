/*
 * Hooks deep-link injection into the shopping-cart activity it extends by overriding that class's
 * inject(). The constructor's listener triggers the call when the context becomes available, and
 * the flag makes later calls return at once.
 */
package com.vellarix.crfmobile.deeplink.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects once when the context becomes available, using the component reached through UnsafeCasts.unsafeCast(this).
 */
public abstract class DeepLinkActivityBase extends ShoppingCartActivity {

	// Flag that controls if the activity has been injected
	private boolean injected = false;

	DeepLinkActivityBase() {
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(
			new OnContextAvailableListener() {
				@Override
				public void onContextAvailable(Context context) {
					inject();
				}
			});
	}

	/**
	 * Replaces the superclass inject() entirely; super.inject() is never called from here.
	 */
	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			// This class holds no component manager of its own. The cast fails with
			// ClassCastException if the object is not a GeneratedComponentManager or its component
			// does not implement DeepLinkActivityInjector.
			DeepLinkActivityInjector injector = (DeepLinkActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
			DeepLinkActivity activity = (DeepLinkActivity) UnsafeCasts.unsafeCast(this);
			injector.inject(activity);
		}
	}

}
