package com.vellarix.crfmobile.custom.carrefourwebview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import qx.i;

import tx.c;
import tx.e;

/**
 * Base view that injects itself once, on construction, through the component manager.
 */
public abstract class CarrefourWebViewLayoutBase extends ConstraintLayout implements c {

	// Generated Component
	private i componentManager;

	// Flag that determines whether the view is injected or not
	private boolean injected;

	/**
	 * Injection runs inside the constructor, so the component must already be reachable from the
	 * context when the view is inflated.
	 */
	CarrefourWebViewLayoutBase(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		inject();
	}

	@Override
	public final Object Sb() {
		return getComponentManager().Sb();
	}

	/**
	 * Lazily created and not synchronized, so it is meant to be used on the thread that builds the
	 * view.
	 */
	public final i getComponentManager() {
		if (componentManager == null) {
			componentManager = createComponentManager();
		}
		return componentManager;
	}

	protected i createComponentManager() {
		return new i(/* view = */ this, false);
	}

	/**
	 * The flag is set before the injector runs, so a second call never injects twice, even if
	 * injection throws.
	 */
	protected void inject() {
		if (!injected) {
			injected = true;
			CarrefourWebViewInjector injector = (CarrefourWebViewInjector) this.Sb();
			CarrefourWebView view = (CarrefourWebView) e.a(this);
			injector.inject(view);
		}
	}

}
