// Stand-in for the Salesforce Marketing Cloud MobilePush SDK (com.salesforce.marketingcloud:marketingcloudsdk),
// which no public registry serves. Only the members the app calls; state is kept on the device.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public final class InboxMessage {
    private final String id;
    private final String subject;
    private final String url;
    private final Date startDateUtc;
    private final Map<String, String> customKeys;
    boolean read;
    boolean deleted;

    public InboxMessage(String id, String subject, String url, Date startDateUtc, Map<String, String> customKeys) {
        this.id = id;
        this.subject = subject;
        this.url = url == null ? "" : url;
        this.startDateUtc = startDateUtc;
        this.customKeys = customKeys == null ? Collections.<String, String>emptyMap() : customKeys;
    }

    public String id() { return id; }
    public String subject() { return subject; }
    public String url() { return url; }
    public Date startDateUtc() { return startDateUtc; }
    public Map<String, String> customKeys() { return customKeys; }
    public boolean read() { return read; }
    public boolean deleted() { return deleted; }
}
