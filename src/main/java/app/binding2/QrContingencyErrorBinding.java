/*
 * Gives typed access to the QR contingency error screen layout, which has seventeen child views
 * under a ConstraintLayout root. These are a toolbar with a back icon and a title, an info message
 * block, a QR image, a countdown, a discounts grid and a savings coupon block. inflate builds the
 * tree detached, optionally attaches it to the parent and passes the root to bind. bind resolves
 * each id in turn and stops at the first absent one with a NullPointerException that names it. The
 * binding holds only view references and keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.gridview.CustomGridView;

/**
 * ViewBinding del layout activity_qr_contingency_error.
 */
public final class QrContingencyErrorBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as ConstraintLayout so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView infoFuelLine;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final LinearLayout infoMessage;
    @NonNull
    public final TextView qrCheckout;
    @NonNull
    public final TextView qrCountdownText;
    @NonNull
    public final LinearLayout qrCountdownLayout;
    @NonNull
    public final TextView qrCountdownTime;
    @NonNull
    public final TextView qrDiscountsApplied;
    @NonNull
    public final CustomGridView qrDiscountsGrid;
    @NonNull
    public final ImageView qrGeneratedQr;
    @NonNull
    public final TextView qrSavingsCouponAmount;
    @NonNull
    public final LinearLayout qrSavingsCouponLayout;
    @NonNull
    public final TextView qrSavingsCouponText;
    @NonNull
    public final TextView qrTitle;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarBack;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Arguments arrive in the same order that bind resolves them. Several share the TextView,
     * ImageView or LinearLayout type, so swapping two of the same type would still compile and
     * would silently wire the wrong view.
     */
    private QrContingencyErrorBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView infoFuelLine,
                                    @NonNull ImageView infoIcon,
                                    @NonNull LinearLayout infoMessage,
                                    @NonNull TextView qrCheckout,
                                    @NonNull TextView qrCountdownText,
                                    @NonNull LinearLayout qrCountdownLayout,
                                    @NonNull TextView qrCountdownTime,
                                    @NonNull TextView qrDiscountsApplied,
                                    @NonNull CustomGridView qrDiscountsGrid,
                                    @NonNull ImageView qrGeneratedQr,
                                    @NonNull TextView qrSavingsCouponAmount,
                                    @NonNull LinearLayout qrSavingsCouponLayout,
                                    @NonNull TextView qrSavingsCouponText,
                                    @NonNull TextView qrTitle,
                                    @NonNull Toolbar toolbar,
                                    @NonNull ImageView toolbarBack,
                                    @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.infoFuelLine = infoFuelLine;
        this.infoIcon = infoIcon;
        this.infoMessage = infoMessage;
        this.qrCheckout = qrCheckout;
        this.qrCountdownText = qrCountdownText;
        this.qrCountdownLayout = qrCountdownLayout;
        this.qrCountdownTime = qrCountdownTime;
        this.qrDiscountsApplied = qrDiscountsApplied;
        this.qrDiscountsGrid = qrDiscountsGrid;
        this.qrGeneratedQr = qrGeneratedQr;
        this.qrSavingsCouponAmount = qrSavingsCouponAmount;
        this.qrSavingsCouponLayout = qrSavingsCouponLayout;
        this.qrSavingsCouponText = qrSavingsCouponText;
        this.qrTitle = qrTitle;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrContingencyErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload attaches nothing. With no parent, the inflater does not apply the layout
        // params declared on the root in the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrContingencyErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent is passed with attachToRoot false so that its LayoutParams type is used for the
        // root. Attaching happens only through the explicit addView below, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_qr_contingency_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrContingencyErrorBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup, so a failure always reports the id of the
        // view that was just searched.
        int id;

        // Each result of findChildViewById is cast to the declared local type at the assignment. A
        // view found under the id but of another class throws ClassCastException rather than
        // returning null.
        id = R.id.info_fuel_line;
        TextView infoFuelLine = ViewBindings.findChildViewById(view, id);
        if (infoFuelLine == null) throw missing(view, id);

        id = R.id.info_icon;
        ImageView infoIcon = ViewBindings.findChildViewById(view, id);
        if (infoIcon == null) throw missing(view, id);

        id = R.id.info_message;
        LinearLayout infoMessage = ViewBindings.findChildViewById(view, id);
        if (infoMessage == null) throw missing(view, id);

        id = R.id.qr_checkout;
        TextView qrCheckout = ViewBindings.findChildViewById(view, id);
        if (qrCheckout == null) throw missing(view, id);

        // The id qr_conuntdown_text feeds the qrCountdownText field. The names differ, so search
        // for the id, not the field, when changing the layout.
        id = R.id.qr_conuntdown_text;
        TextView qrCountdownText = ViewBindings.findChildViewById(view, id);
        if (qrCountdownText == null) throw missing(view, id);

        id = R.id.qr_countdown_layout;
        LinearLayout qrCountdownLayout = ViewBindings.findChildViewById(view, id);
        if (qrCountdownLayout == null) throw missing(view, id);

        id = R.id.qr_countdown_time;
        TextView qrCountdownTime = ViewBindings.findChildViewById(view, id);
        if (qrCountdownTime == null) throw missing(view, id);

        id = R.id.qr_discounts_applied;
        TextView qrDiscountsApplied = ViewBindings.findChildViewById(view, id);
        if (qrDiscountsApplied == null) throw missing(view, id);

        // The layout must declare CustomGridView or a subclass of it under this id for the
        // assignment to succeed.
        id = R.id.qr_discounts_grid;
        CustomGridView qrDiscountsGrid = ViewBindings.findChildViewById(view, id);
        if (qrDiscountsGrid == null) throw missing(view, id);

        id = R.id.qr_generated_qr;
        ImageView qrGeneratedQr = ViewBindings.findChildViewById(view, id);
        if (qrGeneratedQr == null) throw missing(view, id);

        id = R.id.qr_savings_coupon_amount;
        TextView qrSavingsCouponAmount = ViewBindings.findChildViewById(view, id);
        if (qrSavingsCouponAmount == null) throw missing(view, id);

        id = R.id.qr_savings_coupon_layout;
        LinearLayout qrSavingsCouponLayout = ViewBindings.findChildViewById(view, id);
        if (qrSavingsCouponLayout == null) throw missing(view, id);

        id = R.id.qr_savings_coupon_text;
        TextView qrSavingsCouponText = ViewBindings.findChildViewById(view, id);
        if (qrSavingsCouponText == null) throw missing(view, id);

        id = R.id.qr_title;
        TextView qrTitle = ViewBindings.findChildViewById(view, id);
        if (qrTitle == null) throw missing(view, id);

        // This Toolbar is the androidx appcompat class, so the layout must use that widget and not
        // the platform android.widget.Toolbar.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) throw missing(view, id);

        id = R.id.toolbar_back;
        ImageView toolbarBack = ViewBindings.findChildViewById(view, id);
        if (toolbarBack == null) throw missing(view, id);

        id = R.id.toolbar_title;
        TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
        if (toolbarTitle == null) throw missing(view, id);

        // This line is reached only when all seventeen lookups have succeeded. The root cast
        // throws ClassCastException if the root of the layout is not a ConstraintLayout.
        return new QrContingencyErrorBinding((ConstraintLayout) view,
                infoFuelLine,
                infoIcon,
                infoMessage,
                qrCheckout,
                qrCountdownText,
                qrCountdownLayout,
                qrCountdownTime,
                qrDiscountsApplied,
                qrDiscountsGrid,
                qrGeneratedQr,
                qrSavingsCouponAmount,
                qrSavingsCouponLayout,
                qrSavingsCouponText,
                qrTitle,
                toolbar,
                toolbarBack,
                toolbarTitle);
    }

    /**
     * getResourceName gives the package:type/entry form, such as package:id/qr_title, which keeps
     * the failing view identifiable in crash reports.
     */
    private static NullPointerException missing(@NonNull View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
