/*
 * Gives typed access to the views of the enrollment step error end layout: two CTAComponent
 * actions, a card image and three text views. The inflate overloads create the tree from
 * R.layout.fragment_enrollment_step_error_end and route it through bind. bind checks that each of
 * the six IDs resolves before it constructs the binding. bind can also wrap a tree that was
 * inflated elsewhere from the same layout. getRoot exposes the ConstraintLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class EnrollmentStepErrorEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTAComponent addCard;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView enrollmentStepErrorEndTitle;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final CTAComponent showCard;

  /**
   * Only bind calls this, after all six lookups returned views, so no field is ever null.
   */
  private EnrollmentStepErrorEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTAComponent addCard, @NonNull ImageView card, @NonNull TextView cardNumberText,
      @NonNull TextView enrollmentStepErrorEndTitle, @NonNull TextView errorTextView,
      @NonNull CTAComponent showCard) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.card = card;
    this.cardNumberText = cardNumberText;
    this.enrollmentStepErrorEndTitle = enrollmentStepErrorEndTitle;
    this.errorTextView = errorTextView;
    this.showCard = showCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrollmentStepErrorEndBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no parent-specific layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrollmentStepErrorEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToRoot false yields LayoutParams suited to that
    // parent while leaving the attach decision to the flag below.
    View root = inflater.inflate(R.layout.fragment_enrollment_step_error_end, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnrollmentStepErrorEndBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.addCard;
      // The generic return is cast to CTAComponent on assignment; a different view type under this
      // ID raises ClassCastException instead of the missing-view error.
      CTAComponent addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardNumberText;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // The XML ID is enrollment_step_error_end_title, while the field is camel-cased. The error
      // message for this view reports the XML form.
      id = R.id.enrollment_step_error_end_title;
      TextView enrollmentStepErrorEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentStepErrorEndTitle == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.showCard;
      CTAComponent showCard = ViewBindings.findChildViewById(rootView, id);
      if (showCard == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout.
      return new EnrollmentStepErrorEndBinding((ConstraintLayout) rootView, addCard, card,
          cardNumberText, enrollmentStepErrorEndTitle, errorTextView, showCard);
    }
    // If cardNumberText is missing, the break leaves id at R.id.cardNumberText, and the three
    // later views are never looked up; getResourceName turns that ID into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
