/*
 * Binds the coupons card layout, R.layout.custom_coupons_card, into a holder of its root and seven
 * child views. inflate creates the layout and passes it straight to bind. bind looks up each child
 * by id in a fixed order and throws NullPointerException naming the first id it cannot find. The
 * root is exposed twice, as rootView through getRoot and as the public cardRoot field, and both
 * hold the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CouponsCardBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView couponsCardComponentAction;

  @NonNull
  public final LinearLayout couponsCardComponentActionContent;

  @NonNull
  public final ConstraintLayout couponsCardComponentCard;

  @NonNull
  public final ConstraintLayout couponsCardComponentContent;

  @NonNull
  public final ImageView couponsCardComponentImage;

  @NonNull
  public final TextView couponsCardComponentSubtitle;

  @NonNull
  public final TextView couponsCardComponentTitle;

  private CouponsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull TextView couponsCardComponentAction,
      @NonNull LinearLayout couponsCardComponentActionContent,
      @NonNull ConstraintLayout couponsCardComponentCard,
      @NonNull ConstraintLayout couponsCardComponentContent,
      @NonNull ImageView couponsCardComponentImage,
      @NonNull TextView couponsCardComponentSubtitle, @NonNull TextView couponsCardComponentTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.couponsCardComponentAction = couponsCardComponentAction;
    this.couponsCardComponentActionContent = couponsCardComponentActionContent;
    this.couponsCardComponentCard = couponsCardComponentCard;
    this.couponsCardComponentContent = couponsCardComponentContent;
    this.couponsCardComponentImage = couponsCardComponentImage;
    this.couponsCardComponentSubtitle = couponsCardComponentSubtitle;
    this.couponsCardComponentTitle = couponsCardComponentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card layout itself rather than the parent,
    // while parent still supplies layout parameters. Adding the view afterwards keeps that return
    // value when attaching; a non-null parent is then required.
    View root = inflater.inflate(R.layout.custom_coupons_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast here rather than looked up, since findChildViewById searches the root's
      // children and would not match the root's own id. A root that is not a ConstraintLayout
      // fails with ClassCastException before any child lookup.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing only the first is named; for
      // example, a layout lacking both the image and the title reports the image id.
      id = R.id.coupons_card_component_action;
      TextView couponsCardComponentAction = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentAction == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_action_content;
      LinearLayout couponsCardComponentActionContent = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentActionContent == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_card;
      ConstraintLayout couponsCardComponentCard = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentCard == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_content;
      ConstraintLayout couponsCardComponentContent = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentContent == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_image;
      ImageView couponsCardComponentImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentImage == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_subtitle;
      TextView couponsCardComponentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentSubtitle == null) {
        break missingId;
      }

      id = R.id.coupons_card_component_title;
      TextView couponsCardComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponsCardComponentTitle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and cardRoot end up as one
      // view.
      return new CouponsCardBinding((ConstraintLayout) rootView, cardRoot,
          couponsCardComponentAction, couponsCardComponentActionContent, couponsCardComponentCard,
          couponsCardComponentContent, couponsCardComponentImage, couponsCardComponentSubtitle,
          couponsCardComponentTitle);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
