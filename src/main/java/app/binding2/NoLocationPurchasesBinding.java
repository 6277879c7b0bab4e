/*
 * Wraps a no-location purchases layout so callers reach its ten child views, including two custom
 * component views, through typed final fields. bind checks each child ID in order under the given
 * root and throws an exception naming the first one it cannot find. Otherwise it casts the root to
 * ConstraintLayout and builds the instance, and getRoot then returns that root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;
import com.vellarix.crfmobile.store.component.NoLocationHeaderComponentView;

public final class NoLocationPurchasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionCardComponent actionSeeMyPurchases;

  @NonNull
  public final ConstraintLayout btnSearch;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final NoLocationHeaderComponentView noLocationComponent;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this private constructor, and only once every lookup has succeeded, so no
   * field is ever null.
   */
  private NoLocationPurchasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionCardComponent actionSeeMyPurchases, @NonNull ConstraintLayout btnSearch,
      @NonNull ConstraintLayout clBody, @NonNull ImageView img, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull NoLocationHeaderComponentView noLocationComponent,
      @NonNull TextView textView, @NonNull TextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.actionSeeMyPurchases = actionSeeMyPurchases;
    this.btnSearch = btnSearch;
    this.clBody = clBody;
    this.img = img;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.noLocationComponent = noLocationComponent;
    this.textView = textView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoLocationPurchasesBinding bind(@NonNull View view) {
    // Holds the ID being searched so that, after a break, the throw below reports exactly the view
    // that was missing.
    int id;
    // Every null result breaks to the throw, so reaching the return means all ten views were
    // found. Lookup order decides which ID is reported when several are absent: with both img and
    // iv_left missing, only img is named.
    missingId: {
      id = R.id.actionSeeMyPurchases;
      ActionCardComponent actionSeeMyPurchases = ViewBindings.findChildViewById(view, id);
      if (actionSeeMyPurchases == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ConstraintLayout btnSearch = ViewBindings.findChildViewById(view, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(view, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(view, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(view, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(view, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.no_location_component;
      // The lookup's generic return is assigned straight to the custom
      // NoLocationHeaderComponentView type, so a view with this ID but of another class fails with
      // ClassCastException instead of being treated as missing.
      NoLocationHeaderComponentView noLocationComponent = ViewBindings.findChildViewById(view, id);
      if (noLocationComponent == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(view, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The field tvTitle is filled from the ID tv_tittle; it is the ID, not the field name, that
      // must match the layout.
      id = R.id.tv_tittle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new NoLocationPurchasesBinding((ConstraintLayout) view, actionSeeMyPurchases, btnSearch,
          clBody, img, ivLeft, ivRight, noLocationComponent, textView, tvDescription, tvTitle);
    }
    // Reached only from a break above; it resolves the numeric ID into its full resource name for
    // the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
