/*
 * Holds typed references to the views of a ConstraintLayout component: a title, a card button with
 * an arrow image, a guideline, a Compose host and a second text view. The static bind method is
 * the only way to build an instance. It looks up each child by id in a fixed order and hands the
 * results to the private constructor, which only stores them. The root is exposed through getRoot
 * and is also stored as container, so both refer to the same view. When a child is missing,
 * binding stops with an exception that names that view's resource.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActionComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionComponentTitle;

  @NonNull
  public final CardView btnSeeAlls;

  /**
   * This is the root view itself, taken by a cast in bind rather than found by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatTextView tvTittle;

  private ActionComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionComponentTitle, @NonNull CardView btnSeeAlls,
      @NonNull ConstraintLayout container, @NonNull ComposeView composeView,
      @NonNull Guideline guidelineMid, @NonNull AppCompatImageView imageArrow,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionComponentTitle = actionComponentTitle;
    this.btnSeeAlls = btnSeeAlls;
    this.container = container;
    this.composeView = composeView;
    this.guidelineMid = guidelineMid;
    this.imageArrow = imageArrow;
    this.tvTittle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated, since this class offers no inflate method. The root
   * must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActionComponentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the return and leaves id
    // holding the view that was not found. The lookups after it never run. For example, if the
    // card button is absent, id keeps the btn_see_alls value and the message names that resource.
    missingId: {
      id = R.id.action_component_title;
      AppCompatTextView actionComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionComponentTitle == null) {
        break missingId;
      }

      id = R.id.btn_see_alls;
      CardView btnSeeAlls = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAlls == null) {
        break missingId;
      }

      // The lookup helper searches below the root, so the root is cast directly instead of being
      // looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionComponentBinding((ConstraintLayout) rootView, actionComponentTitle,
          btnSeeAlls, container, composeView, guidelineMid, imageArrow, tvTitle);
    }
    // Turns the numeric id left by the last attempted lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
