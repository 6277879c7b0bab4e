/*
 * Gives typed access to the twelve children of a product row whose root is a ConstraintLayout.
 * These are an add-to-cart widget, product and cut-selection images, an allergen list, and name,
 * offer and price texts with their units. bind resolves the ids in declaration order and breaks
 * out at the first absent view. Only when all twelve are present does it build the instance.
 * getRoot returns the root so it can be attached to a parent or held by a list item.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductItemBinding2 implements ViewBinding {
    /**
     * This field is private and exposed only through getRoot; it is the rootView given to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * bind casts the found view straight to CustomButtonAddCart, so the layout must use that
     * class, or a subclass, at button_product or a ClassCastException is thrown.
     */
    @NonNull
    public final CustomButtonAddCart buttonProduct;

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
     * Only bind calls this private constructor, after every lookup has succeeded, so no field is
     * ever left null.
     */
    private ProductItemBinding2(@NonNull ConstraintLayout rootLayout, @NonNull CustomButtonAddCart buttonProduct,
            @NonNull AppCompatImageView imageCutSelection, @NonNull AppCompatImageView imageProduct,
            @NonNull RecyclerView recyclerAllergens, @NonNull AppCompatTextView textCutSelection,
            @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textOffer,
            @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textOldPriceUnit,
            @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textPriceUnit,
            @NonNull ConstraintLayout viewCutSelection) {
        this.rootLayout = rootLayout;
        this.buttonProduct = buttonProduct;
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
        return rootLayout;
    }

    /**
     * rootView must be the row's ConstraintLayout; its cast happens last, after all twelve
     * lookups.
     */
    @NonNull
    public static ProductItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Example: if text_old_price_unit is absent, eight lookups succeed, the ninth sets id to
        // that resource and breaks. The exception then names text_old_price_unit, and the last
        // three ids are never looked up.
        missingId: {
            id = R.id.button_product;
            CustomButtonAddCart buttonProduct = (CustomButtonAddCart) ViewBindings.findChildViewById(rootView, id);
            if (buttonProduct == null) {
                break missingId;
            }

            id = R.id.image_cut_selection;
            AppCompatImageView imageCutSelection = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCutSelection == null) {
                break missingId;
            }

            id = R.id.image_product;
            AppCompatImageView imageProduct = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageProduct == null) {
                break missingId;
            }

            id = R.id.recycler_allergens;
            RecyclerView recyclerAllergens = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerAllergens == null) {
                break missingId;
            }

            // The field textCutSelection is looked up under R.id.tex_cut_selection, so a change to
            // either the layout id or this reference must keep the two in step.
            id = R.id.tex_cut_selection;
            AppCompatTextView textCutSelection = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textCutSelection == null) {
                break missingId;
            }

            id = R.id.text_name;
            AppCompatTextView textName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_offer;
            AppCompatTextView textOffer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOffer == null) {
                break missingId;
            }

            id = R.id.text_old_price;
            AppCompatTextView textOldPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOldPrice == null) {
                break missingId;
            }

            id = R.id.text_old_price_unit;
            AppCompatTextView textOldPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOldPriceUnit == null) {
                break missingId;
            }

            id = R.id.text_price;
            AppCompatTextView textPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.text_price_unit;
            AppCompatTextView textPriceUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPriceUnit == null) {
                break missingId;
            }

            id = R.id.view_cut_selection;
            ConstraintLayout viewCutSelection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewCutSelection == null) {
                break missingId;
            }

            // Argument order must match the constructor; the eight AppCompatTextView slots would
            // take each other's views without a compile error.
            return new ProductItemBinding2((ConstraintLayout) rootView, buttonProduct, imageCutSelection,
                    imageProduct, recyclerAllergens, textCutSelection, textName, textOffer,
                    textOldPrice, textOldPriceUnit, textPrice, textPriceUnit, viewCutSelection);
        }
        // This line is reached only through a break, so id holds the resource whose view was null.
        // getResourceName turns it into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The unchecked exception makes binding all-or-nothing, with no partial instance returned
        // to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
