package app.base;

import com.vellarix.crfmobile.base.net.error.FailureType;

/** What every presenter may ask of its screen. */
public interface BaseView {
    boolean isActive();

    void showLoading();

    void hideLoading();

    /** Views that show no messages leave this empty, as FeedbackView's channels are. */
    default void showMessage(String message) {
    }

    void showFailure(FailureType failureType);

    /** The plain handling of a failure: its name shown as a message. */
    default void onFailureDefault(FailureType failureType) {
        showMessage(failureType.name());
    }
}
