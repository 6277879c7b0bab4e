/*
 * Wraps one AppCompatSpinner that fills the frame's width and forwards adapter, selection and
 * enabled state to it. A single OnItemSelectedListener, installed in the constructor, turns each
 * selected item into text and passes it with its position to the outer listener.
 * setAdapterDriveList both shows an adapter and keeps a reference to it. setAdapter only shows
 * one, so getAdapterDriveList returns whatever was last given to setAdapterDriveList, even after
 * setAdapter has replaced it.
 */
package com.vellarix.crfmobile.custom.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A drop-down selector: wraps a spinner and tells its {@link OnSpinnerItemSelectedListener} the
 * text and position of each selected option.
 */
public class CarrefourSpinner extends FrameLayout {

    /** Hears the option the user (or setSelection) selects. */
    public interface OnSpinnerItemSelectedListener {
        void onSpinnerItemSelected(String optionSelected, int position);
    }

    private final AppCompatSpinner selector;
    @Nullable
    private OnSpinnerItemSelectedListener spinnerSelectedItemListener;
    @Nullable
    private ArrayAdapter<String> adapterDriveList;

    public CarrefourSpinner(Context context) {
        this(context, null);
    }

    public CarrefourSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        selector = new AppCompatSpinner(context);
        addView(selector, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This inner listener is registered once and reads the outer field on each callback, so
        // changing the outer listener later needs no re-registration. While no outer listener is
        // set, selections are dropped.
        selector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spinnerSelectedItemListener != null) {
                    Object item = parent.getItemAtPosition(position);
                    // A null item is reported as empty text rather than null, so listeners always
                    // receive a non-null string.
                    spinnerSelectedItemListener.onSpinnerItemSelected(item == null ? "" : item.toString(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setAdapter(@Nullable SpinnerAdapter adapter) {
        selector.setAdapter(adapter);
    }

    @Nullable
    public SpinnerAdapter getAdapter() {
        return selector.getAdapter();
    }

    /** The drive sale points' list: shown as the spinner's options. */
    public void setAdapterDriveList(@Nullable ArrayAdapter<String> adapter) {
        // Only this setter records the adapter. Both setters replace what the inner spinner shows.
        adapterDriveList = adapter;
        selector.setAdapter(adapter);
    }

    @Nullable
    public ArrayAdapter<String> getAdapterDriveList() {
        return adapterDriveList;
    }

    public void setSelection(int position) {
        selector.setSelection(position);
    }

    public int getSelectedItemPosition() {
        return selector.getSelectedItemPosition();
    }

    public void setSpinnerSelectedItemListener(@Nullable OnSpinnerItemSelectedListener listener) {
        spinnerSelectedItemListener = listener;
    }

    @Nullable
    public OnSpinnerItemSelectedListener getSpinnerSelectedItemListener() {
        return spinnerSelectedItemListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling the frame does not change its children, so the inner spinner has to be set as
        // well or it would still respond to touches.
        super.setEnabled(enabled);
        selector.setEnabled(enabled);
    }
}
