/*
 * Decides which payment step or payment error the refuelling flow shows by chaining repository
 * calls. attachView fetches the app config, onConfigLoaded loads the cards, and onCardsLoaded
 * fetches the security configuration. onSecurityConfigLoaded checks the cards, the security method
 * and the default card, and only when they pass does it fetch the last refuel, whose handler picks
 * the preselected card. The cards, the last refuel and the security configuration persist between
 * calls, so addCard, validateCards and getVerifiedCards work on whatever the chain last stored.
 */
package app.refuel;

import android.content.Intent;

import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.LastRefuel;
import com.vellarix.crfmobile.model.SecurityConfiguration;
import com.vellarix.crfmobile.model.config.InitialAppConfig;
import com.vellarix.crfmobile.refuel.view.RefuelActivity;

import app.account.CardsListener;
import app.account.LastRefuelListener;
import app.account.SecurityConfigListener;
import app.base.BaseView;
import extras.ExtraKey;
import presenter.BasePresenter2;
import app.remoteconfig2.RemoteConfig;
import app.remoteconfig2.RemoteConfigKey;
import app.repository3.ConfigAppRepository;
import app.repository3.CreditCardRepository;
import app.customer.CustomerRepository;
import app.repository3.LastRefuelRepository;
import app.repository3.SecurityConfigRepository;
import app.session2.InitialConfigCallback;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RefuelPaymentPresenter extends BasePresenter2<RefuelPaymentPresenter.RefuelPaymentView> implements SecurityConfigListener, LastRefuelListener, CardsListener, InitialConfigCallback.ConfigListener {

    ConfigAppRepository refuelLoader;
    CreditCardRepository cardSelector;
    CustomerRepository userSession;
    LastRefuelRepository paymentFlow;
    SecurityConfigRepository navigator;
    RemoteConfig featureToggles;
    private List<Card> cards;
    private Card selectedCard;
    private LastRefuel lastRefuel;
    /**
     * One-shot flag: the next onSecurityConfigLoaded stores the configuration, clears the flag and
     * skips every check.
     */
    private boolean skipSecurityCheck = false;
    /**
     * Set from the initial app config; decides whether onCardsLoaded keeps the delivered list or a
     * copy of it.
     */
    private boolean showPaymentCards = false;
    private SecurityConfiguration securityConfig;

    private List<Card> filterVerifiedCards(List<Card> cards){
        // Null input gives null rather than an empty list, and validateCards treats that as having
        // no verified cards.
        if(cards == null)
            return null;
        List<Card> verifiedCards = new ArrayList<>();
        for(Card card : cards){
            if(card.getOtpVerified())
                verifiedCards.add(card);
        }
        return verifiedCards;
    }

    public boolean isFingerprintEnabled() {
        if(securityConfig == null)
            return false;
        return securityConfig.getFingerPrintConfig();
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    @Override
    public void onCardsLoaded(@Nullable List<Card> cards) {
        if(mView == null)
            return;

        if(cards == null) {
            mView.showPaymentError(1);
            return;
        }

        // Either way every delivered card is kept; the copy only keeps later addCard calls out of
        // the delivered list.
        if(showPaymentCards) {
            this.cards = cards;
        } else {
            this.cards = new ArrayList<>();
            for(Card card : cards){
                this.cards.add(card);
            }
        }

        // The security configuration is fetched after every successful card load, and its callback
        // continues the chain.
        navigator.fetchSecurityConfig(this);

    }

    @Override
    public void onSecurityConfigLoaded(SecurityConfiguration config) {
        if(mView == null)
            return;

        securityConfig = config;

        // With the flag set beforehand, refreshCards only updates the stored configuration and
        // does not re-run the checks or the last refuel fetch.
        if(skipSecurityCheck) {
            skipSecurityCheck = false;
            return;
        }

        if(cards != null && cards.size() > 0){
            // No configuration, or fingerprint off with the PIN disabled, means no security
            // method. Example: a present configuration with fingerprint false, PIN DISABLED and a
            // verified default card gives error 2.
            if(config == null || (!isFingerprintEnabled() && config.getPinStatus().equals(SecurityConfiguration.State.DISABLED))) {
                if(cardSelector.getDefaultCard() != null && cardSelector.getDefaultCard().getOtpVerified())
                    mView.showPaymentError(2);
                else
                    mView.showPaymentError(3);
                return;
            }

            // An unverified default card blocks payment even when a security method is set up.
            if(cardSelector.getDefaultCard() != null && !cardSelector.getDefaultCard().getOtpVerified()){
                mView.showPaymentError(3);
                return;
            }

            paymentFlow.fetchLastRefuel(this);

        } else {
            // Only an empty list stops here; a null list falls through to the default card check
            // and the last refuel fetch.
            if(cards != null && cards.size() == 0){
                mView.showPaymentError(1);
                return;
            }

            if(cardSelector.getDefaultCard() != null && !cardSelector.getDefaultCard().getOtpVerified()){
                mView.showPaymentError(3);
                return;
            }

            paymentFlow.fetchLastRefuel(this);
        }

    }

    public LastRefuel getLastRefuel(){
        return lastRefuel;
    }

    public boolean isOnlinePaymentEnabled() {
        return featureToggles.isEnabled(RemoteConfigKey.ONLINE_PAYMENT.getRemoteName());
    }

    @Override
    public void onConfigLoaded(InitialAppConfig initialConfig) {

        // Without a configuration no cards are loaded and no later step runs.
        if(initialConfig != null) {
            showPaymentCards = initialConfig.getShowPaymentCards();
            cardSelector.loadCards(this);
        }
    }

    /**
     * Skips the card match when the card list is null.
     */
    @Override
    public void onLastRefuelLoaded(LastRefuel lr) {
        if(mView == null)
            return;

        boolean validSelectedCard = false;

        if(lr != null){
            lastRefuel = lr;
            // If several stored cards match the alias, the last one wins. A match becomes
            // selectedCard and takes the refuel's credit or debit flag, but only a verified match
            // enables step 2.
            for(int i=0; cards != null && i < cards.size(); i++){
                if(lr.getCreditCardAlias().equals(cards.get(i).getAliasId())) {
                    selectedCard = cards.get(i);
                    selectedCard.setCreditDebitFlag(lr.getCreditDebitFlag());
                    if(selectedCard.getOtpVerified())
                        validSelectedCard = true;
                }
            }
        }

        // A newly added card returned in the activity's result intent replaces any match from the
        // last refuel.
        if (mView instanceof RefuelActivity){
            Intent intent = ((RefuelActivity)mView).getResultIntent();
            if (intent != null) {
                if (intent.getSerializableExtra(ExtraKey.NEW_CARD_DATA.value()) != null) {
                    selectedCard = (Card) intent.getSerializableExtra(ExtraKey.NEW_CARD_DATA.value());
                    if (selectedCard.getOtpVerified())
                        validSelectedCard = true;
                }
            }
        }

        if(validSelectedCard)
            mView.showPaymentStep(2);
        else
            mView.showPaymentStep(1);

    }

    @Override
    public void onConfigUnavailable() {

    }

    public interface RefuelPaymentView extends BaseView {

        // 2 when a verified card is already selected, 1 otherwise
        void showPaymentStep(int step);

        // 1 no cards, 2 no security method set up, 3 card not OTP verified
        void showPaymentError(int errorType);
    }

    public SecurityConfiguration getSecurityConfiguration(){
        return securityConfig;
    }

    public void addCard(Card newCard) {
        // Unverified cards are ignored, and the list is created when nothing has been loaded yet.
        if(newCard.getOtpVerified()) {
            if(cards != null) {
                cards.add(newCard);
            } else {
                cards = new ArrayList<>();
                cards.add(newCard);
            }
        }
    }

    public void setSkipSecurityCheck(boolean skip) {
        this.skipSecurityCheck = skip;
    }

    public boolean validateCards() {
        // An empty list reports no cards, while a null list or one without a verified card reports
        // an unverified card; for example, two unverified cards give error 3 and false.
        if(cards != null && cards.size() == 0)
        {
            mView.showPaymentError(1);
            return false;
        }

        if(getVerifiedCards() == null || getVerifiedCards().isEmpty())
        {
            mView.showPaymentError(3);
            return false;
        }

        return true;
    }

    public void refreshCards(){
        // Restarts the chain at the security step with the stored cards, without reloading the
        // cards themselves.
        navigator.fetchSecurityConfig(this);
    }

    public List<Card> getVerifiedCards() {
        return filterVerifiedCards(cards);
    }

    public void attachView(){
        attach(mView);
        mView.showLoading();
        refuelLoader.fetchConfig(this, false);
    }

    public void detachView(){
        // With the view cleared, the card, security and last refuel callbacks return without
        // acting.
        mView = null;
    }

}
