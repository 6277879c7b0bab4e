/*
 * Binds the wizard layout inflated below: a title, a message, an image, asterisk and link texts, a
 * button and a RelativeLayout note. The LinearLayout root is both the value getRoot returns and
 * the wizardLayout field. inflate hands the root to bind. bind checks seven children in order and
 * either builds the object from all of them or throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class WizardCarrefourPayBinding implements ViewBinding {
  /**
   * Named rootLayout rather than rootView, but it plays the same role: getRoot returns it, and it
   * is the same object as wizardLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView asterisk;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout note;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wizardLayout;

  /**
   * Arguments are positional, and four of them are TextViews (asterisk, link, message, title).
   * Swapping two of these in the call compiles but binds the wrong view.
   */
  private WizardCarrefourPayBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView asterisk, @NonNull Button button, @NonNull ImageView image,
      @NonNull TextView link, @NonNull TextView message, @NonNull RelativeLayout note,
      @NonNull TextView title, @NonNull LinearLayout wizardLayout) {
    this.rootLayout = rootLayout;
    this.asterisk = asterisk;
    this.button = button;
    this.image = image;
    this.link = link;
    this.message = message;
    this.note = note;
    this.title = title;
    this.wizardLayout = wizardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WizardCarrefourPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardCarrefourPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wizard_carrefour_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardCarrefourPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Cast up front, so a root that is not a LinearLayout throws ClassCastException before any
      // child is searched.
      LinearLayout wizardLayout = (LinearLayout) rootView;

      id = R.id.wizard_asterisk;
      TextView asterisk = ViewBindings.findChildViewById(rootView, id);
      if (asterisk == null) {
        break missingId;
      }

      id = R.id.wizard_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.wizard_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.wizard_link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.wizard_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.wizard_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // wizzard_note is checked last, so it is reported missing only if all six earlier views were
      // found.
      id = R.id.wizzard_note;
      RelativeLayout note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      return new WizardCarrefourPayBinding((LinearLayout) rootView, asterisk, button, image, link,
          message, note, title, wizardLayout);
    }
    // Example: with wizard_link absent, the asterisk, button and image lookups pass and id is
    // R.id.wizard_link at the break. The message then ends in id/wizard_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
