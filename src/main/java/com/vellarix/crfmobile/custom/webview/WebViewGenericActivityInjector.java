package com.vellarix.crfmobile.custom.webview;

/**
 * Implemented by the activity component; the base class casts Sb() to this type.
 */
public interface WebViewGenericActivityInjector {
  void inject(WebViewGenericActivity webViewGenericActivity);
}
