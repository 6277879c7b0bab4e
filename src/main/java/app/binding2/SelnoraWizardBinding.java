/*
 * Gives typed access to the views of the fragment_selnora_wizard layout: a ConstraintLayout, two
 * buttons, a Guideline, a ViewPager2 and a TabLayout. Either inflate overload inflates that layout
 * and forwards the root to bind, which also accepts an existing tree. bind resolves each id in a
 * fixed order and constructs the binding only at the end. If an id cannot be found, it throws a
 * NullPointerException naming the first such id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

/**
 * Holds the views of the fragment_selnora_wizard layout; bind only returns an instance when all
 * six views are found.
 */
public final class SelnoraWizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonOmit;

  /**
   * This field is filled from the id guideline8, not guideline. Because the field name and the id
   * differ, searching the layout for the field name finds nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ViewPager2 imageViewPager;

  /**
   * The field keeps the id's spelling, wizzardIndicator. The view must be a TabLayout or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TabLayout wizzardIndicator;

  private SelnoraWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull Button buttonNext,
      @NonNull Button buttonOmit, @NonNull Guideline guideline,
      @NonNull ViewPager2 imageViewPager, @NonNull TabLayout wizzardIndicator) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonNext = buttonNext;
    this.buttonOmit = buttonOmit;
    this.guideline = guideline;
    this.imageViewPager = imageViewPager;
    this.wizzardIndicator = wizzardIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnoraWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. After a
    // successful addView, bind still runs and may throw with the root already attached.
    View root = inflater.inflate(R.layout.fragment_selnora_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraWizardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_omit;
      Button buttonOmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonOmit == null) {
        break missingId;
      }

      // Example: when button_layout, button_next and button_omit are found but guideline8 is
      // absent, id holds R.id.guideline8. In that case imageViewPager and wizzardIndicator are
      // never searched.
      id = R.id.guideline8;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.wizzardIndicator;
      TabLayout wizzardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wizzardIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // even after all six lookups succeed.
      return new SelnoraWizardBinding((ConstraintLayout) rootView, buttonLayout, buttonNext,
          buttonOmit, guideline, imageViewPager, wizzardIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
