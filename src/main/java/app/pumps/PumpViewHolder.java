/*
 * Holds one pump row's card, icon and number views, looked up by id once from the inflated item so
 * PumpAdapter can restyle them on each bind without searching the view tree again.
 */
package app.pumps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarix.crfmobile.R;

public class PumpViewHolder extends RecyclerView.ViewHolder {
    protected CardView pumpCard;
    protected ImageView pumpIcon;
    protected TextView pumpNumber;

    public PumpViewHolder(View itemView) {
        super(itemView);
        this.pumpIcon = itemView.findViewById(R.id.refuel_pump_item);
        this.pumpNumber = itemView.findViewById(R.id.refuel_pump_number);
        this.pumpCard = itemView.findViewById(R.id.fuelcard);
    }
}
