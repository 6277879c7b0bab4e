/*
 * Holds one analytics event: an event code, its start time, a payload it can write a duration
 * into, an optional database id and a finalized flag. The two create factories differ only in
 * whether a database id is given; the four-argument one leaves it null. finish is the normal way
 * to end an event: it writes the elapsed seconds into the payload and only then marks the event
 * finalized.
 */
package com.salesforce.marketingcloud.analytics.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.salesforce.marketingcloud.Logger;

import java.util.Date;

import org.json.JSONException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AnalyticsEvent {

    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;



    /**
     * Boxed so it can be null, which happens only through the four-argument create; the other
     * factory boxes its int argument.
     */
    private Integer databaseId;
    private int eventId;
    private Date startTime;
    @VisibleForTesting EventPayload payload;
    /**
     * Changes only through the constructor, a successful finish, or the test-only setFinalized.
     */
    private boolean finalized;

    private AnalyticsEvent(Integer databaseId,
            int eventId,
            Date startTime,
            EventPayload payload,
            boolean finalized) {
        this.databaseId = databaseId;
        this.eventId = eventId;
        this.startTime = startTime;
        this.payload = payload;
        this.finalized = finalized;
    }

    @NonNull
    public static AnalyticsEvent create(int databaseId,
            int eventId,
            @NonNull Date startTime,
            @NonNull EventPayload payload,
            boolean finalized) {
        return new AnalyticsEvent(databaseId, eventId, startTime, payload, finalized);
    }

    @Nullable
    public Integer getDatabaseId() {
        return databaseId;
    }

    @NonNull
    public EventPayload getPayload() {
        return payload;
    }

    public int getEventId() {
        return eventId;
    }

    public boolean isFinalized() {
        return finalized;
    }

    @NonNull
    public static AnalyticsEvent create(int eventId, @NonNull Date startTime, @NonNull EventPayload payload, boolean finalized) {
        return new AnalyticsEvent(null, eventId, startTime, payload, finalized);
    }

    @NonNull
    public Date getStartTime() {
        return startTime;
    }

    public void finish(@NonNull Date end) {
        // Duration in whole seconds, at least one
        int dur = (int) ((end.getTime() - startTime.getTime()) / 1000.0);
        // The cast truncates toward zero, so a 1.9 s gap gives 1, while a 400 ms gap or an end
        // before the start gives 0 or less and becomes 1.
        if (dur <= 0) {
            dur = 1;
        }
        try {
            payload.setDuration(dur);
        } catch (JSONException e) {
            Logger.error(StatsManager.TAG, e, "Unable to finalize event [%d]", eventId);
            // Returning here leaves the event unfinalized, so finalized never becomes true without
            // a stored duration.
            return;
        }

        finalized = true;
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }
}
