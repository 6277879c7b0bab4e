package com.vellarix.crfmobile.custom.carrefourwebview.view;

/**
 * Implemented by the component returned from generatedComponent(); CarrefourWebViewLayoutBase casts that object to
 * this type.
 */
public interface CarrefourWebViewInjector {
  void inject(CarrefourWebView carrefourWebView);
}
