/*
 * Gives typed, final access to the twenty required child views of the
 * fragment_pass_catchment_result layout and to its ConstraintLayout root. Control flows from
 * either inflate overload into bind, which resolves the children one at a time in alphabetical id
 * order and builds the holder only when every one is found. If any id is absent, bind stops at
 * that id and throws, so a caller never receives a holder with a null field. Fields are assigned
 * once in the private constructor and never change afterward.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PassCatchmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adventagesContainer;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView faceImage;

  @NonNull
  public final ImageView finance;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final ConstraintLayout foldContainer;

  @NonNull
  public final ImageView freeIcon;

  @NonNull
  public final ImageView greyBackgroudHandCardIcon;

  @NonNull
  public final ImageView greyBackgroudSmsIcon;

  @NonNull
  public final TextView greyBackgroudTitle;

  @NonNull
  public final ConstraintLayout greyBackgroundContainer;

  @NonNull
  public final ImageView passIcon;

  @NonNull
  public final ImageView saveMoney;

  @NonNull
  public final CardView separator;

  @NonNull
  public final TextView smsDescription;

  @NonNull
  public final TextView smsTitle;

  @NonNull
  public final ConstraintLayout successContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which guarantees each argument is a located,
   * non-null view. Argument order must match the call in bind because many parameters share a
   * type: swapping two ImageView or TextView arguments would compile but point fields at the wrong
   * views.
   */
  private PassCatchmentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adventagesContainer, @NonNull ImageView arrow,
      @NonNull TextView cardDescription, @NonNull TextView cardTitle, @NonNull ImageView faceImage,
      @NonNull ImageView finance, @NonNull Button finishButton,
      @NonNull ConstraintLayout foldContainer, @NonNull ImageView freeIcon,
      @NonNull ImageView greyBackgroudHandCardIcon, @NonNull ImageView greyBackgroudSmsIcon,
      @NonNull TextView greyBackgroudTitle, @NonNull ConstraintLayout greyBackgroundContainer,
      @NonNull ImageView passIcon, @NonNull ImageView saveMoney, @NonNull CardView separator,
      @NonNull TextView smsDescription, @NonNull TextView smsTitle,
      @NonNull ConstraintLayout successContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.adventagesContainer = adventagesContainer;
    this.arrow = arrow;
    this.cardDescription = cardDescription;
    this.cardTitle = cardTitle;
    this.faceImage = faceImage;
    this.finance = finance;
    this.finishButton = finishButton;
    this.foldContainer = foldContainer;
    this.freeIcon = freeIcon;
    this.greyBackgroudHandCardIcon = greyBackgroudHandCardIcon;
    this.greyBackgroudSmsIcon = greyBackgroudSmsIcon;
    this.greyBackgroudTitle = greyBackgroudTitle;
    this.greyBackgroundContainer = greyBackgroundContainer;
    this.passIcon = passIcon;
    this.saveMoney = saveMoney;
    this.separator = separator;
    this.smsDescription = smsDescription;
    this.smsTitle = smsTitle;
    this.successContainer = successContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to bind, not a child; for inflate callers this is the freshly
    // inflated layout, the view to attach or display.
    return rootView;
  }

  @NonNull
  public static PassCatchmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassCatchmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the call returns the inflated root rather than parent,
    // which bind needs; parent still supplies layout params. The addView below then attaches it by
    // hand, and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pass_catchment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassCatchmentResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the same error path with one break, while
    // a complete set of views returns from inside the block; code after the block runs only on
    // failure.
    missingId: {
      id = R.id.adventages_container;
      ConstraintLayout adventagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adventagesContainer == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.face_image;
      ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
      if (faceImage == null) {
        break missingId;
      }

      id = R.id.finance;
      ImageView finance = ViewBindings.findChildViewById(rootView, id);
      if (finance == null) {
        break missingId;
      }

      id = R.id.finish_button;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a widget
      // under finish_button that is not a Button throws ClassCastException here rather than taking
      // the missing-view path.
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.fold_container;
      ConstraintLayout foldContainer = ViewBindings.findChildViewById(rootView, id);
      if (foldContainer == null) {
        break missingId;
      }

      id = R.id.free_icon;
      ImageView freeIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeIcon == null) {
        break missingId;
      }

      id = R.id.grey_backgroud_hand_card_icon;
      ImageView greyBackgroudHandCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgroudHandCardIcon == null) {
        break missingId;
      }

      id = R.id.grey_backgroud_sms_icon;
      ImageView greyBackgroudSmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgroudSmsIcon == null) {
        break missingId;
      }

      id = R.id.grey_backgroud_title;
      TextView greyBackgroudTitle = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgroudTitle == null) {
        break missingId;
      }

      id = R.id.grey_background_container;
      ConstraintLayout greyBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (greyBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.pass_icon;
      ImageView passIcon = ViewBindings.findChildViewById(rootView, id);
      if (passIcon == null) {
        break missingId;
      }

      id = R.id.save_money;
      ImageView saveMoney = ViewBindings.findChildViewById(rootView, id);
      if (saveMoney == null) {
        break missingId;
      }

      id = R.id.separator;
      CardView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sms_description;
      TextView smsDescription = ViewBindings.findChildViewById(rootView, id);
      if (smsDescription == null) {
        break missingId;
      }

      id = R.id.sms_title;
      TextView smsTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsTitle == null) {
        break missingId;
      }

      id = R.id.success_container;
      ConstraintLayout successContainer = ViewBindings.findChildViewById(rootView, id);
      if (successContainer == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast succeeds only when rootView is a ConstraintLayout; other root types throw
      // ClassCastException here, after all twenty lookups have passed.
      return new PassCatchmentResultBinding((ConstraintLayout) rootView, adventagesContainer, arrow,
          cardDescription, cardTitle, faceImage, finance, finishButton, foldContainer, freeIcon,
          greyBackgroudHandCardIcon, greyBackgroudSmsIcon, greyBackgroudTitle,
          greyBackgroundContainer, passIcon, saveMoney, separator, smsDescription, smsTitle,
          successContainer, title);
    }
    // Example: if only sms_title is missing, the first seventeen lookups pass and id still holds
    // R.id.sms_title when the break fires. The thrown message then ends with id/sms_title, and
    // later views such as success_container are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
