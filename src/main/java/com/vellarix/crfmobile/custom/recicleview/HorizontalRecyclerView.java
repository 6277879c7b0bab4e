package com.vellarix.crfmobile.custom.recicleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that scrolls sideways; with half width on, each item takes half the list's width.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private boolean halfWidth;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public void setHalfWidth(boolean halfWidth) {
        this.halfWidth = halfWidth;
    }

    /** Sets the horizontal layout, taking the half-width setting into account. */
    public void initLayout() {
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                if (halfWidth && getWidth() > 0) {
                    lp.width = getWidth() / 2;
                }
                return super.checkLayoutParams(lp);
            }
        });
    }
}
