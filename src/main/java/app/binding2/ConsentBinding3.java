/*
 * Wraps an already inflated ConstraintLayout that holds a consent checkbox and three text views,
 * giving each one a typed, non-null field. bind checks the four children in order. It either
 * builds the binding from all of them or throws a NullPointerException naming the first ID it
 * could not find. Nothing is stored when it fails.
 */
package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ConsentBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxConsent;

  @NonNull
  public final TextView textContentConsent;

  @NonNull
  public final TextView textMoreInfo;

  @NonNull
  public final TextView textTitleConsent;

  private ConsentBinding3(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxConsent, @NonNull TextView textContentConsent,
      @NonNull TextView textMoreInfo, @NonNull TextView textTitleConsent) {
    this.rootView = rootView;
    this.checkBoxConsent = checkBoxConsent;
    this.textContentConsent = textContentConsent;
    this.textMoreInfo = textMoreInfo;
    this.textTitleConsent = textTitleConsent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBinding3 bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each break skips the constructor call and jumps to the error path
    // with id left at the view just searched. For example, a missing textMoreInfo is reported by
    // that ID even though two lookups have already succeeded.
    missingId: {
      id = R.id.checkBox_consent;
      CheckBox checkBoxConsent = ViewBindings.findChildViewById(rootView, R.id.checkBox_consent);
      if (checkBoxConsent == null) {
        break missingId;
      }

      id = R.id.text_content_consent;
      TextView textContentConsent = ViewBindings.findChildViewById(rootView, R.id.text_content_consent);
      if (textContentConsent == null) {
        break missingId;
      }

      id = R.id.textMoreInfo;
      TextView textMoreInfo = ViewBindings.findChildViewById(rootView, R.id.textMoreInfo);
      if (textMoreInfo == null) {
        break missingId;
      }

      id = R.id.text_title_consent;
      TextView textTitleConsent = ViewBindings.findChildViewById(rootView, R.id.text_title_consent);
      if (textTitleConsent == null) {
        break missingId;
      }

      return new ConsentBinding3((ConstraintLayout) rootView, checkBoxConsent, textContentConsent,
          textMoreInfo, textTitleConsent);
    }
    // getResourceName turns the int ID into package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/text_title_consent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
