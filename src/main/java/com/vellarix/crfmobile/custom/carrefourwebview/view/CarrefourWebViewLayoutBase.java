/*
 * Base layout that injects its web-view subclass with Hilt as soon as it is constructed. The view
 * component is built on first use, cast to the injector interface, and asked once to fill the
 * subclass's fields.
 */
package com.vellarix.crfmobile.custom.carrefourwebview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CarrefourWebViewLayoutBase extends ConstraintLayout implements GeneratedComponentManager<Object> {

	// Generated Component
	private ViewComponentManager componentManager;

	// Flag that determines whether the view is injected or not
	private boolean injected;

	CarrefourWebViewLayoutBase(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Runs inside the constructor, so subclass field initializers run afterwards and would
		// overwrite any injected field that also declares an initializer.
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	public final ViewComponentManager getComponentManager() {
		if (componentManager == null) {
			// Created on the first call without any locking.
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected ViewComponentManager createComponentManager() {
		return new ViewComponentManager(/* view = */ this, false);
	}

	protected void inject() {
		if (!injected) {
			// Set before injecting, so a failed or re-entrant injection is not retried.
			injected = true;
			CarrefourWebViewInjector injector = (CarrefourWebViewInjector) this.generatedComponent();
			CarrefourWebView view = (CarrefourWebView) UnsafeCasts.unsafeCast(this);
			injector.inject(view);
		}
	}

}
