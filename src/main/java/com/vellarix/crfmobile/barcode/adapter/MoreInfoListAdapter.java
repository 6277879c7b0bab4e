/*
 * Feeds a vertical list of more-info rows, each a title and a detail line, from a list of beans.
 * onCreateViewHolder inflates a row and binds its views; onBindViewHolder hands the position to
 * the holder. The holder reads the adapter's list directly, so the list passed in is the one
 * shown, and its size is the item count.
 */
package com.vellarix.crfmobile.barcode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.product.view.MoreInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import logging.Logger2;

public class MoreInfoListAdapter
        extends RecyclerView.Adapter<MoreInfoListAdapter.MoreInfoListViewHolder> {

    private List<MoreInfoBean> beans;

    public MoreInfoListAdapter(List<MoreInfoBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NotNull MoreInfoListViewHolder holder, int position) {
        holder.bind(position);
    }

    @NotNull
    @Override
    public MoreInfoListViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_food_information_more_info, parent, false);
        return new MoreInfoListViewHolder(rootView);
    }


    /**
     * This is an inner class rather than a static one because bind reads the enclosing adapter's
     * beans list.
     */
    public class MoreInfoListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_info_column_item_title) TextView mTitleTV;
        @BindView(R.id.more_info_column_item_detail) TextView mDetailTV;

        MoreInfoListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        protected void clearViews() {
            mTitleTV.setText("");
            mDetailTV.setText("");
        }

        public void bind(int position) {
            try {
                // Rows are recycled, so the texts are blanked first; without this a null bean or a
                // thrown exception would leave the previous row's text on screen.
                clearViews();

                MoreInfoBean nutrient = beans.get(position);

                if (nutrient != null) {
                    // When isName is false the title is GONE, not just empty, so the detail line
                    // moves up into its place; a bean with a name keeps both lines.
                    mTitleTV.setVisibility(nutrient.isName() ? View.VISIBLE : View.GONE);
                    mTitleTV.setText(nutrient.isName() ? nutrient.getName() : "");
                    mDetailTV.setText(nutrient.getValue());
                }
            } catch (Exception ex) {
                // Any failure, such as an out-of-range position, is logged and the row stays blank
                // or partly filled instead of crashing the list.
                Logger2.debugLogger.e(Logger2.LogLevel.ERROR, this.getClass().getSimpleName(), ex.getLocalizedMessage());
            }
        }
    }
}
