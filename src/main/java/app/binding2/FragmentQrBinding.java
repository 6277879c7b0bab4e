/*
 * Gives typed, final references to the views of the fragment_qr layout, so callers need no
 * repeated id lookups. Each inflate overload builds the tree from R.layout.fragment_qr, attaches
 * it to a parent if asked, and hands the root to bind. bind looks up twenty-two children by id in
 * a fixed order and passes them with the root to the private constructor. The first child not
 * found stops binding with a NullPointerException that names its id, and a root that is not a
 * ConstraintLayout fails on the final cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.gridview.CustomGridView;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so a
 * binding always refers to the single tree it was built from.
 */
public final class FragmentQrBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot, which is what the ViewBinding
   * contract asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView infoFuelLine;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView infoIconCaja;

  @NonNull
  public final LinearLayout infoMessage;

  @NonNull
  public final LinearLayout qrBackgroundContent;

  @NonNull
  public final LinearLayout qrContentImage;

  @NonNull
  public final ImageView qrContentLeft;

  @NonNull
  public final ImageView qrContentLeftBottom;

  @NonNull
  public final ImageView qrContentRight;

  @NonNull
  public final ImageView qrContentRightBottom;

  @NonNull
  public final LinearLayout qrContentWhite;

  /**
   * Bound to the id qr_conuntdown_text, spelled that way in bind, not to an id that matches this
   * field's name.
   */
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

  /**
   * Reached only after every lookup in bind has succeeded, so no argument is null here; the
   * annotations record this rather than check it.
   */
  private FragmentQrBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBottom,
      @NonNull TextView infoFuelLine, @NonNull ImageView infoIcon, @NonNull ImageView infoIconCaja,
      @NonNull LinearLayout infoMessage, @NonNull LinearLayout qrBackgroundContent,
      @NonNull LinearLayout qrContentImage, @NonNull ImageView qrContentLeft,
      @NonNull ImageView qrContentLeftBottom, @NonNull ImageView qrContentRight,
      @NonNull ImageView qrContentRightBottom, @NonNull LinearLayout qrContentWhite,
      @NonNull TextView qrCountdownText, @NonNull LinearLayout qrCountdownLayout,
      @NonNull TextView qrCountdownTime, @NonNull TextView qrDiscountsApplied,
      @NonNull CustomGridView qrDiscountsGrid, @NonNull ImageView qrGeneratedQr,
      @NonNull TextView qrSavingsCouponAmount, @NonNull LinearLayout qrSavingsCouponLayout,
      @NonNull TextView qrSavingsCouponText, @NonNull TextView qrTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.infoFuelLine = infoFuelLine;
    this.infoIcon = infoIcon;
    this.infoIconCaja = infoIconCaja;
    this.infoMessage = infoMessage;
    this.qrBackgroundContent = qrBackgroundContent;
    this.qrContentImage = qrContentImage;
    this.qrContentLeft = qrContentLeft;
    this.qrContentLeftBottom = qrContentLeftBottom;
    this.qrContentRight = qrContentRight;
    this.qrContentRightBottom = qrContentRightBottom;
    this.qrContentWhite = qrContentWhite;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root rather than the
    // parent. A non-null parent still supplies layout params for the root, and the addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.fragment_qr, parent, false);
    // Passing true needs a non-null parent, since parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // On any failed lookup the code breaks out to the error path after the block, while full
    // success returns from inside it, so the lines after the block run only on failure.
    missingId: {
      id = R.id.clBottom;
      // Lookups run in the order of the fields, so if several views are absent only the first is
      // named. The generic result is cast to the declared type on assignment, so an id on a view
      // of another class throws ClassCastException instead of the missing-view error.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.info_fuel_line;
      TextView infoFuelLine = ViewBindings.findChildViewById(rootView, id);
      if (infoFuelLine == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_icon_caja;
      ImageView infoIconCaja = ViewBindings.findChildViewById(rootView, id);
      if (infoIconCaja == null) {
        break missingId;
      }

      id = R.id.info_message;
      LinearLayout infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.qr_background_content;
      LinearLayout qrBackgroundContent = ViewBindings.findChildViewById(rootView, id);
      if (qrBackgroundContent == null) {
        break missingId;
      }

      id = R.id.qr_content_image;
      LinearLayout qrContentImage = ViewBindings.findChildViewById(rootView, id);
      if (qrContentImage == null) {
        break missingId;
      }

      id = R.id.qr_content_left;
      ImageView qrContentLeft = ViewBindings.findChildViewById(rootView, id);
      if (qrContentLeft == null) {
        break missingId;
      }

      id = R.id.qr_content_left_bottom;
      ImageView qrContentLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (qrContentLeftBottom == null) {
        break missingId;
      }

      id = R.id.qr_content_right;
      ImageView qrContentRight = ViewBindings.findChildViewById(rootView, id);
      if (qrContentRight == null) {
        break missingId;
      }

      id = R.id.qr_content_right_bottom;
      ImageView qrContentRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (qrContentRightBottom == null) {
        break missingId;
      }

      id = R.id.qr_content_white;
      LinearLayout qrContentWhite = ViewBindings.findChildViewById(rootView, id);
      if (qrContentWhite == null) {
        break missingId;
      }

      // R.id.qr_conuntdown_text is a generated field, so renaming this id in the layout alone
      // stops this line from compiling.
      id = R.id.qr_conuntdown_text;
      TextView qrCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (qrCountdownText == null) {
        break missingId;
      }

      id = R.id.qr_countdown_layout;
      LinearLayout qrCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCountdownLayout == null) {
        break missingId;
      }

      id = R.id.qr_countdown_time;
      TextView qrCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (qrCountdownTime == null) {
        break missingId;
      }

      id = R.id.qr_discounts_applied;
      TextView qrDiscountsApplied = ViewBindings.findChildViewById(rootView, id);
      if (qrDiscountsApplied == null) {
        break missingId;
      }

      id = R.id.qr_discounts_grid;
      CustomGridView qrDiscountsGrid = ViewBindings.findChildViewById(rootView, id);
      if (qrDiscountsGrid == null) {
        break missingId;
      }

      id = R.id.qr_generated_qr;
      ImageView qrGeneratedQr = ViewBindings.findChildViewById(rootView, id);
      if (qrGeneratedQr == null) {
        break missingId;
      }

      id = R.id.qr_savings_coupon_amount;
      TextView qrSavingsCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (qrSavingsCouponAmount == null) {
        break missingId;
      }

      id = R.id.qr_savings_coupon_layout;
      LinearLayout qrSavingsCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrSavingsCouponLayout == null) {
        break missingId;
      }

      id = R.id.qr_savings_coupon_text;
      TextView qrSavingsCouponText = ViewBindings.findChildViewById(rootView, id);
      if (qrSavingsCouponText == null) {
        break missingId;
      }

      id = R.id.qr_title;
      TextView qrTitle = ViewBindings.findChildViewById(rootView, id);
      if (qrTitle == null) {
        break missingId;
      }

      // rootView is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here and never reaches the missing-view
      // message.
      return new FragmentQrBinding((ConstraintLayout) rootView, clBottom, infoFuelLine, infoIcon,
          infoIconCaja, infoMessage, qrBackgroundContent, qrContentImage, qrContentLeft,
          qrContentLeftBottom, qrContentRight, qrContentRightBottom, qrContentWhite,
          qrCountdownText, qrCountdownLayout, qrCountdownTime, qrDiscountsApplied, qrDiscountsGrid,
          qrGeneratedQr, qrSavingsCouponAmount, qrSavingsCouponLayout, qrSavingsCouponText,
          qrTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the package:type/entry form, so a missing qr_title yields a message ending in :id/qr_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
