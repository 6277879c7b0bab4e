/*
 * Binds an error screen whose root is a ScrollView holding an image, two text lines and two custom
 * call-to-action components. The inflate overloads create the hierarchy from its layout resource
 * and pass it to bind. Only bind checks that each of the five children exists, in order, before
 * the private constructor stores them. If any is absent, no binding is made and a
 * NullPointerException names the first missing id.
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
import com.vellarix.crfmobile.custom.call_to_action.OfflineWifiCTAComponent;

public final class KoGsmErrorBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; getRoot returns it with that type, so callers
   * get scroll methods without a cast of their own.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both button fields have the same custom component type and are told apart only by their ids,
   * button_club_card and button_connect_wifi.
   */
  @NonNull
  public final OfflineWifiCTAComponent buttonClubCard;

  @NonNull
  public final OfflineWifiCTAComponent buttonConnectWifi;

  @NonNull
  public final AppCompatImageView imageError;

  @NonNull
  public final AppCompatTextView textQuestion;

  @NonNull
  public final AppCompatTextView textTitle;

  private KoGsmErrorBinding(@NonNull ScrollView rootView,
      @NonNull OfflineWifiCTAComponent buttonClubCard,
      @NonNull OfflineWifiCTAComponent buttonConnectWifi, @NonNull AppCompatImageView imageError,
      @NonNull AppCompatTextView textQuestion, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonClubCard = buttonClubCard;
    this.buttonConnectWifi = buttonConnectWifi;
    this.imageError = imageError;
    this.textQuestion = textQuestion;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KoGsmErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KoGsmErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false makes the result the layout's ScrollView root
    // rather than the parent, which is the view bind casts.
    View root = inflater.inflate(R.layout.activity_ko_gsm_error, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KoGsmErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from findChildViewById is the only signal this block acts on; a break falls through
    // to the exception below with id left at the lookup that failed.
    missingId: {
      id = R.id.button_club_card;
      // The lookup result is assigned straight to the custom component type, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-view path.
      OfflineWifiCTAComponent buttonClubCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonClubCard == null) {
        break missingId;
      }

      id = R.id.button_connect_wifi;
      OfflineWifiCTAComponent buttonConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (buttonConnectWifi == null) {
        break missingId;
      }

      id = R.id.image_error;
      AppCompatImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.text_question;
      AppCompatTextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new KoGsmErrorBinding((ScrollView) rootView, buttonClubCard, buttonConnectWifi,
          imageError, textQuestion, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
