/*
 * Writes the given TicketPresenter into the TicketActivity's field E from outside the activity.
 */
package com.vellarix.crfmobile.ticket.view;

import paymentconfirmation.TicketPresenter;

public final class TicketActivityDependencies {
    public static void setDependency(TicketActivity injectedActivity, TicketPresenter dependency) {
        injectedActivity.E = dependency;
    }
}
