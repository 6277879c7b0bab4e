/*
 * Wraps the deleted-account layout so callers get its button and two text views as typed fields
 * instead of looking them up again and again. Both inflate overloads end in bind, which finds each
 * required child by ID in a fixed order, stops at the first one missing and throws with that ID's
 * resource name. Otherwise it builds the object once, and the final fields never change
 * afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActivityDeletedAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every instance therefore has all
   * three views resolved.
   */
  private ActivityDeletedAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeletedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeletedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout parameters, and attaching is
    // done by hand afterwards, so a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_deleted_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeletedAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the throw with id still holding
    // the ID that failed. For example, a missing subtitle leaves id at R.id.subtitle.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID is read from a library's R class rather than the app's, so the lookup matches
      // only if the layout's title view carries that same ID value.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after all three children were found.
      return new ActivityDeletedAccountBinding((ConstraintLayout) rootView, acceptButton, subtitle,
          title);
    }
    // getResourceName returns the package:type/entry form, and that text is what the exception
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
