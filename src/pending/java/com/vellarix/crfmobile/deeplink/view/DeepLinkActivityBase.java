package com.vellarix.crfmobile.deeplink.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartBaseActivity;

import tx.c;
import tx.e;

/**
 * Injects once when the context becomes available, using the component reached through e.a(this).
 */
public abstract class DeepLinkActivityBase extends ShoppingCartBaseActivity {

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
	 * Overrides the superclass inject, so only this injector runs, and only once because of the
	 * flag.
	 */
	@Override
	protected void inject() {
		if (!injected) {
			injected = true;
			DeepLinkActivityInjector injector = (DeepLinkActivityInjector) ((c) e.a(this)).Sb();
			DeepLinkActivity activity = (DeepLinkActivity) e.a(this);
			injector.inject(activity);
		}
	}

}
