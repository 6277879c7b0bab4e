/*
 * Binds seven views of the settings layout, among them a fingerprint SwitchCompat and a save
 * Button, to final fields after checking that each one exists. Both inflate methods route through
 * bind, which fails fast with NullPointerException naming the first absent view. Callers therefore
 * only ever hold a fully populated binding whose root is a ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ConfigSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the element with this id must be a TextView or a subclass. Any other
   * type makes the assignment in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView changePinButton;

  @NonNull
  public final SwitchCompat fingerprintSwitch;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView secSettingsCodeTitle;

  @NonNull
  public final LinearLayout secSettingsFingerprintLayout;

  @NonNull
  public final TextView secSettingsIntroText;

  @NonNull
  public final LinearLayout secSettingsMainLayout;

  private ConfigSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePinButton, @NonNull SwitchCompat fingerprintSwitch,
      @NonNull Button saveButton, @NonNull TextView secSettingsCodeTitle,
      @NonNull LinearLayout secSettingsFingerprintLayout, @NonNull TextView secSettingsIntroText,
      @NonNull LinearLayout secSettingsMainLayout) {
    this.rootView = rootView;
    this.changePinButton = changePinButton;
    this.fingerprintSwitch = fingerprintSwitch;
    this.saveButton = saveButton;
    this.secSettingsCodeTitle = secSettingsCodeTitle;
    this.secSettingsFingerprintLayout = secSettingsFingerprintLayout;
    this.secSettingsIntroText = secSettingsIntroText;
    this.secSettingsMainLayout = secSettingsMainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are applied only once a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching builds the root's layout parameters for that
    // parent. It also keeps root as the inflated view that bind expects to search.
    View root = inflater.inflate(R.layout.fragment_config_settings, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out to the shared error path below; only when all seven succeed does
    // the return run.
    missingId: {
      id = R.id.changePinButton;
      TextView changePinButton = ViewBindings.findChildViewById(rootView, id);
      if (changePinButton == null) {
        break missingId;
      }

      id = R.id.fingerprintSwitch;
      SwitchCompat fingerprintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // These ids use underscores while the fields use camel case, so renaming an id means editing
      // the matching lookup by hand.
      id = R.id.sec_settings_code_title;
      TextView secSettingsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (secSettingsCodeTitle == null) {
        break missingId;
      }

      id = R.id.sec_settings_fingerprint_layout;
      LinearLayout secSettingsFingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secSettingsFingerprintLayout == null) {
        break missingId;
      }

      id = R.id.sec_settings_intro_text;
      TextView secSettingsIntroText = ViewBindings.findChildViewById(rootView, id);
      if (secSettingsIntroText == null) {
        break missingId;
      }

      id = R.id.sec_settings_main_layout;
      LinearLayout secSettingsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (secSettingsMainLayout == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new ConfigSettingsBinding((ConstraintLayout) rootView, changePinButton,
          fingerprintSwitch, saveButton, secSettingsCodeTitle, secSettingsFingerprintLayout,
          secSettingsIntroText, secSettingsMainLayout);
    }
    // If secSettingsIntroText is absent, the break leaves id at R.id.sec_settings_intro_text, and
    // the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
