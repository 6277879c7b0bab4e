/*
 * Feeds a vertical list of nutrient rows from a list of NutrientBean. Each row shows a header name
 * and value, plus a colour swatch when the nutrient appears in the chart and a detail name and
 * value when the bean has one. The list can be swapped later through setNutrients, which redraws
 * every row. Holders read the adapter's current list at bind time, so a swap is picked up by the
 * next bind of each row.
 */
package com.vellarix.crfmobile.barcode.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.product.view.NutrientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import logging.Logger2;

public class NutrientListAdapter
        extends RecyclerView.Adapter<NutrientListAdapter.NutrientViewHolder> {

    private List<NutrientBean> nutrients;

    /**
     * The list is kept by reference; its size is the item count and its entries are read on every
     * bind.
     */
    public NutrientListAdapter(List<NutrientBean> nutrients) {
        this.nutrients = nutrients;
    }

    @Override
    public int getItemCount() {
        return nutrients.size();
    }

    @Override
    public void onBindViewHolder(@NotNull NutrientViewHolder holder, int position) {
        holder.bind(position);
    }

    @NotNull
    @Override
    public NutrientViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_food_information_nutrient, parent, false);
        return new NutrientViewHolder(rootView);
    }

    /**
     * notifyDataSetChanged rebinds every visible row against the new list, so a list of a
     * different length or order is redrawn as a whole, with no per-item animation.
     */
    public void setNutrients(List<NutrientBean> nutrients) {
        this.nutrients = nutrients;
        this.notifyDataSetChanged();
    }

    class NutrientViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nutrient_column_item_color) View mColorV;
        @BindView(R.id.nutrient_column_item_name) TextView mNameTV;
        @BindView(R.id.nutrient_column_item_value) TextView mValueTV;
        @BindView(R.id.nutrient_column_item_line) View mLineV;
        @BindView(R.id.nutrient_column_item_detail_name) TextView mDetailNameTV;
        @BindView(R.id.nutrient_column_item_detail_value) TextView mDetailValueTV;

        NutrientViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * This restores the default look of a row: no swatch, no detail lines, no side padding on
         * the name. bind then turns on only what the current bean needs, so a recycled row never
         * keeps the swatch or details of the one shown before.
         */
        void clearViews() {
            mNameTV.setPadding(0, 0, 0, 0);
            mNameTV.setText("");
            mValueTV.setText("");
            mDetailNameTV.setText("");
            mDetailValueTV.setText("");
            mColorV.setVisibility(View.GONE);
            mDetailNameTV.setVisibility(View.GONE);
            mDetailValueTV.setVisibility(View.GONE);
        }

        /**
         * For a bean with showInChart true and isDetail false, the row shows swatch, name and
         * value, and the two detail views stay GONE as set by clearViews.
         */
        void bind(int position) {
            try {
                clearViews();
                NutrientBean nutrient = nutrients.get(position);

                if (nutrient != null) {
                    ConstraintLayout.LayoutParams nameParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

                    if (nutrient.showInChart()) {
                        mColorV.setVisibility(View.VISIBLE);
                        // parseColor throws on a colour string it cannot read; the catch below
                        // logs it, and the swatch stays visible with name and value still blank
                        // because they are set after this line.
                        mColorV.setBackgroundColor(Color.parseColor(nutrient.getHeaderColor()));
                        // The 30-pixel side padding separates the name from the swatch; clearViews
                        // sets it back to 0 for rows without a swatch.
                        mNameTV.setPadding(30, 0, 30, 0);
                    }

                    mNameTV.setText(nutrient.getHeaderName());
                    mValueTV.setText(nutrient.getHeaderValue());

                    if (nutrient.isDetail()) {
                        // set nutrient detail
                        mDetailNameTV.setVisibility(View.VISIBLE);
                        mDetailValueTV.setVisibility(View.VISIBLE);
                        mDetailNameTV.setText(nutrient.getDetailName());
                        mDetailValueTV.setText(nutrient.getDetailValue());
                    }
                }
            } catch (Exception ex) {
                // Failures are logged with the class name and "onBind" as the tag, and the row
                // keeps whatever was set before the exception.
                Logger2.debugLogger.e(Logger2.LogLevel.ERROR, this.getClass().getSimpleName() + " onBind", ex.getMessage());
            }
        }
    }
}
