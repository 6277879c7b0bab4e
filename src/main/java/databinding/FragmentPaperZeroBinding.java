/*
 * Binds the paper-zero step's layout, which needs two Buttons, into one typed holder. bind looks
 * up each button by id in turn and stops at the first one missing, throwing with that view's
 * resource name. Both inflate overloads go through bind, so a built instance always holds both
 * buttons and its LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Binding of the onboarding's paper-zero step: accept and decline buttons.
 */
public final class FragmentPaperZeroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private FragmentPaperZeroBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaperZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperZeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the root is added to parent below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.auth_fragment_paper_zero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperZeroBinding bind(@NonNull View rootView) {
    // One id variable is reused for both lookups, so each exception message reads the resource
    // name of the id just tried.
    int id;
    id = R.id.auth_paper_zero_primary;
    // If the primary button is missing, the secondary one is never looked up; the throw happens
    // first.
    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.auth_paper_zero_secondary;
    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Casting assumes the layout's root is a LinearLayout, otherwise ClassCastException.
    return new FragmentPaperZeroBinding((LinearLayout) rootView, primaryButton, secondaryButton);
  }
}
