/*
 * Wraps the fragment_contingency_error layout, a ScrollView holding an error image, three text
 * views and two CTAComponent buttons, as public final fields. An instance comes either from
 * inflate, which builds the view tree and passes its root on, or from bind on a tree that is
 * already inflated. bind resolves every child by id and throws if one is absent, so a returned
 * binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class ContingencyErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CTAComponent buttonClubCard;

  @NonNull
  public final CTAComponent buttonPayQr;

  @NonNull
  public final AppCompatImageView imageError;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private so that bind, which checks every lookup first, is the only way to build an instance.
   */
  private ContingencyErrorBinding(@NonNull ScrollView rootView,
      @NonNull CTAComponent buttonClubCard, @NonNull CTAComponent buttonPayQr,
      @NonNull AppCompatImageView imageError, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonClubCard = buttonClubCard;
    this.buttonPayQr = buttonPayQr;
    this.imageError = imageError;
    this.textDescription = textDescription;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContingencyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so whoever adds
    // getRoot() to a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContingencyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not parent; bind
    // needs that root, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_contingency_error, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContingencyErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view. For example,
    // if image_error is absent, id equals R.id.image_error at the break.
    missingId: {
      id = R.id.button_club_card;
      CTAComponent buttonClubCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonClubCard == null) {
        break missingId;
      }

      id = R.id.button_pay_qr;
      CTAComponent buttonPayQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayQr == null) {
        break missingId;
      }

      id = R.id.image_error;
      AppCompatImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_info;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ContingencyErrorBinding((ScrollView) rootView, buttonClubCard, buttonPayQr,
          imageError, textDescription, textInfo, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
