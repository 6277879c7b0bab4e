/*
 * Wraps an already inflated product card whose root is a ConstraintLayout, exposing its eighteen
 * required children as typed final fields. There is no inflate method, only bind, so the caller
 * must create the view first and pass its root in. bind looks the children up in a fixed order and
 * either constructs the holder or throws naming the first missing id, so every field is non-null
 * once an instance exists. The deleted and not-deleted layouts are both held here; this class does
 * not switch between them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductCardBinding5 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView alertLimitExceeded;

    @NonNull
    public final TextView alertLimitExceededText;

    /**
     * Typed as CustomButtonAddCart, so the element under button_product must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final CustomButtonAddCart buttonProduct;

    @NonNull
    public final MaterialButton buttonRecover;

    @NonNull
    public final AppCompatImageView imageDelete;

    @NonNull
    public final AppCompatImageView imageProduct;

    /**
     * Field name differs from its id: it is bound from R.id.ivShape, so searching the layout for
     * shapeIcon finds nothing.
     */
    @NonNull
    public final ImageView shapeIcon;

    @NonNull
    public final LinearLayoutCompat layoutDeleted;

    @NonNull
    public final ConstraintLayout layoutNotDeleted;

    /**
     * This binding sets no adapter or layout manager on the list; both are left to the caller.
     */
    @NonNull
    public final RecyclerView recyclerCoupons;

    @NonNull
    public final AppCompatTextView textCut;

    @NonNull
    public final AppCompatTextView textName;

    @NonNull
    public final AppCompatTextView textOffer;

    @NonNull
    public final AppCompatTextView textOldPrice;

    @NonNull
    public final AppCompatTextView textPrice;

    @NonNull
    public final AppCompatTextView textVariableWeight;

    /**
     * Bound from tv_deleted_name, and the next field from tv_deleted_product, again under field
     * names that do not match the ids.
     */
    @NonNull
    public final AppCompatTextView deletedNameText;

    @NonNull
    public final AppCompatTextView deletedProductText;

    /**
     * Private, so bind is the only way to get an instance. Arguments are positional and many share
     * AppCompatTextView, so this order must stay in step with the new call in bind or fields
     * silently point at the wrong text.
     */
    private ProductCardBinding5(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView alertLimitExceeded,
            @NonNull TextView alertLimitExceededText,
            @NonNull CustomButtonAddCart buttonProduct,
            @NonNull MaterialButton buttonRecover,
            @NonNull AppCompatImageView imageDelete,
            @NonNull AppCompatImageView imageProduct,
            @NonNull ImageView shapeIcon,
            @NonNull LinearLayoutCompat layoutDeleted,
            @NonNull ConstraintLayout layoutNotDeleted,
            @NonNull RecyclerView recyclerCoupons,
            @NonNull AppCompatTextView textCut,
            @NonNull AppCompatTextView textName,
            @NonNull AppCompatTextView textOffer,
            @NonNull AppCompatTextView textOldPrice,
            @NonNull AppCompatTextView textPrice,
            @NonNull AppCompatTextView textVariableWeight,
            @NonNull AppCompatTextView deletedNameText,
            @NonNull AppCompatTextView deletedProductText) {
        this.rootView = rootView;
        this.alertLimitExceeded = alertLimitExceeded;
        this.alertLimitExceededText = alertLimitExceededText;
        this.buttonProduct = buttonProduct;
        this.buttonRecover = buttonRecover;
        this.imageDelete = imageDelete;
        this.imageProduct = imageProduct;
        this.shapeIcon = shapeIcon;
        this.layoutDeleted = layoutDeleted;
        this.layoutNotDeleted = layoutNotDeleted;
        this.recyclerCoupons = recyclerCoupons;
        this.textCut = textCut;
        this.textName = textName;
        this.textOffer = textOffer;
        this.textOldPrice = textOldPrice;
        this.textPrice = textPrice;
        this.textVariableWeight = textVariableWeight;
        this.deletedNameText = deletedNameText;
        this.deletedProductText = deletedProductText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the card root exactly as given to bind; with no inflate here, it is whatever
        // view the caller inflated.
        return rootView;
    }

    /**
     * Precondition: rootView must be the card's inflated root, a ConstraintLayout with all
     * eighteen ids beneath it. Passing a child view instead makes the lookups miss views outside
     * that child, so bind throws for the first id not found.
     */
    @NonNull
    public static ProductCardBinding5 bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each step assigns id before searching, so on break the variable names exactly the view
        // that failed; a complete pass returns from inside the block and never reaches the code
        // after it.
        missingId: {
            id = R.id.alertLimitExceeded;
            CardView alertLimitExceeded = ViewBindings.findChildViewById(rootView, id);
            if (alertLimitExceeded == null) {
                break missingId;
            }

            id = R.id.alertLimitExceededText;
            TextView alertLimitExceededText = ViewBindings.findChildViewById(rootView, id);
            if (alertLimitExceededText == null) {
                break missingId;
            }

            id = R.id.button_product;
            // Because findChildViewById is generic, the CustomButtonAddCart cast happens at this
            // assignment; a different widget under button_product throws ClassCastException here
            // instead of reaching the missing-view path.
            CustomButtonAddCart buttonProduct = ViewBindings.findChildViewById(rootView, id);
            if (buttonProduct == null) {
                break missingId;
            }

            id = R.id.button_recover;
            MaterialButton buttonRecover = ViewBindings.findChildViewById(rootView, id);
            if (buttonRecover == null) {
                break missingId;
            }

            id = R.id.image_delete;
            AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageDelete == null) {
                break missingId;
            }

            id = R.id.image_product;
            AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
            if (imageProduct == null) {
                break missingId;
            }

            id = R.id.ivShape;
            ImageView shapeIcon = ViewBindings.findChildViewById(rootView, id);
            if (shapeIcon == null) {
                break missingId;
            }

            id = R.id.layout_deleted;
            LinearLayoutCompat layoutDeleted = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleted == null) {
                break missingId;
            }

            id = R.id.layout_not_deleted;
            ConstraintLayout layoutNotDeleted = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotDeleted == null) {
                break missingId;
            }

            id = R.id.recycler_coupons;
            RecyclerView recyclerCoupons = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCoupons == null) {
                break missingId;
            }

            id = R.id.text_cut;
            AppCompatTextView textCut = ViewBindings.findChildViewById(rootView, id);
            if (textCut == null) {
                break missingId;
            }

            id = R.id.text_name;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_offer;
            AppCompatTextView textOffer = ViewBindings.findChildViewById(rootView, id);
            if (textOffer == null) {
                break missingId;
            }

            id = R.id.text_old_price;
            AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (textOldPrice == null) {
                break missingId;
            }

            id = R.id.text_price;
            AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.text_variable_weight;
            AppCompatTextView textVariableWeight = ViewBindings.findChildViewById(rootView, id);
            if (textVariableWeight == null) {
                break missingId;
            }

            id = R.id.tv_deleted_name;
            AppCompatTextView deletedNameText = ViewBindings.findChildViewById(rootView, id);
            if (deletedNameText == null) {
                break missingId;
            }

            id = R.id.tv_deleted_product;
            AppCompatTextView deletedProductText = ViewBindings.findChildViewById(rootView, id);
            if (deletedProductText == null) {
                break missingId;
            }

            // Reached only after all eighteen lookups succeed; the cast of rootView throws
            // ClassCastException if the card root is not a ConstraintLayout, a case the null
            // checks cannot catch.
            return new ProductCardBinding5(
                    (ConstraintLayout) rootView,
                    alertLimitExceeded,
                    alertLimitExceededText,
                    buttonProduct,
                    buttonRecover,
                    imageDelete,
                    imageProduct,
                    shapeIcon,
                    layoutDeleted,
                    layoutNotDeleted,
                    recyclerCoupons,
                    textCut,
                    textName,
                    textOffer,
                    textOldPrice,
                    textPrice,
                    textVariableWeight,
                    deletedNameText,
                    deletedProductText);
        }
        // Example: with every view present except tv_deleted_product, the first seventeen lookups
        // pass and id still equals R.id.tv_deleted_product at the break. The message then ends
        // with id/tv_deleted_product.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
