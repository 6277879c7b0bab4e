/*
 * Binds a section that pairs each value text (birthdate, document number, name, phone) with its
 * label text and adds a modify-info text. The inflate methods build the layout and pass its root
 * to bind. bind finds all nine TextViews under a ConstraintLayout root and returns an instance
 * only when every one is present; otherwise it throws, naming the first missing id.
 */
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

public final class MyAccountPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdate;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final TextView docNumber;

  @NonNull
  public final TextView docNumberLabel;

  @NonNull
  public final TextView modifyInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneLabel;

  private MyAccountPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdate, @NonNull TextView birthdateLabel, @NonNull TextView docNumber,
      @NonNull TextView docNumberLabel, @NonNull TextView modifyInfo, @NonNull TextView name,
      @NonNull TextView nameLabel, @NonNull TextView phone, @NonNull TextView phoneLabel) {
    this.rootView = rootView;
    this.birthdate = birthdate;
    this.birthdateLabel = birthdateLabel;
    this.docNumber = docNumber;
    this.docNumberLabel = docNumberLabel;
    this.modifyInfo = modifyInfo;
    this.name = name;
    this.nameLabel = nameLabel;
    this.phone = phone;
    this.phoneLabel = phoneLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view stays detached and its root layout
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the inflated root itself; attaching is
    // handled by addView below so that bind still gets this root.
    View root = inflater.inflate(R.layout.fragment_my_account_personalnfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountPersonalInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.birthdate;
      // Each lookup is typed as TextView, so a view with this id that is not a TextView fails with
      // ClassCastException on assignment instead of reaching the missing-id path.
      TextView birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdate_label;
      TextView birthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdateLabel == null) {
        break missingId;
      }

      id = R.id.doc_number;
      TextView docNumber = ViewBindings.findChildViewById(rootView, id);
      if (docNumber == null) {
        break missingId;
      }

      id = R.id.doc_number_label;
      TextView docNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (docNumberLabel == null) {
        break missingId;
      }

      id = R.id.modify_info;
      TextView modifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (modifyInfo == null) {
        break missingId;
      }

      // The search checks the root's children in order and takes the first match, so if the layout
      // repeats this id, whichever copy the search reaches first is bound.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      // All nine views exist at this point; the root must also be a ConstraintLayout or the cast
      // throws.
      return new MyAccountPersonalInfoBinding((ConstraintLayout) rootView, birthdate, birthdateLabel,
          docNumber, docNumberLabel, modifyInfo, name, nameLabel, phone, phoneLabel);
    }
    // id holds the value set just before the lookup that failed, e.g. phone_label when only that
    // view is absent after eight successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
