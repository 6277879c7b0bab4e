/*
 * Shows a list of Promotion banners in a RecyclerView, with one banner layout per item.
 * onCreateViewHolder inflates that layout into a BannerViewHolder, and onBindViewHolder loads the
 * promotion image into it with Glide. For web promotions that have a link, onBindViewHolder also
 * attaches a click listener. The listener records a banner click with AnalyticsTracker and then
 * opens the link with an ACTION_VIEW intent.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsTracker;
import analytics3.ClickType;

import com.bumptech.glide.Glide;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.Promotion;

import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in getItemCount and onBindViewHolder. The adapter keeps the reference it
     * was given, so later changes to the list reach the RecyclerView only through one of the
     * adapter's notify calls.
     */
    private List<Promotion> promotions;
    /**
     * Context that Glide binds each image request to in onBindViewHolder.
     */
    private Context context;

    /**
     * Receiver for banner clicks; none is ever registered.
     */
    public interface ClickHandler {

    }



    public PromotionAdapter(List<Promotion> promotions, Context context){
        this.promotions = promotions;
        this.context= context;
    }

    // No click handler is ever set, so this always returns null
    static ClickHandler getClickHandler(PromotionAdapter adapter) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View layoutView;

                // The view type argument is ignored, so every position gets the same banner layout
                // and a BannerViewHolder.
                layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.advertising_layout_banner, parent, false);
                return new BannerViewHolder(layoutView);




    }

    @Override
    public int getItemCount() {
        return promotions.size();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but BannerViewHolder.
        BannerViewHolder bannerViewHolder = (BannerViewHolder)holder;
         final Promotion promotion = promotions.get(position);
        Glide.with(context).asDrawable().load(promotion.getImagen()).into(bannerViewHolder.image);
        // Only promotions of type web with a non-null link get a listener; other banners show the
        // image and do nothing on tap.
        if ((promotion.getLink() != null) && (promotion.getTipo() == Promotion.Type.web)) {
            bannerViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracking label is the image URL's last path segment with ".jpg" removed:
                    // ".../promos/summer.jpg" gives "summer". A URL with no '/' has lastIndexOf
                    // -1, so the whole string is kept.
                    String str = promotion.getImagen().substring(promotion.getImagen().lastIndexOf('/') + 1).replace(".jpg", "");

                    getClickHandler(PromotionAdapter.this);
                    promotion.getLink();
                    // The click is recorded against the path "/" with the BANNER click type before
                    // the activity is started.
                    AnalyticsTracker.trackClick("/", ClickType.BANNER, str);
                    // the click handler is always null, so the link is opened directly
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promotion.getLink())));
                }
            });
        }
    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        protected ImageView image;

        public BannerViewHolder (View itemView){
            super(itemView);
            // Looks up the ImageView once, when the holder is created, so that each bind can use
            // the field without searching the view tree again.
            image = itemView.findViewById(com.appsflyer.R.id.image);

        }

    }

}
