/*
 * Binds the fragment_checkout_cart_changes layout to final fields: two buttons, a scroll view,
 * three lists and their four text labels. inflate creates the tree and optionally attaches it,
 * then delegates to bind. bind resolves ten child ids in a fixed order and gives up on the first
 * missing one. The object only holds references; it sets no adapters, listeners or text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class FragmentCheckoutCartChangesBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it for use as the fragment's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The binding holds only the widget. Adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView priceUpdatedList;

  @NonNull
  public final RecyclerView removedList;

  @NonNull
  public final RecyclerView unitsUpdatedList;

  @NonNull
  public final AppCompatTextView priceUpdatedText;

  @NonNull
  public final AppCompatTextView removedText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView unitsUpdatedText;

  private FragmentCheckoutCartChangesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull MaterialButton backButton,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView priceUpdatedList,
      @NonNull RecyclerView removedList, @NonNull RecyclerView unitsUpdatedList,
      @NonNull AppCompatTextView priceUpdatedText, @NonNull AppCompatTextView removedText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView unitsUpdatedText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.priceUpdatedList = priceUpdatedList;
    this.removedList = removedList;
    this.unitsUpdatedList = unitsUpdatedList;
    this.priceUpdatedText = priceUpdatedText;
    this.removedText = removedText;
    this.titleText = titleText;
    this.unitsUpdatedText = unitsUpdatedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutCartChangesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent layout params; the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutCartChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent supply layout params without
    // attaching the view.
    View root = inflater.inflate(R.layout.fragment_checkout_cart_changes, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutCartChangesBinding bind(@NonNull View rootView) {
    // id keeps the last attempted id after any break, so the exception can name the missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one view is absent:
      // buttonAccept is checked first and textUnitsUpdated last.
      id = R.id.buttonAccept;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recyclerPriceUpdated;
      RecyclerView priceUpdatedList = ViewBindings.findChildViewById(rootView, id);
      if (priceUpdatedList == null) {
        break missingId;
      }

      id = R.id.recyclerRemoved;
      RecyclerView removedList = ViewBindings.findChildViewById(rootView, id);
      if (removedList == null) {
        break missingId;
      }

      id = R.id.recyclerUnitsUpdated;
      RecyclerView unitsUpdatedList = ViewBindings.findChildViewById(rootView, id);
      if (unitsUpdatedList == null) {
        break missingId;
      }

      id = R.id.textPriceUpdated;
      AppCompatTextView priceUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (priceUpdatedText == null) {
        break missingId;
      }

      id = R.id.textRemoved;
      AppCompatTextView removedText = ViewBindings.findChildViewById(rootView, id);
      if (removedText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textUnitsUpdated;
      AppCompatTextView unitsUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (unitsUpdatedText == null) {
        break missingId;
      }

      // Runs only after all ten lookups return non-null. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCheckoutCartChangesBinding((ConstraintLayout) rootView, acceptButton,
          backButton, scrollView, priceUpdatedList, removedList, unitsUpdatedList, priceUpdatedText,
          removedText, titleText, unitsUpdatedText);
    }
    // getResourceName turns the saved id into a package:type/entry name, for example one ending in
    // id/recyclerRemoved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
