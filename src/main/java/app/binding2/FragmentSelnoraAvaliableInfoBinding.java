/*
 * Binds a layout with a ConstraintLayout root into eight typed child fields: four text views, two
 * buttons, a card view and a plain view. inflate creates the tree and hands its root to bind. bind
 * looks up each child in a fixed order and only then calls the private constructor, so instances
 * never carry a null field. If a child is missing, bind throws instead.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentSelnoraAvaliableInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ammount;

  @NonNull
  public final Button buttonCheckConditions;

  @NonNull
  public final Button buttonReturn;

  @NonNull
  public final CardView cardCheckConditions;

  @NonNull
  public final TextView clubDetailCheckNumber;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView gifted;

  @NonNull
  public final View separator;

  private FragmentSelnoraAvaliableInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ammount, @NonNull Button buttonCheckConditions,
      @NonNull Button buttonReturn, @NonNull CardView cardCheckConditions,
      @NonNull TextView clubDetailCheckNumber, @NonNull TextView date, @NonNull TextView gifted,
      @NonNull View separator) {
    this.rootView = rootView;
    this.ammount = ammount;
    this.buttonCheckConditions = buttonCheckConditions;
    this.buttonReturn = buttonReturn;
    this.cardCheckConditions = cardCheckConditions;
    this.clubDetailCheckNumber = clubDetailCheckNumber;
    this.date = date;
    this.gifted = gifted;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelnoraAvaliableInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelnoraAvaliableInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects; a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_selnora_avaliable_info, parent, false);
    // Requires a non-null parent when true; because adding comes before bind, a failed bind leaves
    // the root already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelnoraAvaliableInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is written before each lookup, so when a lookup breaks out, id names the view that was
    // missing.
    missingId: {
      id = R.id.ammount;
      TextView ammount = ViewBindings.findChildViewById(rootView, id);
      if (ammount == null) {
        break missingId;
      }

      // Snake case IDs such as button_check_conditions map to camel case fields; the ID must match
      // the layout, but the field name need not.
      id = R.id.button_check_conditions;
      Button buttonCheckConditions = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckConditions == null) {
        break missingId;
      }

      id = R.id.button_return;
      Button buttonReturn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturn == null) {
        break missingId;
      }

      id = R.id.card_check_conditions;
      CardView cardCheckConditions = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckConditions == null) {
        break missingId;
      }

      id = R.id.club_detail_check_number;
      TextView clubDetailCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (clubDetailCheckNumber == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gifted;
      TextView gifted = ViewBindings.findChildViewById(rootView, id);
      if (gifted == null) {
        break missingId;
      }

      // This is the last lookup; if, say, date and separator are both missing, the break at date
      // stops the search and only date is reported.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Casting assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here instead of the missing-view error.
      return new FragmentSelnoraAvaliableInfoBinding((ConstraintLayout) rootView, ammount,
          buttonCheckConditions, buttonReturn, cardCheckConditions, clubDetailCheckNumber, date,
          gifted, separator);
    }
    // getResourceName gives the ID's package:type/entry form for the message; it throws
    // Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
