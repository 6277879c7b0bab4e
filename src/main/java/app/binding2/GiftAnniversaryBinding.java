/*
 * Holds the views of the fragment_gift_anniversary layout, whose root is a ScrollView. Both
 * inflate overloads end in bind. bind looks up ten required descendants by id in a fixed order and
 * builds an instance only when all ten are present. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;

public final class GiftAnniversaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final MaterialCardView cardViewText;

  /**
   * Filled from the view with id giftAnniversaryCL; the field name differs from the id, so search
   * the layout for giftAnniversaryCL when tracing this view.
   */
  @NonNull
  public final ConstraintLayout giftAnniversaryLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final CardView materialImage;

  @NonNull
  public final AppCompatTextView tvCalendar;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvName;

  private GiftAnniversaryBinding(@NonNull ScrollView root, @NonNull AppCompatButton button,
      @NonNull MaterialCardView cardViewText, @NonNull ConstraintLayout giftAnniversaryLayout,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivLogo, @NonNull CardView materialImage,
      @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.button = button;
    this.cardViewText = cardViewText;
    this.giftAnniversaryLayout = giftAnniversaryLayout;
    this.image = image;
    this.ivCalendar = ivCalendar;
    this.ivLogo = ivLogo;
    this.materialImage = materialImage;
    this.tvCalendar = tvCalendar;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static GiftAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with a non-null parent it only supplies layout params for the
    // root, and any attaching happens in the single addView call below.
    View root = inflater.inflate(R.layout.fragment_gift_anniversary, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnniversaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. If the first four succeed and ivCalendar is null, id
    // equals R.id.ivCalendar when the block is left, and that id's resource name goes into the
    // message.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardViewText;
      MaterialCardView cardViewText = ViewBindings.findChildViewById(rootView, id);
      if (cardViewText == null) {
        break missingId;
      }

      id = R.id.giftAnniversaryCL;
      ConstraintLayout giftAnniversaryCL = ViewBindings.findChildViewById(rootView, id);
      if (giftAnniversaryCL == null) {
        break missingId;
      }

      // This id is taken from a library's R class, not the app's own, so the match depends on the
      // integer that constant holds.
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCalendar;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.materialImage;
      CardView materialImage = ViewBindings.findChildViewById(rootView, id);
      if (materialImage == null) {
        break missingId;
      }

      id = R.id.tvCalendar;
      AppCompatTextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: giftAnniversaryCL fills
      // giftAnniversaryLayout. The root cast throws ClassCastException if rootView is not a
      // ScrollView.
      return new GiftAnniversaryBinding((ScrollView) rootView, button, cardViewText,
          giftAnniversaryCL, image, ivCalendar, ivLogo, materialImage, tvCalendar, tvDescription,
          tvName);
    }
    // getResourceName turns the integer id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
