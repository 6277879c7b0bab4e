/*
 * Runs the refuel start screen. It shows a loading dialog, hides the activity toolbar and asks
 * RefuelStartPresenter to start the refuel with the StartRefuelingData and Card from its
 * arguments. The view callbacks then either fill in pump, amount and fuel type, send analytics and
 * start a 90-second timer that ends the activity, or dismiss the dialog and show a card
 * validation, pump or failure dialog, where retrying a failure ends the activity. loadingDialog is
 * shared by all these callbacks, and back navigation stays blocked while the fragment is current.
 */
package com.vellarix.crfmobile.refuel.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.StartRefuelingData;

import analytics3.FuelStationEventType;

import analytics2.AnalyticsTracker;

import app.base.BaseActivity;

import app.refuel.RefuelStartPresenter;

import app.session.AppSession;

import dialogs.Defaults;

import constants.FuelOption;

import org.jetbrains.annotations.NotNull;

public class RefuelValidationFragment extends HiltRefuelValidationFragment implements RefuelStartPresenter.RefuelStartView, Defaults.ValidationCallback {


    @BindView(R.id.refuel_validation_refueling_message)
    TextView mMessage;

    @BindView(R.id.refuel_validation_pump_number)
    TextView mPumpNumber;

    /**
     * Shows the formatted quantity; it swaps with mPriceFull depending on the amount.
     */
    @BindView(R.id.refuel_validation_price_placeholder)
    TextView mPrice;

    @BindView(R.id.refuel_validation_price_full)
    ConstraintLayout mPriceFull;

    @BindView(R.id.refuel_validation_fuel_type_type)
    TextView mFuelType;

    @BindView(R.id.refuel_validation_fuel_type_subtype)
    TextView mFuelSubtype;

    @BindView(R.id.refuel_validation_fuel_type)
    ConstraintLayout mFuelTypeContent;

    Unbinder unbinder;

    /**
     * Created in showRefuelLoading. Each result callback dismisses it, and onDestroy dismisses it
     * once more if it still exists.
     */
    RefuelLoadingDialog loadingDialog;

    /**
     * Used from onCreateView until onDestroy, which sets it to null after onDestroyView has
     * already detached the view.
     */
    RefuelStartPresenter presenter;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refuel_validation, container, false);
        unbinder = ButterKnife.bind(this, view);
        // showRefuelLoading must come before startRefuel because it hands the context to the presenter
        // and creates the loadingDialog that the callbacks dismiss.
        showRefuelLoading();
        presenter.attach(this);
        // Without arguments startRefuel is not called, and the loading dialog stays up.
        if (getArguments() != null && !getArguments().isEmpty()) {
            // The keys "startRefuelingData" and "selectedCard" must match what the caller put into
            // the bundle.
            StartRefuelingData startRefuelingData = (StartRefuelingData) getArguments().getSerializable("startRefuelingData");
            Card selectedCard = (Card) getArguments().getSerializable("selectedCard");
            presenter.startRefuel(startRefuelingData, selectedCard);
        }


        return view;
    }

    @Override
    public void onDestroy() {
        // Dismissing here also covers the case where no callback arrived before the fragment went
        // away.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView runs before onDestroy, so the presenter is still set when the view is
        // detached here.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public boolean allowBackNavigation() {
        // RefuelActivity.onBackPressed checks this, so the back button does nothing while this
        // screen is current.
        return false;
    }

    @Override
    public void showRefuelStarted(StartRefuelingData startRefuelingData) {
        // The message string is parsed as HTML so its markup shows as formatting.
        mMessage.setText(Html.fromHtml(getString(R.string.refuel_validation_message)));
        mPumpNumber.setText(String.valueOf(startRefuelingData.getPump()));

        // The mPriceFull layout replaces the formatted price when the quantity divided by 100 is
        // zero, for example a quantity of 0. A quantity of 2500 gives 25 and shows getFmtQuantity
        // instead.
        if (startRefuelingData.getCuantity() / 100 == 0) {
            mPriceFull.setVisibility(View.VISIBLE);
            mPrice.setVisibility(View.GONE);
        } else {
            mPriceFull.setVisibility(View.GONE);
            mPrice.setVisibility(View.VISIBLE);
            mPrice.setText(startRefuelingData.getFmtQuantity());
        }
        // Each of the four products sets its type and subtype text and a matching background; any
        // other product leaves them as they were.
        switch (startRefuelingData.getProduct()) {
            case GASOLINA:
                mFuelType.setText(getString(FuelOption.GASOLINA.type()));
                mFuelSubtype.setText(getString(FuelOption.GASOLINA.subtype()));
                mFuelTypeContent.setBackground(getContext().getDrawable(R.drawable.border_round_pressed_fuel_type_gasolina));
                break;
            case GASOLINA_PLUS:
                mFuelType.setText(getString(FuelOption.GASOLINA_PLUS.type()));
                mFuelSubtype.setText(getString(FuelOption.GASOLINA_PLUS.subtype()));
                mFuelTypeContent.setBackground(getContext().getDrawable(R.drawable.border_round_pressed_fuel_type_gasolina_plus));
                break;
            case DIESEL:
                mFuelType.setText(getString(FuelOption.DIESEL.type()));
                mFuelSubtype.setText(getString(FuelOption.DIESEL.subtype()));
                mFuelTypeContent.setBackground(getContext().getDrawable(R.drawable.border_round_pressed_fuel_type_diesel));
                break;
            case DIESEL_PLUS:
                mFuelType.setText(getString(FuelOption.DIESEL_PLUS.type()));
                mFuelSubtype.setText(getString(FuelOption.DIESEL_PLUS.subtype()));
                mFuelTypeContent.setBackground(getContext().getDrawable(R.drawable.border_round_pressed_fuel_type_diesel_plus));
                break;
        }
        // The dialog closes only after the screen is filled, and the wait timer starts last.
        loadingDialog.dismiss();
        AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_WAIT,
                AnalyticsTracker.Companion.getCampaignMedium(), AnalyticsTracker.Companion.getCouponCode());
        startTimeout();
    }



    @Override
    public void showBankValidationError(Card card) {
        loadingDialog.dismiss();
        // The dialog reports back to this fragment through the Defaults.ValidationCallback methods
        // below.
        Defaults validationDialog = new Defaults(getContext(), Defaults.ValidationDialogType.CARD);
        validationDialog.setCard(card);
        validationDialog.setListener(this);
        validationDialog.show();
    }

    @Override
    public void showPumpError(int pumpNumber) {
        loadingDialog.dismiss();
        Defaults errorDialog = new Defaults(getContext(), Defaults.ValidationDialogType.PUMP);
        errorDialog.setListener(this);
        errorDialog.setPumpNumber(pumpNumber);
        errorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so REFUEL_READY is sent again each time the screen returns to the
        // foreground.
        trackReadyEvent();
    }

    private void trackReadyEvent() {
        AppSession.Companion session = AppSession.Companion;
        // With a pending mall, its name and id fill the two extra slots; otherwise both are
        // "none".
        if(session.getInstance().getPendingMall() != null) {
            AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_READY,
                    session.getInstance().getPendingMall().getName(), session.getInstance().getPendingMall().getMallId());
        }else {
            AnalyticsTracker.Companion.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_READY,
                    "none", "none");
        }

    }

    private void showRefuelLoading() {
        presenter.requestFirebaseToken(getContext());
        // The toolbar is hidden through a cast, so the host must be a RefuelActivity.
        loadingDialog = new RefuelLoadingDialog(getContext());
        loadingDialog.show();
        ((RefuelActivity)getActivity()).hideToolbar();
    }

    @Override
    public void hideLoading() {
        // Closes this screen's dialog before the shared loading state is hidden.
        loadingDialog.dismiss();
        super.hideLoading();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    // region failure dialog handling
    @Override
    public void showFailure3(FailureType type) {
        loadingDialog.dismiss();
        // The failure dialog appears only when the host is a BaseActivity; otherwise the loading
        // dialog just closes.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showFailureDialog(type, failureType -> onFailureRetry(failureType), null);

        }
    }

    /**
     * The failure type is ignored, so any retry ends the activity.
     */
    private void onFailureRetry(FailureType type) {
        finishActivity();
    }
    // endregion


    @Override
    public void onCancelConfirmed() {
        //not implemented here
    }

    /**
     * Cancelling or dismissing a validation dialog leaves the fragment as it is.
     */
    @Override
    public void onDialogCancelled() {

    }

    @Override
    public void onDialogDismissed(Defaults.ValidationDialogType type) {

    }

    private void startTimeout() {
        // 90 * 1000 = 90000 ms, with one-second ticks that do nothing; only onFinish acts.
        CountDownTimer timer = new CountDownTimer(90*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //Closes current activity after 90 seconds
                if(getActivity() != null) {
                    // getActivity is checked because the fragment may be detached by the time the
                    // timer ends.
                    getActivity().finish();
                }
            }
        };
        timer.start();
    }
}
