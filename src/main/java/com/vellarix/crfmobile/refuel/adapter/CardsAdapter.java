/*
 * Shows a list of payment cards in a RecyclerView and reports which one the user taps. Each row is
 * inflated from card_list_element. bind resets the row, fills in the name, number, expiry and
 * logo, and checks the radio button that matches the stored selection. PASS cards show a second
 * credit half, and each half reports its own card type to the listener. setSelection only stores
 * the alias and type, so a row shows a new selection only when it is bound again.
 */
package com.vellarix.crfmobile.refuel.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.model.Card;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import logging.Logger2;
import payment.PaymentType;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private CardSelectionListener listener;
	private List<Card> cards;
	/**
	 * Boxed flags that bind unboxes; a null value throws inside bind's try and is only logged.
	 */
	private Boolean hideUnselected;
	private Boolean isCreditEnabled;
	private Boolean isSelectionEnabled;

	/**
	 * The selected card is matched by alias, and selectedCardType picks the debit or credit half
	 * of a PASS card.
	 */
	private String selectedAliasId;
	private Card.CardType selectedCardType;

	private Context context;

	public CardsAdapter(Context context, CardSelectionListener listener, List<Card> cards, Boolean hideUnselected, Boolean isCreditEnabled, Boolean isSelectionEnabled) {
		this.context = context;
		this.listener = listener;
		this.cards = cards;
		this.hideUnselected = hideUnselected;
		this.isCreditEnabled = isCreditEnabled;
		this.isSelectionEnabled = isSelectionEnabled;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return cards != null ? cards.size() : 0;
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
		// onCreateViewHolder only ever returns CardsViewHolder, so this cast matches every holder.
		CardsViewHolder cardViewHolder = (CardsViewHolder) holder;
		cardViewHolder.bind(position);
	}

	@NotNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing parent with false gives the row its layout params while leaving the attaching to
		// RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_element, parent, false);
		return new CardsViewHolder(view);
	}

	public interface CardSelectionListener {
		void onCardSelected(Card card, Card.CardType cardType);
	}

	class CardsViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.container) View mCardItemContent;
		@BindView(R.id.card_item_debit_content) ConstraintLayout mDebitContent;
		@BindView(R.id.card_item_selected_debit) RadioButton mSelected;
		@BindView(R.id.card_item_name) TextView mName;
		@BindView(R.id.card_item_number) TextView mNumber;
		@BindView(R.id.card_item_expiration) TextView mExpiration;
		@BindView(R.id.card_item_logo) ImageView mLogo;
		@BindView(R.id.card_item_credit_content) ConstraintLayout mCreditContent;
		@BindView(R.id.card_item_selected_credit) RadioButton mSelectedCredit;
		@BindView(R.id.card_item_name_credit) TextView mNameCredit;
		@BindView(R.id.card_item_content) ConstraintLayout container;

		CardsViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		private void onDebitClicked(Card card, View v) {
			if (listener != null) {
				listener.onCardSelected(card, Card.CardType.DEBIT);
			}
		}

		private void onCreditClicked(Card card, View v) {
			if (listener != null) {
				listener.onCardSelected(card, Card.CardType.CREDIT);
			}
		}

		/**
		 * Holders are reused, so without this reset a recycled row would keep the previous card's
		 * text, checks and hidden state. The credit half starts hidden, and only PASS cards show
		 * it.
		 */
		void resetViews() {
			container.setVisibility(View.VISIBLE);
			mSelected.setChecked(false);
			mName.setText("");
			mNumber.setText("");
			mExpiration.setText("");
			mCreditContent.setVisibility(View.GONE);
			mSelectedCredit.setChecked(false);
			mNameCredit.setText("");
		}

		/**
		 * Falls back to the card's default name resource when the name is null or empty, so a card
		 * named "" shows the default string.
		 */
		String getCardName(int position) {
			return (
					getCard(position).getName() == null ||
							getCard(position).getName().isEmpty()) ? context.getString(getCard(position).getDefaultName()) : getCard(position).getName();
		}

		@RequiresApi(api = Build.VERSION_CODES.M)
		void bind(int position) {
			try {
				resetViews();

				Card card = cards.get(position);

				if (card != null) {
					// For a PASS card named Gold, each half shows Gold followed by a space and its
					// own debit or credit suffix string.
					if (card.getPaymentType().equals(PaymentType.PASS)) {
						mCreditContent.setVisibility(View.VISIBLE);
						mName.setText(getCardName(position) + " " + context.getString(R.string.card_item_name_pass_debit));
						mNameCredit.setText(getCardName(position) + " " + context.getString(R.string.card_item_name_pass_credit));
						if (selectedAliasId != null && selectedAliasId.contentEquals(card.getAliasId())) {
							// A matching alias checks the credit radio button only for type
							// CREDIT; any other type, including null, checks the debit one.
							if (selectedCardType != null && selectedCardType.equals(Card.CardType.CREDIT)) {
								mSelectedCredit.setChecked(true);
								mSelected.setChecked(false);
							} else {
								mSelected.setChecked(true);
								mSelectedCredit.setChecked(false);
							}
						}
					} else {
						// A non-PASS card ignores selectedCardType, and only the alias decides its
						// check.
						mSelected.setChecked(selectedAliasId != null && selectedAliasId.contentEquals(card.getAliasId()));
						mName.setText(getCardName(position));
					}

					// VISA cards use a fixed drawable, and every other type uses the card's own
					// image.
					if (card.getPaymentType().equals(PaymentType.VISA)) {
						mLogo.setImageResource(R.drawable.visa_xs);
					} else {
						mLogo.setImageResource(card.getImage());
					}
					mNumber.setText(card.getFormattedPan());
					mExpiration.setText(card.getFormatExpirationDate(context));

					// The listeners are set again on each bind so they capture this row's current
					// card rather than the card a recycled holder last showed.
					mDebitContent.setOnClickListener(v -> onDebitClicked(card, v));
					mCreditContent.setOnClickListener(v -> onCreditClicked(card, v));
				}

				// Runs even when card is null; that dereference throws and lands in the catch.
				// resetViews shows the container again at the start of each bind, so a reused holder
				// does not stay hidden.
				if (!isSelectionEnabled && !card.getPaymentType().equals(PaymentType.PASS)) {
					// Hides the row only when selection is off, the card is not PASS,
					// hideUnselected is true and credit is off.
					if (hideUnselected && !isCreditEnabled) {
						container.setVisibility(View.GONE);
					}
				}
			} catch ( Exception e) {
				// Any failure is logged with its message, and the row keeps whatever was filled in
				// before the throw.
				Logger2.debugLogger.log(Logger2.LogLevel.ERROR, "Cards Adapter onBind", e.getMessage());
			}
		}
	}

	public Card getCard(int position) {
		// Throws for a position outside the list, as List.get does.
		return cards.get(position);
	}

	/**
	 * Returns null when no alias is selected or none matches. Because the scan continues to the
	 * end, the last card with a matching alias wins, and the type is not considered.
	 */
	public Card getSelectedCard() {
		Card card = null;
		for (Card currentCard : cards){
			if (selectedAliasId != null && currentCard.getAliasId().contentEquals(selectedAliasId)) {
				card = currentCard;
			}
		}
		return card;
	}

	/**
	 * Only stores the values and does not notify the adapter, so the caller must refresh the rows.
	 */
	public void setSelection(String aliasId, Card.CardType type) {
		selectedAliasId = aliasId;
		selectedCardType = type;
	}
}
