/*
 * Gives typed access to the views of the fragment_checkout_paypal layout, whose root is a
 * ScrollView holding one image, four text views and two plain views. Both inflate overloads
 * inflate the layout and then call bind, and bind can also be called on a tree inflated elsewhere.
 * bind finds each child by id in a fixed order and builds the binding only when all seven are
 * found; at the first one missing it throws, naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CheckoutPaypalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imageCards;

  @NonNull
  public final AppCompatTextView stepHelpSupportPhone;

  @NonNull
  public final AppCompatTextView stepHelpSupportTitle;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textPay;

  @NonNull
  public final View viewSeparatorDoubts;

  @NonNull
  public final View viewSeparatorPay;

  private CheckoutPaypalBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView imageCards, @NonNull AppCompatTextView stepHelpSupportPhone,
      @NonNull AppCompatTextView stepHelpSupportTitle,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textPay,
      @NonNull View viewSeparatorDoubts, @NonNull View viewSeparatorPay) {
    this.rootView = rootView;
    this.imageCards = imageCards;
    this.stepHelpSupportPhone = stepHelpSupportPhone;
    this.stepHelpSupportTitle = stepHelpSupportTitle;
    this.textDescription = textDescription;
    this.textPay = textPay;
    this.viewSeparatorDoubts = viewSeparatorDoubts;
    this.viewSeparatorPay = viewSeparatorPay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false, so the returned root is detached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so inflate returns the root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_checkout_paypal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaypalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw below
    // with id still holding the view that was not found.
    missingId: {
      id = R.id.image_cards;
      AppCompatImageView imageCards = ViewBindings.findChildViewById(rootView, id);
      if (imageCards == null) {
        break missingId;
      }

      id = R.id.step_help_support_phone;
      AppCompatTextView stepHelpSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportPhone == null) {
        break missingId;
      }

      id = R.id.step_help_support_title;
      AppCompatTextView stepHelpSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_pay;
      AppCompatTextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.view_separator_doubts;
      View viewSeparatorDoubts = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDoubts == null) {
        break missingId;
      }

      id = R.id.view_separator_pay;
      View viewSeparatorPay = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPay == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a root of another type with every
      // child present throws ClassCastException here, not the missing-view error.
      return new CheckoutPaypalBinding((ScrollView) rootView, imageCards, stepHelpSupportPhone,
          stepHelpSupportTitle, textDescription, textPay, viewSeparatorDoubts, viewSeparatorPay);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view, such as text_pay, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
