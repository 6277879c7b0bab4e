/*
 * Gives typed access to a screen built on a ConstraintLayout root. The screen holds two cards, an
 * address checkbox, two images, a day list, tabs, several text labels, a container for the days
 * and a loading animation. bind resolves all seventeen children one at a time, in the order of the
 * constructor parameters, and then passes them to the private constructor. The first id not found
 * stops the lookups and raises a NullPointerException that names it. Every field is set only from
 * a successful lookup, so a returned binding holds no null view.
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

public final class AvailabilityBinding implements ViewBinding {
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

  /**
   * bind only locates the list; it sets no adapter or layout manager, so code using this field
   * must attach them before items can show.
   */
  @NonNull
  public final RecyclerView recyclerDays;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textAvailabilityText;

  @NonNull
  public final AppCompatTextView textAvailabilityTimesText;

  @NonNull
  public final AppCompatTextView textAvaliablity;

  @NonNull
  public final AppCompatTextView textDistance;

  @NonNull
  public final AppCompatTextView textMonth;

  @NonNull
  public final AppCompatTextView textNameShop;

  @NonNull
  public final AppCompatTextView textPage;

  @NonNull
  public final ConstraintLayout viewDays;

  /**
   * bind neither starts nor stops this animation view, and it does not change its visibility;
   * playback is left to the code holding the binding.
   */
  @NonNull
  public final LottieAnimationView viewLoading;

  /**
   * The parameters are positional, and seven of them share the AppCompatTextView type. Swapping
   * two arguments in the call inside bind still compiles but binds the wrong labels, so keep that
   * call in step with this order.
   */
  private AvailabilityBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardDay,
      @NonNull CardView cardPage, @NonNull AppCompatCheckBox checkboxAddress,
      @NonNull AppCompatImageView imageLess, @NonNull AppCompatImageView imageMore,
      @NonNull RecyclerView recyclerDays, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textAddress, @NonNull AppCompatTextView textAvailabilityText,
      @NonNull AppCompatTextView textAvailabilityTimesText,
      @NonNull AppCompatTextView textAvaliablity, @NonNull AppCompatTextView textDistance,
      @NonNull AppCompatTextView textMonth, @NonNull AppCompatTextView textNameShop,
      @NonNull AppCompatTextView textPage, @NonNull ConstraintLayout viewDays,
      @NonNull LottieAnimationView viewLoading) {
    this.rootView = rootView;
    this.cardDay = cardDay;
    this.cardPage = cardPage;
    this.checkboxAddress = checkboxAddress;
    this.imageLess = imageLess;
    this.imageMore = imageMore;
    this.recyclerDays = recyclerDays;
    this.tabLayout = tabLayout;
    this.textAddress = textAddress;
    this.textAvailabilityText = textAvailabilityText;
    this.textAvailabilityTimesText = textAvailabilityTimesText;
    this.textAvaliablity = textAvaliablity;
    this.textDistance = textDistance;
    this.textMonth = textMonth;
    this.textNameShop = textNameShop;
    this.textPage = textPage;
    this.viewDays = viewDays;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.card_day;
      // If the view under this id is not a CardView, the assignment fails with a
      // ClassCastException instead of the missing-view error; the same holds for each typed lookup
      // below.
      CardView cardDay = ViewBindings.findChildViewById(rootView, id);
      if (cardDay == null) {
        break missingId;
      }

      id = R.id.card_page;
      CardView cardPage = ViewBindings.findChildViewById(rootView, id);
      if (cardPage == null) {
        break missingId;
      }

      id = R.id.checkbox_address;
      AppCompatCheckBox checkboxAddress = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAddress == null) {
        break missingId;
      }

      id = R.id.image_less;
      AppCompatImageView imageLess = ViewBindings.findChildViewById(rootView, id);
      if (imageLess == null) {
        break missingId;
      }

      id = R.id.image_more;
      AppCompatImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.recycler_days;
      RecyclerView recyclerDays = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDays == null) {
        break missingId;
      }

      // This id and the textNameShop id are camelCase while the others are snake_case. Each
      // constant must match the id as written in the layout, so renaming one there needs the
      // matching change here.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_address;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_availability_text;
      AppCompatTextView textAvailabilityText = ViewBindings.findChildViewById(rootView, id);
      if (textAvailabilityText == null) {
        break missingId;
      }

      id = R.id.text_availability_times_text;
      AppCompatTextView textAvailabilityTimesText = ViewBindings.findChildViewById(rootView, id);
      if (textAvailabilityTimesText == null) {
        break missingId;
      }

      id = R.id.text_avaliablity;
      AppCompatTextView textAvaliablity = ViewBindings.findChildViewById(rootView, id);
      if (textAvaliablity == null) {
        break missingId;
      }

      id = R.id.text_distance;
      AppCompatTextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.text_month;
      AppCompatTextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      id = R.id.textNameShop;
      AppCompatTextView textNameShop = ViewBindings.findChildViewById(rootView, id);
      if (textNameShop == null) {
        break missingId;
      }

      id = R.id.text_page;
      AppCompatTextView textPage = ViewBindings.findChildViewById(rootView, id);
      if (textPage == null) {
        break missingId;
      }

      id = R.id.view_days;
      ConstraintLayout viewDays = ViewBindings.findChildViewById(rootView, id);
      if (viewDays == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all seventeen children were found.
      id = R.id.view_loading;
      LottieAnimationView viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout fails with a
      // ClassCastException only after every child lookup has passed.
      return new AvailabilityBinding((ConstraintLayout) rootView, cardDay, cardPage, checkboxAddress,
          imageLess, imageMore, recyclerDays, tabLayout, textAddress, textAvailabilityText,
          textAvailabilityTimesText, textAvaliablity, textDistance, textMonth, textNameShop,
          textPage, viewDays, viewLoading);
    }
    // Runs only after a break and resolves the failing id to a package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
