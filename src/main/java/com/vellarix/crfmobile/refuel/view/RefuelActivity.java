/*
 * Hosts the refuel payment flow and attaches itself to RefuelPaymentPresenter, whose view
 * callbacks include showPaymentStep and showPaymentError. Step 1 puts a ChooseCardFragment in the
 * content frame, and step 2 opens a RefuelingOptionsFragment for a card. An error swaps the
 * content frame for an error panel whose button starts enrollment, security settings or the
 * wallet, each with its own request code. onActivityResult handles those three results by
 * rerunning the presenter, choosing a step or adding a new card. The activity also owns the
 * toolbar title, back-navigation gating and window insets that its fragments rely on.
 */
package com.vellarix.crfmobile.refuel.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.enrollment.view.EnrollmentActivity;
import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.fuel.FuelStation;
import com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity;
import com.vellarix.crfmobile.wallet.view.WalletActivity;

import app.base.BaseFragment2;

import app.pin.PinAction;

import app.refuel.RefuelPaymentPresenter;

import logging.Logger2;

import extras.ExtraKey;

import java.util.List;

public class RefuelActivity extends HiltRefuelActivity implements RefuelPaymentPresenter.RefuelPaymentView {


    /**
     * Error panel; showPaymentError shows it in place of mContainerLayout, and showPaymentStep
     * hides it again.
     */
    @BindView(R.id.refuel_error_layout)
    LinearLayout mErrorLayout;

    @BindView(R.id.content_frame)
    ConstraintLayout mContainerLayout;

    @BindView(R.id.refuel_error_text)
    TextView mErrorText;

    @BindView(R.id.refuel_error_button)
    Button mErrorButton;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.clRoot)
    ConstraintLayout root;

    private boolean comingFromClub;

    Unbinder unbinder;

    /**
     * Set from the GAS_STATION extra in showPaymentStep(1) or openRefuelingFragment and returned
     * by getGasStation; stays null if the intent has none.
     */
    private FuelStation gasStation;

    /**
     * Attached in onCreate, then detached and set to null in onDestroy.
     */
    RefuelPaymentPresenter presenter;

    /**
     * The intent returned by the new-card flow (request 101); null until that result arrives.
     */
    private Intent resultIntent;

    /**
     * Defaults to true when the intent has no COMING_FROM_GAS extra.
     */
    private boolean comingFromGas;

    /**
     * One level of title history, restored by setToolbarTitle(null).
     */
    String previousToolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the bound ids exist.
        setContentView(R.layout.activity_refuel);
        unbinder = ButterKnife.bind(this);
        // attach gives the presenter this view. attachView is the call this class repeats whenever
        // the check must run again, on resume with the error panel up or after a wallet result.
        presenter.attach(this);
        presenter.attachView();
        getNavigator().setFragmentManager(getSupportFragmentManager());
        comingFromClub = getIntent().getBooleanExtra(ExtraKey.COMING_FROM_CLUB.value(), false);
        comingFromGas = getIntent().getBooleanExtra(ExtraKey.COMING_FROM_GAS.value(), true);
        // Example: with an action bar height of 168 px and a status bar inset of 72 px, the
        // toolbar becomes 240 px tall with 72 px top padding, so its content sits below the status
        // bar. The root gets the bottom system-bar inset as padding.
        int actionBarHeight = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            int statusBarHeight = statusBarInsets.top;

            v.setPadding(0, 0, 0, systemBarInsets.bottom);
            ViewGroup.LayoutParams layoutParams = mToolbar.getLayoutParams();
            layoutParams.height = actionBarHeight + statusBarHeight;
            mToolbar.setLayoutParams(layoutParams);
            mToolbar.setPadding(mToolbar.getPaddingLeft(), statusBarHeight, mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());

            // Returning the insets unconsumed lets child views see them too.
            return insets;
        });
    }

    @Override
    public void onBackPressed() {

        // No current fragment means default back behaviour. Otherwise the current fragment must be
        // a BaseFragment2, and back is ignored when its allowBackNavigation returns false, as
        // RefuelValidationFragment's does.
        if (getNavigator().getCurrentFragment() == null) {
            super.onBackPressed();
            return;
        }
        if (((BaseFragment2) getNavigator().getCurrentFragment()).allowBackNavigation()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is detached before the presenter reference is dropped; unbind then clears the
        // bound views.
        presenter.detachView();
        presenter = null;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visible error panel means the last check failed, so returning to the screen reruns it
        // through attachView.
        if (mErrorLayout.getVisibility() == View.VISIBLE) {
            presenter.attachView();
        }

        // Reset on every resume so the navigator uses this activity's current fragment manager.
        getNavigator().setFragmentManager(getSupportFragmentManager());
    }

    @Override
    public void showPaymentStep(int step) {
        // Any step value swaps the error panel for the content frame, but only 1 and 2 add a
        // fragment.
        mErrorLayout.setVisibility(View.GONE);
        mContainerLayout.setVisibility(View.VISIBLE);

        if (step == 2) {
            openRefuelingFragment(presenter.getSelectedCard());
        } else if (step == 1) {
            // The gas station from the intent is passed on. The card screen gets no SELECTED_CARD,
            // so its accept button starts disabled.
            gasStation = (FuelStation) getIntent().getSerializableExtra(ExtraKey.GAS_STATION.value());
            Bundle bundle = new Bundle();
            bundle.putSerializable(ExtraKey.GAS_STATION.value(), gasStation);
            Fragment chooseCardFragment = new ChooseCardFragment();
            chooseCardFragment.setArguments(bundle);
            getNavigator().setFragmentManager(getSupportFragmentManager());
            // The card choice goes into the content frame (the navigator's showFragment only shows an
            // added fragment); replacing keeps one card list when the check runs again on resume.
            getNavigator().replaceFragmentWithBackStack(chooseCardFragment, false);
        }


    }

    @Override
    public void setToolbarTitle(String title) {
        // Example: with title "A", setToolbarTitle("B") stores "A" and shows "B", and
        // setToolbarTitle(null) shows "A" again. Only one earlier title is kept, so two non-null
        // calls in a row lose the first.
        if(title != null) {
            previousToolbarTitle = mToolbarTitle.getText().toString();
            mToolbarTitle.setText(title);
        }else {
            mToolbarTitle.setText(previousToolbarTitle);
        }
    }

    public Intent getResultIntent() {
        return resultIntent;
    }

    public FuelStation getGasStation() {
        return gasStation;
    }

    public RefuelPaymentPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the starters below: 101 enrollment, 102 security settings, 103
        // wallet. A result other than RESULT_OK leaves the screen as it is.
        switch (requestCode) {
            case 103:
                if (resultCode == RESULT_OK) {
                    presenter.attachView();
                }
                break;
            case 102://security settings
                if (resultCode == RESULT_OK) {
                    // If the last refuel's card alias is among the verified cards, the flow goes
                    // straight to step 2. With no last refuel, or an alias not in the list, it
                    // goes to card selection.
                    if (presenter.getLastRefuel() != null) {
                        boolean containsAlias = containsCardAlias(presenter.getLastRefuel().getCreditCardAlias());
                        if (containsAlias) {
                            showPaymentStep(2);
                        } else {
                            showPaymentStep(1);
                        }
                    } else {
                        showPaymentStep(1);
                    }

                }
                break;
            case 101: //new card
                if (resultCode == RESULT_OK) {
                    // With no security configuration, the security check is skipped and the cards
                    // are reloaded before the new card is added.
                    if (presenter.getSecurityConfiguration() == null) {
                        presenter.setSkipSecurityCheck(true);
                        presenter.refreshCards();
                    }
                    // data must be non-null here, since getSerializableExtra is called on it.
                    resultIntent = data;
                    Card newCard = (Card) data.getSerializableExtra(ExtraKey.NEW_CARD_DATA.value());
                    presenter.addCard(newCard);
                    openRefuelingFragment(newCard);
                }
                break;
        }
    }

    /**
     * Scans every verified card without stopping early. Example: aliases "A1" and "B2" with
     * lastCardAlias "B2" give true, and a null card list gives false.
     */
    private boolean containsCardAlias(String lastCardAlias) {
        List<Card> cards = presenter.getVerifiedCards();
        if (cards != null) {
            boolean contains = false;
            for (int i = 0; i < cards.size(); i++) {
                Card card = cards.get(i);
                if (card.getAliasId().equals(lastCardAlias)) {
                    contains = true;
                }
            }
            return contains;
        }
        return false;
    }

    private void openRefuelingFragment(Card card) {
        // Any existing options screen is removed first, so the new one takes its place under the
        // same tag.
        RefuelingOptionsFragment fragment = (RefuelingOptionsFragment) getNavigator().findFragmentByTag("RefuelingOptions");
        if (fragment != null) {
            getNavigator().removeFragment(fragment);
        }
        // The intent's gas station wins; otherwise the value kept from an earlier step 1 is used.
        // If neither exists, nothing opens and only a debug line is logged.
        if (getIntent().getSerializableExtra(ExtraKey.GAS_STATION.value()) != null) {
            gasStation = (FuelStation) getIntent().getSerializableExtra(ExtraKey.GAS_STATION.value());
        }
        if (gasStation != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ExtraKey.GAS_STATION.value(), gasStation);
            bundle.putSerializable(ExtraKey.SELECTED_CARD.value(), card);
            Fragment fragmentToOpen = new RefuelingOptionsFragment();
            fragmentToOpen.setArguments(bundle);
            getNavigator().setFragmentManager(getSupportFragmentManager());
            getNavigator().addFragmentWithTag(fragmentToOpen, "RefuelingOptions");
        } else {
            Logger2.INSTANCE.debug("[openRefuelingFragment] gasStation is null");
        }
    }

    public boolean isComingFromGas() {
        return comingFromGas;
    }

    @Override
    public void showPaymentError(int error) {
        // Codes 1 to 3 pick the message and button text; any other code shows the panel with
        // whatever text it already had.
        mContainerLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);

        switch (error) {
            case 1:
                mErrorText.setText(getString(R.string.refuel_card_error));
                mErrorButton.setText(getString(R.string.refuel_card_add));
                break;
            case 2:
                mErrorText.setText(getString(R.string.refuel_security_error));
                mErrorButton.setText(getString(R.string.refuel_security_add));
                break;
            case 3: //no verified cards
                mErrorText.setText(getString(R.string.refuel_unverified_card_error));
                mErrorButton.setText(getString(R.string.refuel_unverified_card_add));
                break;
        }
        // The listener is replaced on each call, so the button acts on the latest error code.
        mErrorButton.setOnClickListener(v -> onErrorButtonClick(error, v));
        hideLoading();
    }

    public void openEnrollment() {
        Intent intent = new Intent(this, EnrollmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 101);
    }

    /**
     * Code 1 starts enrollment, 2 starts security settings, and every other code, including 3,
     * opens the wallet.
     */
    private void onErrorButtonClick(int error, View v) {
        if (error == 1) {
            openEnrollment();
        } else if (error == 2) {
            openSecuritySettings();
        } else {
            openWallet();
        }
    }

    private void openWallet() {
        Intent intent = new Intent(this, WalletActivity.class);
        intent.putExtra(ExtraKey.COMING_FROM.value(), "fast-pay");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 103);
    }

    private void openSecuritySettings() {
        Intent intent = new Intent(this, SecuritySettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ExtraKey.COMING_FROM.value(), PinAction.SET_PASSWORD);
        startActivityForResult(intent, 102);
    }

    public void hideToolbar() {
        // Called by RefuelValidationFragment when it shows its loading dialog.
        mToolbar.setVisibility(View.GONE);
    }
}
