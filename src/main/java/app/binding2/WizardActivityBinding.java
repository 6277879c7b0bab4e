/*
 * Gives typed access to the views of the activity_wizzard layout: toolbar and toolbar_title,
 * close_cross, indicator, wizard_pager, next_slide_button and wizard_finish_button. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds the seven child ids in a
 * fixed order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id. No field aliases the root, which is reachable
 * only through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.viewpager.CirclePageIndicator;
import com.vellarix.crfmobile.custom.viewpager.CustomViewPager;

/**
 * This class binds the views in the "R.layout.activity_wizzard" layout.
 */
public final class WizardActivityBinding implements ViewBinding {
  /**
   * The root view cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The close cross button.
   */
  @NonNull
  public final TextView closeCross;

  /**
   * The next slide button.
   */
  @NonNull
  public final TextView nextSlideButton;

  /**
   * The indicator.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * The toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The toolbar title.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * The wizard finish button.
   */
  @NonNull
  public final Button wizardFinishButton;

  /**
   * The wizard pager.
   */
  @NonNull
  public final CustomViewPager wizardPager;

  /**
   * The parameter order puts indicator before nextSlideButton, unlike the field order. bind passes
   * its arguments in this parameter order, so keep the two in step when editing.
   */
  private WizardActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeCross,
      @NonNull CirclePageIndicator indicator, @NonNull TextView nextSlideButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull Button wizardFinishButton,
      @NonNull CustomViewPager wizardPager) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.indicator = indicator;
    this.nextSlideButton = nextSlideButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.wizardFinishButton = wizardFinishButton;
    this.wizardPager = wizardPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds a view to the WizardActivityBinding object.
   * @param rootView The root view of the wizard activity.
   * @return A WizardActivityBinding object.
   */
  @NonNull
  public static WizardActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    @SuppressWarnings("unused")
    int id;
    // A failed lookup breaks out of this block to the throw, leaving id on the id that was not
    // found.
    missingId: {
      id = R.id.close_cross;
      TextView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.next_slide_button;
      TextView nextSlideButton = ViewBindings.findChildViewById(rootView, id);
      if (nextSlideButton == null) {
        break missingId;
      }

      // Toolbar here is the androidx.appcompat class, so the layout's toolbar view must be one, or
      // the assignment throws ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.wizard_finish_button;
      Button wizardFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (wizardFinishButton == null) {
        break missingId;
      }

      id = R.id.wizard_pager;
      CustomViewPager wizardPager = ViewBindings.findChildViewById(rootView, id);
      if (wizardPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root is cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException at this point.
      return new WizardActivityBinding((ConstraintLayout) rootView, closeCross, indicator,
          nextSlideButton, toolbar, toolbarTitle, wizardFinishButton, wizardPager);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true, the root is added afterwards, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_wizzard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already attached.
    return bind(root);
  }
}
