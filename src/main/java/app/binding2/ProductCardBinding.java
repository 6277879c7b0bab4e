/*
 * Binds the children of an already inflated product card whose root is a RelativeLayout. bind
 * looks up two card containers, two heart icons and two text views by ID. It either returns a
 * binding that exposes them as final fields beside getRoot or throws with the first absent ID.
 * Only bind exists, so inflation happens elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * Field names differ from the layout IDs: cardFirst and cardSecond come from card_1 and
     * card_2, and textFirst and textSecond come from text_1 and text_2.
     */
    @NonNull
    public final LinearLayout cardFirst;
    @NonNull
    public final LinearLayout cardSecond;
    @NonNull
    public final ImageView iconHeart;
    @NonNull
    public final ImageView iconHeartClick;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;

    private ProductCardBinding(@NonNull RelativeLayout root, @NonNull LinearLayout cardFirst,
            @NonNull LinearLayout cardSecond, @NonNull ImageView iconHeart,
            @NonNull ImageView iconHeartClick, @NonNull TextView textFirst,
            @NonNull TextView textSecond) {
        this.root = root;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.iconHeart = iconHeart;
        this.iconHeartClick = iconHeartClick;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // Set before every lookup so the throw after the block names the ID that broke out.
        // Lookups run in field order, so if card_1 and text_2 are both missing, only card_1 is
        // reported.
        int id;
        missingId: {
            id = R.id.card_1;
            LinearLayout cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = R.id.card_2;
            LinearLayout cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond == null) {
                break missingId;
            }

            id = R.id.icon_heart;
            ImageView iconHeart = ViewBindings.findChildViewById(rootView, id);
            if (iconHeart == null) {
                break missingId;
            }

            id = R.id.icon_heart_click;
            ImageView iconHeartClick = ViewBindings.findChildViewById(rootView, id);
            if (iconHeartClick == null) {
                break missingId;
            }

            id = R.id.text_1;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // A card whose top-level element is not a RelativeLayout fails at this cast with
            // ClassCastException, even after all six children were found.
            return new ProductCardBinding((RelativeLayout) rootView, cardFirst, cardSecond,
                    iconHeart, iconHeartClick, textFirst, textSecond);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
