package com.vellarix.crfmobile.inbox.view;

/** Injector interface for InboxFragment. */
public interface InboxFragmentInjector {
  /**
   * Called once per fragment instance from InboxFragmentBase.injectFragment.
   */
  void injectInboxFragment(InboxFragment fragmentModule);
}
