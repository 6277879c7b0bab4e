/*
 * Infers soft-keyboard visibility from height changes of the activity's content view, checked on
 * each global layout pass: a shrink reports visible, a growth reports hidden, and an unchanged
 * height reports nothing.
 */
package app.barcode;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibility {

    public static void observeKeyboard(Activity activity, final OnKeyboardVisibilityListener listener) {
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass only records the baseline height; any later
            // height change, not only one caused by the keyboard, triggers the listener.
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                if (previousHeight != 0) {
                    if (previousHeight > newHeight) {
                        // Height decreased: keyboard was shown
                        listener.onKeyboardVisibilityChanged(true);
                    } else if (previousHeight < newHeight) {
                        // Height increased: keyboard was hidden
                        listener.onKeyboardVisibilityChanged(false);
                    }
                }
                previousHeight = newHeight;
            }
        });
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }
}
