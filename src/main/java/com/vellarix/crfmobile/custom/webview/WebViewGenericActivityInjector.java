package com.vellarix.crfmobile.custom.webview;

/**
 * Implemented by the activity component; the base class casts generatedComponent() to this type.
 */
public interface WebViewGenericActivityInjector {
  void inject(WebViewGenericActivity webViewGenericActivity);
}
