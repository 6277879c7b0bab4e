/*
 * Binds the views of an add-list layout whose root is a ConstraintLayout. bind looks up eight
 * required descendants by id and passes them, with the root, to the private constructor. The
 * constructor stores them in final fields that callers read directly. If any lookup finds nothing,
 * bind stops at that view and throws instead of returning a partial binding.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AddListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addListButton;

  @NonNull
  public final TextView addListTextView;

  @NonNull
  public final TextView createListButton;

  @NonNull
  public final TextView errorListName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout lyAddList;

  @NonNull
  public final RelativeLayout lyInput;

  @NonNull
  public final EditText tvNameList;

  /**
   * Parameters are positional and their order differs from the field order: addListTextView comes
   * before addListButton, and addListLayout, inputLayout and listNameInput land in lyAddList,
   * lyInput and tvNameList. Any change here must be mirrored in the call at the end of bind.
   */
  private AddListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addListTextView,
      @NonNull AppCompatImageView addListButton, @NonNull TextView createListButton,
      @NonNull TextView errorListName, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout addListLayout, @NonNull RelativeLayout inputLayout,
      @NonNull EditText listNameInput) {
    this.rootView = rootView;
    this.addListTextView = addListTextView;
    this.addListButton = addListButton;
    this.createListButton = createListButton;
    this.errorListName = errorListName;
    this.flContainer = flContainer;
    this.lyAddList = addListLayout;
    this.lyInput = inputLayout;
    this.tvNameList = listNameInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and the first missing view ends the search, so only that one is
   * reported. findChildViewById is generic, so a found view whose class does not match its
   * declared local type fails with ClassCastException at the assignment.
   */
  @NonNull
  public static AddListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.addListTextView;
      TextView addListTextView = ViewBindings.findChildViewById(rootView, id);
      if (addListTextView == null) {
        break missingId;
      }

      id = R.id.btn_add_list;
      AppCompatImageView addListButton = ViewBindings.findChildViewById(rootView, id);
      if (addListButton == null) {
        break missingId;
      }

      id = R.id.btn_create_list;
      TextView createListButton = ViewBindings.findChildViewById(rootView, id);
      if (createListButton == null) {
        break missingId;
      }

      id = R.id.error_list_name;
      TextView errorListName = ViewBindings.findChildViewById(rootView, id);
      if (errorListName == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ly_add_list;
      LinearLayout addListLayout = ViewBindings.findChildViewById(rootView, id);
      if (addListLayout == null) {
        break missingId;
      }

      id = R.id.ly_input;
      RelativeLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tv_name_list;
      EditText listNameInput = ViewBindings.findChildViewById(rootView, id);
      if (listNameInput == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself is never looked up by id,
      // and the cast throws ClassCastException if it is not a ConstraintLayout.
      return new AddListBinding((ConstraintLayout) rootView, addListTextView, addListButton,
          createListButton, errorListName, flContainer, addListLayout, inputLayout, listNameInput);
    }
    // Only a break lands here, so id holds the failed lookup. For example, if addListTextView is
    // found but btn_add_list is not, id is R.id.btn_add_list and the message ends with its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
