/*
 * Lists the choices of one option group as radio rows and keeps the selected flags in its list. A
 * tap on a row's text or radio calls selectOption, which rewrites the selected flag on every item
 * and passes the list, the tapped item and key to the listener. PreferenceAdapter is that listener
 * and uses key to find the row that owns the group.
 */
package consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PreferencesData.PreferenceSubCategory.Options.OptionData

/**
 * key is passed back unchanged with every selection.
 */
class RoundOptionsAdapter(
    private val list: MutableList<OptionData>,
    private val listener: OptionSelectListener,
    private val key: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OptionSelectListener{
        fun onOptionSelected(mOptionsList: MutableList<OptionData>, preferenceSubCategory: OptionData, mFatherKey: String)
    }


    // Marks only the given option as selected and reports the whole list
    private fun selectOption(optionData: OptionData){
        // Items are matched by key, so two items sharing a key would both end up selected. The
        // flags change in place before the listener is told.
        list.forEach {
            it.selected = false
            if(it.key == optionData.key){
                it.selected = true
            }
        }
        listener.onOptionSelected(list, optionData, key)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as OptionViewHolder
        val option = list[position]
        optionHolder.descriptionView.text = option.description
        // Both click handlers capture this row's option, so a tap on either the text or the radio
        // selects the same item.
        optionHolder.descriptionView.setOnClickListener { selectOption(option) }
        if(list[position].selected){
            optionHolder.radioButton.isChecked = true
        }
        optionHolder.radioButton.setOnClickListener { selectOption(option) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.preference_item_roundoptions, parent, false)
        return OptionViewHolder(view)
    }

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val descriptionView = view.findViewById<TextView>(R.id.option_description_radiobutton)
        val radioButton = view.findViewById<RadioButton>(R.id.select_option_radiobutton)
    }
}
