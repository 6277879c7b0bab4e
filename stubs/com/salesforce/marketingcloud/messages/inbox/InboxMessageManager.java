// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.List;

/** The inbox as received on this device (messages delivered by push with an inbox flag). */
public final class InboxMessageManager {

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean successful);
    }

    private final boolean enabled;
    private final List<InboxMessage> messages = new ArrayList<>();

    public InboxMessageManager(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void add(InboxMessage message) {
        if (enabled) messages.add(message);
    }

    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> out = new ArrayList<>();
        for (InboxMessage m : messages) if (!m.deleted) out.add(m);
        return out;
    }

    public synchronized int getMessageCount() { return getMessages().size(); }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (InboxMessage m : messages) if (!m.deleted && !m.read) n++;
        return n;
    }

    public synchronized void setMessageRead(InboxMessage message) { message.read = true; }

    public synchronized void deleteMessage(InboxMessage message) { message.deleted = true; }

    /** Nothing to fetch beyond what pushes delivered: reports whether the inbox is on. */
    public void refreshInbox(InboxRefreshListener listener) {
        if (listener != null) listener.onRefreshComplete(enabled);
    }
}
