/*
 * Binds the layout for one month's block of purchase orders: a month header with its title and a
 * show/hide text, a separator line and a list of purchases. Only bind is offered, so the view must
 * already be inflated elsewhere. bind resolves six children in order. It either returns a binding
 * with all of them non-null or throws a NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PurchaseOrderListBinding implements ViewBinding {
  /**
   * The view passed to bind; purchaseOrderList comes from its own lookup under clPurchaseOrderList
   * and is not taken from this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout purchaseOrderList;

  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final RecyclerView purchaseList;

  /**
   * Declared as plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View separationLine;

  @NonNull
  public final TextView showHide;

  @NonNull
  public final TextView textMonth;

  /**
   * Only bind calls this, after checking every argument against null.
   */
  private PurchaseOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout purchaseOrderList, @NonNull ConstraintLayout monthLayout,
      @NonNull RecyclerView purchaseList, @NonNull View separationLine, @NonNull TextView showHide,
      @NonNull TextView textMonth) {
    this.rootView = rootView;
    this.purchaseOrderList = purchaseOrderList;
    this.monthLayout = monthLayout;
    this.purchaseList = purchaseList;
    this.separationLine = separationLine;
    this.showHide = showHide;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed, and no later lookup runs.
    missingId: {
      id = R.id.clPurchaseOrderList;
      ConstraintLayout purchaseOrderList = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOrderList == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      ConstraintLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.recyclerPurchaseList;
      RecyclerView purchaseList = ViewBindings.findChildViewById(rootView, id);
      if (purchaseList == null) {
        break missingId;
      }

      id = R.id.separationLineMonthsBottom;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.showHide;
      TextView showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      id = R.id.textMonth;
      TextView textMonth = ViewBindings.findChildViewById(rootView, id);
      if (textMonth == null) {
        break missingId;
      }

      // The cast happens only after all six views are found, so a root that is not a
      // ConstraintLayout but has all its children fails here with ClassCastException.
      return new PurchaseOrderListBinding((ConstraintLayout) rootView, purchaseOrderList,
          monthLayout, purchaseList, separationLine, showHide, textMonth);
    }
    // If both showHide and textMonth are missing, showHide is the one reported, since it is
    // searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
