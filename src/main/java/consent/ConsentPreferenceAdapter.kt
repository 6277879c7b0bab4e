/*
 * Shows the top-level consent preferences, each with an HTML title and description, a checkbox, an
 * optional more-info link and a nested ConsentItemAdapter list of its dependencies. Each holder
 * binds one row and also listens to its nested list. The outer checkbox writes its state into the
 * shared list, then calls onAcceptedChanged(true) and onPreferencesChanged. A change in a nested
 * dependency goes to onItemChanged, which checks the "perfiladoLiveRamp" row in the stored list,
 * shows or hides the mandatory-field error and reports the result. URL clicks from both levels are
 * passed on to ConsentListener.onUrlClick.
 */
package consent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConsentBinding2
import app.coupon2.logMessage
import app.coupon2.setGone
import app.coupon2.setHtmlText
import app.coupon2.setVisibleIf
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.consent.DependencyNewPreference
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum

class ConsentPreferenceAdapter(private val mList: List<ListNewPreferenceDatum?>, private val context: Context, private val listener: ConsentListener) : RecyclerView.Adapter<ConsentPreferenceAdapter.ConsentViewHolder>() {

    override fun getItemCount(): Int = mList.size

    /**
     * Set to true once any bound row is named "noComunicacionesPropias" and never reset in this
     * class.
     */
    private var noOwnCommunicationsFlag: Boolean = false

    override fun onBindViewHolder(holder: ConsentViewHolder, position: Int) {
        val item = mList[position]

        if (item?.preferenceName == "noComunicacionesPropias"){
            noOwnCommunicationsFlag = true
        }

        mList[position]?.let {
            // The whole list and the position are passed so the holder can read and write sibling
            // rows, not just its own.
            holder.bind(it, mList, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.my_preferences_my_consent_item, parent, false
        )
        return ConsentViewHolder(view, listener)
    }

    /**
     * Always reports acceptance as true and is called after every outer checkbox click.
     */
    private fun notifyListener() {
        listener.onAcceptedChanged(act = true)
    }

    /**
     * It is inner so the checkbox handler can reach the adapter's notifyListener, and it serves as
     * the listener for its own nested ConsentItemAdapter.
     */
    inner class ConsentViewHolder(view: View, private val listener: ConsentListener): RecyclerView.ViewHolder(view), ConsentItemAdapter.ConsentItemListener {
        private val binding: ConsentBinding2
        private lateinit var dataItemDependency: DependencyNewPreference
        private  var itemAdapter: ConsentItemAdapter? = null
        /**
         * This is set by bind, and onItemChanged does nothing until a bind has stored it.
         */
        private var dataList: List<ListNewPreferenceDatum?>? = null

        init {
            binding = ConsentBinding2.bind(view)
        }

        // An accepted dependency makes the "perfiladoLiveRamp" preference mandatory
        override fun onItemChanged(data: DependencyNewPreference) {
            dataItemDependency = data

            // The error text belongs to this holder. It therefore appears on whichever row's
            // dependency changed, even when that row is not "perfiladoLiveRamp".
            dataList?.forEachIndexed { index, preferenceItem ->

                if (dataList?.get(index)?.preferenceName == "perfiladoLiveRamp"){

                    val dependency = dataItemDependency
                    // Any accepted dependency while "perfiladoLiveRamp" is unchecked shows the
                    // error and reports false; every other combination hides it and reports true.
                    if (dependency.value == true || preferenceItem?.dependencies?.any { it?.value == true } == true) {
                        // For example, suppose a dependency was just checked and the
                        // "perfiladoLiveRamp" row holds false. The error shows and false is
                        // reported. If that row holds true, the error is hidden and true is
                        // reported.
                        if (dataList?.get(index)?.value == false) {
                            binding.errorText.text = "Campo obligatorio"
                            show(binding.errorText)
                            listener.onAcceptedChanged(act = false)
                        }else{
                            binding.errorText.setGone()
                            listener.onAcceptedChanged(act = true)
                        }
                    }else{
                        binding.errorText.setGone()
                        listener.onAcceptedChanged(act = true)
                    }
                }
            }
        }

        override fun onUrlClick(url: String) {
            listener.onUrlClick(url)
        }

        fun bind(data: ListNewPreferenceDatum, mList: List<ListNewPreferenceDatum?>?, position: Int) {
            dataList = mList

            binding.titleText.setHtmlText(data.title?:"")
            binding.contentText.movementMethod = LinkMovementMethod.getInstance()

            binding.contentText.setHtmlText(data.description?:"")
            binding.errorText.setGone()

            // Only an unchecked "perfiladoLiveRamp" row reacts to its dependencies; any accepted
            // dependency shows the error.
            if(mList?.get(position)?.preferenceName == "perfiladoLiveRamp" && mList[position]?.value == false){
                mList[position]?.dependencies?.forEach { item->
                    if(item?.value == true){
                        binding.errorText.text = "Campo obligatorio"
                        show(binding.errorText)
                    }
                }
            }

            // A false or null value leaves the checkbox unchecked.
            binding.checkBox.isChecked = data.value == true

            // The link is hidden when ref is null or empty. A click sends ref, or an empty string
            // if ref is null.
            binding.moreInfoText.setVisibleIf(!data.ref.isNullOrEmpty())
            binding.moreInfoText.setOnClickListener{
                logMessage("textMoreInfo-->"+data.ref)
                listener.onUrlClick(data.ref.orEmpty())
            }

            binding.checkBox.setOnClickListener {

                // This writes straight into the list shared with the adapter, so the listener
                // receives the modified list itself. The error text is not re-evaluated on this
                // path.
                mList?.get(position)?.value = binding.checkBox.isChecked
                dataList = mList
                notifyListener()
                listener.onPreferencesChanged(mList)

            }

            // With null dependencies the inner list is left without an adapter.
            binding.consentRecyclerView.adapter = null
            data.dependencies?.let {
                // This holder is the nested adapter's listener, so dependency clicks come back to
                // onItemChanged.
                itemAdapter = ConsentItemAdapter(it, this)
                binding.consentRecyclerView.layoutManager =
                    LinearLayoutManager(itemView.context)
                binding.consentRecyclerView.adapter = itemAdapter
            }
        }

    }

    interface ConsentListener {
        fun onPreferencesChanged(mList: List<ListNewPreferenceDatum?>?)
        fun onUrlClick(url: String)
        fun onAcceptedChanged( act : Boolean)

    }

}
