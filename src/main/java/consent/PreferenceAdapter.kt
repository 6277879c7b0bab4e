/*
 * Renders the presenter's flat list of MyPreferencesTableModel rows in one reusable row layout,
 * showing or hiding its sections by each row's typeData. DATA rows pick a widget from the option
 * type: a checkbox, a switch or a nested RoundOptionsAdapter list. User changes are written into
 * the row model held by the presenter and then passed to PreferenceListener. Choices in a nested
 * list return through onOptionSelected, which this adapter implements. The model objects are the
 * state shared by both adapters and the presenter, so a change made here is what later reads of
 * categoryList see.
 */
package consent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.PreferencesPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.model.MyPreferencesTableModel
import com.vellarix.crfmobile.model.MyPreferencesTableModel.MyPreferenceTypeData
import com.vellarix.crfmobile.model.PreferencesData.PreferenceSubCategory.Options.OptionData

/**
 * Renders the presenter's category list row by row. Every read goes back to
 * presenter.categoryList, so positions refer to the list as it is now.
 */
class PreferenceAdapter(
    private val listener: PreferenceListener,
    private val presenter: PreferencesPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RoundOptionsAdapter.OptionSelectListener {


    /**
     * Writes the state into the row model before notifying, so the listener receives the updated
     * model; index is the position captured when the row was bound.
     */
    private fun selectPreference(index: Int, isChecked: Boolean){
        presenter.categoryList?.get(index)?.preferencesOptions?.isChecked = isChecked
        listener.onPreferenceSelected(presenter.categoryList?.get(index))
    }

    // Stores the new option list in the preference whose key or name matches fatherKey
    override fun onOptionSelected(optionsList: MutableList<OptionData>, preferenceSubCategory: OptionData, fatherKey: String) {
        // The loop does not stop at the first match, so every row matching fatherKey gets the
        // list. Rows bound here pass option.name as the key, so for an option named N the nested
        // list reports fatherKey N and the name comparison finds the row.
        for (i in presenter.categoryList?.indices!!) {
            val model = presenter.categoryList!![i]
            if (model?.preferencesOptions != null && (model.preferencesOptions!!.key == fatherKey || model.preferencesOptions!!.name == fatherKey)){
                model.preferencesOptions!!.optionDataList = optionsList
                // Rebinding the row builds a fresh nested adapter from the stored list.
                notifyItemChanged(i)
                listener.onPreferenceSelected(model)
            }

        }
    }

    override fun getItemCount(): Int {
        // A category whose list is null, e.g. absent from the server, has no rows.
        return presenter.categoryList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val optionHolder = holder as PreferenceViewHolder
        // Holders are reused, so each branch sets the visibility of the sections it shows or
        // hides; a null or unknown typeData leaves the holder as it was last bound.
        when(presenter.categoryList?.get(position)?.typeData){
            MyPreferenceTypeData.HEADER -> {
                optionHolder.checkboxContainer.visibility = View.GONE
                optionHolder.titleView.visibility = View.GONE
                optionHolder.optionsRecycler.visibility = View.GONE
                optionHolder.categoryDescriptionView.visibility = View.GONE
                optionHolder.headerContainer.visibility = View.VISIBLE
                optionHolder.headerView.text = presenter.categoryList?.get(position)!!.titleValue
                optionHolder.paperZeroLayout.visibility = View.GONE
            }
            MyPreferenceTypeData.TITLE -> {
                optionHolder.checkboxContainer.visibility = View.GONE
                optionHolder.headerContainer.visibility = View.GONE
                optionHolder.optionsRecycler.visibility = View.GONE
                optionHolder.categoryDescriptionView.visibility = View.GONE
                optionHolder.titleView.visibility = View.VISIBLE
                optionHolder.titleView.text = presenter.categoryList?.get(position)!!.titleValue
                optionHolder.paperZeroLayout.visibility = View.GONE
            }
            MyPreferenceTypeData.DATA -> {
                optionHolder.titleView.visibility = View.GONE
                optionHolder.headerContainer.visibility = View.GONE
                optionHolder.categoryDescriptionView.visibility = View.GONE
                // DATA rows must carry preferencesOptions; the !! throws on a row without one.
                val option = presenter.categoryList?.get(position)!!.preferencesOptions!!
                when(option.type){
                    "Check" -> {
                        optionHolder.checkboxContainer.visibility = View.VISIBLE
                        optionHolder.optionsRecycler.visibility = View.GONE
                        optionHolder.paperZeroLayout.visibility = View.GONE
                        optionHolder.descriptionView.text = option.name
                        // Tapping the text flips the checkbox and reports the change directly,
                        // because the checkbox listener below ignores changes not made by pressing
                        // the box.
                        optionHolder.descriptionView.setOnClickListener { optionHolder.checkBox.isChecked = !optionHolder.checkBox.isChecked; selectPreference(position, optionHolder.checkBox.isChecked); }
                        // The previous binding's listener may still be attached here, but its
                        // isPressed check keeps this restored state from being reported.
                        optionHolder.checkBox.isChecked = option.isChecked
                        // Only presses on the box itself are forwarded, which filters out the
                        // programmatic changes from a text tap and from rebinding.
                        optionHolder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                            if(buttonView.isPressed) {
                                selectPreference(position, isChecked)
                            }
                        }
                    }
                    "Switch" -> {
                        optionHolder.paperZeroLayout.visibility = View.VISIBLE
                        optionHolder.checkboxContainer.visibility = View.GONE
                        optionHolder.optionsRecycler.visibility = View.GONE
                        // The previous binding's listener is replaced with a no-op first, so
                        // restoring state does not call selectPreference with a stale position.
                        optionHolder.switchView.setOnCheckedChangeListener { _, _ -> }
                        optionHolder.switchView.isChecked = option.isChecked
                        optionHolder.switchView.setOnCheckedChangeListener { customSwitch, isChecked ->
                            selectPreference(position, isChecked)
                        }
                    }
                    else -> {

                        optionHolder.checkboxContainer.visibility = View.GONE
                        optionHolder.paperZeroLayout.visibility = View.GONE
                        optionHolder.optionsRecycler.visibility = View.VISIBLE
                        // If optionDataList is null the nested list gets no adapter and shows
                        // nothing. toMutableList makes a new list of the same OptionData objects,
                        // so selected flags set by the nested adapter also change this model's
                        // items; option.name becomes the key reported back as fatherKey.
                        val adapter = option.optionDataList?.let {
                            RoundOptionsAdapter(
                                it.toMutableList(),
                                this,
                                option.name
                            )
                        }
                        // A new layout manager and adapter on each bind mean a rebound row starts
                        // from the options stored in the model.
                        optionHolder.optionsRecycler.layoutManager = LinearLayoutManager(MainApplication.requireInstance.appContext)
                        optionHolder.optionsRecycler.adapter = adapter
                    }
                }
            }
            MyPreferenceTypeData.TEXT -> {
                optionHolder.checkboxContainer.visibility = View.GONE
                optionHolder.titleView.visibility = View.GONE
                optionHolder.optionsRecycler.visibility = View.GONE
                optionHolder.headerContainer.visibility = View.GONE
                optionHolder.categoryDescriptionView.visibility = View.VISIBLE
                optionHolder.categoryDescriptionView.text = presenter.categoryList?.get(position)!!.titleValue
                optionHolder.paperZeroLayout.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.preference_item, parent, false)
        return PreferenceViewHolder(view)
    }

    /**
     * Receives the row model after each user change, with its new state already written.
     */
    fun interface PreferenceListener{
        fun onPreferenceSelected(preferenceSubCategory: MyPreferencesTableModel?)
    }

    /**
     * Looks up every section of the row once; which ones show is decided on each bind.
     */
    class PreferenceViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val titleView: TextView = view.findViewById(R.id.title_preference)
        val checkboxContainer: LinearLayout = view.findViewById(R.id.checkbox_element_type)
        val checkBox: CheckBox = view.findViewById(R.id.preference_check)
        val descriptionView: TextView = view.findViewById(R.id.preference_description)
        val headerContainer: ConstraintLayout = view.findViewById(R.id.preference_header_container)
        val headerView: TextView = view.findViewById( R.id.header_preference)
        val optionsRecycler: RecyclerView = view.findViewById(R.id.round_button_options_recycler)
        val categoryDescriptionView: TextView = view.findViewById(R.id.category_description)
        val paperZeroLayout: ConstraintLayout = view.findViewById(R.id.layout_paper_zero)
        val switchView: CustomSwitch = view.findViewById(R.id.switchPaperZero)
    }
}
