/*
 * Event list whose add rejects an entry equal to one already held, returning false.
 */
package app.metrics;

import java.util.ArrayList;

import analytics7.Event;

public class RequestQueue extends ArrayList<Event> {
    @Override
    public boolean add(Event e) {
        if (super.contains(e)) {
            return false;
        } else {
            super.add(e);
            return true;
        }
    }
}
