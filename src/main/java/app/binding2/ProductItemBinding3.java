/*
 * Binds a product card's views: the quantity button, a favourite icon, two images, an allergen
 * list, several price and offer labels, and a cut-selection container. `bind` finds each one under
 * the root in turn and stops at the first missing id, which it then names in a
 * `NullPointerException`. On success it builds the binding with the root used twice, as the
 * private root and as the public `constraintLayout` field. Callers read views directly from the
 * public final fields after a single `bind` call.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductItemBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomButtonAddCart cbQuantity;
    /**
     * Same object as the root. `bind` passes the cast root for both `rootView` and this field, so
     * `getRoot()` and `constraintLayout` return the identical view, and it is never looked up by
     * id.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView favourite;
    /**
     * The cut-selection image, text and container are all required. `bind` throws if any of them
     * is missing from the layout, whatever the item being shown.
     */
    @NonNull
    public final AppCompatImageView imageCutSelection;
    @NonNull
    public final AppCompatImageView imageProduct;
    @NonNull
    public final RecyclerView recyclerAllergens;
    @NonNull
    public final AppCompatTextView textCutSelection;
    @NonNull
    public final AppCompatTextView textName;
    @NonNull
    public final AppCompatTextView textOffer;
    @NonNull
    public final AppCompatTextView textOldPrice;
    @NonNull
    public final AppCompatTextView textOldPriceUnit;
    @NonNull
    public final AppCompatTextView textPrice;
    @NonNull
    public final AppCompatTextView textPriceUnit;
    @NonNull
    public final ConstraintLayout viewCutSelection;

    /**
     * Private; only `bind` calls it. Arguments arrive in field order, with the root appearing as
     * both the first and the third argument.
     */
    private ProductItemBinding3(@NonNull ConstraintLayout rootView, @NonNull CustomButtonAddCart cbQuantity,
                                @NonNull ConstraintLayout constraintLayout, @NonNull ImageView favourite, @NonNull AppCompatImageView imageCutSelection, @NonNull AppCompatImageView imageProduct, @NonNull RecyclerView recyclerAllergens, @NonNull AppCompatTextView textCutSelection, @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textOffer, @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textOldPriceUnit, @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textPriceUnit, @NonNull ConstraintLayout viewCutSelection) {
        this.rootView = rootView;
        this.cbQuantity = cbQuantity;
        this.constraintLayout = constraintLayout;
        this.favourite = favourite;
        this.imageCutSelection = imageCutSelection;
        this.imageProduct = imageProduct;
        this.recyclerAllergens = recyclerAllergens;
        this.textCutSelection = textCutSelection;
        this.textName = textName;
        this.textOffer = textOffer;
        this.textOldPrice = textOldPrice;
        this.textOldPriceUnit = textOldPriceUnit;
        this.textPrice = textPrice;
        this.textPriceUnit = textPriceUnit;
        this.viewCutSelection = viewCutSelection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductItemBinding3 bind(@NonNull View rootView) {
        // `cbQuantity` is the first lookup. If it is missing, `id` still holds this initial value
        // and the root cast below never runs.
        int id = R.id.cbQuantity;
        CustomButtonAddCart cbQuantity = ViewBindings.findChildViewById(rootView, R.id.cbQuantity);
        if (cbQuantity != null) {
            // Unlike the other bindings here, the root is cast right after `cbQuantity` is found
            // and before the remaining lookups. So a root that is not a `ConstraintLayout` throws
            // `ClassCastException` as soon as `cbQuantity` exists, whether or not the other views
            // are present.
            ConstraintLayout viewProducts = (ConstraintLayout) rootView;
            // From `favourite` onward, each lookup sets `id` first and runs only after the
            // previous one succeeded, so a failure always reports the earliest missing view in
            // this order.
            id = R.id.favourite;
            ImageView favourite = ViewBindings.findChildViewById(rootView, R.id.favourite);
            if (favourite != null) {
                id = R.id.imageCutSelection;
                AppCompatImageView imageCutSelection = ViewBindings.findChildViewById(rootView, R.id.imageCutSelection);
                if (imageCutSelection != null) {
                    id = R.id.imageProduct;
                    AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, R.id.imageProduct);
                    if (imageProduct != null) {
                        id = R.id.recyclerAllergens;
                        RecyclerView recyclerAllergens = ViewBindings.findChildViewById(rootView, R.id.recyclerAllergens);
                        if (recyclerAllergens != null) {
                            id = R.id.textCutSelection;
                            AppCompatTextView textCutSelection = ViewBindings.findChildViewById(rootView, R.id.textCutSelection);
                            if (textCutSelection != null) {
                                id = R.id.textName;
                                AppCompatTextView textName = ViewBindings.findChildViewById(rootView, R.id.textName);
                                if (textName != null) {
                                    id = R.id.textOffer;
                                    AppCompatTextView textOffer = ViewBindings.findChildViewById(rootView, R.id.textOffer);
                                    if (textOffer != null) {
                                        id = R.id.textOldPrice;
                                        AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, R.id.textOldPrice);
                                        if (textOldPrice != null) {
                                            id = R.id.textOldPriceUnit;
                                            AppCompatTextView textOldPriceUnit = ViewBindings.findChildViewById(rootView, R.id.textOldPriceUnit);
                                            if (textOldPriceUnit != null) {
                                                id = R.id.textPrice;
                                                AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, R.id.textPrice);
                                                if (textPrice != null) {
                                                    id = R.id.textPriceUnit;
                                                    AppCompatTextView textPriceUnit = ViewBindings.findChildViewById(rootView, R.id.textPriceUnit);
                                                    if (textPriceUnit != null) {
                                                        id = R.id.viewCutSelection;
                                                        // The container is looked up as a
                                                        // `ConstraintLayout`. A view with this id of another
                                                        // type would fail the assignment with
                                                        // `ClassCastException` rather than reaching the
                                                        // missing-view message.
                                                        ConstraintLayout viewCutSelection = ViewBindings.findChildViewById(rootView, R.id.viewCutSelection);
                                                        if (viewCutSelection != null) {
                                                            // `viewProducts` appears twice, once as the root and
                                                            // once for `constraintLayout`. The other twelve
                                                            // arguments are the views found above, in the same
                                                            // order as the constructor parameters.
                                                            return new ProductItemBinding3(viewProducts, cbQuantity, viewProducts, favourite, imageCutSelection, imageProduct, recyclerAllergens, textCutSelection, textName, textOffer, textOldPrice, textOldPriceUnit, textPrice, textPriceUnit, viewCutSelection);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if `favourite` is missing, `cbQuantity` was found, the root was cast, and `id`
        // is now `R.id.favourite`, so the message ends with that entry's package-qualified
        // resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
