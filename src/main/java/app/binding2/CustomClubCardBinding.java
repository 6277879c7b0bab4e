/*
 * Binds the club card layout so callers can fill and toggle its parts directly. bind resolves the
 * action text and its container, the card and content areas, the image, the invited-state content,
 * image and message, and the subtitle and title by ID under a ConstraintLayout root. It either
 * returns a binding with every reference filled or throws naming the first ID it could not find.
 * The container field is the root view itself rather than a looked-up child, and inflate is the
 * only way in besides bind.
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

public final class CustomClubCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clubCardComponentAction;

  @NonNull
  public final LinearLayout actionContent;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView clubCardComponentImage;

  @NonNull
  public final ConstraintLayout clubCardComponentInvitedContent;

  @NonNull
  public final ImageView invitedImage;

  @NonNull
  public final TextView clubCardComponentInvitedMessage;

  /**
   * The same object that getRoot() returns, because bind sets both from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The short parameter names (action, image, invitedContent, invitedMessage) are stored into the
   * longer clubCardComponent fields, so the argument order in bind must match this list.
   */
  private CustomClubCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull LinearLayout actionContent, @NonNull ConstraintLayout card,
      @NonNull ConstraintLayout content, @NonNull ImageView image,
      @NonNull ConstraintLayout invitedContent, @NonNull ImageView invitedImage,
      @NonNull TextView invitedMessage, @NonNull ConstraintLayout container,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.clubCardComponentAction = action;
    this.actionContent = actionContent;
    this.card = card;
    this.content = content;
    this.clubCardComponentImage = image;
    this.clubCardComponentInvitedContent = invitedContent;
    this.invitedImage = invitedImage;
    this.clubCardComponentInvitedMessage = invitedMessage;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the card's own root, which bind needs;
    // with attachment it would return the parent instead. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.custom_club_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomClubCardBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the ID whose lookup failed;
    // lookups run top to bottom and stop at the first miss.
    missingId: {
      id = R.id.club_card_component_action;
      // findChildViewById searches beneath rootView, not the root itself; a view found under this
      // ID but of another class fails with ClassCastException on this assignment.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.club_card_component_action_content;
      LinearLayout actionContent = ViewBindings.findChildViewById(rootView, id);
      if (actionContent == null) {
        break missingId;
      }

      id = R.id.club_card_component_card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.club_card_component_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.club_card_component_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.club_card_component_invited_content;
      ConstraintLayout invitedContent = ViewBindings.findChildViewById(rootView, id);
      if (invitedContent == null) {
        break missingId;
      }

      id = R.id.club_card_component_invited_image;
      ImageView invitedImage = ViewBindings.findChildViewById(rootView, id);
      if (invitedImage == null) {
        break missingId;
      }

      id = R.id.club_card_component_invited_message;
      TextView invitedMessage = ViewBindings.findChildViewById(rootView, id);
      if (invitedMessage == null) {
        break missingId;
      }

      // Taken from the root directly, because a findChildViewById lookup never matches the root
      // view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.club_card_component_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.club_card_component_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new CustomClubCardBinding((ConstraintLayout) rootView, action, actionContent, card,
          content, image, invitedContent, invitedImage, invitedMessage, container, subtitle, title);
    }
    // The error text comes from the resource name of the failed ID; for example, a missing
    // subtitle yields a name ending in id/club_card_component_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
