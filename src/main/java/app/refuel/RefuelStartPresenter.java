/*
 * Starts a refuel. startRefuel completes the request with customer, card, installation-token and
 * device data, stores it with the chosen card, and runs the start use case, whose outcome returns
 * through the listener methods on the RefuelCallback created by the injector. Failures are shown
 * according to their type, and a success invalidates the last refuel repository.
 * requestFirebaseToken fills the token asynchronously, so it must complete before startRefuel for
 * a real token to be sent.
 */
package app.refuel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.model.Card;
import com.vellarix.crfmobile.model.StartRefuelingData;

import app.barcode.AppUtils;
import app.barcode.BarcodeGenerator2;
import app.barcode.PlayServicesUtil;
import app.base.BaseView;
import presenter.BasePresenter2;
import app.refuel.start.RefuelCallback;
import app.refuel.start.StartRefuelUseCase;
import app.customer.CustomerRepository;
import app.repository3.LastRefuelRepository;

public class RefuelStartPresenter extends BasePresenter2<RefuelStartPresenter.RefuelStartView> implements RefuelCallback.Listener {

    /**
     * Empty until requestFirebaseToken succeeds; startRefuel sends whatever value the field holds
     * at that moment.
     */
    String firebaseToken = "";

    private String getFirebaseToken() {
        return firebaseToken;
    }

    public interface RefuelStartView extends BaseView {

        void showFailure3(FailureType failureType);

        void showRefuelStarted(StartRefuelingData refuelingData);

        void showPumpError(int pumpError);

        void showBankValidationError(Card selectedCard);
    }

    StartRefuelUseCase startRefuelUseCase;
    CustomerRepository userSession;
    LastRefuelRepository refuelFlow;

    @NonNull
    RefuelCallback refuelCallback;
    /**
     * Kept from the last startRefuel so that failure handling can show the card or pump involved.
     */
    Card selectedCard;
    StartRefuelingData refuelData;

    void createCallback(){
        refuelCallback = new RefuelCallback(this);
    }

    @Override
    public void onError(FailureType error) {
        if(mView != null && mView.isActive()){
            mView.showFailure3(error);
        }
    }

    public void startRefuel(StartRefuelingData refuelData, Card card) {
        // Requires an attached view.
        mView.showLoading();
        refuelData.setClientId(userSession.getAccountId());
        refuelData.setClubCard(refuelData.getClubCard());
        refuelData.setName(userSession.getName());
        refuelData.setSurname(userSession.getSurname());
        refuelData.setPan(card.getPan());
        refuelData.setTokenId(getFirebaseToken());
        refuelData.setDeviceId(AppUtils.getDeviceUuid());
        this.refuelData = refuelData;
        this.selectedCard = card;
        startRefuelUseCase.execute(refuelData, refuelCallback);
    }

    @Override
    public void onRefuelFailure(FailureType error) {
        if(mView != null && mView.isActive()){
            // Bank validation errors show the stored card, pump errors show the pump number from
            // the stored request, and any other error shows a generic failure; loading is hidden
            // in every case.
            if(error.equals(FailureType.BANK_VALIDATION_ERROR))
                    mView.showBankValidationError(selectedCard);
            else if(error.equals(FailureType.PUMP_ERROR))
                mView.showPumpError(refuelData.getPump());
            else
                mView.showFailure3(error);
            mView.hideLoading();
        }
    }

    public void detachView(){
        mView = null;
    }

    @Override
    public void onRefuelSuccess() {
        // Invalidated even when no view is attached.
        refuelFlow.invalidate();
        if(mView != null && mView.isActive()){
            BarcodeGenerator2.releaseImageResources();
            mView.showRefuelStarted(refuelData);
            mView.hideLoading();
        }
    }

    public void requestFirebaseToken(Context ctx) {

        // Without Play Services no token is requested and the field stays empty, and a failed task
        // also leaves it unchanged; getToken(true) forces a fresh token.
        if (PlayServicesUtil.Companion.isAvailable(ctx)) {
            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                @Override
                public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    firebaseToken = task.getResult().getToken();
                }
            });
        }
    }
}
