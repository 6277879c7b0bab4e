package com.vellarix.crfmobile.custom.switch_component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's on/off switch: thumb and track take the "on" or "off" colour of {@link #setColors},
 * and a {@link CustomSwitchListener} hears every change of the checked state.
 */
public class CustomSwitch extends SwitchCompat {

    /** Hears the switch's checked state changes. */
    public interface CustomSwitchListener {
        void onCheckedChanged(CustomSwitch view, boolean isChecked);
    }

    /** The same listener under the name the card components use. */
    public interface CustomSwitchCheckedListener extends CustomSwitchListener {
    }

    @Nullable
    private CustomSwitchListener listener;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(this, isChecked);
            }
        });
    }

    public void setOnCheckedChangeListener(@Nullable CustomSwitchListener listener) {
        this.listener = listener;
    }

    public void setColors(int colorOn, int colorOff) {
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{colorOn, colorOff});
        setThumbTintList(colors);
        setTrackTintList(colors);
    }
}
