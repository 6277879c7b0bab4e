/*
 * Base class with empty hooks: the getters return null, onTouch and onError return false, and the
 * on methods ignore their arguments. Only setDelegate and dispatchEvent touch state, through the
 * single delegate field.
 */
package gesture;

import android.view.MotionEvent;

/**
 * A superclass for event listener.Default implements for dispatcher.
 */
public class EventListener {

    private e2.b_2 delegate;

    public void dispatchEvent(g2.a_2 event){
        // The field is read once into a local so the null check and the call use the same
        // reference, even if setDelegate runs in between. With no delegate, the event is dropped.
        final e2.b_2 the = delegate;
        if (the != null){
            the.a(event);
        }
    }

    public void onSize(int width, int height) {}

    public b_2 getHeader() { return null; }

    public b_2 getFooter() { return null; }

    public c getMeta() { return null; }

    public void setDelegate(e2.b_2 delegate) { this.delegate = delegate; }

    public void onHeaderSet(b_2 header) {}

    public void onFooterSet(b_2 footer) {}

    public void onMetaSet(c header) {}

    public void onDataSet(d dataSet) {}

    public void onEventSet(e event) {}

    public void onFlagSet(f flag) {}

    public void onGroupSet(g group) {}

    public void onHandle(h h) {}

    public void onItemSet(i i) {}

    public void onMarkerSet(Marker marker) {}

    public void onIndex(int index) {}

    public void onState(int state) {}

    public void onMotion(MotionEvent event) {}

    public void onScale(int src, float scale) {}

    public boolean onTouch(MotionEvent event) { return false;}

    public boolean onError(int type, Throwable throwable) {return false;}

}
