/*
 * Wraps the inflated fragment_checkout_finished layout so callers get typed, non-null references
 * to its views instead of repeated id lookups. Callers use one of the static inflate overloads, or
 * bind on a view that is already inflated, and both paths end in bind. bind looks up each view by
 * id below the root, stops at the first one that is absent, and otherwise passes them all to the
 * private constructor. Once built, the instance only holds references and looks nothing up again,
 * and getRoot hands back the ScrollView that contains the rest.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;

/**
 * Implements ViewBinding so generic code can reach any binding's root through getRoot; every
 * public field is final and is assigned once, by the private constructor.
 */
public final class CheckoutFinishedBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root view to ScrollView before
   * storing it here, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final MaterialButton buttonForgetSomething;

  @NonNull
  public final MaterialButton buttonGoInit;

  @NonNull
  public final MaterialButton buttonMyAccount;

  @NonNull
  public final AppCompatImageView imageCards;

  @NonNull
  public final AppCompatImageView imageFinished;

  @NonNull
  public final AppCompatImageView imageReviewBad;

  @NonNull
  public final AppCompatImageView imageReviewGood;

  @NonNull
  public final AppCompatImageView imageReviewNeutral;

  @NonNull
  public final AppCompatImageView imageReviewVeryBad;

  @NonNull
  public final AppCompatImageView imageReviewVeryGood;

  @NonNull
  public final AppCompatImageView ivSubscriptionBanner;

  /**
   * Looked up under the layout id locked_ic, so the field name does not match the id; search for
   * locked_ic when editing the layout.
   */
  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final LinearLayoutCompat lyClubCarrefourPlus;

  @NonNull
  public final AppCompatSeekBar seekReview;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textComplementaryOrder;

  @NonNull
  public final AppCompatTextView textComplementaryOrderHint;

  @NonNull
  public final AppCompatTextView textComplementaryOrderInfo;

  @NonNull
  public final AppCompatTextView textDelivery;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textDoubt;

  @NonNull
  public final AppCompatTextView textPay;

  @NonNull
  public final AppCompatTextView textPhone;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Bound from the layout id text_title_address, the snake_case form of this camel-case field
   * name.
   */
  @NonNull
  public final AppCompatTextView textTitleAddress;

  @NonNull
  public final AppCompatTextView textTitleDelivery;

  @NonNull
  public final AppCompatTextView textTitleReview;

  @NonNull
  public final AppCompatTextView textTitleTypeCart;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the layout id toolbar_icon; it is a separate field from toolbar and is found by id
   * anywhere below the root, not through the toolbar.
   */
  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final AppCompatTextView tvSubscriptionFooter;

  @NonNull
  public final AppCompatTextView tvSubscriptionTittle;

  @NonNull
  public final ConstraintLayout viewComplementaryOrder;

  @NonNull
  public final ConstraintLayout viewDeliveryInfo;

  @NonNull
  public final ConstraintLayout viewImagesReview;

  @NonNull
  public final ConstraintLayout viewReview;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparatorDoubts;

  @NonNull
  public final View viewSeparatorPay;

  @NonNull
  public final ConstraintLayout viewTypeCart;

  /**
   * Typed as the app's own web view class rather than the platform WebView, so the element with id
   * webview must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CarrefourWebView webview;

  /**
   * Private so instances come only from bind, which reaches this call only after every lookup
   * succeeded; parameters follow the same order as the fields and the lookups.
   */
  private CheckoutFinishedBinding(@NonNull ScrollView rootScrollView,
      @NonNull MaterialButton buttonForgetSomething, @NonNull MaterialButton buttonGoInit,
      @NonNull MaterialButton buttonMyAccount, @NonNull AppCompatImageView imageCards,
      @NonNull AppCompatImageView imageFinished, @NonNull AppCompatImageView imageReviewBad,
      @NonNull AppCompatImageView imageReviewGood,
      @NonNull AppCompatImageView imageReviewNeutral,
      @NonNull AppCompatImageView imageReviewVeryBad,
      @NonNull AppCompatImageView imageReviewVeryGood,
      @NonNull AppCompatImageView ivSubscriptionBanner, @NonNull ImageView lockedIcon,
      @NonNull LinearLayoutCompat lyClubCarrefourPlus, @NonNull AppCompatSeekBar seekReview,
      @NonNull AppCompatTextView textAddress, @NonNull AppCompatTextView textComplementaryOrder,
      @NonNull AppCompatTextView textComplementaryOrderHint,
      @NonNull AppCompatTextView textComplementaryOrderInfo,
      @NonNull AppCompatTextView textDelivery, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textDoubt, @NonNull AppCompatTextView textPay,
      @NonNull AppCompatTextView textPhone, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textTitleAddress, @NonNull AppCompatTextView textTitleDelivery,
      @NonNull AppCompatTextView textTitleReview,
      @NonNull AppCompatTextView textTitleTypeCart, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarIcon, @NonNull AppCompatTextView tvSubscriptionFooter,
      @NonNull AppCompatTextView tvSubscriptionTittle,
      @NonNull ConstraintLayout viewComplementaryOrder,
      @NonNull ConstraintLayout viewDeliveryInfo, @NonNull ConstraintLayout viewImagesReview,
      @NonNull ConstraintLayout viewReview, @NonNull View viewSeparator2,
      @NonNull View viewSeparatorDoubts, @NonNull View viewSeparatorPay,
      @NonNull ConstraintLayout viewTypeCart, @NonNull CarrefourWebView webview) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind leaving
    // through the labeled break before any null could get here.
    this.rootScrollView = rootScrollView;
    this.buttonForgetSomething = buttonForgetSomething;
    this.buttonGoInit = buttonGoInit;
    this.buttonMyAccount = buttonMyAccount;
    this.imageCards = imageCards;
    this.imageFinished = imageFinished;
    this.imageReviewBad = imageReviewBad;
    this.imageReviewGood = imageReviewGood;
    this.imageReviewNeutral = imageReviewNeutral;
    this.imageReviewVeryBad = imageReviewVeryBad;
    this.imageReviewVeryGood = imageReviewVeryGood;
    this.ivSubscriptionBanner = ivSubscriptionBanner;
    this.lockedIcon = lockedIcon;
    this.lyClubCarrefourPlus = lyClubCarrefourPlus;
    this.seekReview = seekReview;
    this.textAddress = textAddress;
    this.textComplementaryOrder = textComplementaryOrder;
    this.textComplementaryOrderHint = textComplementaryOrderHint;
    this.textComplementaryOrderInfo = textComplementaryOrderInfo;
    this.textDelivery = textDelivery;
    this.textDescription = textDescription;
    this.textDoubt = textDoubt;
    this.textPay = textPay;
    this.textPhone = textPhone;
    this.textTitle = textTitle;
    this.textTitleAddress = textTitleAddress;
    this.textTitleDelivery = textTitleDelivery;
    this.textTitleReview = textTitleReview;
    this.textTitleTypeCart = textTitleTypeCart;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.tvSubscriptionFooter = tvSubscriptionFooter;
    this.tvSubscriptionTittle = tvSubscriptionTittle;
    this.viewComplementaryOrder = viewComplementaryOrder;
    this.viewDeliveryInfo = viewDeliveryInfo;
    this.viewImagesReview = viewImagesReview;
    this.viewReview = viewReview;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparatorDoubts = viewSeparatorDoubts;
    this.viewSeparatorPay = viewSeparatorPay;
    this.viewTypeCart = viewTypeCart;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view that bind was called with; for inflate callers that is the freshly inflated
    // layout root, never the parent passed in.
    return rootScrollView;
  }

  /**
   * Inflates with no parent, so no layout params are generated from the root's XML layout
   * attributes and the returned root is detached; callers attach it themselves.
   */
  @NonNull
  public static CheckoutFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch is never taken
    // and a null parent causes no problem.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it
   * directly; when it is false, parent may be null and is only used for layout params.
   */
  @NonNull
  public static CheckoutFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, because with true LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Passing
    // parent still generates the root's layout params for that container.
    View root = inflater.inflate(R.layout.fragment_checkout_finished, parent, false);
    // Attaching after inflation keeps the returned root as the layout's own top view; addView
    // appends it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups and casts; inflate adds nothing beyond creating the root and
    // optionally attaching it.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; it fails with NullPointerException naming
   * the first absent id, or with ClassCastException if a found view or the root has a different
   * class than its field.
   */
  @NonNull
  public static CheckoutFinishedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still holding
    // the failing constant, while full success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss, so each call reports only one id;
      // for example, with both buttonGoInit and toolbar absent, the message names buttonGoInit and
      // toolbar is never searched.
      id = R.id.buttonForgetSomething;
      // findChildViewById searches the views below rootView but not rootView itself, and returns
      // null for an absent id; the generic result is cast to MaterialButton on assignment, so a
      // view of another class under this id throws ClassCastException here.
      MaterialButton buttonForgetSomething = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgetSomething == null) {
        break missingId;
      }

      id = R.id.buttonGoInit;
      MaterialButton buttonGoInit = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoInit == null) {
        break missingId;
      }

      id = R.id.buttonMyAccount;
      MaterialButton buttonMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyAccount == null) {
        break missingId;
      }

      id = R.id.imageCards;
      AppCompatImageView imageCards = ViewBindings.findChildViewById(rootView, id);
      if (imageCards == null) {
        break missingId;
      }

      id = R.id.imageFinished;
      AppCompatImageView imageFinished = ViewBindings.findChildViewById(rootView, id);
      if (imageFinished == null) {
        break missingId;
      }

      id = R.id.imageReviewBad;
      AppCompatImageView imageReviewBad = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewBad == null) {
        break missingId;
      }

      id = R.id.imageReviewGood;
      AppCompatImageView imageReviewGood = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewGood == null) {
        break missingId;
      }

      id = R.id.imageReviewNeutral;
      AppCompatImageView imageReviewNeutral = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewNeutral == null) {
        break missingId;
      }

      id = R.id.imageReviewVeryBad;
      AppCompatImageView imageReviewVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewVeryBad == null) {
        break missingId;
      }

      id = R.id.imageReviewVeryGood;
      AppCompatImageView imageReviewVeryGood = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewVeryGood == null) {
        break missingId;
      }

      id = R.id.ivSubscriptionBanner;
      AppCompatImageView ivSubscriptionBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionBanner == null) {
        break missingId;
      }

      // The id constant differs from the field name lockedIcon, so a miss here reports locked_ic
      // in the message, not the field name.
      id = R.id.locked_ic;
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }

      id = R.id.lyClubCarrefourPlus;
      LinearLayoutCompat lyClubCarrefourPlus = ViewBindings.findChildViewById(rootView, id);
      if (lyClubCarrefourPlus == null) {
        break missingId;
      }

      id = R.id.seekReview;
      AppCompatSeekBar seekReview = ViewBindings.findChildViewById(rootView, id);
      if (seekReview == null) {
        break missingId;
      }

      id = R.id.textAddress;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrder;
      AppCompatTextView textComplementaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrder == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrderHint;
      AppCompatTextView textComplementaryOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrderHint == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrderInfo;
      AppCompatTextView textComplementaryOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrderInfo == null) {
        break missingId;
      }

      id = R.id.textDelivery;
      AppCompatTextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textDoubt;
      AppCompatTextView textDoubt = ViewBindings.findChildViewById(rootView, id);
      if (textDoubt == null) {
        break missingId;
      }

      id = R.id.textPay;
      AppCompatTextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.textPhone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_address;
      AppCompatTextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      id = R.id.textTitleDelivery;
      AppCompatTextView textTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDelivery == null) {
        break missingId;
      }

      id = R.id.textTitleReview;
      AppCompatTextView textTitleReview = ViewBindings.findChildViewById(rootView, id);
      if (textTitleReview == null) {
        break missingId;
      }

      id = R.id.textTitleTypeCart;
      AppCompatTextView textTitleTypeCart = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTypeCart == null) {
        break missingId;
      }

      // Typed as the AppCompat Toolbar, so the layout must use androidx.appcompat.widget.Toolbar
      // or a subclass; the platform android.widget.Toolbar would fail the assignment cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_icon;
      ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIcon == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionFooter;
      AppCompatTextView tvSubscriptionFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFooter == null) {
        break missingId;
      }

      // Each R.id constant must exist in the generated R class for this file to compile, so
      // removing or renaming an id such as tvSubscriptionTittle in the layout breaks the build
      // here rather than at run time.
      id = R.id.tvSubscriptionTittle;
      AppCompatTextView tvSubscriptionTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTittle == null) {
        break missingId;
      }

      id = R.id.viewComplementaryOrder;
      ConstraintLayout viewComplementaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewComplementaryOrder == null) {
        break missingId;
      }

      id = R.id.viewDeliveryInfo;
      ConstraintLayout viewDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.viewImagesReview;
      ConstraintLayout viewImagesReview = ViewBindings.findChildViewById(rootView, id);
      if (viewImagesReview == null) {
        break missingId;
      }

      id = R.id.viewReview;
      ConstraintLayout viewReview = ViewBindings.findChildViewById(rootView, id);
      if (viewReview == null) {
        break missingId;
      }

      // Separators are bound as plain View, so a view of any class with these ids passes the
      // assignment.
      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.viewSeparatorDoubts;
      View viewSeparatorDoubts = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDoubts == null) {
        break missingId;
      }

      id = R.id.viewSeparatorPay;
      View viewSeparatorPay = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPay == null) {
        break missingId;
      }

      id = R.id.viewTypeCart;
      ConstraintLayout viewTypeCart = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeCart == null) {
        break missingId;
      }

      // Last lookup; passing this check means all forty-one child views were found.
      id = R.id.webview;
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Casts rootView to ScrollView; a layout whose top view is another class throws
      // ClassCastException here even after every child lookup passed.
      return new CheckoutFinishedBinding((ScrollView) rootView, buttonForgetSomething,
          buttonGoInit, buttonMyAccount, imageCards, imageFinished, imageReviewBad, imageReviewGood,
          imageReviewNeutral, imageReviewVeryBad, imageReviewVeryGood, ivSubscriptionBanner,
          lockedIcon, lyClubCarrefourPlus, seekReview, textAddress, textComplementaryOrder,
          textComplementaryOrderHint, textComplementaryOrderInfo, textDelivery, textDescription,
          textDoubt, textPay, textPhone, textTitle, textTitleAddress, textTitleDelivery,
          textTitleReview, textTitleTypeCart, toolbar, toolbarIcon, tvSubscriptionFooter,
          tvSubscriptionTittle, viewComplementaryOrder, viewDeliveryInfo, viewImagesReview,
          viewReview, viewSeparator2, viewSeparatorDoubts, viewSeparatorPay, viewTypeCart, webview);
    }
    // Reached only through a break; getResourceName turns the integer id into its full name in
    // package:type/entry form, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view; nothing in this class catches it, so it
    // propagates to whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
