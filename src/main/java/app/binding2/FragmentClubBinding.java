/*
 * Holds direct references to the views of the fragment_club layout so that callers can reach each
 * one without searching the tree again. inflate and inflateWithParent turn the layout resource
 * into a view tree and pass its root to bind. bind does all the work: it finds each descendant by
 * resource id, checks that it is present, wraps three sub-trees in their own binding classes, and
 * hands everything to the private constructor. Every reference is final and set once, and no view
 * property is changed here, so a binding describes one tree for its whole life. Lookups run in a
 * fixed order and stop at the first missing id, which is named in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.club.components.MySavingMultipleComponent;
import com.vellarix.crfmobile.club.components.MySavingSingleComponent;
import com.vellarix.crfmobile.home.component.RecycleNowSelectionComponent;

public final class FragmentClubBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind fills it by casting the view it receives,
     * so the layout's top element has to be a ConstraintLayout. It is private, unlike every other
     * field here, because callers reach it through the ViewBinding interface.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under id barrierBottom. This is the first lookup in bind, so a layout without this id
     * fails before any other view is checked.
     */
    @NonNull
    public final Barrier barrierBottom;

    /**
     * A nested binding rather than a view. bind builds it with ButtonsSectionBinding.bind over the
     * view whose id is buttons, so the id and the field name differ, and renaming one does not
     * rename the other.
     */
    @NonNull
    public final ButtonsSectionBinding buttonsSection;

    /**
     * This is the first of seven CardView fields, running down to cardSavingCheckSpent. Each one
     * needs a CardView, or a subclass of it, under the id of the same name. Any other widget at
     * that id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final CardView cardHowIncreaseSaving;

    @NonNull
    public final CardView cardNextSavingCheck;

    @NonNull
    public final CardView cardNextSavingCheckCentre;

    @NonNull
    public final CardView cardSavingCheckAvailable;

    @NonNull
    public final CardView cardSavingCheckGiven;

    @NonNull
    public final CardView cardSavingCheckSent;

    @NonNull
    public final CardView cardSavingCheckSpent;

    /**
     * Typed as ConstraintLayout, and filled from the snake_case id card_send_selnora. The field
     * name and the id are linked only by that single lookup in bind.
     */
    @NonNull
    public final ConstraintLayout cardSendSelnora;

    /**
     * Looked up under id selnora_options, and it must be a ConstraintLayout. Like every lookup in
     * bind, it may sit at any depth below the root.
     */
    @NonNull
    public final ConstraintLayout selnoraOptions;

    /**
     * Container found under club_telsanor_accepted_selnora. Its card and subtitle are searched
     * from the fragment root, not from inside this container, so bind only requires them to be
     * somewhere in the tree.
     */
    @NonNull
    public final ConstraintLayout acceptedSelnoraLayout;

    /**
     * Nested binding over the view with id club_telsanor_accepted_selnora_card. It has the same
     * class as allSelnoraCard but wraps a separate sub-tree, so changes through one do not touch
     * the other.
     */
    @NonNull
    public final SelnoraCardBinding2 acceptedSelnoraCard;

    @NonNull
    public final AppCompatTextView acceptedSelnoraSubtitle;

    @NonNull
    public final ConstraintLayout allSelnoraLayout;

    /**
     * Typed AppCompatTextView rather than Button, so the view under
     * club_telsanor_all_selnora_button must be an AppCompatTextView or a subclass of it.
     */
    @NonNull
    public final AppCompatTextView allSelnoraButton;

    /**
     * Second SelnoraCardBinding2, built from the root found under club_telsanor_all_selnora_card.
     */
    @NonNull
    public final SelnoraCardBinding2 allSelnoraCard;

    @NonNull
    public final AppCompatTextView allSelnoraSubtitle;

    /**
     * RecyclerView found under club_telsanor_selnora_to_accept. This binding sets no adapter or
     * layout manager on it; it only holds the reference.
     */
    @NonNull
    public final RecyclerView selnoraToAccept;

    /**
     * inProgressDate, inProgressImage and inProgressTitle come from the three
     * club_telsanor_in_progress_ ids. Their text and image stay as the layout defines them until
     * some other code changes them.
     */
    @NonNull
    public final AppCompatTextView inProgressDate;

    @NonNull
    public final AppCompatImageView inProgressImage;

    @NonNull
    public final AppCompatTextView inProgressTitle;

    /**
     * ComposeView under id clubIAButton. The binding sets no content on it, so the view shows
     * nothing of its own until setContent is called on it.
     */
    @NonNull
    public final ComposeView clubIAButton;

    /**
     * Typed as plain View, so any widget may sit under id clubTopBackground. Only its absence can
     * make bind fail.
     */
    @NonNull
    public final View clubTopBackground;

    /**
     * A Space under id clubTopBackgroundBottomPadding. A view of any other class at that id fails
     * the assignment in bind.
     */
    @NonNull
    public final Space clubTopBackgroundBottomPadding;

    /**
     * Nested AnniversaryBannerBinding. bind builds it from a view whose id name differs from this
     * field name, so that lookup line is the one to check when the layout changes.
     */
    @NonNull
    public final AnniversaryBannerBinding bannerLayout;

    /**
     * guidelineMid and guidelineMidBis are two separate Guideline views. The first is found under
     * id guidelineMid and the second under the snake_case id guideline_mid, so the layout must
     * define both.
     */
    @NonNull
    public final Guideline guidelineMid;

    @NonNull
    public final Guideline guidelineMidBis;

    /**
     * The AppCompatImageView fields from here down to imageSavingCheckSpent each need an
     * AppCompatImageView, or a subclass, under the id of the same name. A plain ImageView there
     * would fail the cast in bind.
     */
    @NonNull
    public final AppCompatImageView imageArrowHowIncreaseSaving;

    @NonNull
    public final AppCompatImageView imageClubBanner;

    @NonNull
    public final AppCompatImageView imageClubCard;

    @NonNull
    public final AppCompatImageView imageNextSavingCheck;

    @NonNull
    public final AppCompatImageView imageNextSavingCheckCentre;

    @NonNull
    public final AppCompatImageView imageSavingCheckAvailable;

    @NonNull
    public final AppCompatImageView imageSavingCheckSoon;

    @NonNull
    public final AppCompatImageView imageSavingCheckSpent;

    /**
     * Declared as ImageView rather than AppCompatImageView, so the two wizard cheque images accept
     * any ImageView subclass under imageWizardChequeCenter and imageWizardChequeRight.
     */
    @NonNull
    public final ImageView imageWizardChequeCenter;

    @NonNull
    public final ImageView imageWizardChequeRight;

    /**
     * ComposeView found under an id whose name is longer than this field's name. The lookup in
     * bind holds the exact id, and the binding never sets content on this view.
     */
    @NonNull
    public final ComposeView vellaVoBar;

    /**
     * Second ComposeView, under id promoBanner. Like the others, it is only located here.
     */
    @NonNull
    public final ComposeView promoBanner;

    @NonNull
    public final AppCompatTextView recoverSelnoraBody;

    /**
     * Typed Button, so the view under recover_selnora_button may be a Button or any subclass of
     * it, including the AppCompat one.
     */
    @NonNull
    public final Button recoverSelnoraButton;

    /**
     * Despite its name, this is an AppCompatTextView found under recover_selnora_know_more_button,
     * and bind requires that type.
     */
    @NonNull
    public final AppCompatTextView recoverSelnoraKnowMoreButton;

    @NonNull
    public final ConstraintLayout recoverSelnoraLayout;

    @NonNull
    public final AppCompatTextView recoverSelnoraTitle;

    /**
     * Custom view found under recycle_now_selection_component. The tree must hold this exact class
     * or a subclass at that id, or the assignment in bind throws.
     */
    @NonNull
    public final RecycleNowSelectionComponent recycleNowSelectionComponent;

    /**
     * ConstraintLayout under id sectionPlayAndWin. As with the other containers, its children are
     * looked up from the root and not from here.
     */
    @NonNull
    public final ConstraintLayout sectionPlayAndWin;

    /**
     * The end and start images for the send control come from send_selnora_button_image_end and
     * send_selnora_button_image_start, each an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView sendSelnoraButtonImageEnd;

    @NonNull
    public final AppCompatImageView sendSelnoraButtonImageStart;

    @NonNull
    public final AppCompatTextView textHowIncreaseSaving;

    /**
     * Many next-saving-check views come in pairs, a plain one and one with a Centre suffix, each
     * under its own id. The binding holds both copies at once and does not pick between them.
     */
    @NonNull
    public final AppCompatTextView textLastUpdated;

    @NonNull
    public final AppCompatTextView textLastUpdatedCentre;

    @NonNull
    public final AppCompatTextView textNextSavingCheck;

    /**
     * Numbered twin of textNextSavingCheck, found under its own id textNextSavingCheck2. Both must
     * exist.
     */
    @NonNull
    public final AppCompatTextView textNextSavingCheck2;

    @NonNull
    public final AppCompatTextView textNextSavingCheckAmount;

    @NonNull
    public final AppCompatTextView textNextSavingCheckAmountCentre;

    @NonNull
    public final AppCompatTextView textNextSavingCheckCentre;

    @NonNull
    public final AppCompatTextView textNextSavingCheckCentre2;

    /**
     * The textSavingCheck fields from here down to textSavingCheckSpentAmount each need an
     * AppCompatTextView under the id of the same name. Most of them come as a label and an Amount
     * pair.
     */
    @NonNull
    public final AppCompatTextView textSavingCheckAvailable;

    @NonNull
    public final AppCompatTextView textSavingCheckAvailableAmount;

    @NonNull
    public final AppCompatTextView textSavingCheckDate;

    @NonNull
    public final AppCompatTextView textSavingCheckError;

    @NonNull
    public final AppCompatTextView textSavingCheckGiven;

    @NonNull
    public final AppCompatTextView textSavingCheckGivenAmount;

    @NonNull
    public final AppCompatTextView textSavingCheckSent;

    @NonNull
    public final AppCompatTextView textSavingCheckSentAmount;

    @NonNull
    public final AppCompatTextView textSavingCheckSoonDate;

    @NonNull
    public final AppCompatTextView textSavingCheckSoonDescription;

    @NonNull
    public final AppCompatTextView textSavingCheckSoonTitle;

    @NonNull
    public final AppCompatTextView textSavingCheckSpent;

    @NonNull
    public final AppCompatTextView textSavingCheckSpentAmount;

    @NonNull
    public final AppCompatTextView textTitleClub;

    /**
     * Declared as TextView, so the wizard cheque texts accept any TextView subclass under
     * txtWizardChequeCenter and txtWizardChequeRight.
     */
    @NonNull
    public final TextView txtWizardChequeCenter;

    @NonNull
    public final TextView txtWizardChequeRight;

    /**
     * The ConstraintLayout fields from viewCardsSaving to viewClubCard, and the
     * viewNextSavingCheck and viewSavingCheck groups further down, are all looked up by ids that
     * match their names.
     */
    @NonNull
    public final ConstraintLayout viewCardsSaving;

    @NonNull
    public final ConstraintLayout viewClub;

    @NonNull
    public final ConstraintLayout viewClubCard;

    /**
     * Custom MySavingMultipleComponent under id viewMySaving. The next field holds the single
     * variant, and bind requires both to be present.
     */
    @NonNull
    public final MySavingMultipleComponent viewMySaving;

    /**
     * Custom MySavingSingleComponent under id viewMySavingSingle. Because it is a distinct class,
     * a multiple component at this id fails the cast.
     */
    @NonNull
    public final MySavingSingleComponent viewMySavingSingle;

    @NonNull
    public final ConstraintLayout viewNextSavingCheck;

    @NonNull
    public final ConstraintLayout viewNextSavingCheckCentre;

    @NonNull
    public final ConstraintLayout viewNextSavingCheckDate;

    @NonNull
    public final ConstraintLayout viewNextSavingCheckDateCentre;

    @NonNull
    public final ConstraintLayout viewSavingCheckAvailable;

    @NonNull
    public final ConstraintLayout viewSavingCheckAvailableDate;

    /**
     * Container under viewSavingCheckError. Its text is the separate field textSavingCheckError,
     * which is found from the root as well.
     */
    @NonNull
    public final ConstraintLayout viewSavingCheckError;

    @NonNull
    public final ConstraintLayout viewSavingCheckGiven;

    @NonNull
    public final ConstraintLayout viewSavingCheckInPreparation;

    @NonNull
    public final ConstraintLayout viewSavingCheckSent;

    @NonNull
    public final ConstraintLayout viewSavingCheckSoon;

    @NonNull
    public final ConstraintLayout viewSavingCheckSpent;

    /**
     * Plain View under viewSeparatorBottom, so any widget type is accepted there.
     */
    @NonNull
    public final View viewSeparatorBottom;

    /**
     * RelativeLayout looked up under id wizardLayouMid, which is spelled differently from this
     * field. The id in bind is the one that has to match the layout.
     */
    @NonNull
    public final RelativeLayout wizardLayoutMid;

    /**
     * ConstraintLayout under id wizardLayoutContainer. The two wizard RelativeLayouts are still
     * searched from the fragment root, not from here.
     */
    @NonNull
    public final ConstraintLayout wizardLayoutContainer;

    /**
     * RelativeLayout looked up under id wizardLayoutRigth, which is spelled differently from this
     * field. Only that id string matters for the lookup.
     */
    @NonNull
    public final RelativeLayout wizardLayoutRight;

    /**
     * Private, so the only way to get an instance is through bind, which checks every argument
     * before calling this. The parameters are positional and many share a type, so two swapped
     * arguments in bind would still compile and would silently point fields at the wrong views.
     */
    private FragmentClubBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrierBottom,
            @NonNull ButtonsSectionBinding buttonsSection,
            @NonNull CardView cardHowIncreaseSaving,
            @NonNull CardView cardNextSavingCheck,
            @NonNull CardView cardNextSavingCheckCentre,
            @NonNull CardView cardSavingCheckAvailable,
            @NonNull CardView cardSavingCheckGiven,
            @NonNull CardView cardSavingCheckSent,
            @NonNull CardView cardSavingCheckSpent,
            @NonNull ConstraintLayout cardSendSelnora,
            @NonNull ConstraintLayout selnoraOptions,
            @NonNull ConstraintLayout acceptedSelnoraLayout,
            @NonNull SelnoraCardBinding2 acceptedSelnoraCard,
            @NonNull AppCompatTextView acceptedSelnoraSubtitle,
            @NonNull ConstraintLayout allSelnoraLayout,
            @NonNull AppCompatTextView allSelnoraButton,
            @NonNull SelnoraCardBinding2 allSelnoraCard,
            @NonNull AppCompatTextView allSelnoraSubtitle,
            @NonNull RecyclerView selnoraToAccept,
            @NonNull AppCompatTextView inProgressDate,
            @NonNull AppCompatImageView inProgressImage,
            @NonNull AppCompatTextView inProgressTitle,
            @NonNull ComposeView clubIAButton,
            @NonNull View clubTopBackground,
            @NonNull Space clubTopBackgroundBottomPadding,
            @NonNull AnniversaryBannerBinding bannerLayout,
            @NonNull Guideline guidelineMid,
            @NonNull Guideline guidelineMidBis,
            @NonNull AppCompatImageView imageArrowHowIncreaseSaving,
            @NonNull AppCompatImageView imageClubBanner,
            @NonNull AppCompatImageView imageClubCard,
            @NonNull AppCompatImageView imageNextSavingCheck,
            @NonNull AppCompatImageView imageNextSavingCheckCentre,
            @NonNull AppCompatImageView imageSavingCheckAvailable,
            @NonNull AppCompatImageView imageSavingCheckSoon,
            @NonNull AppCompatImageView imageSavingCheckSpent,
            @NonNull ImageView imageWizardChequeCenter,
            @NonNull ImageView imageWizardChequeRight,
            @NonNull ComposeView vellaVoBar,
            @NonNull ComposeView promoBanner,
            @NonNull AppCompatTextView recoverSelnoraBody,
            @NonNull Button recoverSelnoraButton,
            @NonNull AppCompatTextView recoverSelnoraKnowMoreButton,
            @NonNull ConstraintLayout recoverSelnoraLayout,
            @NonNull AppCompatTextView recoverSelnoraTitle,
            @NonNull RecycleNowSelectionComponent recycleNowSelectionComponent,
            @NonNull ConstraintLayout sectionPlayAndWin,
            @NonNull AppCompatImageView sendSelnoraButtonImageEnd,
            @NonNull AppCompatImageView sendSelnoraButtonImageStart,
            @NonNull AppCompatTextView textHowIncreaseSaving,
            @NonNull AppCompatTextView textLastUpdated,
            @NonNull AppCompatTextView textLastUpdatedCentre,
            @NonNull AppCompatTextView textNextSavingCheck,
            @NonNull AppCompatTextView textNextSavingCheck2,
            @NonNull AppCompatTextView textNextSavingCheckAmount,
            @NonNull AppCompatTextView textNextSavingCheckAmountCentre,
            @NonNull AppCompatTextView textNextSavingCheckCentre,
            @NonNull AppCompatTextView textNextSavingCheckCentre2,
            @NonNull AppCompatTextView textSavingCheckAvailable,
            @NonNull AppCompatTextView textSavingCheckAvailableAmount,
            @NonNull AppCompatTextView textSavingCheckDate,
            @NonNull AppCompatTextView textSavingCheckError,
            @NonNull AppCompatTextView textSavingCheckGiven,
            @NonNull AppCompatTextView textSavingCheckGivenAmount,
            @NonNull AppCompatTextView textSavingCheckSent,
            @NonNull AppCompatTextView textSavingCheckSentAmount,
            @NonNull AppCompatTextView textSavingCheckSoonDate,
            @NonNull AppCompatTextView textSavingCheckSoonDescription,
            @NonNull AppCompatTextView textSavingCheckSoonTitle,
            @NonNull AppCompatTextView textSavingCheckSpent,
            @NonNull AppCompatTextView textSavingCheckSpentAmount,
            @NonNull AppCompatTextView textTitleClub,
            @NonNull TextView txtWizardChequeCenter,
            @NonNull TextView txtWizardChequeRight,
            @NonNull ConstraintLayout viewCardsSaving,
            @NonNull ConstraintLayout viewClub,
            @NonNull ConstraintLayout viewClubCard,
            @NonNull MySavingMultipleComponent viewMySaving,
            @NonNull MySavingSingleComponent viewMySavingSingle,
            @NonNull ConstraintLayout viewNextSavingCheck,
            @NonNull ConstraintLayout viewNextSavingCheckCentre,
            @NonNull ConstraintLayout viewNextSavingCheckDate,
            @NonNull ConstraintLayout viewNextSavingCheckDateCentre,
            @NonNull ConstraintLayout viewSavingCheckAvailable,
            @NonNull ConstraintLayout viewSavingCheckAvailableDate,
            @NonNull ConstraintLayout viewSavingCheckError,
            @NonNull ConstraintLayout viewSavingCheckGiven,
            @NonNull ConstraintLayout viewSavingCheckInPreparation,
            @NonNull ConstraintLayout viewSavingCheckSent,
            @NonNull ConstraintLayout viewSavingCheckSoon,
            @NonNull ConstraintLayout viewSavingCheckSpent,
            @NonNull View viewSeparatorBottom,
            @NonNull RelativeLayout wizardLayoutMid,
            @NonNull ConstraintLayout wizardLayoutContainer,
            @NonNull RelativeLayout wizardLayoutRight
    ) {
        // Plain stores in parameter order. No view is copied or changed, so each field refers to
        // the very object found in the tree.
        this.rootLayout = rootLayout;
        this.barrierBottom = barrierBottom;
        this.buttonsSection = buttonsSection;
        this.cardHowIncreaseSaving = cardHowIncreaseSaving;
        this.cardNextSavingCheck = cardNextSavingCheck;
        this.cardNextSavingCheckCentre = cardNextSavingCheckCentre;
        this.cardSavingCheckAvailable = cardSavingCheckAvailable;
        this.cardSavingCheckGiven = cardSavingCheckGiven;
        this.cardSavingCheckSent = cardSavingCheckSent;
        this.cardSavingCheckSpent = cardSavingCheckSpent;
        this.cardSendSelnora = cardSendSelnora;
        this.selnoraOptions = selnoraOptions;
        this.acceptedSelnoraLayout = acceptedSelnoraLayout;
        this.acceptedSelnoraCard = acceptedSelnoraCard;
        this.acceptedSelnoraSubtitle = acceptedSelnoraSubtitle;
        this.allSelnoraLayout = allSelnoraLayout;
        this.allSelnoraButton = allSelnoraButton;
        this.allSelnoraCard = allSelnoraCard;
        this.allSelnoraSubtitle = allSelnoraSubtitle;
        this.selnoraToAccept = selnoraToAccept;
        this.inProgressDate = inProgressDate;
        this.inProgressImage = inProgressImage;
        this.inProgressTitle = inProgressTitle;
        this.clubIAButton = clubIAButton;
        this.clubTopBackground = clubTopBackground;
        this.clubTopBackgroundBottomPadding = clubTopBackgroundBottomPadding;
        this.bannerLayout = bannerLayout;
        this.guidelineMid = guidelineMid;
        this.guidelineMidBis = guidelineMidBis;
        this.imageArrowHowIncreaseSaving = imageArrowHowIncreaseSaving;
        this.imageClubBanner = imageClubBanner;
        this.imageClubCard = imageClubCard;
        this.imageNextSavingCheck = imageNextSavingCheck;
        this.imageNextSavingCheckCentre = imageNextSavingCheckCentre;
        this.imageSavingCheckAvailable = imageSavingCheckAvailable;
        this.imageSavingCheckSoon = imageSavingCheckSoon;
        this.imageSavingCheckSpent = imageSavingCheckSpent;
        this.imageWizardChequeCenter = imageWizardChequeCenter;
        this.imageWizardChequeRight = imageWizardChequeRight;
        this.vellaVoBar = vellaVoBar;
        this.promoBanner = promoBanner;
        this.recoverSelnoraBody = recoverSelnoraBody;
        this.recoverSelnoraButton = recoverSelnoraButton;
        this.recoverSelnoraKnowMoreButton = recoverSelnoraKnowMoreButton;
        this.recoverSelnoraLayout = recoverSelnoraLayout;
        this.recoverSelnoraTitle = recoverSelnoraTitle;
        this.recycleNowSelectionComponent = recycleNowSelectionComponent;
        this.sectionPlayAndWin = sectionPlayAndWin;
        this.sendSelnoraButtonImageEnd = sendSelnoraButtonImageEnd;
        this.sendSelnoraButtonImageStart = sendSelnoraButtonImageStart;
        this.textHowIncreaseSaving = textHowIncreaseSaving;
        this.textLastUpdated = textLastUpdated;
        this.textLastUpdatedCentre = textLastUpdatedCentre;
        this.textNextSavingCheck = textNextSavingCheck;
        this.textNextSavingCheck2 = textNextSavingCheck2;
        this.textNextSavingCheckAmount = textNextSavingCheckAmount;
        this.textNextSavingCheckAmountCentre = textNextSavingCheckAmountCentre;
        this.textNextSavingCheckCentre = textNextSavingCheckCentre;
        this.textNextSavingCheckCentre2 = textNextSavingCheckCentre2;
        this.textSavingCheckAvailable = textSavingCheckAvailable;
        this.textSavingCheckAvailableAmount = textSavingCheckAvailableAmount;
        this.textSavingCheckDate = textSavingCheckDate;
        this.textSavingCheckError = textSavingCheckError;
        this.textSavingCheckGiven = textSavingCheckGiven;
        this.textSavingCheckGivenAmount = textSavingCheckGivenAmount;
        this.textSavingCheckSent = textSavingCheckSent;
        this.textSavingCheckSentAmount = textSavingCheckSentAmount;
        this.textSavingCheckSoonDate = textSavingCheckSoonDate;
        this.textSavingCheckSoonDescription = textSavingCheckSoonDescription;
        this.textSavingCheckSoonTitle = textSavingCheckSoonTitle;
        this.textSavingCheckSpent = textSavingCheckSpent;
        this.textSavingCheckSpentAmount = textSavingCheckSpentAmount;
        this.textTitleClub = textTitleClub;
        this.txtWizardChequeCenter = txtWizardChequeCenter;
        this.txtWizardChequeRight = txtWizardChequeRight;
        this.viewCardsSaving = viewCardsSaving;
        this.viewClub = viewClub;
        this.viewClubCard = viewClubCard;
        this.viewMySaving = viewMySaving;
        this.viewMySavingSingle = viewMySavingSingle;
        this.viewNextSavingCheck = viewNextSavingCheck;
        this.viewNextSavingCheckCentre = viewNextSavingCheckCentre;
        this.viewNextSavingCheckDate = viewNextSavingCheckDate;
        this.viewNextSavingCheckDateCentre = viewNextSavingCheckDateCentre;
        this.viewSavingCheckAvailable = viewSavingCheckAvailable;
        this.viewSavingCheckAvailableDate = viewSavingCheckAvailableDate;
        this.viewSavingCheckError = viewSavingCheckError;
        this.viewSavingCheckGiven = viewSavingCheckGiven;
        this.viewSavingCheckInPreparation = viewSavingCheckInPreparation;
        this.viewSavingCheckSent = viewSavingCheckSent;
        this.viewSavingCheckSoon = viewSavingCheckSoon;
        this.viewSavingCheckSpent = viewSavingCheckSpent;
        this.viewSeparatorBottom = viewSeparatorBottom;
        this.wizardLayoutMid = wizardLayoutMid;
        this.wizardLayoutContainer = wizardLayoutContainer;
        this.wizardLayoutRight = wizardLayoutRight;
    }

    /**
     * Returns the same object on every call: the view that bind received, already cast to
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With a null parent, the inflated root gets no LayoutParams from a container and is not
     * attached anywhere. The caller has to add it to a parent itself.
     */
    @NonNull
    public static FragmentClubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates fragment_club and binds it, and can add the new root to parent along the way.
     */
    @NonNull
    public static FragmentClubBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false in this call. The parent is used only so the root gets
        // fitting LayoutParams, and attaching happens separately below. That way inflate returns
        // the layout's own root and not the parent, and bind must receive the layout's own root.
        final View rootView = inflater.inflate(com.vellarix.crfmobile.R.layout.fragment_club, parent, false);
        // When attachToParent is false, the root is left detached, and adding it later is up to
        // the caller.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after the optional addView. If bind throws, the root stays attached to parent
        // even though no binding is returned.
        return bind(rootView);
    }

    /**
     * Builds a binding from a tree that is already inflated. Each lookup follows one pattern: set
     * viewId, search with ViewBindings.findChildViewById, and on null throw a NullPointerException
     * naming the id. That helper searches only the descendants of rootView, one child sub-tree at
     * a time, so an id on the root itself is not found, and a root that is not a ViewGroup fails
     * the first check. When two descendants share an id, the match under the earliest child wins.
     * For example, a tree holding every id up to textTitleClub but not that one throws with a
     * message ending in id/textTitleClub.
     */
    @NonNull
    public static FragmentClubBinding bind(@NonNull View rootView) {
        // viewId is a single reused local. Each step writes it before the lookup so that the error
        // message names the id being searched for. Skipping one assignment would report the
        // previous id instead.
        int viewId = com.vellarix.crfmobile.R.id.barrierBottom;
        // The generic return type is inferred from this declaration. A view of another class under
        // this id throws ClassCastException here, before the null check is reached.
        final Barrier barrierBottom = ViewBindings.findChildViewById(rootView, viewId);
        if (barrierBottom == null) {
            // getResourceName gives the package-qualified name, in the form
            // package:id/barrierBottom, which is easier to trace than the raw int. It throws
            // Resources.NotFoundException if the int is not a known resource.
            final String missingId = rootView.getResources().getResourceName(viewId);
            // The text before the id is the same in every check, so only the resource name tells
            // failures apart.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The field is named buttonsSection, but the id is buttons.
        viewId = com.vellarix.crfmobile.R.id.buttons;
        final View buttonsRoot = ViewBindings.findChildViewById(rootView, viewId);
        if (buttonsRoot == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind runs only after buttonsRoot has passed the null check. Anything it
        // throws stops this bind and reaches the caller, and no FragmentClubBinding is created.
        final ButtonsSectionBinding buttonsSection = ButtonsSectionBinding.bind(buttonsRoot);
        // The CardView lookups from here on follow the field order of the class, which is also the
        // constructor's argument order. That makes a misplaced argument easier to spot.
        viewId = com.vellarix.crfmobile.R.id.cardHowIncreaseSaving;
        final CardView cardHowIncreaseSaving = ViewBindings.findChildViewById(rootView, viewId);
        if (cardHowIncreaseSaving == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardNextSavingCheck;
        final CardView cardNextSavingCheck = ViewBindings.findChildViewById(rootView, viewId);
        if (cardNextSavingCheck == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardNextSavingCheckCentre;
        final CardView cardNextSavingCheckCentre = ViewBindings.findChildViewById(rootView, viewId);
        if (cardNextSavingCheckCentre == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardSavingCheckAvailable;
        final CardView cardSavingCheckAvailable = ViewBindings.findChildViewById(rootView, viewId);
        if (cardSavingCheckAvailable == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardSavingCheckGiven;
        final CardView cardSavingCheckGiven = ViewBindings.findChildViewById(rootView, viewId);
        if (cardSavingCheckGiven == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardSavingCheckSent;
        final CardView cardSavingCheckSent = ViewBindings.findChildViewById(rootView, viewId);
        if (cardSavingCheckSent == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.cardSavingCheckSpent;
        final CardView cardSavingCheckSpent = ViewBindings.findChildViewById(rootView, viewId);
        if (cardSavingCheckSpent == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The first snake_case id in bind. The lookup does not care about naming style, only about
        // the resource int.
        viewId = com.vellarix.crfmobile.R.id.card_send_selnora;
        final ConstraintLayout cardSendSelnora = ViewBindings.findChildViewById(rootView, viewId);
        if (cardSendSelnora == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.selnora_options;
        final ConstraintLayout selnoraOptions = ViewBindings.findChildViewById(rootView, viewId);
        if (selnoraOptions == null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The selnora views in this group are looked up by snake_case ids while their fields use
        // camelCase. The ids in bind are the ones that must match the layout.
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_accepted_selnora;
        // This container and every view after it are found from rootView, so moving a view between
        // sub-trees of the layout does not break bind as long as it stays under the root.
        final ConstraintLayout acceptedSelnoraLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (acceptedSelnoraLayout== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_accepted_selnora_card;
        // Held as a plain View because it only serves as the root for the nested
        // SelnoraCardBinding2 bind below.
        final View acceptedSelnoraCardRoot= ViewBindings.findChildViewById(rootView, viewId);
        if (acceptedSelnoraCardRoot== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Built only after its root passed the null check, so SelnoraCardBinding2.bind always
        // receives a non-null view here.
        final SelnoraCardBinding2 acceptedSelnoraCard = SelnoraCardBinding2.bind(acceptedSelnoraCardRoot);

        viewId = com.vellarix.crfmobile.R.id.club_telsanor_accepted_selnora_subtitle;
        final AppCompatTextView acceptedSelnoraSubtitle= ViewBindings.findChildViewById(rootView, viewId);
        if (acceptedSelnoraSubtitle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Same pattern for the second selnora group. Its card root is fetched as a plain View
        // because it is passed straight to a nested bind.
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_all_selnora;
        final ConstraintLayout allSelnoraLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (allSelnoraLayout== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The view must be an AppCompatTextView. The check below catches only absence, not a wrong
        // type.
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_all_selnora_button;
        final AppCompatTextView allSelnoraButton= ViewBindings.findChildViewById(rootView, viewId);
        if (allSelnoraButton== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_all_selnora_card;
        final View allSelnoraCardRoot= ViewBindings.findChildViewById(rootView, viewId);
        if (allSelnoraCardRoot== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Bound from a different root than acceptedSelnoraCard. Passing the wrong root here
        // would make both bindings point at the same card's views.
        final SelnoraCardBinding2 allSelnoraCard = SelnoraCardBinding2.bind(allSelnoraCardRoot);

        viewId = com.vellarix.crfmobile.R.id.club_telsanor_all_selnora_subtitle;
        final AppCompatTextView allSelnoraSubtitle= ViewBindings.findChildViewById(rootView, viewId);
        if (allSelnoraSubtitle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The RecyclerView type check happens at this assignment. Any RecyclerView subclass under
        // the id passes.
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_selnora_to_accept;
        final RecyclerView selnoraToAccept= ViewBindings.findChildViewById(rootView, viewId);
        if (selnoraToAccept== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The three in-progress lookups run date, image, then title. When several are missing, the
        // first one in this order is the one reported.
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_in_progress_date;
        final AppCompatTextView inProgressDate= ViewBindings.findChildViewById(rootView, viewId);
        if (inProgressDate== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_in_progress_image;
        final AppCompatImageView inProgressImage= ViewBindings.findChildViewById(rootView, viewId);
        if (inProgressImage== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.club_telsanor_in_progress_title;
        final AppCompatTextView inProgressTitle= ViewBindings.findChildViewById(rootView, viewId);
        if (inProgressTitle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ComposeView lookup. A plain View under this id would fail the cast, since ComposeView is
        // a specific class.
        viewId = com.vellarix.crfmobile.R.id.clubIAButton;
        final ComposeView clubIAButton = ViewBindings.findChildViewById(rootView, viewId);
        if (clubIAButton== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Declared as View, so no cast can fail here. Only absence is checked.
        viewId = com.vellarix.crfmobile.R.id.clubTopBackground;
        final View clubTopBackground= ViewBindings.findChildViewById(rootView, viewId);
        if (clubTopBackground== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Space lookup. Any other view class under this id fails the assignment.
        viewId = com.vellarix.crfmobile.R.id.clubTopBackgroundBottomPadding;
        final Space clubTopBackgroundBottomPadding = ViewBindings.findChildViewById(rootView, viewId);
        if (clubTopBackgroundBottomPadding== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The banner's id name differs from both the field name and the nested binding class.
        // Renaming the id in the layout needs a matching change on this line.
        viewId = com.vellarix.crfmobile.R.id.flCarrefourBannerLayout;
        final View bannerLayoutRoot= ViewBindings.findChildViewById(rootView, viewId);
        if (bannerLayoutRoot== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested banner binding is built from a root that has already been checked, just as
        // the two selnora cards are.
        final AnniversaryBannerBinding bannerLayout = AnniversaryBannerBinding.bind(bannerLayoutRoot);

        // Two Guideline lookups follow, under guidelineMid and then guideline_mid. They are
        // distinct resource ids, so both views must exist, and each fills its own field.
        viewId = com.vellarix.crfmobile.R.id.guidelineMid;
        final Guideline guidelineMid = ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineMid== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.guideline_mid;
        final Guideline guidelineMidBis= ViewBindings.findChildViewById(rootView, viewId);
        if (guidelineMidBis== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The image lookups from here require AppCompatImageView up to imageSavingCheckSpent.
        // After that, the wizard cheque images are read as plain ImageView.
        viewId = com.vellarix.crfmobile.R.id.imageArrowHowIncreaseSaving;
        final AppCompatImageView imageArrowHowIncreaseSaving = ViewBindings.findChildViewById(rootView, viewId);
        if (imageArrowHowIncreaseSaving== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageClubBanner;
        final AppCompatImageView imageClubBanner = ViewBindings.findChildViewById(rootView, viewId);
        if (imageClubBanner== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageClubCard;
        final AppCompatImageView imageClubCard = ViewBindings.findChildViewById(rootView, viewId);
        if (imageClubCard== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageNextSavingCheck;
        final AppCompatImageView imageNextSavingCheck = ViewBindings.findChildViewById(rootView, viewId);
        if (imageNextSavingCheck== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.imageNextSavingCheckCentre;
        final AppCompatImageView imageNextSavingCheckCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (imageNextSavingCheckCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.imageSavingCheckAvailable;
        final AppCompatImageView imageSavingCheckAvailable= ViewBindings.findChildViewById(rootView, viewId);
        if (imageSavingCheckAvailable== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageSavingCheckSoon;
        final AppCompatImageView imageSavingCheckSoon = ViewBindings.findChildViewById(rootView, viewId);
        if (imageSavingCheckSoon== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageSavingCheckSpent;
        final AppCompatImageView imageSavingCheckSpent = ViewBindings.findChildViewById(rootView, viewId);
        if (imageSavingCheckSpent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The declared type here is ImageView, so an AppCompatImageView under this id passes as
        // well, since it is a subclass.
        viewId = com.vellarix.crfmobile.R.id.imageWizardChequeCenter;
        final ImageView imageWizardChequeCenter = ViewBindings.findChildViewById(rootView, viewId);
        if (imageWizardChequeCenter== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.imageWizardChequeRight;
        final ImageView imageWizardChequeRight = ViewBindings.findChildViewById(rootView, viewId);
        if (imageWizardChequeRight== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The id for vellaVoBar has a longer name than the field. This line is the only place that
        // links the two.
        viewId = com.vellarix.crfmobile.R.id.marcelVellaVoBar;
        final ComposeView vellaVoBar = ViewBindings.findChildViewById(rootView, viewId);
        if (vellaVoBar== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Second ComposeView lookup, with its own id, checked the same way as the first.
        viewId = com.vellarix.crfmobile.R.id.promoBanner;
        final ComposeView promoBanner= ViewBindings.findChildViewById(rootView, viewId);
        if (promoBanner== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The five recover_selnora_ views are looked up one after another. Each is searched from
        // the root, so none of them depends on recoverSelnoraLayout being found first.
        viewId = com.vellarix.crfmobile.R.id.recover_selnora_body;
        final AppCompatTextView recoverSelnoraBody = ViewBindings.findChildViewById(rootView, viewId);
        if (recoverSelnoraBody== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Button type. A view under this id that is not a Button, such as a plain TextView, throws
        // ClassCastException here.
        viewId = com.vellarix.crfmobile.R.id.recover_selnora_button;
        final Button recoverSelnoraButton = ViewBindings.findChildViewById(rootView, viewId);
        if (recoverSelnoraButton== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.recover_selnora_know_more_button;
        final AppCompatTextView recoverSelnoraKnowMoreButton = ViewBindings.findChildViewById(rootView, viewId);
        if (recoverSelnoraKnowMoreButton== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.recover_selnora_layout;
        final ConstraintLayout recoverSelnoraLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (recoverSelnoraLayout== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.recover_selnora_title;
        final AppCompatTextView recoverSelnoraTitle = ViewBindings.findChildViewById(rootView, viewId);
        if (recoverSelnoraTitle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The custom component must be the exact class or a subclass, or the cast at this
        // assignment fails.
        viewId = com.vellarix.crfmobile.R.id.recycle_now_selection_component;
        final RecycleNowSelectionComponent recycleNowSelectionComponent= ViewBindings.findChildViewById(rootView, viewId);
        if (recycleNowSelectionComponent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ConstraintLayout lookup under sectionPlayAndWin, checked only for presence beyond the
        // cast.
        viewId = com.vellarix.crfmobile.R.id.sectionPlayAndWin;
        final ConstraintLayout sectionPlayAndWin= ViewBindings.findChildViewById(rootView, viewId);
        if (sectionPlayAndWin== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Two image lookups for the send control, end first and then start. The error for the
        // first missing one stops the rest.
        viewId = com.vellarix.crfmobile.R.id.send_selnora_button_image_end;
        final AppCompatImageView sendSelnoraButtonImageEnd = ViewBindings.findChildViewById(rootView, viewId);
        if (sendSelnoraButtonImageEnd== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.send_selnora_button_image_start;
        final AppCompatImageView sendSelnoraButtonImageStart= ViewBindings.findChildViewById(rootView, viewId);
        if (sendSelnoraButtonImageStart== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Start of the text lookups. Every one from here to textTitleClub requires an
        // AppCompatTextView.
        viewId = com.vellarix.crfmobile.R.id.textHowIncreaseSaving;
        final AppCompatTextView textHowIncreaseSaving= ViewBindings.findChildViewById(rootView, viewId);
        if (textHowIncreaseSaving== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // textLastUpdated and textLastUpdatedCentre are separate ids. Both are required, even if
        // the screen shows only one at a time.
        viewId = com.vellarix.crfmobile.R.id.textLastUpdated;
        final AppCompatTextView textLastUpdated = ViewBindings.findChildViewById(rootView, viewId);
        if (textLastUpdated== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textLastUpdatedCentre;
        final AppCompatTextView textLastUpdatedCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (textLastUpdatedCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The next-saving-check texts are looked up plain, numbered 2, Amount, Amount Centre,
        // Centre, then Centre 2. Each is its own id and is checked on its own.
        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheck;
        final AppCompatTextView textNextSavingCheck= ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheck== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheck2;
        final AppCompatTextView textNextSavingCheck2 = ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheck2== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheckAmount;
        final AppCompatTextView textNextSavingCheckAmount= ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheckAmount== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheckAmountCentre;
        final AppCompatTextView textNextSavingCheckAmountCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheckAmountCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheckCentre;
        final AppCompatTextView textNextSavingCheckCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheckCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textNextSavingCheckCentre2;
        final AppCompatTextView textNextSavingCheckCentre2= ViewBindings.findChildViewById(rootView, viewId);
        if (textNextSavingCheckCentre2== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The saving-check texts follow, grouped by state with a label and an amount where the
        // layout has both. All of them are checked, with no skipping.
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckAvailable;
        final AppCompatTextView textSavingCheckAvailable= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckAvailable== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.textSavingCheckAvailableAmount;
        final AppCompatTextView textSavingCheckAvailableAmount = ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckAvailableAmount== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckDate;
        final AppCompatTextView textSavingCheckDate= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckDate== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The error text lookup is separate from its container viewSavingCheckError, which is
        // found further down.
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckError;
        final AppCompatTextView textSavingCheckError= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckError== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckGiven;
        final AppCompatTextView textSavingCheckGiven= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckGiven== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.textSavingCheckGivenAmount;
        final AppCompatTextView textSavingCheckGivenAmount = ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckGivenAmount== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSent;
        final AppCompatTextView textSavingCheckSent= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSentAmount;
        final AppCompatTextView textSavingCheckSentAmount= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSentAmount== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The three "soon" texts, date, description and title, are required along with
        // imageSavingCheckSoon found earlier.
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSoonDate;
        final AppCompatTextView textSavingCheckSoonDate= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSoonDate== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSoonDescription;
        final AppCompatTextView textSavingCheckSoonDescription= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSoonDescription== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSoonTitle;
        final AppCompatTextView textSavingCheckSoonTitle= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSoonTitle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSpent;
        final AppCompatTextView textSavingCheckSpent= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSpent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.textSavingCheckSpentAmount;
        final AppCompatTextView textSavingCheckSpentAmount= ViewBindings.findChildViewById(rootView, viewId);
        if (textSavingCheckSpentAmount== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Last AppCompatTextView lookup.
        viewId = com.vellarix.crfmobile.R.id.textTitleClub;
        final AppCompatTextView textTitleClub= ViewBindings.findChildViewById(rootView, viewId);
        if (textTitleClub== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The wizard cheque texts are read as plain TextView, so their type check is looser than
        // the ones above.
        viewId = com.vellarix.crfmobile.R.id.txtWizardChequeCenter;
        final TextView txtWizardChequeCenter= ViewBindings.findChildViewById(rootView, viewId);
        if (txtWizardChequeCenter== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.txtWizardChequeRight;
        final TextView txtWizardChequeRight= ViewBindings.findChildViewById(rootView, viewId);
        if (txtWizardChequeRight== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The container lookups from here each require a ConstraintLayout. A RelativeLayout or any
        // other group under these ids fails the cast.
        viewId = com.vellarix.crfmobile.R.id.viewCardsSaving;
        final ConstraintLayout viewCardsSaving= ViewBindings.findChildViewById(rootView, viewId);
        if (viewCardsSaving== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewClub;
        final ConstraintLayout viewClub= ViewBindings.findChildViewById(rootView, viewId);
        if (viewClub== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewClubCard;
        final ConstraintLayout viewClubCard= ViewBindings.findChildViewById(rootView, viewId);
        if (viewClubCard== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both saving components are required at once. The binding does not choose between the
        // multiple and the single variant.
        viewId = com.vellarix.crfmobile.R.id.viewMySaving;
        final MySavingMultipleComponent viewMySaving = ViewBindings.findChildViewById(rootView, viewId);
        if (viewMySaving== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.viewMySavingSingle;
        final MySavingSingleComponent viewMySavingSingle = ViewBindings.findChildViewById(rootView, viewId);
        if (viewMySavingSingle== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The next-saving-check containers come as a plain and a Centre variant, each with a
        // matching Date container. That makes four lookups, and all four are required.
        viewId = com.vellarix.crfmobile.R.id.viewNextSavingCheck;
        final ConstraintLayout viewNextSavingCheck= ViewBindings.findChildViewById(rootView, viewId);
        if (viewNextSavingCheck== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewNextSavingCheckCentre;
        final ConstraintLayout viewNextSavingCheckCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (viewNextSavingCheckCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.viewNextSavingCheckDate;
        final ConstraintLayout viewNextSavingCheckDate = ViewBindings.findChildViewById(rootView, viewId);
        if (viewNextSavingCheckDate== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewNextSavingCheckDateCentre;
        final ConstraintLayout viewNextSavingCheckDateCentre= ViewBindings.findChildViewById(rootView, viewId);
        if (viewNextSavingCheckDateCentre== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The saving-check containers run through Available, its Date container, Error, Given,
        // InPreparation, Sent, Soon and Spent. Each is its own required ConstraintLayout.
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckAvailable;
        final ConstraintLayout viewSavingCheckAvailable= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckAvailable== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckAvailableDate;
        final ConstraintLayout viewSavingCheckAvailableDate= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckAvailableDate== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckError;
        final ConstraintLayout viewSavingCheckError= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckError== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckGiven;
        final ConstraintLayout viewSavingCheckGiven= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckGiven== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckInPreparation;
        final ConstraintLayout viewSavingCheckInPreparation = ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckInPreparation== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckSent;
        final ConstraintLayout viewSavingCheckSent= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckSent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckSoon;
        final ConstraintLayout viewSavingCheckSoon= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckSoon== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        viewId = com.vellarix.crfmobile.R.id.viewSavingCheckSpent;
        final ConstraintLayout viewSavingCheckSpent= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSavingCheckSpent== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Plain View, so only absence can fail here.
        viewId = com.vellarix.crfmobile.R.id.viewSeparatorBottom;
        final View viewSeparatorBottom= ViewBindings.findChildViewById(rootView, viewId);
        if (viewSeparatorBottom== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The id is wizardLayouMid, spelled differently from the field. Correcting the spelling in
        // the layout alone would make this lookup fail.
        viewId = com.vellarix.crfmobile.R.id.wizardLayouMid;
        final RelativeLayout wizardLayoutMid= ViewBindings.findChildViewById(rootView, viewId);
        if (wizardLayoutMid== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The wizard container is a ConstraintLayout, while the two wizard panes around this
        // lookup are RelativeLayouts.
        viewId = com.vellarix.crfmobile.R.id.wizardLayoutContainer;
        final ConstraintLayout wizardLayoutContainer= ViewBindings.findChildViewById(rootView, viewId);
        if (wizardLayoutContainer== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The id is wizardLayoutRigth, spelled differently from the field. This is the last
        // lookup, so if every other id is present, its absence is what gets reported.
        viewId = com.vellarix.crfmobile.R.id.wizardLayoutRigth;
        final RelativeLayout wizardLayoutRight= ViewBindings.findChildViewById(rootView, viewId);
        if (wizardLayoutRight== null) {
            final String missingId = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when every lookup has succeeded, so each argument is non-null. The cast of
        // rootView is the final check and throws ClassCastException if the layout's top element is
        // not a ConstraintLayout. The arguments must stay in the constructor's parameter order,
        // because many of them share a type and a swap would not fail to compile.
        return new FragmentClubBinding(
                (ConstraintLayout) rootView,
                barrierBottom,
                buttonsSection,
                cardHowIncreaseSaving,
                cardNextSavingCheck,
                cardNextSavingCheckCentre,
                cardSavingCheckAvailable,
                cardSavingCheckGiven,
                cardSavingCheckSent,
                cardSavingCheckSpent,
                cardSendSelnora,
                selnoraOptions,
                acceptedSelnoraLayout,
                acceptedSelnoraCard,
                acceptedSelnoraSubtitle,
                allSelnoraLayout,
                allSelnoraButton,
                allSelnoraCard,
                allSelnoraSubtitle,
                selnoraToAccept,
                inProgressDate,
                inProgressImage,
                inProgressTitle,
                clubIAButton,
                clubTopBackground,
                clubTopBackgroundBottomPadding,
                bannerLayout,
                guidelineMid,
                guidelineMidBis,
                imageArrowHowIncreaseSaving,
                imageClubBanner,
                imageClubCard,
                imageNextSavingCheck,
                imageNextSavingCheckCentre,
                imageSavingCheckAvailable,
                imageSavingCheckSoon,
                imageSavingCheckSpent,
                imageWizardChequeCenter,
                imageWizardChequeRight,
                vellaVoBar,
                promoBanner,
                recoverSelnoraBody,
                recoverSelnoraButton,
                recoverSelnoraKnowMoreButton,
                recoverSelnoraLayout,
                recoverSelnoraTitle,
                recycleNowSelectionComponent,
                sectionPlayAndWin,
                sendSelnoraButtonImageEnd,
                sendSelnoraButtonImageStart,
                textHowIncreaseSaving,
                textLastUpdated,
                textLastUpdatedCentre,
                textNextSavingCheck,
                textNextSavingCheck2,
                textNextSavingCheckAmount,
                textNextSavingCheckAmountCentre,
                textNextSavingCheckCentre,
                textNextSavingCheckCentre2,
                textSavingCheckAvailable,
                textSavingCheckAvailableAmount,
                textSavingCheckDate,
                textSavingCheckError,
                textSavingCheckGiven,
                textSavingCheckGivenAmount,
                textSavingCheckSent,
                textSavingCheckSentAmount,
                textSavingCheckSoonDate,
                textSavingCheckSoonDescription,
                textSavingCheckSoonTitle,
                textSavingCheckSpent,
                textSavingCheckSpentAmount,
                textTitleClub,
                txtWizardChequeCenter,
                txtWizardChequeRight,
                viewCardsSaving,
                viewClub,
                viewClubCard,
                viewMySaving,
                viewMySavingSingle,
                viewNextSavingCheck,
                viewNextSavingCheckCentre,
                viewNextSavingCheckDate,
                viewNextSavingCheckDateCentre,
                viewSavingCheckAvailable,
                viewSavingCheckAvailableDate,
                viewSavingCheckError,
                viewSavingCheckGiven,
                viewSavingCheckInPreparation,
                viewSavingCheckSent,
                viewSavingCheckSoon,
                viewSavingCheckSpent,
                viewSeparatorBottom,
                wizardLayoutMid,
                wizardLayoutContainer,
                wizardLayoutRight
        );
    }
}
