/*
 * Holds typed references to the views of the fragment_my_account layout, so callers reach them
 * without repeated id lookups. Callers get an instance from inflate, which inflates the layout and
 * hands the new tree to bind, or they call bind directly on a tree already inflated from that
 * layout. bind looks up each of the 54 child views by resource id and stops at the first one that
 * is absent, throwing with its resource name. If none is absent, it passes them all, with the root
 * cast to ConstraintLayout, to the private constructor. Every field is final and set once there,
 * so a binding never switches to another tree after it is built.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;
import com.vellarix.crfmobile.custom.shortcut.AccountShortcutComponent;

/**
 * Implements ViewBinding, so getRoot returns the top of the tree the other fields live in;
 * instances come only from bind, because the constructor is private.
 */
public final class MyAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind fills it by casting the view passed in, so
     * the layout's root element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found by R.id.clBannerTop, whose name differs from the field's; like every public field it
     * is non-null once bind returns, because bind throws instead of building a binding with a gap.
     */
    @NonNull
    public final ConstraintLayout bannerTop;

    /**
     * From R.id.clCards; the cl prefix on this id and the next two (clClubCard, clCreditCard) is
     * dropped in the field names, so a search for the field name will not find the layout id.
     */
    @NonNull
    public final ConstraintLayout cards;

    @NonNull
    public final ConstraintLayout clubCard;

    @NonNull
    public final ConstraintLayout creditCard;

    @NonNull
    public final ImageView clubCardListLogo;

    /**
     * Found through R.id.clubDashboardScrollviewLayout, not an id spelled like the field, so
     * renaming either side needs the lookup in bind updated by hand.
     */
    @NonNull
    public final ScrollView clubDashboardScrollview;

    /**
     * A ComposeView, the AndroidX host for Compose content inside this View-based tree; this class
     * sets no content on it and only holds the reference.
     */
    @NonNull
    public final ComposeView clubIAButton;

    /**
     * One of four ActionCardComponent fields; their type comes from the app's own custom package,
     * so bind relies on the layout declaring that class for these ids.
     */
    @NonNull
    public final ActionCardComponent ctaMyAccountMyList;

    @NonNull
    public final ActionCardComponent ctaMyAccountMyOrders;

    @NonNull
    public final ActionCardComponent ctaMyAccountMyShopping;

    @NonNull
    public final ActionCardComponent ctaShopList;

    /**
     * Guideline is a ConstraintLayout helper view used for positioning, yet it is looked up and
     * null-checked like any visible child, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guidelineMid;

    @NonNull
    public final Guideline guidelineTop;

    /**
     * Declared as AppCompatImageView, narrower than the plain ImageView fields nearby, so the
     * layout element for this id must inflate to that class or a subclass.
     */
    @NonNull
    public final AppCompatImageView icNotificationArrow;

    @NonNull
    public final AppCompatImageView imgMyAccountBackground;

    @NonNull
    public final ImageView ivNotificationImage;

    @NonNull
    public final ImageView ivNotificationsCircle;

    /**
     * From R.id.legal_icon; the layout mixes snake_case and camelCase ids, and each field name is
     * the camelCase form, so legal_icon becomes legalIcon.
     */
    @NonNull
    public final ImageView legalIcon;

    /**
     * legal_layout, legal_icon and legal_textview are three separate lookups; bind does not check
     * that one sits inside another, only that each exists somewhere under the root.
     */
    @NonNull
    public final ConstraintLayout legalLayout;

    @NonNull
    public final TextView legalTextview;

    @NonNull
    public final AppCompatTextView myAccountCloseSessionTextview;

    @NonNull
    public final AppCompatTextView myAccountDesignSystemTextview;

    @NonNull
    public final ImageView myAccountHelpImage;

    /**
     * Bound like the legal views: my_account_help_layout, my_account_help_image and
     * my_account_help_textview are each found on their own, with no check on how they nest.
     */
    @NonNull
    public final ConstraintLayout myAccountHelpLayout;

    @NonNull
    public final TextView myAccountHelpTextview;

    /**
     * myAccountLayout and myAccountMainLayout come from two distinct ids, R.id.myAccountLayout and
     * R.id.my_account_main_layout, so the similar names do not refer to the same view.
     */
    @NonNull
    public final LinearLayout myAccountLayout;

    @NonNull
    public final LinearLayout myAccountMainLayout;

    @NonNull
    public final ImageView myAccountMyPreferencesImage;

    @NonNull
    public final ConstraintLayout myAccountMyPreferencesLayout;

    @NonNull
    public final TextView myAccountMyPreferencesTextview;

    @NonNull
    public final AppCompatTextView myAccountMyWalletLayout;

    @NonNull
    public final TextView myAccountNoLoggedTextview;

    /**
     * Held apart from notificationNumberContainer even if one sits inside the other; bind looks
     * each up by its own id.
     */
    @NonNull
    public final TextView myAccountNotificationNumber;

    /**
     * The only LinearLayoutCompat field here, so the element at this id must be that class, not a
     * plain LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat myAccountNotificationsLayout;

    @NonNull
    public final ConstraintLayout myAccountOnBoardingLayout;

    @NonNull
    public final ConstraintLayout notificationNumberContainer;

    @NonNull
    public final ConstraintLayout parentCardLayout;

    /**
     * paymentCardListLogo is AppCompatImageView while clubCardListLogo is plain ImageView, so the
     * two logo elements in the layout need not share a class, but each must match its own field.
     */
    @NonNull
    public final AppCompatImageView paymentCardListLogo;

    @NonNull
    public final TextView paymentCardListNumber;

    /**
     * Only the reference is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerPurchases;

    /**
     * Four AccountShortcutComponent fields follow, each bound from an id spelled the same as its
     * field name.
     */
    @NonNull
    public final AccountShortcutComponent shortcutClientAttention;

    @NonNull
    public final AccountShortcutComponent shortcutPaperZero;

    @NonNull
    public final AccountShortcutComponent shortcutPersonalData;

    @NonNull
    public final AccountShortcutComponent shortcutWhatsapp;

    @NonNull
    public final AppCompatTextView textAllPurchases;

    @NonNull
    public final AppCompatTextView textMyPurchases;

    @NonNull
    public final AppCompatTextView textNoPurchasesMonth;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMyCards;

    @NonNull
    public final TextView tvNotificationTitle;

    @NonNull
    public final TextView tvUserName;

    /**
     * Bound from R.id.version_name, another snake_case id mapped to a camelCase field.
     */
    @NonNull
    public final TextView versionName;

    @NonNull
    public final ConstraintLayout viewPurchases;

    /**
     * Held as plain View, the widest type, so bind accepts any view class at
     * R.id.viewSeparatorBottom.
     */
    @NonNull
    public final View viewSeparatorBottom;

    /**
     * Private, so the only way in is through bind, which passes each view in this parameter order;
     * swapping two same-typed arguments at the call site would still compile and wire the wrong
     * views, so this list and that call must change together.
     */
    private MyAccountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout bannerTop, @NonNull ConstraintLayout cards,
            @NonNull ConstraintLayout clubCard, @NonNull ConstraintLayout creditCard,
            @NonNull ImageView clubCardListLogo, @NonNull ScrollView clubDashboardScrollview,
            @NonNull ComposeView clubIAButton, @NonNull ActionCardComponent ctaMyAccountMyList,
            @NonNull ActionCardComponent ctaMyAccountMyOrders,
            @NonNull ActionCardComponent ctaMyAccountMyShopping,
            @NonNull ActionCardComponent ctaShopList, @NonNull Guideline guidelineMid,
            @NonNull Guideline guidelineTop, @NonNull AppCompatImageView icNotificationArrow,
            @NonNull AppCompatImageView imgMyAccountBackground,
            @NonNull ImageView ivNotificationImage, @NonNull ImageView ivNotificationsCircle,
            @NonNull ImageView legalIcon, @NonNull ConstraintLayout legalLayout,
            @NonNull TextView legalTextview, @NonNull AppCompatTextView myAccountCloseSessionTextview,
            @NonNull AppCompatTextView myAccountDesignSystemTextview,
            @NonNull ImageView myAccountHelpImage, @NonNull ConstraintLayout myAccountHelpLayout,
            @NonNull TextView myAccountHelpTextview, @NonNull LinearLayout myAccountLayout,
            @NonNull LinearLayout myAccountMainLayout,
            @NonNull ImageView myAccountMyPreferencesImage,
            @NonNull ConstraintLayout myAccountMyPreferencesLayout,
            @NonNull TextView myAccountMyPreferencesTextview,
            @NonNull AppCompatTextView myAccountMyWalletLayout,
            @NonNull TextView myAccountNoLoggedTextview,
            @NonNull TextView myAccountNotificationNumber,
            @NonNull LinearLayoutCompat myAccountNotificationsLayout,
            @NonNull ConstraintLayout myAccountOnBoardingLayout,
            @NonNull ConstraintLayout notificationNumberContainer,
            @NonNull ConstraintLayout parentCardLayout,
            @NonNull AppCompatImageView paymentCardListLogo,
            @NonNull TextView paymentCardListNumber, @NonNull RecyclerView recyclerPurchases,
            @NonNull AccountShortcutComponent shortcutClientAttention,
            @NonNull AccountShortcutComponent shortcutPaperZero,
            @NonNull AccountShortcutComponent shortcutPersonalData,
            @NonNull AccountShortcutComponent shortcutWhatsapp,
            @NonNull AppCompatTextView textAllPurchases, @NonNull AppCompatTextView textMyPurchases,
            @NonNull AppCompatTextView textNoPurchasesMonth, @NonNull TextView tvEmail,
            @NonNull TextView tvMyCards, @NonNull TextView tvNotificationTitle,
            @NonNull TextView tvUserName, @NonNull TextView versionName,
            @NonNull ConstraintLayout viewPurchases, @NonNull View viewSeparatorBottom) {
        // Stores references only, so the binding and the view hierarchy share the same view
        // objects, and any change made through a field shows on screen.
        this.rootLayout = rootLayout;
        this.bannerTop = bannerTop;
        this.cards = cards;
        this.clubCard = clubCard;
        this.creditCard = creditCard;
        this.clubCardListLogo = clubCardListLogo;
        this.clubDashboardScrollview = clubDashboardScrollview;
        this.clubIAButton = clubIAButton;
        this.ctaMyAccountMyList = ctaMyAccountMyList;
        this.ctaMyAccountMyOrders = ctaMyAccountMyOrders;
        this.ctaMyAccountMyShopping = ctaMyAccountMyShopping;
        this.ctaShopList = ctaShopList;
        this.guidelineMid = guidelineMid;
        this.guidelineTop = guidelineTop;
        this.icNotificationArrow = icNotificationArrow;
        this.imgMyAccountBackground = imgMyAccountBackground;
        this.ivNotificationImage = ivNotificationImage;
        this.ivNotificationsCircle = ivNotificationsCircle;
        this.legalIcon = legalIcon;
        this.legalLayout = legalLayout;
        this.legalTextview = legalTextview;
        this.myAccountCloseSessionTextview = myAccountCloseSessionTextview;
        this.myAccountDesignSystemTextview = myAccountDesignSystemTextview;
        this.myAccountHelpImage = myAccountHelpImage;
        this.myAccountHelpLayout = myAccountHelpLayout;
        this.myAccountHelpTextview = myAccountHelpTextview;
        this.myAccountLayout = myAccountLayout;
        this.myAccountMainLayout = myAccountMainLayout;
        this.myAccountMyPreferencesImage = myAccountMyPreferencesImage;
        this.myAccountMyPreferencesLayout = myAccountMyPreferencesLayout;
        this.myAccountMyPreferencesTextview = myAccountMyPreferencesTextview;
        this.myAccountMyWalletLayout = myAccountMyWalletLayout;
        this.myAccountNoLoggedTextview = myAccountNoLoggedTextview;
        this.myAccountNotificationNumber = myAccountNotificationNumber;
        this.myAccountNotificationsLayout = myAccountNotificationsLayout;
        this.myAccountOnBoardingLayout = myAccountOnBoardingLayout;
        this.notificationNumberContainer = notificationNumberContainer;
        this.parentCardLayout = parentCardLayout;
        this.paymentCardListLogo = paymentCardListLogo;
        this.paymentCardListNumber = paymentCardListNumber;
        this.recyclerPurchases = recyclerPurchases;
        this.shortcutClientAttention = shortcutClientAttention;
        this.shortcutPaperZero = shortcutPaperZero;
        this.shortcutPersonalData = shortcutPersonalData;
        this.shortcutWhatsapp = shortcutWhatsapp;
        this.textAllPurchases = textAllPurchases;
        this.textMyPurchases = textMyPurchases;
        this.textNoPurchasesMonth = textNoPurchasesMonth;
        this.tvEmail = tvEmail;
        this.tvMyCards = tvMyCards;
        this.tvNotificationTitle = tvNotificationTitle;
        this.tvUserName = tvUserName;
        this.versionName = versionName;
        this.viewPurchases = viewPurchases;
        this.viewSeparatorBottom = viewSeparatorBottom;
    }

    /**
     * Returns the same root on every call; the ConstraintLayout return type narrows ViewBinding's
     * View, so callers get layout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // parent, and the caller must add it to a container itself if one is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new root rather
        // than the parent; a non-null parent is still used to build the root's layout params.
        // Example: inflate(inflater, container, false) gives a root sized by container's rules but
        // not yet inside it.
        View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            // Attaching happens before bind, but bind only searches under root, so this order does
            // not change which views it finds.
            parent.addView(root);
        }
        // All lookup and failure handling lives in bind, so both inflate overloads throw the same
        // NullPointerException for a layout missing a required id.
        return bind(root);
    }

    /**
     * Works on any tree, not only one made by inflate, as long as its root is a ConstraintLayout
     * and every id below exists under it; each field gets whatever findChildViewById returns for
     * its id.
     */
    @NonNull
    public static MyAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block lets each failed check jump straight to the error code below while id
        // still holds the id that failed; the return inside the block is reached only when all 54
        // lookups succeed.
        missingId: {
            // Checks run in this order and stop at the first null, so when several views are
            // absent only the first in this sequence is named. Example: if both clCards and
            // guidelineTop are gone, id is R.id.clCards at the break and guidelineTop is never
            // looked up.
            id = R.id.clBannerTop;
            // A null result means no view under rootView carries the id, and control goes to the
            // break below.
            ConstraintLayout bannerTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerTop == null) {
                break missingId;
            }

            id = R.id.clCards;
            ConstraintLayout cards = ViewBindings.findChildViewById(rootView, id);
            if (cards == null) {
                break missingId;
            }

            id = R.id.clClubCard;
            ConstraintLayout clubCard = ViewBindings.findChildViewById(rootView, id);
            if (clubCard == null) {
                break missingId;
            }

            id = R.id.clCreditCard;
            ConstraintLayout creditCard = ViewBindings.findChildViewById(rootView, id);
            if (creditCard == null) {
                break missingId;
            }

            id = R.id.club_card_list_logo;
            ImageView clubCardListLogo = ViewBindings.findChildViewById(rootView, id);
            if (clubCardListLogo == null) {
                break missingId;
            }

            id = R.id.clubDashboardScrollviewLayout;
            ScrollView clubDashboardScrollview = ViewBindings.findChildViewById(rootView, id);
            if (clubDashboardScrollview == null) {
                break missingId;
            }

            id = R.id.clubIAButton;
            // The local's declared type sets the class expected at this id; a view of another
            // class here fails with ClassCastException rather than the missing-view exception.
            ComposeView clubIAButton = ViewBindings.findChildViewById(rootView, id);
            if (clubIAButton == null) {
                break missingId;
            }

            id = R.id.ctaMyAccountMyList;
            ActionCardComponent ctaMyAccountMyList = ViewBindings.findChildViewById(rootView, id);
            if (ctaMyAccountMyList == null) {
                break missingId;
            }

            id = R.id.ctaMyAccountMyOrders;
            ActionCardComponent ctaMyAccountMyOrders = ViewBindings.findChildViewById(rootView, id);
            if (ctaMyAccountMyOrders == null) {
                break missingId;
            }

            id = R.id.ctaMyAccountMyShopping;
            ActionCardComponent ctaMyAccountMyShopping = ViewBindings.findChildViewById(rootView, id);
            if (ctaMyAccountMyShopping == null) {
                break missingId;
            }

            id = R.id.ctaShopList;
            ActionCardComponent ctaShopList = ViewBindings.findChildViewById(rootView, id);
            if (ctaShopList == null) {
                break missingId;
            }

            // Guidelines get the same null check as the visible views, so even a layout-only
            // helper is required for bind to succeed.
            id = R.id.guidelineMid;
            Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMid == null) {
                break missingId;
            }

            id = R.id.guidelineTop;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.icNotificationArrow;
            AppCompatImageView icNotificationArrow = ViewBindings.findChildViewById(rootView, id);
            if (icNotificationArrow == null) {
                break missingId;
            }

            id = R.id.imgMyAccountBackground;
            AppCompatImageView imgMyAccountBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgMyAccountBackground == null) {
                break missingId;
            }

            id = R.id.ivNotificationImage;
            ImageView ivNotificationImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationImage == null) {
                break missingId;
            }

            id = R.id.ivNotificationsCircle;
            ImageView ivNotificationsCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivNotificationsCircle == null) {
                break missingId;
            }

            id = R.id.legal_icon;
            ImageView legalIcon = ViewBindings.findChildViewById(rootView, id);
            if (legalIcon == null) {
                break missingId;
            }

            id = R.id.legal_layout;
            ConstraintLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
            if (legalLayout == null) {
                break missingId;
            }

            id = R.id.legal_textview;
            TextView legalTextview = ViewBindings.findChildViewById(rootView, id);
            if (legalTextview == null) {
                break missingId;
            }

            id = R.id.myAccountCloseSessionTextview;
            AppCompatTextView myAccountCloseSessionTextview = ViewBindings.findChildViewById(rootView, id);
            if (myAccountCloseSessionTextview == null) {
                break missingId;
            }

            id = R.id.myAccountDesignSystemTextview;
            AppCompatTextView myAccountDesignSystemTextview = ViewBindings.findChildViewById(rootView, id);
            if (myAccountDesignSystemTextview == null) {
                break missingId;
            }

            id = R.id.my_account_help_image;
            ImageView myAccountHelpImage = ViewBindings.findChildViewById(rootView, id);
            if (myAccountHelpImage == null) {
                break missingId;
            }

            id = R.id.my_account_help_layout;
            ConstraintLayout myAccountHelpLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountHelpLayout == null) {
                break missingId;
            }

            id = R.id.my_account_help_textview;
            TextView myAccountHelpTextview = ViewBindings.findChildViewById(rootView, id);
            if (myAccountHelpTextview == null) {
                break missingId;
            }

            id = R.id.myAccountLayout;
            LinearLayout myAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountLayout == null) {
                break missingId;
            }

            id = R.id.my_account_main_layout;
            LinearLayout myAccountMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountMainLayout == null) {
                break missingId;
            }

            id = R.id.my_account_my_preferences_image;
            ImageView myAccountMyPreferencesImage = ViewBindings.findChildViewById(rootView, id);
            if (myAccountMyPreferencesImage == null) {
                break missingId;
            }

            id = R.id.my_account_my_preferences_layout;
            ConstraintLayout myAccountMyPreferencesLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountMyPreferencesLayout == null) {
                break missingId;
            }

            id = R.id.my_account_my_preferences_textview;
            TextView myAccountMyPreferencesTextview = ViewBindings.findChildViewById(rootView, id);
            if (myAccountMyPreferencesTextview == null) {
                break missingId;
            }

            id = R.id.myAccountMyWalletLayout;
            AppCompatTextView myAccountMyWalletLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountMyWalletLayout == null) {
                break missingId;
            }

            id = R.id.my_account_no_logged_textview;
            TextView myAccountNoLoggedTextview = ViewBindings.findChildViewById(rootView, id);
            if (myAccountNoLoggedTextview == null) {
                break missingId;
            }

            id = R.id.myAccountNotificationNumber;
            TextView myAccountNotificationNumber = ViewBindings.findChildViewById(rootView, id);
            if (myAccountNotificationNumber == null) {
                break missingId;
            }

            id = R.id.myAccountNotificationsLayout;
            LinearLayoutCompat myAccountNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountNotificationsLayout == null) {
                break missingId;
            }

            id = R.id.myAccountOnBoardingLayout;
            ConstraintLayout myAccountOnBoardingLayout = ViewBindings.findChildViewById(rootView, id);
            if (myAccountOnBoardingLayout == null) {
                break missingId;
            }

            id = R.id.notificationNumberContainer;
            ConstraintLayout notificationNumberContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationNumberContainer == null) {
                break missingId;
            }

            id = R.id.parentCardLayout;
            ConstraintLayout parentCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (parentCardLayout == null) {
                break missingId;
            }

            id = R.id.payment_card_list_logo;
            AppCompatImageView paymentCardListLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardListLogo == null) {
                break missingId;
            }

            id = R.id.payment_card_list_number;
            TextView paymentCardListNumber = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardListNumber == null) {
                break missingId;
            }

            // Every id gets the same three steps: assign id, look up, break on null. Adding a view
            // means adding one such step, one field and one constructor argument in the matching
            // position.
            id = R.id.recyclerPurchases;
            RecyclerView recyclerPurchases = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPurchases == null) {
                break missingId;
            }

            id = R.id.shortcutClientAttention;
            AccountShortcutComponent shortcutClientAttention = ViewBindings.findChildViewById(rootView, id);
            if (shortcutClientAttention == null) {
                break missingId;
            }

            id = R.id.shortcutPaperZero;
            AccountShortcutComponent shortcutPaperZero = ViewBindings.findChildViewById(rootView, id);
            if (shortcutPaperZero == null) {
                break missingId;
            }

            id = R.id.shortcutPersonalData;
            AccountShortcutComponent shortcutPersonalData = ViewBindings.findChildViewById(rootView, id);
            if (shortcutPersonalData == null) {
                break missingId;
            }

            id = R.id.shortcutWhatsapp;
            AccountShortcutComponent shortcutWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (shortcutWhatsapp == null) {
                break missingId;
            }

            id = R.id.textAllPurchases;
            AppCompatTextView textAllPurchases = ViewBindings.findChildViewById(rootView, id);
            if (textAllPurchases == null) {
                break missingId;
            }

            id = R.id.textMyPurchases;
            AppCompatTextView textMyPurchases = ViewBindings.findChildViewById(rootView, id);
            if (textMyPurchases == null) {
                break missingId;
            }

            id = R.id.textNoPurchasesMonth;
            AppCompatTextView textNoPurchasesMonth = ViewBindings.findChildViewById(rootView, id);
            if (textNoPurchasesMonth == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvMyCards;
            TextView tvMyCards = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCards == null) {
                break missingId;
            }

            id = R.id.tvNotificationTitle;
            TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) {
                break missingId;
            }

            id = R.id.viewPurchases;
            ConstraintLayout viewPurchases = ViewBindings.findChildViewById(rootView, id);
            if (viewPurchases == null) {
                break missingId;
            }

            // Last lookup; because the local is typed View, this check fails only when the id is
            // absent, never because of the view's class.
            id = R.id.viewSeparatorBottom;
            View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparatorBottom == null) {
                break missingId;
            }

            // Casts rootView itself, which the lookups above do not search for any of these ids; a
            // root of another class throws ClassCastException here, after every child was found.
            return new MyAccountBinding((ConstraintLayout) rootView, bannerTop, cards, clubCard,
                    creditCard, clubCardListLogo, clubDashboardScrollview, clubIAButton,
                    ctaMyAccountMyList, ctaMyAccountMyOrders, ctaMyAccountMyShopping, ctaShopList,
                    guidelineMid, guidelineTop, icNotificationArrow, imgMyAccountBackground,
                    ivNotificationImage, ivNotificationsCircle, legalIcon, legalLayout, legalTextview,
                    myAccountCloseSessionTextview, myAccountDesignSystemTextview, myAccountHelpImage,
                    myAccountHelpLayout, myAccountHelpTextview, myAccountLayout, myAccountMainLayout,
                    myAccountMyPreferencesImage, myAccountMyPreferencesLayout,
                    myAccountMyPreferencesTextview, myAccountMyWalletLayout, myAccountNoLoggedTextview,
                    myAccountNotificationNumber, myAccountNotificationsLayout, myAccountOnBoardingLayout,
                    notificationNumberContainer, parentCardLayout, paymentCardListLogo,
                    paymentCardListNumber, recyclerPurchases, shortcutClientAttention, shortcutPaperZero,
                    shortcutPersonalData, shortcutWhatsapp, textAllPurchases, textMyPurchases,
                    textNoPurchasesMonth, tvEmail, tvMyCards, tvNotificationTitle, tvUserName,
                    versionName, viewPurchases, viewSeparatorBottom);
        }
        // Reached only through a break; getResourceName turns the int id into its full resource
        // name, so the message names the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing was dereferenced, so code that wants to
        // handle a missing view must catch that type. Example: a missing R.id.tvEmail gives a
        // message ending in the resource name of the tvEmail id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
