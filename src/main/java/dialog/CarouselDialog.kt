package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.news.Notice

/**
 * The notice's imagery in a dialog: each view's title and text, then its calls to action. A tapped
 * action closes the dialog and hands the listener an intent carrying its case id; closing otherwise
 * hands it none.
 */
class CarouselDialog(
    activity: Activity,
    private val response: ImagineryResponse,
    notice: Notice?,
    private val screenName: String
) : Dialog(activity) {

    fun interface FinderResultListener {
        fun onFinderResult(intent: Intent?)
    }

    private var resultListener: FinderResultListener? = null
    private var result: Intent? = null

    fun setResultListener(listener: FinderResultListener) {
        resultListener = listener
    }

    override fun show() {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        response.views.orEmpty().forEach { view ->
            listOfNotNull(view.title, view.text).forEach { content.addView(TextView(context).apply { text = it }) }
            view.ctas.orEmpty().forEach { cta ->
                content.addView(TextView(context).apply {
                    text = cta.text
                    setOnClickListener {
                        result = Intent(screenName).putExtra("caseId", cta.caseId)
                        dismiss()
                    }
                })
            }
        }
        setContentView(content)
        setOnDismissListener { resultListener?.onFinderResult(result) }
        super.show()
    }
}
