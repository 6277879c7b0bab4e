package com.vellarix.crfmobile.ticket.view;

/**
 * Implemented by the component; BaseTicketActivity calls it once to inject TicketActivity.
 */
public interface TicketActivityInjector {
    void injectActivity(TicketActivity activity);
}
