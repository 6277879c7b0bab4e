/*
 * Adapts the generic API callback to a notice listener: all three failure hooks pass only the
 * FailureType on, and a success body is filtered before delivery, while a null body becomes
 * OTHER_ERROR.
 */
package news

import app.net.processor.ApiCallback
import app.feedback.FeedbackView
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.news.Notice

open class NoticeCallback(
    private val callback: NoticeCallbackListener
) : ApiCallback<Array<Notice>>(Array<Notice>::class.java) {

    /**
     * Drops the status code; the detailed variant below likewise drops the message and error
     * information.
     */
    override fun onError(statusCode: Int, failureType: FailureType) {
        callback.onError(failureType)
    }

    override fun handleFailure(failureType: FailureType) {
        callback.onError(failureType)
    }

    override fun handleDetailedFailure(
        failureType: FailureType,
        message: String,
        errorInformation: String
    ) {
        callback.onError(failureType)
    }

    override fun handleSuccess(responseData: Array<Notice>?) {
        if (responseData != null) {
            val notices = filterValidNotices(responseData)
            callback.onNoticesLoaded(notices)
        } else {
            callback.onError(FailureType.OTHER_ERROR)
        }
    }

    private fun filterValidNotices(responseData: Array<Notice>?): Array<Notice> {
        // Three notices with one null noticeIdAndroid yield two; if every id is null, an empty
        // array is still delivered as a success.
        val noticeList = mutableListOf<Notice>()
        responseData?.forEach { notice ->
            if (notice.noticeIdAndroid != null) {
                noticeList.add(notice)
            }
        }
        return noticeList.toTypedArray()
    }

    /**
     * Listener para las notificaciones con callback de éxito y error.
     */
    interface NoticeCallbackListener : FeedbackView
    {
        fun onNoticesLoaded(newsList: Array<Notice>)
        fun onError(failureType: FailureType?)
    }
}
