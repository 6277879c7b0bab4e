/*
 * Wraps the voucher dialog layout R.layout.dialog_voucher_cpay in typed fields: title and subtitle
 * texts, a use button, a no-use text and a nested ConstraintLayout called bottomText. The inflate
 * overloads create the tree and pass it to bind. bind resolves the five IDs in turn and constructs
 * the binding only once every one is found. getRoot returns the dialog's root ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class VoucherCpayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomText;

  @NonNull
  public final TextView noUseVoucherCpay;

  @NonNull
  public final TextView subtitleDialogVoucher;

  @NonNull
  public final TextView titleDialogVoucher;

  @NonNull
  public final Button useVoucherCpay;

  /**
   * Reached only from bind, after every lookup has returned a view, so each field is non-null.
   */
  private VoucherCpayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomText, @NonNull TextView noUseVoucherCpay,
      @NonNull TextView subtitleDialogVoucher, @NonNull TextView titleDialogVoucher,
      @NonNull Button useVoucherCpay) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.noUseVoucherCpay = noUseVoucherCpay;
    this.subtitleDialogVoucher = subtitleDialogVoucher;
    this.titleDialogVoucher = titleDialogVoucher;
    this.useVoucherCpay = useVoucherCpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherCpayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither given parent layout params nor attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherCpayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the LayoutParams type for the root; attachToRoot stays
    // false so the flag below alone controls attaching.
    View root = inflater.inflate(R.layout.dialog_voucher_cpay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCpayDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.bottom_text;
      // This lookup expects a ConstraintLayout. Changing that view's type in the layout makes this
      // assignment throw ClassCastException.
      ConstraintLayout bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.no_use_voucher_cpay;
      TextView noUseVoucherCpay = ViewBindings.findChildViewById(rootView, id);
      if (noUseVoucherCpay == null) {
        break missingId;
      }

      id = R.id.subtitle_dialog_voucher;
      TextView subtitleDialogVoucher = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDialogVoucher == null) {
        break missingId;
      }

      id = R.id.title_dialog_voucher;
      TextView titleDialogVoucher = ViewBindings.findChildViewById(rootView, id);
      if (titleDialogVoucher == null) {
        break missingId;
      }

      id = R.id.use_voucher_cpay;
      Button useVoucherCpay = ViewBindings.findChildViewById(rootView, id);
      if (useVoucherCpay == null) {
        break missingId;
      }

      // The root cast requires the dialog layout's top element to be a ConstraintLayout.
      return new VoucherCpayDialogBinding((ConstraintLayout) rootView, bottomText, noUseVoucherCpay,
          subtitleDialogVoucher, titleDialogVoucher, useVoucherCpay);
    }
    // If use_voucher_cpay is the only absent view, the four earlier lookups succeed, id ends as
    // R.id.use_voucher_cpay, and the message carries a resource name ending in
    // id/use_voucher_cpay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
