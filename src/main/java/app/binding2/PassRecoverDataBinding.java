/*
 * Holds references to the views of the fragment_pass_recover_data layout under a LinearLayout
 * root: a prompt text, a radio group with yes and no radio buttons, a textButtonYes text, an
 * image, a RelativeLayout container and an accept button. The inflate methods build the layout and
 * pass its root to bind. bind resolves each of the eight children and returns an instance only
 * when none is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PassRecoverDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * The field keeps the name constraintLayout but is declared RelativeLayout, matching the type
   * bind requires for that id.
   */
  @NonNull
  public final RelativeLayout constraintLayout;

  /**
   * Bound from R.id.imageView8, so the field name differs from the layout id it reads; textPrompt
   * likewise reads R.id.textView12.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textButtonYes;

  @NonNull
  public final TextView textPrompt;

  private PassRecoverDataBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull RelativeLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes,
      @NonNull RadioGroup radioGroup, @NonNull TextView textButtonYes,
      @NonNull TextView textPrompt) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
    this.radioGroup = radioGroup;
    this.textButtonYes = textButtonYes;
    this.textPrompt = textPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassRecoverDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassRecoverDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned and handed to bind;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pass_recover_data, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassRecoverDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // The view with this id must be a RelativeLayout or a subclass; any other type throws
      // ClassCastException on this assignment rather than reporting a missing id.
      RelativeLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.radioButtonNo;
      RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYes;
      // The two radio buttons are looked up separately from radioGroup, so each must carry its own
      // id somewhere under the root; whether they sit inside the group is not checked.
      RadioButton radioButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYes == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.textButtonYes;
      TextView textButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (textButtonYes == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      return new PassRecoverDataBinding((LinearLayout) rootView, acceptButton, constraintLayout,
          imageView, radioButtonNo, radioButtonYes, radioGroup, textButtonYes, textPrompt);
    }
    // For example, with textView12 absent the first seven lookups pass, id still holds
    // R.id.textView12, and that name, not textPrompt, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
