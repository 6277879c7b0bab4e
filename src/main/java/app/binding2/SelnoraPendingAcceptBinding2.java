/*
 * Binds a pending-acceptance layout with two buttons, a conditions list, a ConstraintLayout Group,
 * an image and several texts. inflate builds the tree and hands its root to bind. bind looks up
 * nine children by ID in order and throws with the first missing view's resource name. Two of
 * those IDs come from another library's R class rather than the app's, so those lookups succeed
 * only if the layout's views carry those ID values.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SelnoraPendingAcceptBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  /**
   * Despite its name, this is the RecyclerView with ID conditions_adapter, and the binding sets no
   * adapter on it.
   */
  @NonNull
  public final RecyclerView conditionsAdapter;

  @NonNull
  public final TextView conditionsTitle;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. bind requires it
   * like any other view.
   */
  @NonNull
  public final Group groupKo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView legalBasis;

  @NonNull
  public final Button recover;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, reached only from bind after all nine children were found.
   */
  private SelnoraPendingAcceptBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button accept, @NonNull RecyclerView conditionsAdapter,
      @NonNull TextView conditionsTitle, @NonNull Group groupKo, @NonNull ImageView image,
      @NonNull TextView legalBasis, @NonNull Button recover, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accept = accept;
    this.conditionsAdapter = conditionsAdapter;
    this.conditionsTitle = conditionsTitle;
    this.groupKo = groupKo;
    this.image = image;
    this.legalBasis = legalBasis;
    this.recover = recover;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraPendingAcceptBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraPendingAcceptBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand, so bind always receives this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_selnora_pending_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraPendingAcceptBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. For example, if only recover is missing, six lookups
    // succeed and the message names recover.
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.conditions_adapter;
      RecyclerView conditionsAdapter = ViewBindings.findChildViewById(rootView, id);
      if (conditionsAdapter == null) {
        break missingId;
      }

      id = R.id.conditionsTitle;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.group_ko;
      Group groupKo = ViewBindings.findChildViewById(rootView, id);
      if (groupKo == null) {
        break missingId;
      }

      // This constant is taken from another library's R class, not the app's, so the lookup
      // matches whichever view carries that ID value.
      id = com.appsflyer.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.legal_basis;
      TextView legalBasis = ViewBindings.findChildViewById(rootView, id);
      if (legalBasis == null) {
        break missingId;
      }

      id = R.id.recover;
      Button recover = ViewBindings.findChildViewById(rootView, id);
      if (recover == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // title also uses the other library's ID constant.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The unchecked root cast runs only after all children are found.
      return new SelnoraPendingAcceptBinding2((ConstraintLayout) rootView, accept,
          conditionsAdapter, conditionsTitle, groupKo, image, legalBasis, recover, subtitle, title);
    }
    // Converts the last attempted ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
