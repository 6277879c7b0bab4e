/*
 * Gives the billing-contact edit layout typed access to thirteen child views: three sets of a
 * title TextView, a CustomTextInputLayout and an EditText, a custom spinner, a save button and two
 * containers. inflate creates the view tree from the layout and hands it to bind, which resolves
 * all thirteen IDs in a fixed order before constructing anything. If any lookup returns null, bind
 * stops at that one and throws, so a returned binding has every field set. The fields only
 * reference the views, so state such as entered text lives in those views, not in this object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

public final class FragmentEditBillingContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final CustomTextInputLayout docNumberLayout;

  @NonNull
  public final EditText docNumberTextinput;

  @NonNull
  public final TextView docTitle;

  @NonNull
  public final CarrefourSpinner docTypeSelector;

  @NonNull
  public final CustomTextInputLayout nameLayout;

  @NonNull
  public final EditText nameTextinput;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final Button saveChanges;

  @NonNull
  public final CustomTextInputLayout surnameLayout;

  @NonNull
  public final EditText surnameTextinput;

  @NonNull
  public final TextView surnameTitle;

  /**
   * Only stores references; being private, it is reached solely through bind after every lookup
   * succeeded.
   */
  private FragmentEditBillingContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout dataLayout,
      @NonNull CustomTextInputLayout docNumberLayout, @NonNull EditText docNumberTextinput,
      @NonNull TextView docTitle, @NonNull CarrefourSpinner docTypeSelector,
      @NonNull CustomTextInputLayout nameLayout, @NonNull EditText nameTextinput,
      @NonNull TextView nameTitle, @NonNull Button saveChanges,
      @NonNull CustomTextInputLayout surnameLayout, @NonNull EditText surnameTextinput,
      @NonNull TextView surnameTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dataLayout = dataLayout;
    this.docNumberLayout = docNumberLayout;
    this.docNumberTextinput = docNumberTextinput;
    this.docTitle = docTitle;
    this.docTypeSelector = docTypeSelector;
    this.nameLayout = nameLayout;
    this.nameTextinput = nameTextinput;
    this.nameTitle = nameTitle;
    this.saveChanges = saveChanges;
    this.surnameLayout = surnameLayout;
    this.surnameTextinput = surnameTextinput;
    this.surnameTitle = surnameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBillingContactBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is built without parent
    // layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBillingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand below, which
    // requires a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_edit_billing_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBillingContactBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the ID just tried, and the throw
    // below reports exactly that one.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.doc_number_layout;
      // findChildViewById is generic, so the assignment casts to the declared type; a view of
      // another class at this ID throws ClassCastException instead of reaching the null check.
      CustomTextInputLayout docNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (docNumberLayout == null) {
        break missingId;
      }

      id = R.id.doc_number_textinput;
      EditText docNumberTextinput = ViewBindings.findChildViewById(rootView, id);
      if (docNumberTextinput == null) {
        break missingId;
      }

      id = R.id.doc_title;
      TextView docTitle = ViewBindings.findChildViewById(rootView, id);
      if (docTitle == null) {
        break missingId;
      }

      id = R.id.doc_type_selector;
      // The spinner field is typed as the app's own spinner class, so the view at this ID must be
      // that class or a subclass of it.
      CarrefourSpinner docTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (docTypeSelector == null) {
        break missingId;
      }

      id = R.id.name_layout;
      CustomTextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textinput;
      EditText nameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextinput == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.save_changes;
      Button saveChanges = ViewBindings.findChildViewById(rootView, id);
      if (saveChanges == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      CustomTextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
        break missingId;
      }

      id = R.id.surname_textinput;
      EditText surnameTextinput = ViewBindings.findChildViewById(rootView, id);
      if (surnameTextinput == null) {
        break missingId;
      }

      id = R.id.surname_title;
      TextView surnameTitle = ViewBindings.findChildViewById(rootView, id);
      if (surnameTitle == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so it must be a ConstraintLayout or this line
      // throws.
      return new FragmentEditBillingContactBinding((ConstraintLayout) rootView, bottomLayout,
          dataLayout, docNumberLayout, docNumberTextinput, docTitle, docTypeSelector, nameLayout,
          nameTextinput, nameTitle, saveChanges, surnameLayout, surnameTextinput, surnameTitle);
    }
    // For a layout missing only surname_title, the twelve earlier lookups succeed and the message
    // names surname_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
