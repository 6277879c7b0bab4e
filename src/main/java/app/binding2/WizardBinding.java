/*
 * Binds an existing ConstraintLayout root that holds a ViewPager, a TabLayout and a title text
 * view. bind looks up the three children in order and throws NullPointerException naming the first
 * missing id. The wizardView field is not looked up but set to the root itself, so it and getRoot
 * share one object.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

public final class WizardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvWizardTitle;

  /**
   * Set from the wizardCl constructor argument, which bind always fills with rootView.
   */
  @NonNull
  public final ConstraintLayout wizardView;

  private WizardBinding(@NonNull ConstraintLayout root, @NonNull ViewPager imageViewPager,
      @NonNull TabLayout tabDots, @NonNull TextView tvWizardTitle,
      @NonNull ConstraintLayout wizardCl) {
    this.root = root;
    this.imageViewPager = imageViewPager;
    this.tabDots = tabDots;
    this.tvWizardTitle = tvWizardTitle;
    this.wizardView = wizardCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WizardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks past the return with id left at that lookup's id; a missing TabLayout
    // after the ViewPager is found reports tabDots.
    missingId: {
      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      // Found with id tv_wizard_tittle, whose spelling differs from the field name, so search the
      // layout by this id.
      id = R.id.tv_wizard_tittle;
      TextView tvWizardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWizardTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, after all three
      // children were already found.
      ConstraintLayout wizardCl = (ConstraintLayout) rootView;

      return new WizardBinding((ConstraintLayout) rootView, imageViewPager, tabDots, tvWizardTitle,
          wizardCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
