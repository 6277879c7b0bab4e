package com.vellarix.crfmobile.deeplink.view;

/**
 * Implemented by the activity component; DeepLinkActivityBase casts it from the host's generatedComponent().
 */
public interface DeepLinkActivityInjector {
  void inject(DeepLinkActivity deepLinkActivity);
}
