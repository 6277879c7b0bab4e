/*
 * Holds typed references to the views of the fragment_check_method_info layout, so callers reach
 * them without repeated id lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind can also be called directly on a tree that was inflated
 * elsewhere. bind resolves twenty child views by id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. When all are found it passes
 * every view to the private constructor, and since all fields are final, a binding stays tied to
 * the tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CheckMethodInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reached only through getRoot, and its type is fixed
   * by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final TextView checkMethodButtonText;

  @NonNull
  public final ImageView checkMethodImage;

  @NonNull
  public final TextView checkMethodSubtitle;

  @NonNull
  public final LinearLayout checkMethodTextButton;

  @NonNull
  public final TextView checkMethodTitle;

  /**
   * The three card fields come from the ids clChat, clMail and clPhone; field names differ from
   * the layout ids, so search the layout by id, not by field name.
   */
  @NonNull
  public final CardView chatCard;

  @NonNull
  public final CardView mailCard;

  @NonNull
  public final CardView phoneCard;

  /**
   * Filled from ivChat, ivMail and ivPhone respectively.
   */
  @NonNull
  public final AppCompatImageView chatIcon;

  @NonNull
  public final AppCompatImageView mailIcon;

  @NonNull
  public final AppCompatImageView phoneIcon;

  @NonNull
  public final LinearLayoutCompat helpButtons;

  /**
   * The label and value text fields come from tvChat, tvChatNumber, tvMail, tvMailContact, tvPhone
   * and tvPhoneNumber, and scheduleText comes from tvSchedule.
   */
  @NonNull
  public final TextView chatLabel;

  @NonNull
  public final TextView chatNumber;

  @NonNull
  public final TextView mailLabel;

  @NonNull
  public final TextView mailContact;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView scheduleText;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private CheckMethodInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull TextView checkMethodButtonText, @NonNull ImageView checkMethodImage,
      @NonNull TextView checkMethodSubtitle, @NonNull LinearLayout checkMethodTextButton,
      @NonNull TextView checkMethodTitle, @NonNull CardView chatCard, @NonNull CardView mailCard,
      @NonNull CardView phoneCard, @NonNull AppCompatImageView chatIcon,
      @NonNull AppCompatImageView mailIcon, @NonNull AppCompatImageView phoneIcon,
      @NonNull LinearLayoutCompat helpButtons, @NonNull TextView chatLabel,
      @NonNull TextView chatNumber, @NonNull TextView mailLabel, @NonNull TextView mailContact,
      @NonNull TextView phoneLabel, @NonNull TextView phoneNumber, @NonNull TextView scheduleText) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.checkMethodButtonText = checkMethodButtonText;
    this.checkMethodImage = checkMethodImage;
    this.checkMethodSubtitle = checkMethodSubtitle;
    this.checkMethodTextButton = checkMethodTextButton;
    this.checkMethodTitle = checkMethodTitle;
    this.chatCard = chatCard;
    this.mailCard = mailCard;
    this.phoneCard = phoneCard;
    this.chatIcon = chatIcon;
    this.mailIcon = mailIcon;
    this.phoneIcon = phoneIcon;
    this.helpButtons = helpButtons;
    this.chatLabel = chatLabel;
    this.chatNumber = chatNumber;
    this.mailLabel = mailLabel;
    this.mailContact = mailContact;
    this.phoneLabel = phoneLabel;
    this.phoneNumber = phoneNumber;
    this.scheduleText = scheduleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckMethodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is created detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckMethodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the call returns the layout's own root rather than the
    // parent, while a given parent still supplies matching layout parameters; attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_check_method_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckMethodInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Labeled block: any lookup that returns null breaks out to the throw after the block, so only
    // a fully resolved tree reaches the return inside it.
    missingId: {
      id = R.id.buttonLogin;
      // findChildViewById searches below rootView; because the lookups run in this order, the
      // first absent view in this sequence is the one reported when several are missing.
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.checkMethodButtonText;
      TextView checkMethodButtonText = ViewBindings.findChildViewById(rootView, id);
      if (checkMethodButtonText == null) {
        break missingId;
      }

      id = R.id.checkMethodImage;
      ImageView checkMethodImage = ViewBindings.findChildViewById(rootView, id);
      if (checkMethodImage == null) {
        break missingId;
      }

      id = R.id.checkMethodSubitle;
      TextView checkMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkMethodSubtitle == null) {
        break missingId;
      }

      id = R.id.checkMethodTextButton;
      LinearLayout checkMethodTextButton = ViewBindings.findChildViewById(rootView, id);
      if (checkMethodTextButton == null) {
        break missingId;
      }

      id = R.id.checkMethodTitle;
      TextView checkMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkMethodTitle == null) {
        break missingId;
      }

      id = R.id.clChat;
      CardView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.clMail;
      CardView mailCard = ViewBindings.findChildViewById(rootView, id);
      if (mailCard == null) {
        break missingId;
      }

      id = R.id.clPhone;
      CardView phoneCard = ViewBindings.findChildViewById(rootView, id);
      if (phoneCard == null) {
        break missingId;
      }

      id = R.id.ivChat;
      AppCompatImageView chatIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatIcon == null) {
        break missingId;
      }

      id = R.id.ivMail;
      AppCompatImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.lyHelpButtons;
      LinearLayoutCompat helpButtons = ViewBindings.findChildViewById(rootView, id);
      if (helpButtons == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView chatLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.tvChatNumber;
      TextView chatNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatNumber == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView mailLabel = ViewBindings.findChildViewById(rootView, id);
      if (mailLabel == null) {
        break missingId;
      }

      id = R.id.tvMailContact;
      TextView mailContact = ViewBindings.findChildViewById(rootView, id);
      if (mailContact == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new CheckMethodInfoBinding((ConstraintLayout) rootView, buttonLogin,
          checkMethodButtonText, checkMethodImage, checkMethodSubtitle, checkMethodTextButton,
          checkMethodTitle, chatCard, mailCard, phoneCard, chatIcon, mailIcon, phoneIcon,
          helpButtons, chatLabel, chatNumber, mailLabel, mailContact, phoneLabel, phoneNumber,
          scheduleText);
    }
    // Example: if tvSchedule is the only absent view, the nineteen earlier lookups succeed and id
    // still holds R.id.tvSchedule when the block exits. getResourceName then turns that number
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
