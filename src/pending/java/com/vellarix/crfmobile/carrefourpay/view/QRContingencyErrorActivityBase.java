package com.vellarix.crfmobile.carrefourpay.view;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import qx.a_2;
import qx.g;

import tx.c;
import tx.e;

/**
 * Base for the QR contingency error activity: it injects fields when a context is available and
 * manages a retained lifecycle.
 */
public abstract class QRContingencyErrorActivityBase extends AppCompatActivity implements c {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private g retainedLifecycle;

  private boolean injected = false;

  QRContingencyErrorActivityBase() {
    // The listener is registered in the constructor so it is in place before the first context
    // arrives.
    setupOnContextAvailableListener();
  }

  private void setupOnContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void injectRetainedLifecycle() {
    // Only applies when the application implements tx.b_2; otherwise retainedLifecycle stays null.
    if (getApplication() instanceof tx.b_2) {
      retainedLifecycle = componentManager().b();
      if (retainedLifecycle.b()) {
        // The creation extras are passed only when b() reports they are needed.
        retainedLifecycle.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object Sb() {
    return componentManager().Sb();
  }

  public final a_2 componentManager() {
    // Double-checked locking on a volatile field, so exactly one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((QRContingencyErrorActivityInjector) Sb()).injectQRContingencyErrorActivity(((QRContingencyErrorActivity) e.a(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return px.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, once the creation extras are available.
    injectRetainedLifecycle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null whenever the application did not implement tx.b_2.
    if (retainedLifecycle != null) {
      retainedLifecycle.a();
    }
  }
}
