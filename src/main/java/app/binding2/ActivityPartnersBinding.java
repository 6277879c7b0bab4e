/*
 * Holds typed references to the views of the activity_partners layout, so callers reach them
 * without repeated lookups. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or by calling bind directly on an already-inflated
 * root. bind runs fifteen lookups: fourteen direct children plus the included toolbar view. It
 * builds the object only when all of them succeed. The first missing view ends the search and
 * raises an exception naming that id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class ActivityPartnersBinding implements ViewBinding {
  /**
   * Same object as contentLayout. getRoot returns it already typed as ConstraintLayout, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout bottomBarParent;

  @NonNull
  public final LinearLayout bottomBarParentList;

  @NonNull
  public final MaterialButton buttonPasos;

  @NonNull
  public final MaterialButton buttonPasosToWeb;

  @NonNull
  public final AppCompatTextView buttonToPasos;

  @NonNull
  public final AppCompatTextView cardCopy;

  @NonNull
  public final AppCompatTextView cardCopyPartner;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardImagePartner;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardNumberPartner;

  @NonNull
  public final CardView cardPasos;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding for the included toolbar layout. Its child views are reached through
   * toolbarCar's own fields rather than through this class.
   */
  @NonNull
  public final ToolbarCarBinding toolbarCar;

  /**
   * Private, so instances come only from bind, which passes only views it has found. Arguments are
   * positional, so reordering these parameters without updating the call in bind would still
   * compile but would swap same-typed views such as cardCopy and cardCopyPartner.
   */
  private ActivityPartnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ConstraintLayout bottomBarParent,
      @NonNull LinearLayout bottomBarParentList, @NonNull MaterialButton buttonPasos,
      @NonNull MaterialButton buttonPasosToWeb, @NonNull AppCompatTextView buttonToPasos,
      @NonNull AppCompatTextView cardCopy, @NonNull AppCompatTextView cardCopyPartner,
      @NonNull ImageView cardImage, @NonNull ImageView cardImagePartner,
      @NonNull TextView cardNumber, @NonNull TextView cardNumberPartner,
      @NonNull CardView cardPasos, @NonNull TextView cardText,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarCarBinding toolbarCar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarParent = bottomBarParent;
    this.bottomBarParentList = bottomBarParentList;
    this.buttonPasos = buttonPasos;
    this.buttonPasosToWeb = buttonPasosToWeb;
    this.buttonToPasos = buttonToPasos;
    this.cardCopy = cardCopy;
    this.cardCopyPartner = cardCopyPartner;
    this.cardImage = cardImage;
    this.cardImagePartner = cardImagePartner;
    this.cardNumber = cardNumber;
    this.cardNumberPartner = cardNumberPartner;
    this.cardPasos = cardPasos;
    this.cardText = cardText;
    this.contentLayout = contentLayout;
    this.toolbarCar = toolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root's layout_* attributes are not resolved
    // against any container. The caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. If a parent is given, it only supplies layout params, and attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_partners, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the id
    // that failed. Only a complete set of views reaches the return.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomBarParent;
      ConstraintLayout bottomBarParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarParent == null) {
        break missingId;
      }

      id = R.id.bottomBarParentList;
      LinearLayout bottomBarParentList = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarParentList == null) {
        break missingId;
      }

      id = R.id.buttonPasos;
      MaterialButton buttonPasos = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasos == null) {
        break missingId;
      }

      id = R.id.buttonPasosToWeb;
      MaterialButton buttonPasosToWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasosToWeb == null) {
        break missingId;
      }

      id = R.id.buttonToPasos;
      AppCompatTextView buttonToPasos = ViewBindings.findChildViewById(rootView, id);
      if (buttonToPasos == null) {
        break missingId;
      }

      id = R.id.cardCopy;
      AppCompatTextView cardCopy = ViewBindings.findChildViewById(rootView, id);
      if (cardCopy == null) {
        break missingId;
      }

      id = R.id.cardCopyPartner;
      AppCompatTextView cardCopyPartner = ViewBindings.findChildViewById(rootView, id);
      if (cardCopyPartner == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cardImagePartner;
      ImageView cardImagePartner = ViewBindings.findChildViewById(rootView, id);
      if (cardImagePartner == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberPartner;
      TextView cardNumberPartner = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberPartner == null) {
        break missingId;
      }

      id = R.id.cardPasos;
      CardView cardPasos = ViewBindings.findChildViewById(rootView, id);
      if (cardPasos == null) {
        break missingId;
      }

      id = R.id.cardText;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. This cast throws ClassCastException if the root
      // is not a ConstraintLayout, and it is reached only after all fourteen earlier lookups have
      // passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The included toolbar is found as a plain View and then handed to ToolbarCarBinding.bind,
      // which resolves its children inside that subtree.
      id = R.id.view_toolbar_car;
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      ToolbarCarBinding toolbarCar = ToolbarCarBinding.bind(viewToolbarCar);

      return new ActivityPartnersBinding((ConstraintLayout) rootView, bottomBar, bottomBarParent,
          bottomBarParentList, buttonPasos, buttonPasosToWeb, buttonToPasos, cardCopy,
          cardCopyPartner, cardImage, cardImagePartner, cardNumber, cardNumberPartner, cardPasos,
          cardText, contentLayout, toolbarCar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing cardPasos yields a message ending in id/cardPasos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
