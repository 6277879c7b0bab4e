/*
 * Gives typed, non-null access to a consent layout under a ConstraintLayout root: a card, a
 * checkbox, a LinearLayout container, an arrow image and five text views, two of them meant for
 * errors. There is no inflate method here, so callers inflate the layout themselves and pass its
 * root to bind. bind looks up the nine children by ID in a fixed order. It builds the binding only
 * when all nine are present, and otherwise throws a NullPointerException naming the first missing
 * ID.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkBoxConsent;

  @NonNull
  public final LinearLayout customView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final TextView textContentConsent;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textErrorMore;

  @NonNull
  public final TextView textMoreInfo;

  @NonNull
  public final TextView textTitleConsent;

  /**
   * Private, so every argument has already been checked for null by bind.
   */
  private ConsentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull CheckBox checkBoxConsent, @NonNull LinearLayout customView,
      @NonNull AppCompatImageView imageArrow, @NonNull TextView textContentConsent,
      @NonNull TextView textError, @NonNull TextView textErrorMore, @NonNull TextView textMoreInfo,
      @NonNull TextView textTitleConsent) {
    this.rootView = rootView;
    this.card = card;
    this.checkBoxConsent = checkBoxConsent;
    this.customView = customView;
    this.imageArrow = imageArrow;
    this.textContentConsent = textContentConsent;
    this.textError = textError;
    this.textErrorMore = textErrorMore;
    this.textMoreInfo = textMoreInfo;
    this.textTitleConsent = textTitleConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be a ConstraintLayout, because the success path casts it. Any other root
   * type ends in ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // A null result skips the remaining lookups. For example, when checkBox_consent is absent,
    // card has already been found, but no binding is built and the error names checkBox_consent.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.checkBox_consent;
      CheckBox checkBoxConsent = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxConsent == null) {
        break missingId;
      }

      id = R.id.customView;
      LinearLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.text_content_consent;
      TextView textContentConsent = ViewBindings.findChildViewById(rootView, id);
      if (textContentConsent == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textErrorMore;
      TextView textErrorMore = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMore == null) {
        break missingId;
      }

      id = R.id.textMoreInfo;
      TextView textMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMoreInfo == null) {
        break missingId;
      }

      id = R.id.text_title_consent;
      TextView textTitleConsent = ViewBindings.findChildViewById(rootView, id);
      if (textTitleConsent == null) {
        break missingId;
      }

      return new ConsentBinding((ConstraintLayout) rootView, card, checkBoxConsent, customView,
          imageArrow, textContentConsent, textError, textErrorMore, textMoreInfo, textTitleConsent);
    }
    // Reached only through a break, so id is always the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
