/*
 * Keeps typed references to five required child views of a layout whose root is a LinearLayout, so
 * callers can reach them without repeated lookups. The static bind method searches the given root
 * for each child by resource id in a fixed order. It stops at the first child that is absent and
 * throws a NullPointerException naming that id; otherwise it passes all views to the private
 * constructor. getRoot hands back the same root view for display or attaching.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActionComponentBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final CardView allProductsButton;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActionComponentBinding2(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actionTitle, @NonNull CardView allProductsButton,
      @NonNull AppCompatImageView arrowImage, @NonNull RecyclerView resultList,
      @NonNull TextView title) {
    this.root = rootView;
    this.actionTitle = actionTitle;
    this.allProductsButton = allProductsButton;
    this.arrowImage = arrowImage;
    this.resultList = resultList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionComponentBinding2 bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view, whose id is then reported.
    int id;
    // The labeled block lets each failed check jump past the constructor call straight to the
    // error code below, and id always holds the id tried last.
    missingId: {
      id = R.id.action_component_title;
      AppCompatTextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = R.id.buttonAllProducts;
      CardView allProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (allProductsButton == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.recyclerResult;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The field is named title but the id is tvTittle, so search the layout for that spelling
      // when changing it.
      id = R.id.tvTittle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActionComponentBinding2((LinearLayout) rootView, actionTitle, allProductsButton,
          arrowImage, resultList, title);
    }
    // Turns the numeric id into its resource name for the message. For example, if imageArrow is
    // absent, the two earlier lookups pass, the third breaks out, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
