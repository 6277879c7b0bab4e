/*
 * Holds typed references to the views of the activity_ticket layout, so callers reach them as
 * fields instead of repeating findViewById calls. Control enters through inflate, which builds the
 * view tree from the layout resource and hands its root to bind. Callers can also go straight to
 * bind when the tree already exists. bind resolves 23 children by ID and calls the private
 * constructor only once every one is found, so a returned instance never holds a null view. The
 * root is kept private and returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.evverel.core.view.widget.button.C4Button;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

public final class ActivityTicketBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view passed to bind, so every
   * child field below is one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child view fields are public and final: each is set once in the constructor and holds the view
   * that bind found under the matching ID.
   */
  @NonNull
  public final C4Button buttonFinancing;

  @NonNull
  public final C4Button buttonRefund;

  @NonNull
  public final C4Button buttonShare;

  @NonNull
  public final C4Button c4BtnBack;

  @NonNull
  public final ConstraintLayout headerTicket;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final AppCompatImageView imageQR;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ConstraintLayout refundLayout;

  @NonNull
  public final ImageView showTicketImage;

  @NonNull
  public final ConstraintLayout showTicketLayout;

  @NonNull
  public final CarrefourWebView supermarketWebview;

  @NonNull
  public final ConstraintLayout ticketButtonsContainer;

  @NonNull
  public final LinearLayout ticketContainer;

  @NonNull
  public final AppCompatTextView ticketHighlight;

  @NonNull
  public final ScrollView ticketRefund;

  @NonNull
  public final ScrollView ticketScrollview;

  @NonNull
  public final TextView ticketShowTicket;

  @NonNull
  public final TextView ticketSubtitle;

  @NonNull
  public final TextView ticketTitle;

  @NonNull
  public final View viewSeparatorButtons;

  /**
   * Private, so bind is the only way to build an instance; bind passes only views it has already
   * checked against null, and that is what backs the NonNull marks on the fields.
   */
  private ActivityTicketBinding(@NonNull ConstraintLayout rootView, @NonNull C4Button buttonFinancing,
      @NonNull C4Button buttonRefund, @NonNull C4Button buttonShare, @NonNull C4Button c4BtnBack,
      @NonNull ConstraintLayout headerTicket, @NonNull AppCompatImageView imageLogo,
      @NonNull AppCompatImageView imageQR, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgClose, @NonNull PDFView pdfView,
      @NonNull ConstraintLayout refundLayout, @NonNull ImageView showTicketImage,
      @NonNull ConstraintLayout showTicketLayout, @NonNull CarrefourWebView supermarketWebview,
      @NonNull ConstraintLayout ticketButtonsContainer, @NonNull LinearLayout ticketContainer,
      @NonNull AppCompatTextView ticketHighlight, @NonNull ScrollView ticketRefund,
      @NonNull ScrollView ticketScrollview, @NonNull TextView ticketShowTicket,
      @NonNull TextView ticketSubtitle, @NonNull TextView ticketTitle,
      @NonNull View viewSeparatorButtons) {
    this.rootView = rootView;
    this.buttonFinancing = buttonFinancing;
    this.buttonRefund = buttonRefund;
    this.buttonShare = buttonShare;
    this.c4BtnBack = c4BtnBack;
    this.headerTicket = headerTicket;
    this.imageLogo = imageLogo;
    this.imageQR = imageQR;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.pdfView = pdfView;
    this.refundLayout = refundLayout;
    this.showTicketImage = showTicketImage;
    this.showTicketLayout = showTicketLayout;
    this.supermarketWebview = supermarketWebview;
    this.ticketButtonsContainer = ticketButtonsContainer;
    this.ticketContainer = ticketContainer;
    this.ticketHighlight = ticketHighlight;
    this.ticketRefund = ticketRefund;
    this.ticketScrollview = ticketScrollview;
    this.ticketShowTicket = ticketShowTicket;
    this.ticketSubtitle = ticketSubtitle;
    this.ticketTitle = ticketTitle;
    this.viewSeparatorButtons = viewSeparatorButtons;
  }

  /**
   * Returns the ConstraintLayout given to bind; after inflate this is the freshly inflated layout
   * root, which is attached to the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout params are not resolved
   * against any parent and the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here, so the inflater returns the layout root rather than the parent;
    // attaching is done separately below so that bind always receives that root.
    View root = inflater.inflate(R.layout.activity_ticket, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a required child is missing, the root may
    // already sit in the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump past the return; id keeps the value assigned
    // last, so after a break it holds exactly the ID that was not found.
    missingId: {
      // Lookups follow field order, and if several views are missing only the first in this order
      // is reported; for example, with both buttonRefund and imageQR absent, the message names
      // buttonRefund.
      id = R.id.buttonFinancing;
      C4Button buttonFinancing = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinancing == null) {
        break missingId;
      }

      id = R.id.buttonRefund;
      C4Button buttonRefund = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefund == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      C4Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.c4BtnBack;
      C4Button c4BtnBack = ViewBindings.findChildViewById(rootView, id);
      if (c4BtnBack == null) {
        break missingId;
      }

      id = R.id.headerTicket;
      ConstraintLayout headerTicket = ViewBindings.findChildViewById(rootView, id);
      if (headerTicket == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      AppCompatImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageQR;
      AppCompatImageView imageQR = ViewBindings.findChildViewById(rootView, id);
      if (imageQR == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.refundLayout;
      ConstraintLayout refundLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.showTicketImage;
      ImageView showTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (showTicketImage == null) {
        break missingId;
      }

      id = R.id.showTicketLayout;
      ConstraintLayout showTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (showTicketLayout == null) {
        break missingId;
      }

      id = R.id.supermarketWebview;
      CarrefourWebView supermarketWebview = ViewBindings.findChildViewById(rootView, id);
      if (supermarketWebview == null) {
        break missingId;
      }

      id = R.id.ticketButtonsContainer;
      ConstraintLayout ticketButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketButtonsContainer == null) {
        break missingId;
      }

      // The layout ID uses underscores (ticket_container) while the field is camel case, so
      // searching the layout for the field name will not find this view.
      id = R.id.ticket_container;
      LinearLayout ticketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketContainer == null) {
        break missingId;
      }

      id = R.id.ticketHighlight;
      AppCompatTextView ticketHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ticketHighlight == null) {
        break missingId;
      }

      id = R.id.ticketRefund;
      ScrollView ticketRefund = ViewBindings.findChildViewById(rootView, id);
      if (ticketRefund == null) {
        break missingId;
      }

      id = R.id.ticketScrollview;
      ScrollView ticketScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ticketScrollview == null) {
        break missingId;
      }

      id = R.id.ticketShowTicket;
      TextView ticketShowTicket = ViewBindings.findChildViewById(rootView, id);
      if (ticketShowTicket == null) {
        break missingId;
      }

      id = R.id.ticketSubtitle;
      TextView ticketSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketSubtitle == null) {
        break missingId;
      }

      id = R.id.ticketTitle;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.viewSeparatorButtons;
      View viewSeparatorButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorButtons == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityTicketBinding((ConstraintLayout) rootView, buttonFinancing, buttonRefund,
          buttonShare, c4BtnBack, headerTicket, imageLogo, imageQR, imgBack, imgClose, pdfView,
          refundLayout, showTicketImage, showTicketLayout, supermarketWebview, ticketButtonsContainer,
          ticketContainer, ticketHighlight, ticketRefund, ticketScrollview, ticketShowTicket,
          ticketSubtitle, ticketTitle, viewSeparatorButtons);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException, so a layout that lacks a required view fails at bind
    // time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
