/*
 * Holds typed references to the views of a bottom-sheet list layout, so callers use fields instead
 * of repeated id lookups. Callers get an instance either from inflate, which creates the layout
 * from its resource and passes the new root to bind, or from bind called directly on a view that
 * already holds the layout. bind looks up thirteen child views by id in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find, and calls the private constructor only
 * when all are present. The instance keeps no state beyond these final references.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ChequezumsSelectionDialogBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the view it was given to
   * ConstraintLayout only after every child lookup has passed, so a root of another class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView atvBack;

  @NonNull
  public final AppCompatTextView atvNotAvailableTitle;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvTotal;

  @NonNull
  public final AppCompatTextView atvTotalText;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView btnClose;

  /**
   * Hosts Compose content inside this view hierarchy. bind only looks it up and sets no content on
   * it.
   */
  @NonNull
  public final ComposeView cvAlert;

  /**
   * A ConstraintLayout Group holds no children of its own. It applies visibility changes to the
   * views it references.
   */
  @NonNull
  public final Group gpAlertTotal;

  @NonNull
  public final AppCompatImageView imageAlertSelnora;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RecyclerView rcvNotAvailable;

  @NonNull
  public final AppCompatTextView textAlertSelnora;

  /**
   * Private, so bind is the only way to build one, and bind has already checked every argument
   * against null.
   */
  private ChequezumsSelectionDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView atvBack, @NonNull AppCompatTextView atvNotAvailableTitle,
      @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvTotal,
      @NonNull AppCompatTextView atvTotalText, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageView btnClose, @NonNull ComposeView cvAlert,
      @NonNull Group gpAlertTotal, @NonNull AppCompatImageView imageAlertSelnora,
      @NonNull RecyclerView rcv, @NonNull RecyclerView rcvNotAvailable,
      @NonNull AppCompatTextView textAlertSelnora) {
    this.root = root;
    this.atvBack = atvBack;
    this.atvNotAvailableTitle = atvNotAvailableTitle;
    this.atvTitle = atvTitle;
    this.atvTotal = atvTotal;
    this.atvTotalText = atvTotalText;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.cvAlert = cvAlert;
    this.gpAlertTotal = gpAlertTotal;
    this.imageAlertSelnora = imageAlertSelnora;
    this.rcv = rcv;
    this.rcvNotAvailable = rcvNotAvailable;
    this.textAlertSelnora = textAlertSelnora;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChequezumsSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the new root the parent's
    // layout parameters without adding it. Adding happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_selection_chequezums_bottom_sheet_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ChequezumsSelectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // below, with id still holding the value that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the first of
      // them. For example, if both atv_title and rcv are absent, the message names atv_title.
      id = R.id.atv_back;
      // findChildViewById searches the root's descendants for this id. A view found with a
      // different class fails the cast with a ClassCastException instead of reaching the null
      // check.
      AppCompatTextView atvBack = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvBack == null) {
        break missingId;
      }

      id = R.id.atv_not_available_title;
      AppCompatTextView atvNotAvailableTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvNotAvailableTitle == null) {
        break missingId;
      }

      id = R.id.atv_title;
      AppCompatTextView atvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atv_total;
      AppCompatTextView atvTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvTotal == null) {
        break missingId;
      }

      id = R.id.atv_total_text;
      AppCompatTextView atvTotalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (atvTotalText == null) {
        break missingId;
      }

      id = R.id.bt_cnl;
      AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cv_alert;
      ComposeView cvAlert = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvAlert == null) {
        break missingId;
      }

      id = R.id.gp_alert_total;
      Group gpAlertTotal = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpAlertTotal == null) {
        break missingId;
      }

      id = R.id.image_alert_selnora;
      AppCompatImageView imageAlertSelnora = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAlertSelnora == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rcv_not_available;
      RecyclerView rcvNotAvailable = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvNotAvailable == null) {
        break missingId;
      }

      id = R.id.text_alert_selnora;
      AppCompatTextView textAlertSelnora = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAlertSelnora == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ChequezumsSelectionDialogBinding((ConstraintLayout) rootView, atvBack,
          atvNotAvailableTitle, atvTitle, atvTotal, atvTotalText, btnCancel, btnClose, cvAlert,
          gpAlertTotal, imageAlertSelnora, rcv, rcvNotAvailable, textAlertSelnora);
    }
    // getResourceName turns the numeric id that failed into its full resource name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
