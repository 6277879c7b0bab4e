/*
 * Drives the refuel options screen, where the user picks a pump from a horizontal list, one of
 * four fuel type cards, an amount in euros or a full tank, and a payment card, while club card and
 * coupon cards are fed by CouponSelectionPresenter. onCreateView binds the views, builds the pump
 * list from the station, restores the last refuel's amount and fuel type, then attaches the
 * presenter and loads the mall. The flags fuelTypeSelected and pumpSelected, plus a non-empty
 * amount field, gate both the refuel button and showStartRefueling, which packs the choices into
 * StartRefuelingData for SecurityValidatorFragment. A global layout listener tracks the soft
 * keyboard and switches the amount text between bare digits and a euro-suffixed display.
 */
package com.vellarix.crfmobile.refuel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.club.view.BravoTroFragment;
import com.vellarix.crfmobile.coupon.view.CouponListFragment;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;
import com.vellarix.crfmobile.custom.card_components.CardPaymentComponent;
import com.vellarix.crfmobile.custom.card_components.ClubCardComponent;
import com.vellarix.crfmobile.custom.card_components.CouponsCardComponent;
import com.vellarix.crfmobile.custom.card_components.FuelTypeCardComponent;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch;
import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.ClubCard;
import com.vellarix.crfmobile.model.LastRefuel;
import com.vellarix.crfmobile.model.RecyclerPump;
import com.vellarix.crfmobile.model.StartRefuelingData;
import com.vellarix.crfmobile.model.fuel.FuelStation;
import com.vellarix.crfmobile.model.fuel.FuelType;
import com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity;
import com.vellarix.crfmobile.utils.StringUtils;
import com.vellarix.crfmobile.wallet.view.WalletActivity;

import app.base.BaseActivity;
import banner.BannerAction;
import extras.ExtraKey;
import constants.FuelOption;
import constants.NavigationTarget;
import app.refuel.CouponSelectionPresenter;
import analytics3.FuelStationEventType;
import payment.PaymentType;
import app.pumps.PumpAdapter;
import app.engage.RecyclerItemClickListener;
import app.pin.PinAction;
import app.session.AppSession;
import analytics2.AnalyticsTracker;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the listener for the fuel type, club, coupons and payment cards and the refuel CTA,
 * and as the presenter's view; the user's choices are kept in the fields below and read back when
 * the refuel starts.
 */
public class RefuelingOptionsFragment extends RefuelingOptionsFragmentBase implements CouponSelectionPresenter.CouponSelectionView,
        FuelTypeCardComponent.FuelTypeCardListener, ClubCardComponent.ClubCardListener,
        CouponsCardComponent.CouponsCardListener, CardPaymentComponent.PaymentListener, CTAComponent.CTAListener {

    /**
     * Must be set before onCreateView runs, because that method calls attach, attachView and
     * loadMall on it.
     */
    CouponSelectionPresenter presenter;

    @BindView(R.id.refuel_options_amount_edittext)
    EditText mAmountEditText;
    @BindView(R.id.refuel_options_full_switch)
    SwitchCardComponent mFullSwitch;
    @BindView(R.id.gas_stations_fuel_type_gasolina)
    FuelTypeCardComponent mFuelTypeGasolina;
    @BindView(R.id.gas_stations_fuel_type_gasolina_plus)
    FuelTypeCardComponent mFuelTypeGasolinaPlus;
    @BindView(R.id.gas_stations_fuel_type_diesel)
    FuelTypeCardComponent mFuelTypeDiesel;
    @BindView(R.id.gas_stations_fuel_type_diesel_plus)
    FuelTypeCardComponent mFuelTypeDieselPlus;
    @BindView(R.id.refueling_options_club_card_component)
    ClubCardComponent mClubCard;
    @BindView(R.id.refueling_options_coupons_card_component)
    CouponsCardComponent mCouponsCard;
    @BindView(R.id.refuel_options_last_update)
    TextView mLastUpdate;
    @BindView(R.id.refueling_options_card_payment_component)
    CardPaymentComponent mCardPayment;
    @BindView(R.id.refuel_options_pumps_recycler)
    RecyclerView mPumpsRecyclerView;
    @BindView(R.id.refueling_options_action_refuel)
    CTAComponent mRefuelButton;
    @BindView(R.id.refueling_options_main_content)
    ConstraintLayout mMainContent;
    @BindView(R.id.refueling_options_action_content)
    LinearLayout mActionContent;

    /**
     * Released in onDestroyView, after which the bound view fields must not be used.
     */
    private Unbinder unbinder;
    /**
     * onActionRequested creates this once and reuses it on later coupon edits, while
     * showCouponsCardEdit replaces it with a new instance each time.
     */
    private CouponListFragment couponsFragment;
    private Card selectedCard;
    private FuelType selectedFuelType;
    private PumpAdapter pumpAdapter;
    private FuelStation fuelStation;
    private Bundle arguments;
    /**
     * Set by updateCounters from the available coupon count; while it is false, onActionRequested
     * ignores coupon edit requests.
     */
    private boolean hasCoupons;

    /**
     * Together with a non-empty amount field, this and pumpSelected decide whether the refuel
     * button is enabled and whether showStartRefueling proceeds.
     */
    private boolean fuelTypeSelected = false;
    private boolean pumpSelected = false;
    /**
     * Last keyboard state seen by handleKeyboardVisibility, so the text rewrite runs once per open
     * or close transition instead of on every layout pass.
     */
    private boolean keyboardOpen = false;
    private boolean active = false;

    private void addAmountWatcher() {
        TextWatcher watch = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Calling setText("") re-enters this method with empty text, which then takes the
                // else branch and refreshes the button, so a field reduced to "" by a leading zero
                // also disables it.
                if ((!s.toString().equals("") && !(s.charAt(0) != '0'))) {
                    // Avoid Editable text from begin with 0
                    mAmountEditText.setText("");
                } else {
                    updateRefuelButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        mAmountEditText.addTextChangedListener(watch);
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden, as clearAmountFocus and
        // setFullTankAmount do.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    private void setupPumps() {
        // Recyclerview setup
        arguments = getArguments();
        // The station comes from the fragment arguments first and falls back to the host activity,
        // which is cast to RefuelActivity; with neither, no pump list is built, pumpAdapter stays
        // null, and a generic failure is shown.
        if (arguments != null && arguments.getSerializable(ExtraKey.GAS_STATION.value()) != null) {
            fuelStation = (FuelStation) arguments.getSerializable(ExtraKey.GAS_STATION.value());
        } else if (getActivity() != null &&
                ((RefuelActivity) getActivity()).getGasStation() != null) {
            fuelStation = ((RefuelActivity) getActivity()).getGasStation();
        }

        if (fuelStation != null) {
            mPumpsRecyclerView.setNestedScrollingEnabled(false);
            mPumpsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter gets one entry per pump, counted by getTotalPumps.
            pumpAdapter = new PumpAdapter(fuelStation.getTotalPumps(), getActivity());
            mPumpsRecyclerView.setAdapter(pumpAdapter);
            // Taps are caught by a touch listener on the list and call onPumpSelected with the
            // tapped adapter position.
            mPumpsRecyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getActivity(), mPumpsRecyclerView,
                            (view, position) -> onPumpSelected(view, position)));
        } else {
            showFailure(FailureType.OTHER_ERROR);
        }

    }

    private void setupViews() {

        // The trailing space separates the two label parts when the switch joins them.
        String fullText = getString(R.string.refuel_options_amount_full_text) + " ";
        String fullTextMax = getString(R.string.refuel_options_amount_full_text_max);
        mFullSwitch.setLabelParts(fullText, fullTextMax);

        mFuelTypeGasolina.setListener(this);
        mFuelTypeGasolinaPlus.setListener(this);
        mFuelTypeDiesel.setListener(this);
        mFuelTypeDieselPlus.setListener(this);
        mClubCard.setListener(this);
        mCouponsCard.setListener(this);
        mCardPayment.setListener(this);
        // The payment switch stays hidden; showCard keeps it hidden for verified cards as well.
        mCardPayment.setSwitchVisibility(View.GONE);
        mFullSwitch.setOnCheckedChangeListener((toggleButton, isChecked) -> onFullSwitchChanged(toggleButton, isChecked));
        mRefuelButton.setListener(this);

        // Fragment Arguments
        arguments = getArguments();
        if (arguments != null && arguments.getSerializable(ExtraKey.SELECTED_CARD.value()) != null) {
            selectedCard = (Card) arguments.getSerializable(ExtraKey.SELECTED_CARD.value());
            showCard(selectedCard);
        }

        // Runs before the last refuel is restored, while both flags are still false, so the button
        // starts disabled.
        updateRefuelButton();

        LastRefuel lastRefuel = ((RefuelActivity) getActivity()).getPresenter().getLastRefuel();
        if (lastRefuel != null) {
            // A stored quantity of 0 means the last refuel was a full tank; otherwise it is in
            // cents and divided by 100, so 2500 shows as "25€" and 2550 also shows as "25€".
            if (lastRefuel.getCuantity() == 0) {
                mFullSwitch.setChecked(true);
                setFullTankAmount();
            } else {
                mFullSwitch.setChecked(false);
                final int lastAmount = ((RefuelActivity) getActivity()).getPresenter().getLastRefuel().getCuantity() / 100;
                // A quantity under 100 cents divides down to 0 and leaves the field empty.
                if (lastAmount > 0) {
                    mAmountEditText.setText(String.valueOf(lastAmount));
                    // configureAmountInput is not called on this path, so RangeInputFilter, which
                    // empties any text that does not parse as an integer, is not installed to drop
                    // the "€".
                    mAmountEditText.setText(mAmountEditText.getText().toString().concat("€"));
                }
            }
            // The restored fuel type counts as a choice, but pumpSelected is not restored, so a
            // pump must still be tapped.
            fuelTypeSelected = true;
            selectedFuelType = lastRefuel.getProduct();
            selectFuelTypeCard(selectedFuelType);
        } else {
            // With no last refuel, the field starts empty, numeric, and limited to 1 to 500.
            mFullSwitch.setChecked(false);
            configureAmountInput();
        }

        // Returning false from onCreateActionMode cancels the selection action mode, so the field
        // offers no copy or paste menu.
        mAmountEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        mAmountEditText.setFocusable(true);

        mAmountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the field while full tank is on switches to manual entry: the field is
                // cleared and made numeric, the switch is turned off and the keyboard is raised.
                if (mFullSwitch.isChecked() && hasFocus) {
                    configureAmountInput();
                    mFullSwitch.setChecked(false);
                    showSoftKeyboard();
                }
            }
        });

        // Added last, so the setText calls above do not reach the watcher.
        addAmountWatcher();

        // Ends the loading state that onCreateView started.
        hideLoading();
    }

    /**
     * The adapter receives the pump's id rather than the list position, and the whole list is
     * redrawn to move the highlight.
     */
    private void onPumpSelected(View view, int position) {
        clearAmountFocus();
        pumpSelected = true;

        RecyclerPump pump = pumpAdapter.getPump(position);
        pumpAdapter.setSelectedPosition(pump.getPumpId());
        pumpAdapter.notifyDataSetChanged();
        updateRefuelButton();
    }

    private void trackStation() {
        // Sends a REFUEL event carrying the session's selected mall name and id; nothing is sent
        // when no mall is selected.
        if (AppSession.Companion.getInstance().getSelectedMall() != null) {
            AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(),
                    FuelStationEventType.REFUEL,
                    AppSession.Companion.getInstance().getSelectedMall().getName(),
                    AppSession.Companion.getInstance().getSelectedMall().getMallId());

        }
    }

    /**
     * Used before every other selection or navigation; closing the keyboard lets
     * handleKeyboardVisibility restore the "€" display.
     */
    private void clearAmountFocus() {
        mAmountEditText.clearFocus();
        hideKeyboard(mAmountEditText);
    }

    private void setFullTankAmount() {
        // Filters are removed first, because RangeInputFilter would empty the full-tank label when
        // setText applies it; TYPE_NULL then keeps the keyboard from editing the label.
        mAmountEditText.setFilters(new InputFilter[]{});
        mAmountEditText.setText(getString(R.string.refuel_options_full));
        mAmountEditText.setInputType(InputType.TYPE_NULL);

        View v = getActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void configureAmountInput() {
        mAmountEditText.setText("");
        mAmountEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mAmountEditText.setHint(getString(R.string.refuel_options_amount_hint));
        // LengthFilter(3) caps the field at three characters and RangeInputFilter keeps the value
        // between 1 and 500, so "600" or "0" cannot be typed.
        mAmountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3),
                new RangeInputFilter("1", "500")});
    }

    private void onFullSwitchChanged(CustomSwitch toggleButton, boolean value) {
        if (value) {
            setFullTankAmount();
        } else {
            configureAmountInput();
        }
    }

    private void updateRefuelButton() {
        // Only emptiness is checked, so a "€"-suffixed amount or the full-tank label both count as
        // an amount.
        mRefuelButton.setEnabledState((fuelTypeSelected && pumpSelected && !mAmountEditText.getText().toString().isEmpty()));
    }

    /**
     * Runs on every global layout of mMainContent and treats the keyboard as open when it covers
     * more than 15% of the root height.
     */
    private void handleKeyboardVisibility() {
        boolean proceed;
        if (mMainContent != null) {
            Rect r = new Rect();
            mMainContent.getWindowVisibleDisplayFrame(r);

            int screenHeight = mMainContent.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // For example, with a root height of 2000 and r.bottom at 1200, keypadHeight is 800,
            // which exceeds 300, so the keyboard counts as open; with r.bottom at 1950, 50 does
            // not.
            proceed = keypadHeight > screenHeight * 0.15;
            if (proceed) {
                // keyboard is up
                if (!keyboardOpen) {
                    keyboardOpen = true;
                    // When the keyboard opens, the action area is hidden, the range filters
                    // return, and the "€" is stripped so the user edits bare digits with the
                    // cursor at the end.
                    mActionContent.setVisibility(View.GONE);
                    mAmountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3),
                            new RangeInputFilter("1", "500")});
                    mAmountEditText.setText(mAmountEditText.getText().toString().replace("€", ""));
                    mAmountEditText.setSelection(mAmountEditText.getText().toString().length());
                }

            } else {
                if (keyboardOpen) {
                    keyboardOpen = false;
                    mActionContent.setVisibility(View.VISIBLE);
                    if (!mAmountEditText.getText().toString().isEmpty()) {
                        // Filters are dropped before "€" is appended, because RangeInputFilter
                        // would turn the non-numeric text into empty text; in full-tank mode the
                        // label is left as it is.
                        mAmountEditText.setFilters(new InputFilter[]{});
                        if (!mFullSwitch.isChecked()) {
                            mAmountEditText.setText(mAmountEditText.getText().toString().concat("€"));
                        }
                    }
                    mAmountEditText.clearFocus();
                }

            }
        } else {
            // With no main content view, the keyboard is treated as closed and the same restore
            // steps run.
            if (keyboardOpen) {
                keyboardOpen = false;
                mActionContent.setVisibility(View.VISIBLE);
                if (!mAmountEditText.getText().toString().isEmpty()) {
                    mAmountEditText.setFilters(new InputFilter[]{});
                    if (!mFullSwitch.isChecked()) {
                        mAmountEditText.setText(mAmountEditText.getText().toString().concat("€"));
                    }
                }
                mAmountEditText.clearFocus();
            }
        }
    }

    private void openCardChooser() {
        clearAmountFocus();
        final Fragment chooseCardFragment = new ChooseCardFragment();
        final Bundle bundle = new Bundle();
        // The current card, which may be null, is passed to ChooseCardFragment under
        // SELECTED_CARD.
        bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), selectedCard);
        chooseCardFragment.setArguments(bundle);
        ((BaseActivity) getActivity()).getNavigator().hideAndAddFragment(this, chooseCardFragment);
    }

    private void openSecurityValidator(StartRefuelingData data, Card card) {
        final Bundle bundle = new Bundle();
        // The validator receives the refuel data, the card, and a "refuel" origin tag under
        // COMING_FROM.
        bundle.putSerializable(ExtraKey.START_REFUELING_DATA.value(), data);
        bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), card);
        bundle.putString(ExtraKey.COMING_FROM.value(), "refuel");
        final Fragment securityValidatorFragment = new SecurityValidatorFragment();
        securityValidatorFragment.setArguments(bundle);
        ((BaseActivity) getActivity()).getNavigator().hideAndAddFragment(this, securityValidatorFragment);
    }

    private void selectFuelTypeCard(FuelType fuelType) {
        // Checks exactly one of the four cards; fuelType must not be null, because switching on a
        // null enum throws NullPointerException.
        switch (fuelType) {
            case GASOLINA:
                mFuelTypeGasolina.setChecked(true);
                mFuelTypeGasolinaPlus.setChecked(false);
                mFuelTypeDiesel.setChecked(false);
                mFuelTypeDieselPlus.setChecked(false);
                break;
            case GASOLINA_PLUS:
                mFuelTypeGasolina.setChecked(false);
                mFuelTypeGasolinaPlus.setChecked(true);
                mFuelTypeDiesel.setChecked(false);
                mFuelTypeDieselPlus.setChecked(false);
                break;
            case DIESEL:
                mFuelTypeGasolina.setChecked(false);
                mFuelTypeGasolinaPlus.setChecked(false);
                mFuelTypeDiesel.setChecked(true);
                mFuelTypeDieselPlus.setChecked(false);
                break;
            case DIESEL_PLUS:
                mFuelTypeGasolina.setChecked(false);
                mFuelTypeGasolinaPlus.setChecked(false);
                mFuelTypeDiesel.setChecked(false);
                mFuelTypeDieselPlus.setChecked(true);
                break;
        }
    }

    public void showCard(Card card) {
        // The status is set to CARD_ON before the null check; a verified card fills the component
        // with its icon, its name or its default name resource, and its subtitle.
        mCardPayment.setStatus(CardPaymentComponent.PaymentStatus.CARD_ON);
        if (card != null) {
            selectedCard = card;
            if (selectedCard.getOtpVerified()) {
                mCardPayment.setSwitchVisibility(View.GONE);
                mCardPayment.setSwitchChecked(true);
                mCardPayment.setImage(card.getPaymentType().icon());
                if (card.getName() != null && !card.getName().isEmpty()) {
                    mCardPayment.setTitle(card.getName());
                } else {
                    mCardPayment.setTitle(getString(card.getDefaultName()));
                }
                mCardPayment.setSubtitle(card.getSubtitle());
            } else {
                // An unverified card is still stored as selectedCard, but the user is sent to the
                // card chooser instead of seeing it.
                openCardChooser();
            }
        } else {
            showFailure(FailureType.OTHER_ERROR);
        }
    }

    @Override
    public void onActionRequested(BannerAction action) {

        // Coupon edits close the keyboard and go nowhere while no coupons are available; any other
        // action is passed to the presenter.
        if (action == BannerAction.COUPONS_CARD_EDIT) {
            clearAmountFocus();
            if (!hasCoupons) {
                return;
            }
            if (couponsFragment == null) {
                couponsFragment = new CouponListFragment();
                couponsFragment.setActivityPresenter(presenter);
            }
            ((BaseActivity) getActivity()).getNavigator().navigate(couponsFragment);
        } else {
            presenter.onExecuteAction(action);
        }

    }

    @Override
    public void showAddSecurity() {
        // Opens security settings in password-setting mode, with the request code taken from
        // NavigationTarget.SECURITY_SETTINGS.
        Intent securitySettingsIntent = new Intent(getContext(), SecuritySettingsActivity.class);
        securitySettingsIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        securitySettingsIntent.putExtra(ExtraKey.COMING_FROM.value(), PinAction.SET_PASSWORD);
        startActivityForResult(securitySettingsIntent, NavigationTarget.SECURITY_SETTINGS.getValue());
    }

    public void refreshClubCard() {
        // With no default club card, nothing changes. An invited card gets the shared title and
        // message, deselects coupons, disables the coupons card and returns before the icon and
        // coupon steps below.
        final ClubCard clubCard = presenter.getDefaultClubCard();
        if (clubCard != null) {

            mClubCard.setSubtitle(clubCard.getNumber());

            if (clubCard.getBinding().equals(ClubCard.CARD_BINDING.INVITED.name())) {
                mClubCard.setTitle(getString(R.string.fast_payment_club_card_shared_title));
                mClubCard.setSubtitle(clubCard.getNumber());
                mClubCard.setAction(getString(R.string.fast_payment_club_card_action));
                mClubCard.setMessage(getString(R.string.club_card_invited_message));
                mClubCard.setInvitedVisible(true);
                //UNSELECT AVAILABLE COUPONS
                presenter.deselectCoupons();

                //COUPON BLOCKED
                setCouponsCardEnabled(false);
                return;

            } else {
                mClubCard.setTitle(getString(R.string.fast_payment_club_card_title));
                mClubCard.setSubtitle(clubCard.getNumber());

                // The change action appears when at least two entries exist in getBravoTro or any
                // in getBindedBravoTro, so a single unbound entry shows no action.
                if ((presenter.getBravoTro() != null && presenter.getBravoTro().size() >= 2) ||
                        (presenter.getBindedBravoTro() != null &&
                                !presenter.getBindedBravoTro().isEmpty())) {
                    mClubCard.setAction(getString(R.string.fast_payment_club_card_action));
                } else {
                    mClubCard.setAction(null);
                }
                mClubCard.setInvitedVisible(false);

            }


            mClubCard.setIcon(clubCard.getTypedCardType().getIcon());

            // Coupons are reselected and the coupons card is enabled again, which undoes the
            // invited path on the next refresh.
            presenter.selectAvailableCoupons();

            //COUPON UNBLOCKED
            setCouponsCardEnabled(true);
        }
    }

    @Override
    public void showCardPaymentChange() {
        clearAmountFocus();
        // Does the same navigation as openCardChooser, passing the current card under
        // SELECTED_CARD.
        final Fragment chooseCardFragment = new ChooseCardFragment();

        final Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), selectedCard);
        chooseCardFragment.setArguments(bundle);
        ((BaseActivity) getActivity()).getNavigator().hideAndAddFragment(this, chooseCardFragment);

    }

    @Override
    public void updateCounters(int selectedCoupons, int availableCoupons) {
        mLastUpdate.setText(presenter.getLastUpdateLabel(getString(R.string.coupon_last_update)));
        // The edit action appears only when coupons exist and a non-invited default club card is
        // present; for example, 2 selected of 5 available fills the subtitle format with 2 and 5.
        hasCoupons = availableCoupons > 0;
        if (hasCoupons && presenter.getDefaultClubCard() != null &&
                !presenter.getDefaultClubCard().getBinding().equals(ClubCard.CARD_BINDING.INVITED.name())) {
            mCouponsCard.setAction(getString(R.string.refueling_options_coupons_card_component_action));
        } else {
            mCouponsCard.setAction(null);
        }


        if (availableCoupons == 0) {
            mCouponsCard.setSubtitle(getString(R.string.coupon_no_coupons));
        } else {
            mCouponsCard.setSubtitle(String.format(getString(R.string.refuel_options_coupons_selected),
                    selectedCoupons, availableCoupons));
        }

    }

    @Override
    public void onFuelTypeSelected(BannerAction action, FuelOption fuelType) {
        clearAmountFocus();
        if (action.equals(BannerAction.SELECT_FUEL_TYPE)) {
            // Only the other three cards are unchecked here; the tapped card's own checked state
            // is left to the component.
            switch (fuelType) {
                case GASOLINA:
                    mFuelTypeGasolinaPlus.setChecked(false);
                    mFuelTypeDiesel.setChecked(false);
                    mFuelTypeDieselPlus.setChecked(false);
                    fuelTypeSelected = true;
                    selectedFuelType = FuelType.GASOLINA;
                    break;
                case GASOLINA_PLUS:
                    mFuelTypeGasolina.setChecked(false);
                    mFuelTypeDiesel.setChecked(false);
                    mFuelTypeDieselPlus.setChecked(false);
                    fuelTypeSelected = true;
                    selectedFuelType = FuelType.GASOLINA_PLUS;
                    break;
                case DIESEL:
                    mFuelTypeGasolina.setChecked(false);
                    mFuelTypeGasolinaPlus.setChecked(false);
                    mFuelTypeDieselPlus.setChecked(false);
                    fuelTypeSelected = true;
                    selectedFuelType = FuelType.DIESEL;
                    break;
                case DIESEL_PLUS:
                    mFuelTypeGasolina.setChecked(false);
                    mFuelTypeGasolinaPlus.setChecked(false);
                    mFuelTypeDiesel.setChecked(false);
                    fuelTypeSelected = true;
                    selectedFuelType = FuelType.DIESEL_PLUS;
                    break;
            }

        } else if (action.equals(BannerAction.UNSELECT_FUEL_TYPE)) {
            // Unselecting clears the choice, so updateRefuelButton disables the button until
            // another type is picked.
            fuelTypeSelected = false;
            selectedFuelType = null;
            updateRefuelButton();
        }
        updateRefuelButton();
    }

    @Override
    public void showStartRefueling() {
        if (fuelTypeSelected && pumpSelected && !mAmountEditText.getText().toString().isEmpty()) {
            final StartRefuelingData startRefuelingData = new StartRefuelingData();

            // fuelStation is not checked for null here. The entry condition only covers fuel type,
            // pump and amount. Without a selected card, the card chooser is opened instead.
            if (selectedCard == null) {
                openCardChooser();
                return;
            }
            startRefuelingData.setCreditCardAlias(selectedCard.getAliasId());

            // The credit/debit flag is sent only for PASS cards.
            if (selectedCard.getPaymentType() == PaymentType.PASS) {
                startRefuelingData.setCreditDebitFlag(selectedCard.getCreditDebitFlag());
            }

            startRefuelingData.setMallId(fuelStation.getFuelstationId());
            // "25€" becomes 25 and is sent as 2500 cents, the unit setupViews divides by 100; text
            // that StringUtils.isDigits rejects is sent as 0, which setupViews reads back as a
            // full tank.
            String amount = mAmountEditText.getText().toString().replace("€", "");
            startRefuelingData.setCuantity((StringUtils.isDigits(amount) ? Integer.valueOf(amount) : 0) * 100);
            startRefuelingData.setProduct(selectedFuelType);
            // The pump number comes from the adapter's own selection, not from a field in this
            // class.
            startRefuelingData.setPump(pumpAdapter.getSelectedPumpNumber());
            // Coupon codes go out only with a non-invited default club card, matching the coupon
            // blocking in refreshClubCard.
            if (presenter.getDefaultClubCard() != null &&
                    !presenter.getDefaultClubCard().getBinding().equals(ClubCard.CARD_BINDING.INVITED.name())) {
                startRefuelingData.setCouponList(new ArrayList<>(presenter.getAllSelectedCodes()));
            }
            startRefuelingData.setPaymentType(selectedCard.getPaymentType());
            // Like the coupon branch above, the club card is set only when a default one exists.
            if (presenter.getDefaultClubCard() != null) {
                startRefuelingData.setClubCard(presenter.getDefaultClubCard().getNumber());
            }


            openSecurityValidator(startRefuelingData, selectedCard);
        }
        // Runs whether or not the refuel started, so the keyboard always closes.
        clearAmountFocus();
    }

    public void setCouponsCardEnabled(boolean enabled) {
        mCouponsCard.setCardEnabled(enabled);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showLoading();
        View view = inflater.inflate(R.layout.fragment_refueling_options, container, false);
        // Binding must come before setupPumps and setupViews, which both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        //Main catch keyboard
        mMainContent.getViewTreeObserver().addOnGlobalLayoutListener(this::handleKeyboardVisibility);
        setupPumps();
        setupViews();

        // Errors from the campaign analytics event are swallowed, so screen creation still
        // continues.
        try {
            AnalyticsTracker.Companion.sendFuelStationEvent(getActivity(), FuelStationEventType.REFUEL_DATA,
                    AnalyticsTracker.Companion.getCampaignMedium(),
                    AnalyticsTracker.Companion.getCouponCode());
        } catch (Exception ignore) {
        }

        // The presenter is attached after the views are set up, so its callbacks, such as
        // updateCounters, find populated views.
        presenter.attach(this);
        presenter.attachView();
        presenter.loadMall();

        return view;
    }

    @Override
    public void onDestroy() {
        // Drops references to the station, card, fuel type and adapter; views are released
        // separately in onDestroyView.
        super.onDestroy();
        pumpAdapter = null;
        arguments = null;
        fuelStation = null;
        selectedCard = null;
        selectedFuelType = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so a club card changed in BravoTroFragment or
        // elsewhere is shown again, along with its coupon blocking.
        refreshClubCard();
        trackStation();

    }

    @Override
    public void showMyWallet() {
        Intent intent = new Intent(getContext(), WalletActivity.class);
        // Opens the wallet tagged as coming from "refuel", with the request code taken from
        // NavigationTarget.WALLET.
        intent.putExtra(ExtraKey.COMING_FROM.value(), "refuel");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, NavigationTarget.WALLET.getValue());
    }

    @Override
    public void showClubCardChange() {
        BravoTroFragment cardsFragment = new BravoTroFragment();
        // The club card list shares this fragment's presenter, so a card picked there is what
        // refreshClubCard reads.
        cardsFragment.setBravoTroPresenter(presenter);
        ((BaseActivity) getActivity()).getNavigator().hideAndAddFragment(this, cardsFragment);
    }

    @Override
    public void showCouponsCardEdit() {
        // Always builds a fresh list bound to the same presenter, replacing any instance cached by
        // onActionRequested.
        couponsFragment = new CouponListFragment();
        couponsFragment.setActivityPresenter(presenter);

        ((BaseActivity) getActivity()).getNavigator().hideAndAddFragment(this, couponsFragment);
    }


    /**
     * Accepts an edit only when the existing text followed by the new characters parses to an
     * integer within the bounds; anything else, including non-digits, is replaced by empty text.
     */
    public class RangeInputFilter implements InputFilter {
        private int max;
        private int min;

        public RangeInputFilter(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        private boolean isInRange(int a, int b, int c) {
            // Works with the bounds in either order, so isInRange(1, 500, 42) and isInRange(500,
            // 1, 42) are both true, and 0 or 501 are false.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Accept the edit only when the appended text stays within [min, max]
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

    }

}
