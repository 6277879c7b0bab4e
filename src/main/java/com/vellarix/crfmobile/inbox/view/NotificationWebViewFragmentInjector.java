/*
 * Declares the member-injection entry point that NotificationWebViewFragmentBase casts its
 * component to.
 */
package com.vellarix.crfmobile.inbox.view;

/** Injector interface for NotificationWebViewFragment. */
public interface NotificationWebViewFragmentInjector {
  void injectNotificationWebViewFragment(NotificationWebViewFragment fragmentModule);
}
