/*
 * Shows the verified cards from the hosting RefuelActivity's presenter in a RecyclerView through
 * CardsAdapter and lets the user pick one for the refuel. onCreateView reads the login and
 * online-payment flags. setupView then loads the cards, builds the adapter with those flags and
 * restores any card passed in the arguments. Tapping a card marks it in the adapter and enables
 * the accept button. Accepting hands the adapter's selected card to openRefuelingOptions, which
 * either updates an existing RefuelingOptionsFragment and goes back, or adds a new one and removes
 * this fragment. The host must be a RefuelActivity, since several steps cast to it.
 */
package com.vellarix.crfmobile.refuel.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.fuel.FuelStation;
import com.vellarix.crfmobile.refuel.adapter.CardsAdapter;

import analytics3.FuelStationEventType;

import app.base.BaseActivity;

import banner.BannerAction;
import extras.ExtraKey;

import analytics2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class ChooseCardFragment extends HiltChooseCardFragment implements CTAComponent.CTAListener, CardsAdapter.CardSelectionListener {

    /**
     * Disabled until a card is selected, either from the arguments in setupView or by a tap in
     * onCardSelected.
     */
    @BindView(R.id.choose_card_action_accept)
    CTAComponent mAcceptButton;

    @BindView(R.id.choose_card_recycler_view)
    RecyclerView mCardsRecyclerView;

    @BindView(R.id.pass_exclusive_refuel)
    TextView exclusivePassRefuel;

    /**
     * Holds the current selection that the accept action reads back through getSelectedCard.
     */
    private CardsAdapter adapter;
    /**
     * Set from the presenter's isLoggedIn both in onCreateView and again in loadCards, and passed
     * to the adapter constructor.
     */
    private boolean comingFromClub;
    /**
     * Card restored from the SELECTED_CARD argument; it decides whether the accept button starts
     * enabled.
     */
    private Card selectedCard;
    /**
     * Rebuilt as a new list on every loadCards call; empty when the presenter's card validation
     * fails.
     */
    private List<Card> cards;


    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder binding;
    /**
     * Comes from the presenter's isOnlinePaymentEnabled and must be read before setupView so the
     * adapter receives it.
     */
    private boolean allowsPassRefuel;

    /**
     * Requires the views to be bound. With a SELECTED_CARD argument, that card is marked in the
     * adapter and accept is enabled. Without one, as when RefuelActivity opens this screen with
     * only GAS_STATION, accept starts disabled.
     */
    private void setupView() {
        if (getArguments() != null) {
            if (getArguments().getSerializable(ExtraKey.SELECTED_CARD.value()) != null) {
                selectedCard = (Card) getArguments().getSerializable(ExtraKey.SELECTED_CARD.value());
            }
        }
        loadCards();

        // The fourth argument is passed as true, and both flags must already be set by
        // onCreateView.
        adapter = new CardsAdapter(getActivity(), this, cards, true, comingFromClub, allowsPassRefuel);
        if (selectedCard != null) {
            // The selection is passed as alias plus credit/debit flag, the same pair
            // onCardSelected sends.
            adapter.setSelection(selectedCard.getAliasId(), selectedCard.getCreditDebitFlag());
            // Redraws the rows so the restored selection shows.
            adapter.notifyDataSetChanged();
            mAcceptButton.setEnabledState(true);
        } else {
            mAcceptButton.setEnabledState(false);
        }
        mCardsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCardsRecyclerView.setAdapter(adapter);
        mCardsRecyclerView.setNestedScrollingEnabled(false);
        mAcceptButton.setListener(this);
        // Ends the loading state once the list and button are ready.
        hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_card, container, false);
        // Binding must come before setupView, which uses the bound list and button.
        binding = ButterKnife.bind(this, view);

        String title = getString(R.string.refuel_select_card_title);
        ((RefuelActivity) getActivity()).setToolbarTitle(title);

        // Both flags are read before setupView because the adapter constructor takes them.
        comingFromClub = ((RefuelActivity)getActivity()).getPresenter().isLoggedIn();
        allowsPassRefuel = ((RefuelActivity)getActivity()).getPresenter().isOnlinePaymentEnabled();
        // The pass notice is made visible only when online payment is off and the user is not
        // logged in. In any other case it keeps its layout visibility.
        if(!allowsPassRefuel && !comingFromClub) {
            exclusivePassRefuel.setVisibility(View.VISIBLE);
        }

        setupView();

        try {
            // Analytics failures are caught so they cannot stop the view from being returned.
            AnalyticsTracker.Companion.sendFuelStationEvent(getActivity(), FuelStationEventType.REFUEL_CARDS,
                    AnalyticsTracker.Companion.getCampaignMedium(), AnalyticsTracker.Companion.getCouponCode());
        }catch (Exception ex){

        }
        return view;
    }

    private void loadCards() {
        // A fresh list each time, so repeated calls do not append the same cards twice.
        cards = new ArrayList<>();
        comingFromClub = ((RefuelActivity)getActivity()).getPresenter().isLoggedIn();
        // Cards are added only when validateCards returns true; otherwise the adapter gets an
        // empty list.
        if (((RefuelActivity) getActivity()).getPresenter().validateCards()) {
            cards.addAll(((RefuelActivity) getActivity()).getPresenter().getVerifiedCards());
        }
    }

    /**
     * A null card does nothing.
     */
    private void openRefuelingOptions(Card card) {
        // Looked up first to decide whether to reuse an existing options screen or add a new one.
        RefuelingOptionsFragment fragment = (RefuelingOptionsFragment) ((BaseActivity) getActivity()).getNavigator().findFragmentByTag("RefuelingOptions");

        if (card != null) {
            Fragment cardSelectedFragment = new RefuelingOptionsFragment();
            Bundle bundle = new Bundle();
            if (getArguments() != null) {
                // The gas station is copied through from this fragment's arguments when present.
                if (getArguments().getSerializable(ExtraKey.GAS_STATION.value()) != null) {
                    FuelStation gasStation = (FuelStation) getArguments().getSerializable(ExtraKey.GAS_STATION.value());
                    bundle.putSerializable(ExtraKey.GAS_STATION.value(), gasStation);
                }
            }
            if (getArguments() != null && getArguments().getSerializable(ExtraKey.NEW_CARD_DATA.value()) != null) {
                bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), card);
            } else {
                bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), card);
            }
            cardSelectedFragment.setArguments(bundle);

            if (fragment != null) {
                // An existing options screen is updated in place, and the back press returns to
                // it. That press goes through RefuelActivity.onBackPressed, so it only pops when
                // the current fragment allows back navigation.
                fragment.showCard(card);
                getActivity().onBackPressed();
            } else {
                ((BaseActivity) getActivity()).getNavigator().addFragmentWithTag(cardSelectedFragment, "RefuelingOptions");
                ((BaseActivity) getActivity()).getNavigator().removeFragment(this);
            }
        }
    }

    @Override
    public void onActionRequested(BannerAction action) {
        // Only CARD_SELECTED is handled. The card comes from the adapter's selection rather than
        // the selectedCard field, which a tap does not update.
        if (action.equals(BannerAction.CARD_SELECTED)) {
            selectedCard = adapter.getSelectedCard();
            openRefuelingOptions(selectedCard);

        }
    }

    @Override
    public void onCardSelected(Card selectedCard, Card.CardType cardType) {

            // The parameter shadows the field, so this writes the flag onto the tapped card object
            // and leaves the selectedCard field unchanged.
            selectedCard.setCreditDebitFlag(cardType);
            adapter.setSelection(selectedCard.getAliasId(), selectedCard.getCreditDebitFlag());
            adapter.notifyDataSetChanged();
            mAcceptButton.setEnabledState(true);

    }



    @Override
    public void onDestroy() {
        // After teardown the host's toolbar title is put back to the large refuel title.
        super.onDestroy();
        adapter = null;
        selectedCard = null;
        comingFromClub = false;
        ((RefuelActivity) getActivity()).setToolbarTitle(getString(R.string.refuel_toolbar_title_large));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call would throw IllegalStateException from the
        // binding's unbind.
        binding.unbind();
    }
}
