/*
 * Adapts the ApiCallback outcomes to a listener with two methods. Errors, plain failures and
 * detailed failures all end in onFailure, and a success passes the parsed body to onSuccess.
 */
package enrollment

import app.net.processor.ApiCallback
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Passing a null model class throws NullPointerException at construction because of the !!
 * operator.
 */
class GenericResponseHandler<T : V, V : Any>(
    model: Class<T>?,
    private var mPresenter: GenericResponseListener<V>
) : ApiCallback<T>(
    model!!
) {
    public override fun onError(
        statusCode: Int,
        error: FailureType,
    ) {
        // statusCode is dropped, and the error follows the same route as a plain failure.
        handleFailure(error)
    }

    override fun handleFailure(failureType: FailureType) {
        // With no message available, the enum constant name is used as the message.
        mPresenter.onFailure(failureType, failureType.name)
    }

    public override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String,
    ) {
        // errorInformation is not forwarded; only the message reaches the listener.
        mPresenter.onFailure(failureType, message)
    }

    override fun handleSuccess(responseData: T?) {
        mPresenter.onSuccess(responseData)
    }

    interface GenericResponseListener<T> {
        fun onSuccess(enrollmentData: Any?)
        fun onFailure(
            failureType: FailureType?,
            message: String?,
        )
    }
}
