/*
 * Shows one row per consent section, with its name and icon, and turns a tap on a row into a
 * PreferenceCategory for the listener. onCreateViewHolder inflates the row and CategoryViewHolder
 * looks up its views once. onBindViewHolder fills them from mList and attaches the click handler,
 * where the section string and the two constructor flags choose the category.
 */
package consent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.loadCategoryIcon
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.MyPreferencesTableModel.PreferenceCategory
import com.vellarix.crfmobile.model.consent.ConsentPreferences

class CategoryAdapter(
    private val mList: MutableList<ConsentPreferences>?,
    private val newPreferenceActive: Boolean,
    private val showNewPreferences: Boolean,
    private val context: Context,
    private val listener: CategoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val categoryHolder = holder as CategoryViewHolder
        // The item is read at the holder's adapterPosition, which equals position while the list
        // is unchanged since binding.
        val preferences = mList?.get(categoryHolder.adapterPosition)

        // Only the first row has all four container margins set to zero; other rows keep the
        // margins from the layout.
        if(holder.adapterPosition == 0) {
            val params = categoryHolder.containerView.layoutParams
            val mParams = params as ViewGroup.MarginLayoutParams
            mParams.setMargins(0,0,0,0)
            categoryHolder.containerView.layoutParams = mParams
        }
        categoryHolder.nameView.text = preferences?.name
        categoryHolder.iconView.loadCategoryIcon(preferences?.icon)

        // The handler is a local function that captures this row's preferences; a section matching
        // neither string sends nothing. For example, "Consentimientos" with both flags true sends
        // CONSENT, and with either flag false sends COMMUNICATION.
        fun onCategoryClick(view: View) {
            if (preferences?.section == "Interés") {
                listener.onCategorySelected(PreferenceCategory.INTEREST)
            }
            if (preferences?.section == "Consentimientos") {
                if (newPreferenceActive && showNewPreferences) {
                    listener.onCategorySelected(PreferenceCategory.CONSENT)
                    // Returning here keeps COMMUNICATION from being sent as well.
                    return
                }
                listener.onCategorySelected(PreferenceCategory.COMMUNICATION)
            }
        }
        categoryHolder.containerView.setOnClickListener { onCategoryClick(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.my_preferences_category_item, parent, false)
        return CategoryViewHolder(view)
    }
    fun interface CategoryListener{
        fun onCategorySelected(category: PreferenceCategory?)
    }


    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val iconView: ImageView = view.findViewById(R.id.preference_image)
        val nameView = view.findViewById<TextView>(R.id.my_preferences_category_textview)
        val containerView = view.findViewById<ConstraintLayout>(R.id.my_preferences_category_container)

    }
}
