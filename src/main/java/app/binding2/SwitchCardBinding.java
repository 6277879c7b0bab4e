package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch;

/**
 * A ViewBinding class for the SwitchCard layout that provides access to the views contained
 * within the layout.
 */
public final class SwitchCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content layout of the switch card.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The label of the switch card.
   */
  @NonNull
  public final TextView label;

  /**
   * The switch component of the switch card.
   */
  @NonNull
  public final CustomSwitch switchComponent;

  /**
   * contentLayout is expected to be the same object as rootView. bind passes the root for both.
   */
  private SwitchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView label,
      @NonNull CustomSwitch switchComponent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.label = label;
    this.switchComponent = switchComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the View to the SwitchCardBinding.
   *
   * @param rootView the root View
   * @return SwitchCardBinding instance
   */
  @NonNull
  public static SwitchCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    @SuppressWarnings("unused")
    int id;
    missingId: {
      // The root cast comes before any lookup. So a wrong root type fails with ClassCastException
      // before any missing-view check runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.switch_card_component_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.switch_card_component_switch;
      CustomSwitch switchComponent = ViewBindings.findChildViewById(rootView, id);
      if (switchComponent == null) {
        break missingId;
      }

      return new SwitchCardBinding((ConstraintLayout) rootView, contentLayout, label,
          switchComponent);
    }
    // This is reached only through a break, so id is always one of the two child ids. It can never
    // be the root, which has no id lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the layout and binds it to the SwitchCardBinding.
   *
   * @param inflater the LayoutInflater
   * @param parent the parent ViewGroup
   * @param attachToParent true if the layout should be attached to the parent, false otherwise
   * @return SwitchCardBinding instance
   */
  @NonNull
  public static SwitchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false ensures the returned view is the layout root that bind
    // expects. A null parent is allowed here.
    View root = inflater.inflate(R.layout.custom_switch_card, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true. Otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
