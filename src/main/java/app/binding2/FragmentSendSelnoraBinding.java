/*
 * Holds typed references to the eighteen child views of the fragment_send_selnora layout under a
 * ConstraintLayout root. These include a switch, a seek bar, a checkbox, a list, two text-input
 * layouts with their edit texts, a nested scroll view and several text views. inflate builds the
 * tree and calls bind, and bind checks each child in a fixed order. bind returns a binding only
 * when all the children are present; otherwise it throws with the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch;

public final class FragmentSendSelnoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSwitch allSwitch;

  @NonNull
  public final TextView allSwitchText;

  @NonNull
  public final AppCompatSeekBar appCompatSeekBar;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Holds a RecyclerView, the view with the conditions_adapter ID; nothing in this class sets an
   * adapter on it.
   */
  @NonNull
  public final RecyclerView conditionsAdapter;

  @NonNull
  public final TextView conditionsTitle;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView hintAmount;

  @NonNull
  public final TextView hintAmountMax;

  /**
   * The layout wrapper for the amount input. Its edit text, inputAmountText, is looked up
   * separately by its own ID.
   */
  @NonNull
  public final CustomTextInputLayout inputAmount;

  @NonNull
  public final EditText inputAmountText;

  @NonNull
  public final CustomTextInputLayout inputPhone;

  @NonNull
  public final EditText inputPhoneText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as an AppCompatTextView and bound by the see_legal_basis_button ID.
   */
  @NonNull
  public final AppCompatTextView seeLegalBasisButton;

  @NonNull
  public final TextView title;

  private FragmentSendSelnoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSwitch allSwitch, @NonNull TextView allSwitchText,
      @NonNull AppCompatSeekBar appCompatSeekBar, @NonNull TextView body, @NonNull Button button,
      @NonNull CheckBox checkBox, @NonNull RecyclerView conditionsAdapter,
      @NonNull TextView conditionsTitle, @NonNull TextView hint, @NonNull TextView hintAmount,
      @NonNull TextView hintAmountMax, @NonNull CustomTextInputLayout inputAmount,
      @NonNull EditText inputAmountText, @NonNull CustomTextInputLayout inputPhone,
      @NonNull EditText inputPhoneText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView seeLegalBasisButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.allSwitch = allSwitch;
    this.allSwitchText = allSwitchText;
    this.appCompatSeekBar = appCompatSeekBar;
    this.body = body;
    this.button = button;
    this.checkBox = checkBox;
    this.conditionsAdapter = conditionsAdapter;
    this.conditionsTitle = conditionsTitle;
    this.hint = hint;
    this.hintAmount = hintAmount;
    this.hintAmountMax = hintAmountMax;
    this.inputAmount = inputAmount;
    this.inputAmountText = inputAmountText;
    this.inputPhone = inputPhone;
    this.inputPhoneText = inputPhoneText;
    this.scrollView = scrollView;
    this.seeLegalBasisButton = seeLegalBasisButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendSelnoraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no layout params come from a parent and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendSelnoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because false is passed, and attaching is
    // done on the next lines. If attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_send_selnora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendSelnoraBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups run in field order, each recording its ID first. If input_phone_text is
    // missing, lookups one to fourteen succeed, the fifteenth breaks with id left at
    // input_phone_text, and that ID is the one reported.
    missingId: {
      id = R.id.all_switch;
      CustomSwitch allSwitch = ViewBindings.findChildViewById(rootView, R.id.all_switch);
      if (allSwitch == null) {
        break missingId;
      }

      id = R.id.all_switch_text;
      TextView allSwitchText = ViewBindings.findChildViewById(rootView, R.id.all_switch_text);
      if (allSwitchText == null) {
        break missingId;
      }

      id = R.id.appCompatSeekBar;
      AppCompatSeekBar appCompatSeekBar = ViewBindings.findChildViewById(rootView, R.id.appCompatSeekBar);
      if (appCompatSeekBar == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.conditions_adapter;
      RecyclerView conditionsAdapter = ViewBindings.findChildViewById(rootView, R.id.conditions_adapter);
      if (conditionsAdapter == null) {
        break missingId;
      }

      id = R.id.conditionsTitle;
      TextView conditionsTitle = ViewBindings.findChildViewById(rootView, R.id.conditionsTitle);
      if (conditionsTitle == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_amount;
      TextView hintAmount = ViewBindings.findChildViewById(rootView, R.id.hint_amount);
      if (hintAmount == null) {
        break missingId;
      }

      id = R.id.hint_amount_max;
      TextView hintAmountMax = ViewBindings.findChildViewById(rootView, R.id.hint_amount_max);
      if (hintAmountMax == null) {
        break missingId;
      }

      id = R.id.input_amount;
      CustomTextInputLayout inputAmount = ViewBindings.findChildViewById(rootView, R.id.input_amount);
      if (inputAmount == null) {
        break missingId;
      }

      // The input layout and its edit text are found independently from the root; nothing here
      // checks that the edit text sits inside inputAmount.
      id = R.id.input_amount_text;
      EditText inputAmountText = ViewBindings.findChildViewById(rootView, R.id.input_amount_text);
      if (inputAmountText == null) {
        break missingId;
      }

      id = R.id.input_phone;
      CustomTextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, R.id.input_phone);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_phone_text;
      EditText inputPhoneText = ViewBindings.findChildViewById(rootView, R.id.input_phone_text);
      if (inputPhoneText == null) {
        break missingId;
      }

      // scrollView and title use IDs from a library's R class, not the app's R, so the layout must
      // declare those exact IDs.
      id = com.appsflyer.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_legal_basis_button;
      AppCompatTextView seeLegalBasisButton = ViewBindings.findChildViewById(rootView, R.id.see_legal_basis_button);
      if (seeLegalBasisButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. The arguments must keep the constructor's order,
      // because many are TextView or EditText and a swap would still compile.
      return new FragmentSendSelnoraBinding((ConstraintLayout) rootView, allSwitch,
          allSwitchText, appCompatSeekBar, body, button, checkBox, conditionsAdapter,
          conditionsTitle, hint, hintAmount, hintAmountMax, inputAmount, inputAmountText,
          inputPhone, inputPhoneText, scrollView, seeLegalBasisButton, title);
    }
    // Reached only through a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
