/*
 * Binds the wallet card list screen to typed fields for its section titles, info texts, container
 * layouts and HorizontalRecyclerView lists. The screen is inflated from fragment_wallet_card_list
 * under a NestedScrollView root. inflate builds the tree and calls bind. bind looks up all
 * seventeen children in a fixed order and constructs the binding only when every one is present,
 * so callers never see a partially filled instance. Any missing id aborts with a
 * NullPointerException naming the first absent one in lookup order.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.recicleview.HorizontalRecyclerView;

public final class WalletCardListBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as NestedScrollView, so callers get the scroll
   * container without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout giftCardListLayout;

  @NonNull
  public final TextView moreInfoClubCard;

  @NonNull
  public final TextView moreInfoClubCardInv;

  @NonNull
  public final TextView moreInfoGiftCard;

  @NonNull
  public final TextView moreInfoPaymentCards;

  @NonNull
  public final TextView selectCardClubText;

  @NonNull
  public final TextView selectCardText;

  /**
   * Backed by the generic id textView11 rather than a descriptive id. Renaming that id in the
   * layout requires changing the matching lookup in bind.
   */
  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleClubCard;

  @NonNull
  public final TextView titleClubCardInv;

  @NonNull
  public final TextView titleGiftCard;

  /**
   * Each of the four HorizontalRecyclerView fields is a separate list resolved by its own id. This
   * class only holds the references and sets no adapter or layout manager on them.
   */
  @NonNull
  public final HorizontalRecyclerView walletCardsClubInvRecycler;

  /**
   * walletCardsClubLayout and walletCardsPayLayout are LinearLayout containers. The lookups search
   * the root's whole subtree, so views nested inside these layouts can still be bound directly
   * from the root.
   */
  @NonNull
  public final LinearLayout walletCardsClubLayout;

  @NonNull
  public final HorizontalRecyclerView walletCardsClubRecycler;

  @NonNull
  public final HorizontalRecyclerView walletCardsGiftCardRecycler;

  @NonNull
  public final LinearLayout walletCardsPayLayout;

  @NonNull
  public final HorizontalRecyclerView walletCardsPayRecycler;

  private WalletCardListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout giftCardListLayout, @NonNull TextView moreInfoClubCard,
      @NonNull TextView moreInfoClubCardInv, @NonNull TextView moreInfoGiftCard,
      @NonNull TextView moreInfoPaymentCards, @NonNull TextView selectCardClubText,
      @NonNull TextView selectCardText, @NonNull TextView infoText, @NonNull TextView titleClubCard,
      @NonNull TextView titleClubCardInv, @NonNull TextView titleGiftCard,
      @NonNull HorizontalRecyclerView walletCardsClubInvRecycler,
      @NonNull LinearLayout walletCardsClubLayout,
      @NonNull HorizontalRecyclerView walletCardsClubRecycler,
      @NonNull HorizontalRecyclerView walletCardsGiftCardRecycler,
      @NonNull LinearLayout walletCardsPayLayout,
      @NonNull HorizontalRecyclerView walletCardsPayRecycler) {
    this.rootView = rootView;
    this.giftCardListLayout = giftCardListLayout;
    this.moreInfoClubCard = moreInfoClubCard;
    this.moreInfoClubCardInv = moreInfoClubCardInv;
    this.moreInfoGiftCard = moreInfoGiftCard;
    this.moreInfoPaymentCards = moreInfoPaymentCards;
    this.selectCardClubText = selectCardClubText;
    this.selectCardText = selectCardText;
    this.infoText = infoText;
    this.titleClubCard = titleClubCard;
    this.titleClubCardInv = titleClubCardInv;
    this.titleGiftCard = titleGiftCard;
    this.walletCardsClubInvRecycler = walletCardsClubInvRecycler;
    this.walletCardsClubLayout = walletCardsClubLayout;
    this.walletCardsClubRecycler = walletCardsClubRecycler;
    this.walletCardsGiftCardRecycler = walletCardsGiftCardRecycler;
    this.walletCardsPayLayout = walletCardsPayLayout;
    this.walletCardsPayRecycler = walletCardsPayRecycler;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root then has no layout params derived from a
    // container, which the caller must supply or accept when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attachToRoot false
    // keeps the returned view as the scroll view root. Attachment happens via addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_wallet_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow id-name order, starting with gift_card_list_layout. A layout missing several
    // of these views reports only the earliest one in this sequence.
    missingId: {
      id = R.id.gift_card_list_layout;
      ConstraintLayout giftCardListLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftCardListLayout == null) {
        break missingId;
      }

      id = R.id.more_info_club_card;
      TextView moreInfoClubCard = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoClubCard == null) {
        break missingId;
      }

      id = R.id.more_info_club_card_inv;
      TextView moreInfoClubCardInv = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoClubCardInv == null) {
        break missingId;
      }

      id = R.id.more_info_gift_card;
      TextView moreInfoGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoGiftCard == null) {
        break missingId;
      }

      id = R.id.more_info_payment_cards;
      TextView moreInfoPaymentCards = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoPaymentCards == null) {
        break missingId;
      }

      // The ids select_card_club_textView and select_card_textView end in textView but feed the
      // fields selectCardClubText and selectCardText. Keep the two names in step when editing the
      // layout.
      id = R.id.select_card_club_textView;
      TextView selectCardClubText = ViewBindings.findChildViewById(rootView, id);
      if (selectCardClubText == null) {
        break missingId;
      }

      id = R.id.select_card_textView;
      TextView selectCardText = ViewBindings.findChildViewById(rootView, id);
      if (selectCardText == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.title_club_card;
      TextView titleClubCard = ViewBindings.findChildViewById(rootView, id);
      if (titleClubCard == null) {
        break missingId;
      }

      id = R.id.title_club_card_inv;
      TextView titleClubCardInv = ViewBindings.findChildViewById(rootView, id);
      if (titleClubCardInv == null) {
        break missingId;
      }

      id = R.id.title_gift_card;
      TextView titleGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (titleGiftCard == null) {
        break missingId;
      }

      id = R.id.wallet_cards_club_inv_recycler;
      HorizontalRecyclerView walletCardsClubInvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsClubInvRecycler == null) {
        break missingId;
      }

      id = R.id.wallet_cards_club_layout;
      LinearLayout walletCardsClubLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsClubLayout == null) {
        break missingId;
      }

      id = R.id.wallet_cards_club_recycler;
      HorizontalRecyclerView walletCardsClubRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsClubRecycler == null) {
        break missingId;
      }

      // This id lacks the _recycler suffix that the other list ids carry. The layout must still
      // declare a HorizontalRecyclerView here, or the assignment throws ClassCastException.
      id = R.id.wallet_cards_gift_card;
      HorizontalRecyclerView walletCardsGiftCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsGiftCardRecycler == null) {
        break missingId;
      }

      id = R.id.wallet_cards_pay_layout;
      LinearLayout walletCardsPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsPayLayout == null) {
        break missingId;
      }

      id = R.id.wallet_cards_pay_recycler;
      HorizontalRecyclerView walletCardsPayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (walletCardsPayRecycler == null) {
        break missingId;
      }

      // All seventeen views are non-null at this point. The root must be a NestedScrollView, or
      // the cast throws ClassCastException.
      return new WalletCardListBinding((NestedScrollView) rootView, giftCardListLayout,
          moreInfoClubCard, moreInfoClubCardInv, moreInfoGiftCard, moreInfoPaymentCards,
          selectCardClubText, selectCardText, infoText, titleClubCard, titleClubCardInv,
          titleGiftCard, walletCardsClubInvRecycler, walletCardsClubLayout, walletCardsClubRecycler,
          walletCardsGiftCardRecycler, walletCardsPayLayout, walletCardsPayRecycler);
    }
    // getResourceName yields the full entry name of the id that was last assigned. For example, a
    // layout lacking only wallet_cards_pay_recycler produces a message ending in
    // id/wallet_cards_pay_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
