/*
 * Exposes the children of a store-details view (address, phone and schedule rows) as final fields.
 * bind is the only factory, so the caller must pass a root that is already inflated and contains
 * every required id. bind checks thirteen child ids in a fixed order and throws on the first one
 * missing. The constructor copies three layout parameters into fields with ly-prefixed names.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class StoreInfoBinding implements ViewBinding {
  /**
   * The root handed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the constructor's addressLayout parameter, which bind fills from the ly_address id.
   */
  @NonNull
  public final ConstraintLayout lyAddress;

  @NonNull
  public final ImageView addressImage;

  @NonNull
  public final ConstraintLayout lyPhone;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final ConstraintLayout lySchedule;

  @NonNull
  public final ImageView scheduleImage;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTitle;

  /**
   * Filled from the tv_details_schedule id. The similarly named tvScheduleDetails id fills
   * scheduleSummary instead.
   */
  @NonNull
  public final TextView scheduleDetails;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneTitle;

  /**
   * Filled from the tvScheduleDetails id and typed as AppCompatTextView; the other text views are
   * plain TextView.
   */
  @NonNull
  public final AppCompatTextView scheduleSummary;

  /**
   * The parameter order follows bind's lookup order. addressLayout, phoneLayout and scheduleLayout
   * go to lyAddress, lyPhone and lySchedule.
   */
  private StoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressLayout, @NonNull ImageView addressImage,
      @NonNull ConstraintLayout phoneLayout, @NonNull ImageView phoneImage,
      @NonNull ConstraintLayout scheduleLayout, @NonNull ImageView scheduleImage,
      @NonNull TextView scheduleTitle, @NonNull TextView addressText, @NonNull TextView addressTitle,
      @NonNull TextView scheduleDetails, @NonNull TextView phoneText, @NonNull TextView phoneTitle,
      @NonNull AppCompatTextView scheduleSummary) {
    this.rootView = rootView;
    this.lyAddress = addressLayout;
    this.addressImage = addressImage;
    this.lyPhone = phoneLayout;
    this.phoneImage = phoneImage;
    this.lySchedule = scheduleLayout;
    this.scheduleImage = scheduleImage;
    this.scheduleTitle = scheduleTitle;
    this.addressText = addressText;
    this.addressTitle = addressTitle;
    this.scheduleDetails = scheduleDetails;
    this.phoneText = phoneText;
    this.phoneTitle = phoneTitle;
    this.scheduleSummary = scheduleSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate overload exists, so the root must come from elsewhere and already contain all
   * thirteen ids.
   */
  @NonNull
  public static StoreInfoBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups search the root's descendants only, never the root itself.
      id = R.id.ly_address;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.ly_address_image;
      ImageView addressImage = ViewBindings.findChildViewById(rootView, id);
      if (addressImage == null) {
        break missingId;
      }

      id = R.id.ly_phone;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.ly_phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.ly_schedule;
      ConstraintLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.ly_schedule_image;
      ImageView scheduleImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImage == null) {
        break missingId;
      }

      id = R.id.ly_schedule_title;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.tv_details_schedule;
      TextView scheduleDetails = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDetails == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // The last check: if every lookup up to here succeeded and this one fails, the error names
      // tvScheduleDetails.
      id = R.id.tvScheduleDetails;
      AppCompatTextView scheduleSummary = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new StoreInfoBinding((ConstraintLayout) rootView, addressLayout, addressImage,
          phoneLayout, phoneImage, scheduleLayout, scheduleImage, scheduleTitle, addressText,
          addressTitle, scheduleDetails, phoneText, phoneTitle, scheduleSummary);
    }
    // The resource name of the failing id goes into the message, for example one ending in
    // id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
