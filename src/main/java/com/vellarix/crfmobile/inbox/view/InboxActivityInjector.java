package com.vellarix.crfmobile.inbox.view;

/** Injector interface for InboxActivity. */
public interface InboxActivityInjector {
  /**
   * Called once per activity instance from InboxActivityBase.injectActivity.
   */
  void injectInboxActivity(InboxActivity activityModule);
}
