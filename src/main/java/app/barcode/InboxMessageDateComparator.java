/*
 * Orders inbox messages newest first by start date: the message with the earlier startDateUtc
 * compares as greater and sorts after the other.
 */
package app.barcode;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.Comparator;

public class InboxMessageDateComparator implements Comparator<InboxMessage> {
    @Override
    public int compare(InboxMessage o1, InboxMessage o2) {
        if (o1.startDateUtc().before(o2.startDateUtc())) {
            return 1;
        } else if (o1.startDateUtc().equals(o2.startDateUtc())) {
            return 0;
        } else {
            return -1;
        }
    }
}
