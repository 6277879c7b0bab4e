/*
 * Wraps the anniversary screen's view tree in an object whose final fields point to its toolbar,
 * title, back and close buttons and fragment container. inflate builds the tree from its layout
 * resource and passes it to bind. bind finds each required child by id and throws before any
 * object exists if one is missing. The private constructor is called only from bind after every
 * lookup succeeds, so each field of a binding is set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AnniversaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatImageView closeButton;

  private AnniversaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView container, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.title = title;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use layout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; the next step
    // does the attaching, so attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_anniversary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnniversaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in this order, so when several views are absent only the first is reported; with
    // both ivBack and ivClose missing, the message names ivBack.
    missingId: {
      id = R.id.anniversaryTitleTextView;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new AnniversaryBinding((ConstraintLayout) rootView, container, backButton, title,
          toolbar, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
