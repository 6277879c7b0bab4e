/*
 * Binds the send-result layout R.layout.fragment_selnora_send_result_o_k to typed fields: a
 * toolbar with its back image and title, plus an image, a title, body text and a button. The
 * inflate overloads create the view tree and pass it to bind. bind looks up the seven children in
 * a fixed order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first absent ID. getRoot returns the ConstraintLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SelnoraSendResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; instances come only from bind, which has already checked each argument for null.
   */
  private SelnoraSendResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button button, @NonNull ImageView image, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.image = image;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraSendResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraSendResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the parent only shapes the root's LayoutParams, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.fragment_selnora_send_result_o_k, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraSendResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This ID constant comes from another package's R class rather than the app's. The lookup
      // matches whichever view in the tree carries the integer that constant holds.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Same as image: the ID constant comes from the other package's R class, so its integer
      // value decides which view is found.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to the androidx Toolbar; a platform android.widget.Toolbar under this
      // ID would throw ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a ConstraintLayout.
      return new SelnoraSendResultBinding((ConstraintLayout) rootView, body, button, image, title,
          toolbar, toolbarBack, toolbarTitle);
    }
    // Suppose toolbar is present but toolbar_back is missing: id is R.id.toolbar_back, so the
    // message names toolbar_back, the XML ID, not the field name toolbarBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
