/*
 * Binds the views of the checkout shipping-address delivery layout to typed fields, so callers
 * reach buttons, recyclers, text views and the loading animation without repeated lookups. Both
 * inflate methods end in bind, and bind can also be called on a root inflated elsewhere. bind
 * resolves thirty-one child views in a fixed order, turns the included tab layout into a nested
 * DayTabsBinding on the way, and constructs the binding only if every lookup succeeds. On the
 * first missing view it throws NullPointerException naming that view's resource, so a created
 * binding never holds a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * which only bind calls.
 */
public final class FragmentCheckoutShippingAddressDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView addAddressReturnText;

  @NonNull
  public final MaterialButton cancelAddressButton;

  @NonNull
  public final MaterialButton saveAddressButton;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final CardView cardPage;

  @NonNull
  public final ConstraintLayout extendedDaysLayout;

  @NonNull
  public final ConstraintLayout dateTimeLayout;

  @NonNull
  public final ConstraintLayout extTimeSlotInfoLayout;

  /**
   * A ConstraintLayout Group, which draws nothing itself and is typically used to change the
   * visibility of the views it references together.
   */
  @NonNull
  public final Group loadingPlaceholderGroup;

  @NonNull
  public final AppCompatImageView lessImage;

  @NonNull
  public final AppCompatImageView moreImage;

  /**
   * Declared as a plain ImageView, unlike its AppCompat neighbours. Each field's type must match
   * the class the layout actually creates, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView beeImage;

  @NonNull
  public final AppCompatImageView legendImage;

  /**
   * bind only locates both recyclers and attaches no adapter or layout manager, so callers must
   * set them before any items show.
   */
  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final RecyclerView extendedDaysRecycler;

  /**
   * A child of the root rather than the root itself, so unlike in the communities list binding it
   * is found by id.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds a nested binding built from the included tab layout rather than the included view
   * itself.
   */
  @NonNull
  public final DayTabsBinding tabLayout;

  @NonNull
  public final AppCompatTextView deliveryDateText;

  @NonNull
  public final AppCompatTextView deliveryDateTitleText;

  @NonNull
  public final AppCompatTextView deliveryTimeText;

  @NonNull
  public final AppCompatTextView deliveryTimeTitleText;

  @NonNull
  public final AppCompatTextView complementaryOrderText;

  @NonNull
  public final AppCompatTextView complementaryOrderInfoText;

  @NonNull
  public final TextView extendedDaysText;

  @NonNull
  public final AppCompatTextView pageText;

  @NonNull
  public final TextView timeSlotEcoText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView unavailableText;

  @NonNull
  public final ConstraintLayout complementaryOrderLayout;

  @NonNull
  public final ConstraintLayout daysLayout;

  /**
   * A Lottie animation view; the binding locates it but starts no animation.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Private, so the only way to obtain an instance is through bind, which checks that every
   * argument is non-null before calling it.
   */
  private FragmentCheckoutShippingAddressDeliveryBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView addAddressReturnText,
      @NonNull MaterialButton cancelAddressButton, @NonNull MaterialButton saveAddressButton,
      @NonNull ConstraintLayout buttonsLayout, @NonNull CardView cardPage,
      @NonNull ConstraintLayout extendedDaysLayout, @NonNull ConstraintLayout dateTimeLayout,
      @NonNull ConstraintLayout extTimeSlotInfoLayout,
      @NonNull Group loadingPlaceholderGroup, @NonNull AppCompatImageView lessImage,
      @NonNull AppCompatImageView moreImage, @NonNull ImageView beeImage,
      @NonNull AppCompatImageView legendImage, @NonNull RecyclerView daysRecycler,
      @NonNull RecyclerView extendedDaysRecycler, @NonNull ScrollView scrollView,
      @NonNull DayTabsBinding tabLayout, @NonNull AppCompatTextView deliveryDateText,
      @NonNull AppCompatTextView deliveryDateTitleText,
      @NonNull AppCompatTextView deliveryTimeText,
      @NonNull AppCompatTextView deliveryTimeTitleText,
      @NonNull AppCompatTextView complementaryOrderText,
      @NonNull AppCompatTextView complementaryOrderInfoText,
      @NonNull TextView extendedDaysText, @NonNull AppCompatTextView pageText,
      @NonNull TextView timeSlotEcoText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView unavailableText,
      @NonNull ConstraintLayout complementaryOrderLayout, @NonNull ConstraintLayout daysLayout,
      @NonNull LottieAnimationView loadingView) {
    this.root = root;
    this.addAddressReturnText = addAddressReturnText;
    this.cancelAddressButton = cancelAddressButton;
    this.saveAddressButton = saveAddressButton;
    this.buttonsLayout = buttonsLayout;
    this.cardPage = cardPage;
    this.extendedDaysLayout = extendedDaysLayout;
    this.dateTimeLayout = dateTimeLayout;
    this.extTimeSlotInfoLayout = extTimeSlotInfoLayout;
    this.loadingPlaceholderGroup = loadingPlaceholderGroup;
    this.lessImage = lessImage;
    this.moreImage = moreImage;
    this.beeImage = beeImage;
    this.legendImage = legendImage;
    this.daysRecycler = daysRecycler;
    this.extendedDaysRecycler = extendedDaysRecycler;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.deliveryDateText = deliveryDateText;
    this.deliveryDateTitleText = deliveryDateTitleText;
    this.deliveryTimeText = deliveryTimeText;
    this.deliveryTimeTitleText = deliveryTimeTitleText;
    this.complementaryOrderText = complementaryOrderText;
    this.complementaryOrderInfoText = complementaryOrderInfoText;
    this.extendedDaysText = extendedDaysText;
    this.pageText = pageText;
    this.timeSlotEcoText = timeSlotEcoText;
    this.titleText = titleText;
    this.unavailableText = unavailableText;
    this.complementaryOrderLayout = complementaryOrderLayout;
    this.daysLayout = daysLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, under which every field's view was found.
    return root;
  }

  @NonNull
  public static FragmentCheckoutShippingAddressDeliveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; the boolean mirrors LayoutInflater's attach
   * flag, but attaching is handled here instead of by the inflater.
   */
  @NonNull
  public static FragmentCheckoutShippingAddressDeliveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent is used only to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_address_delivery, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this line
      // throws.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any root that carries these ids, so it can bind a view inflated elsewhere. It does no
   * caching, and each call repeats all thirty-one lookups.
   */
  @NonNull
  public static FragmentCheckoutShippingAddressDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out of this block and skips the return; id keeps the
    // failed lookup's value for the message below.
    missingId: {
      // The order here only decides which missing view is reported; if several are missing, only
      // the earliest one in this sequence is named.
      id = R.id.addAddressReturn;
      AppCompatTextView addAddressReturnText = ViewBindings.findChildViewById(rootView, id);
      if (addAddressReturnText == null) {
        break missingId;
      }

      id = R.id.buttonCancelAddress;
      MaterialButton cancelAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAddressButton == null) {
        break missingId;
      }

      id = R.id.buttonSaveAddress;
      MaterialButton saveAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cardPage;
      CardView cardPage = ViewBindings.findChildViewById(rootView, id);
      if (cardPage == null) {
        break missingId;
      }

      id = R.id.clExtendedDays;
      ConstraintLayout extendedDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendedDaysLayout == null) {
        break missingId;
      }

      id = R.id.dateTimeData;
      ConstraintLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.extTimeSlotInfo;
      ConstraintLayout extTimeSlotInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extTimeSlotInfoLayout == null) {
        break missingId;
      }

      id = R.id.groupLoadingPlaceholder;
      Group loadingPlaceholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholderGroup == null) {
        break missingId;
      }

      id = R.id.imageLess;
      AppCompatImageView lessImage = ViewBindings.findChildViewById(rootView, id);
      if (lessImage == null) {
        break missingId;
      }

      id = R.id.imageMore;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.imgBee;
      ImageView beeImage = ViewBindings.findChildViewById(rootView, id);
      if (beeImage == null) {
        break missingId;
      }

      id = R.id.imgLeyend;
      AppCompatImageView legendImage = ViewBindings.findChildViewById(rootView, id);
      if (legendImage == null) {
        break missingId;
      }

      id = R.id.recyclerDays;
      RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (daysRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerExtendedDays;
      RecyclerView extendedDaysRecycler = ViewBindings.findChildViewById(rootView, id);
      if (extendedDaysRecycler == null) {
        break missingId;
      }

      id = R.id.scrollView5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Fetched as a plain View because it is only passed on to DayTabsBinding.bind, not stored.
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      // The include's own id check still uses the shared missingId path, so a missing include is
      // reported like any other view.
      if (tabLayout == null) {
        break missingId;
      }
      // This call is outside the missingId checks, so any exception it throws propagates directly
      // instead of producing the message below; the lookups after it run only once it returns.
      DayTabsBinding tabLayoutBinding = DayTabsBinding.bind(tabLayout);

      id = R.id.textCheckoutDeliveryDate;
      AppCompatTextView deliveryDateText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateText == null) {
        break missingId;
      }

      id = R.id.textCheckoutDeliveryDateTitle;
      AppCompatTextView deliveryDateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTitleText == null) {
        break missingId;
      }

      id = R.id.textCheckoutDeliveryTime;
      AppCompatTextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.textCheckoutDeliveryTimeTitle;
      AppCompatTextView deliveryTimeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTitleText == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrder;
      AppCompatTextView complementaryOrderText = ViewBindings.findChildViewById(rootView, id);
      if (complementaryOrderText == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrderInfo;
      AppCompatTextView complementaryOrderInfoText = ViewBindings.findChildViewById(rootView, id);
      if (complementaryOrderInfoText == null) {
        break missingId;
      }

      id = R.id.textExtendedDays;
      TextView extendedDaysText = ViewBindings.findChildViewById(rootView, id);
      if (extendedDaysText == null) {
        break missingId;
      }

      id = R.id.textPage;
      AppCompatTextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.textTimeSlotEco;
      TextView timeSlotEcoText = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotEcoText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textUnavailable;
      AppCompatTextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.id.viewComplementaryOrder;
      ConstraintLayout complementaryOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (complementaryOrderLayout == null) {
        break missingId;
      }

      id = R.id.view_days;
      ConstraintLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share the
      // AppCompatTextView or ConstraintLayout type, so swapping two of them still compiles but
      // wires fields to the wrong views. The root cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentCheckoutShippingAddressDeliveryBinding((ConstraintLayout) rootView,
          addAddressReturnText, cancelAddressButton, saveAddressButton, buttonsLayout, cardPage,
          extendedDaysLayout, dateTimeLayout, extTimeSlotInfoLayout, loadingPlaceholderGroup,
          lessImage, moreImage, beeImage, legendImage, daysRecycler, extendedDaysRecycler,
          scrollView, tabLayoutBinding, deliveryDateText, deliveryDateTitleText, deliveryTimeText,
          deliveryTimeTitleText, complementaryOrderText, complementaryOrderInfoText,
          extendedDaysText, pageText, timeSlotEcoText, titleText, unavailableText,
          complementaryOrderLayout, daysLayout, loadingView);
    }
    // Worked case: if buttonSaveAddress is absent, the first two lookups succeed and the third
    // breaks out with id equal to R.id.buttonSaveAddress. The message then names that resource,
    // and nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
