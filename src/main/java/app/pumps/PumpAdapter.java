/*
 * RecyclerView adapter for a fixed set of numbered fuel pumps with at most one selected. The
 * constructor creates count RecyclerPump items with ids 0 to count-1. onCreateViewHolder inflates
 * pump_list_element into a PumpViewHolder, and onBindViewHolder labels each card with its id plus
 * one and styles it as selected or not by comparing that id to selectedPosition.
 */
package app.pumps;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.RecyclerPump;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PumpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int pumpCount;
    private List<RecyclerPump> pumps = new ArrayList<>();
    /**
     * Zero-based id of the selected pump; -1 means none, so no pump id matches it and
     * getSelectedPumpNumber returns 0.
     */
    private int selectedPosition = -1;

    public PumpAdapter(int count, Context context) {
        this.context = context;
        this.pumpCount = count;
        for (int i = 0; i < this.pumpCount; i++) {
            this.pumps.add(new RecyclerPump(i));
        }
    }

    public int getItemCount() {
        return this.pumps.size();
    }

    public RecyclerPump getPump(int position) {
        return this.pumps.get(position);
    }

    /**
     * Converts the zero-based selection to the displayed pump number, so position 2 gives pump 3.
     */
    public int getSelectedPumpNumber() {
        return this.selectedPosition + 1;
    }

    /**
     * Only stores the value; already bound rows keep their old styling until the adapter is
     * notified and rebinds them.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PumpViewHolder holderView = (PumpViewHolder) holder;
        RecyclerPump pump = this.pumps.get(position);
        holderView.pumpNumber.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/SourceSansPro-Bold.ttf"));
        holderView.pumpNumber.setText(String.valueOf(pump.getPumpId() + 1));
        // Each pump id equals its list position, so with count 4 and selection 1 the second card,
        // labelled 2, takes the selected styling and returns early.
        if (pump.getPumpId() == this.selectedPosition) {
            holderView.pumpIcon.setImageResource(2131232715);
            holderView.pumpNumber.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            holderView.pumpCard.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.card_fuel_selected));
            return;
        }
        holderView.pumpIcon.setImageResource(2131232714);
        holderView.pumpNumber.setTextColor(ContextCompat.getColor(this.context, R.color.dark_blue_carrefour));
        holderView.pumpCard.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pump_list_element, parent, false);
        return new PumpViewHolder(itemView);
    }
}
