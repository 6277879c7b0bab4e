/*
 * Binds an account data layout with a ConstraintLayout root. It covers a list of data cells, a
 * no-data panel with image and text, a fingerprint switch card, a button for the address notebook,
 * and an action row holding two save buttons of different classes. inflate creates the layout and
 * defers to bind. bind resolves nine children in order and throws a NullPointerException naming
 * the first missing id; otherwise it returns an instance with every field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

public final class MyAccountUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button addressNotebookButton;

  @NonNull
  public final LinearLayout myAccountUserDataActionLayout;

  /**
   * A CTAComponent looked up under its own id. It and saveButtonAlt refer to two separate views,
   * since a view carries a single id.
   */
  @NonNull
  public final CTAComponent saveButton;

  /**
   * A plain Button found under a second save id, cast to Button rather than CTAComponent.
   */
  @NonNull
  public final Button saveButtonAlt;

  @NonNull
  public final SwitchCardComponent fingerprintSwitch;

  @NonNull
  public final RecyclerView userDataRecycler;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final TextView noDataText;

  /**
   * Private, so every instance comes from bind and has passed its nine null checks.
   */
  private MyAccountUserDataBinding(@NonNull ConstraintLayout root,
      @NonNull Button addressNotebookButton,
      @NonNull LinearLayout myAccountUserDataActionLayout, @NonNull CTAComponent saveButton,
      @NonNull Button saveButtonAlt, @NonNull SwitchCardComponent fingerprintSwitch,
      @NonNull RecyclerView userDataRecycler, @NonNull ImageView noDataImage,
      @NonNull ConstraintLayout noDataLayout, @NonNull TextView noDataText) {
    this.root = root;
    this.addressNotebookButton = addressNotebookButton;
    this.myAccountUserDataActionLayout = myAccountUserDataActionLayout;
    this.saveButton = saveButton;
    this.saveButtonAlt = saveButtonAlt;
    this.fingerprintSwitch = fingerprintSwitch;
    this.userDataRecycler = userDataRecycler;
    this.noDataImage = noDataImage;
    this.noDataLayout = noDataLayout;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyAccountUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is neither attached nor given a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_account_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and directly bound layouts go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static MyAccountUserDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed check skip the constructor and fall to the error code
    // with id naming the missing view.
    missingId: {
      // Lookups run in this order, so the error names the first missing view. If
      // go_to_address_notebook_button and no_data_text were both absent, only the first would be
      // reported.
      id = R.id.go_to_address_notebook_button;
      Button addressNotebookButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addressNotebookButton == null) {
        break missingId;
      }

      id = R.id.my_account_user_data_action_layout;
      LinearLayout myAccountUserDataActionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myAccountUserDataActionLayout == null) {
        break missingId;
      }

      id = R.id.my_account_user_data_action_save_button;
      // A view found under this id that is not a CTAComponent fails the cast with a
      // ClassCastException before the null check is reached.
      CTAComponent saveButton = (CTAComponent) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.my_account_user_data_action_save_button1;
      Button saveButtonAlt = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButtonAlt == null) {
        break missingId;
      }

      id = R.id.my_account_user_data_fingerprint_switch;
      SwitchCardComponent fingerprintSwitch = (SwitchCardComponent) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSwitch == null) {
        break missingId;
      }

      id = R.id.mydata_cell_list_recycler;
      RecyclerView userDataRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userDataRecycler == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      ConstraintLayout noDataLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root is cast to ConstraintLayout
      // here, after every child check.
      return new MyAccountUserDataBinding((ConstraintLayout) rootView, addressNotebookButton,
          myAccountUserDataActionLayout, saveButton, saveButtonAlt, fingerprintSwitch,
          userDataRecycler, noDataImage, noDataLayout, noDataText);
    }
    // getResourceName converts the failing numeric id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
