/*
 * Wraps an inflated delivery-days layout so callers reach its eighteen child views through typed
 * final fields instead of repeated ID lookups. The static bind method is the only way to build an
 * instance. It looks up every child ID in a fixed order under the given root, stops at the first
 * one that is absent, and throws an exception naming that ID. When all are present it casts the
 * root to ConstraintLayout and passes everything to the private constructor; after that the fields
 * never change and getRoot returns that same root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

public final class DeliveryDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardDay;

  @NonNull
  public final CardView cardPage;

  @NonNull
  public final AppCompatCheckBox checkboxAddress;

  @NonNull
  public final AppCompatImageView imageLess;

  @NonNull
  public final AppCompatImageView imageMore;

  @NonNull
  public final RecyclerView recyclerDays;

  @NonNull
  public final RecyclerView recyclerExtended;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textPage;

  @NonNull
  public final AppCompatTextView textPostalCode;

  @NonNull
  public final AppCompatTextView textTitleExtended;

  @NonNull
  public final AppCompatTextView textUnavailable;

  @NonNull
  public final ConstraintLayout viewDays;

  @NonNull
  public final LottieAnimationView viewLoading;

  @NonNull
  public final View viewTitleDashEnd;

  @NonNull
  public final View viewTitleDashStart;

  /**
   * Only bind calls this private constructor, and only after every lookup succeeded. Adding a view
   * therefore means adding a field, a parameter, an assignment and a lookup together.
   */
  private DeliveryDaysBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDay,
      @NonNull CardView cardPage, @NonNull AppCompatCheckBox checkboxAddress,
      @NonNull AppCompatImageView imageLess, @NonNull AppCompatImageView imageMore,
      @NonNull RecyclerView recyclerDays, @NonNull RecyclerView recyclerExtended,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textAddress,
      @NonNull AppCompatTextView textMonth, @NonNull AppCompatTextView textPage,
      @NonNull AppCompatTextView textPostalCode, @NonNull AppCompatTextView textTitleExtended,
      @NonNull AppCompatTextView textUnavailable, @NonNull ConstraintLayout viewDays,
      @NonNull LottieAnimationView viewLoading, @NonNull View viewTitleDashEnd,
      @NonNull View viewTitleDashStart) {
    this.rootView = rootView;
    this.cardDay = cardDay;
    this.cardPage = cardPage;
    this.checkboxAddress = checkboxAddress;
    this.imageLess = imageLess;
    this.imageMore = imageMore;
    this.recyclerDays = recyclerDays;
    this.recyclerExtended = recyclerExtended;
    this.tabLayout = tabLayout;
    this.textAddress = textAddress;
    this.textMonth = textMonth;
    this.textPage = textPage;
    this.textPostalCode = textPostalCode;
    this.textTitleExtended = textTitleExtended;
    this.textUnavailable = textUnavailable;
    this.viewDays = viewDays;
    this.viewLoading = viewLoading;
    this.viewTitleDashEnd = viewTitleDashEnd;
    this.viewTitleDashStart = viewTitleDashStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was given to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static DeliveryDaysBinding bind(@NonNull View view) {
    // Each step assigns the ID before searching, so after a break this still holds the ID of the
    // view that was not found.
    int id;
    // The labeled block acts as a forward jump. Any failed lookup breaks out to the throw below,
    // while full success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this order and the first miss wins. If card_day is present but card_page is
      // not, id is left at R.id.card_page and the later views are never searched.
      id = R.id.card_day;
      CardView cardDay = ViewBindings.findChildViewById(view, id);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.card_page;
      CardView cardPage = ViewBindings.findChildViewById(view, id);
      if (cardPage == null) {
        break missingId;
      }

      id = R.id.checkbox_address;
      AppCompatCheckBox checkboxAddress = ViewBindings.findChildViewById(view, id);
      if (checkboxAddress == null) {
        break missingId;
      }

      id = R.id.image_less;
      AppCompatImageView imageLess = ViewBindings.findChildViewById(view, id);
      if (imageLess == null) {
        break missingId;
      }

      id = R.id.image_more;
      AppCompatImageView imageMore = ViewBindings.findChildViewById(view, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.recycler_days;
      RecyclerView recyclerDays = ViewBindings.findChildViewById(view, id);
      if (recyclerDays == null) {
        break missingId;
      }

      id = R.id.recycler_extended;
      RecyclerView recyclerExtended = ViewBindings.findChildViewById(view, id);
      if (recyclerExtended == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_address;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(view, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_month;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(view, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.text_page;
      AppCompatTextView textPage = ViewBindings.findChildViewById(view, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.text_postal_code;
      AppCompatTextView textPostalCode = ViewBindings.findChildViewById(view, id);
      if (textPostalCode == null) {
        break missingId;
      }

      id = R.id.textTitleExtended;
      AppCompatTextView textTitleExtended = ViewBindings.findChildViewById(view, id);
      if (textTitleExtended == null) {
        break missingId;
      }

      id = R.id.text_unavailable;
      AppCompatTextView textUnavailable = ViewBindings.findChildViewById(view, id);
      if (textUnavailable == null) {
        break missingId;
      }

      id = R.id.view_days;
      ConstraintLayout viewDays = ViewBindings.findChildViewById(view, id);
      if (viewDays == null) {
        break missingId;
      }

      id = R.id.view_loading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(view, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewTitleDashEnd;
      View viewTitleDashEnd = ViewBindings.findChildViewById(view, id);
      if (viewTitleDashEnd == null) {
        break missingId;
      }

      id = R.id.viewTitleDashStart;
      View viewTitleDashStart = ViewBindings.findChildViewById(view, id);
      if (viewTitleDashStart == null) {
        break missingId;
      }

      // The cast assumes the bound root is itself a ConstraintLayout; any other root type fails
      // here with ClassCastException even though every child was found.
      return new DeliveryDaysBinding((ConstraintLayout) view, cardDay, cardPage, checkboxAddress,
          imageLess, imageMore, recyclerDays, recyclerExtended, tabLayout, textAddress, textMonth,
          textPage, textPostalCode, textTitleExtended, textUnavailable, viewDays, viewLoading,
          viewTitleDashEnd, viewTitleDashStart);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable;
    // for example, a missing checkbox_address yields a name ending in id/checkbox_address.
    String missingId = view.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
