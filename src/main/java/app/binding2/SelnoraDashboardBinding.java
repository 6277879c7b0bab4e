/*
 * Binds a layout with a body text, an accept button with a subtitle, and a return control, taking
 * an existing root view and looking up each child by id. The root has two roles: it is the private
 * rootView behind getRoot and also the public content field, so any change made through content
 * acts on the root itself.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SelnoraDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final AppCompatTextView acceptSubtitle;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView returnButton;

  @NonNull
  public final AppCompatTextView bodyText;

  private SelnoraDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull AppCompatTextView acceptSubtitle,
      @NonNull ConstraintLayout content, @NonNull AppCompatTextView returnButton,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.acceptSubtitle = acceptSubtitle;
    this.content = content;
    this.returnButton = returnButton;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The return control is checked first even though its field is declared fourth; if it and the
    // body are both missing, its id is the one reported.
    missingId: {
      id = R.id.club_telsanor_selnora_return_button;
      AppCompatTextView returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      // The cast comes after the return control check, so a root of another class that lacks that
      // control reports the missing id; past this point, a wrong root class throws
      // ClassCastException before any further lookup.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.club_telsanor_selnora_to_accept_body;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.club_telsanor_selnora_to_accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.club_telsanor_selnora_to_accept_subtitle;
      AppCompatTextView acceptSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (acceptSubtitle == null) {
        break missingId;
      }

      // rootView_ is passed twice, so rootView and content hold the same object.
      return new SelnoraDashboardBinding(rootView_, acceptButton, acceptSubtitle, rootView_,
          returnButton, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
