/*
 * Renders rows of a nutrition table: a name, a value with an optional unit, a colored marker and
 * optional sub-entries in two parallel columns. Holders are reused, so every branch of bind sets
 * both states of each toggled view: the extra columns are shown or hidden, and the marker and
 * fonts are either switched to the plain style for "other" rows or restored from typefaces
 * captured at holder creation. applyNutrientColor picks the marker color from the row name.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.binding2.GramsRowBinding
import app.coupon2.inflateLayout
import app.coupon2.replaceDot
import app.coupon2.setTextFont
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ItemNutritionalValue
import kotlin.properties.Delegates

class NutritionalAdapter(listItems: List<ItemNutritionalValue> = listOf()) :
    RecyclerView.Adapter<NutritionalAdapter.NutritionalViewHolder>() {

    /**
     * Any reassignment triggers a full redraw; changing the contents of the same list object does
     * not.
     */
    var listItems: List<ItemNutritionalValue> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: NutritionalViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NutritionalViewHolder {
        return NutritionalViewHolder(parent.inflateLayout(R.layout.item_table_nutritional))
    }

    class NutritionalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = GramsRowBinding.bind(view)
        /**
         * Captured before any setTextFont call, so these are the layout's fonts and can undo the
         * regular font set for "other" rows.
         */
        private val defaultNameTypeface = binding.name.typeface
        private val defaultGramsTypeface = binding.grams.typeface

        fun bind(nutritionData: ItemNutritionalValue?) {
            if (nutritionData != null) {

                val listItems = nutritionData.list
                if (listItems?.isNotEmpty() == true) {
                    var listName = ""
                    var listWeight = ""
                    // Empty for the first entry so the column text has no leading separator; e.g.
                    // names X and null give "de las cuales X" followed by a separator and an empty
                    // line.
                    var delimiter = ""
                    for (item in listItems) {
                        // Every entry adds one line to each column; an entry without a name adds
                        // an empty name line so the two columns keep the same line count.
                        listName += delimiter + (item.nombre?.let { name -> "de las cuales ${name}" } ?: "")
                        // Value and unit are joined without a space here, unlike the main value
                        // below.
                        listWeight += delimiter + item.valor.orEmpty().replaceDot(",") + item.unidad.orEmpty()
                        delimiter = System.lineSeparator()
                    }
                    // Set visible on every bind with entries, since a previous item may have
                    // hidden them.
                    binding.listAdditional.isGone = false
                    binding.gramsAdditional.isGone = false
                    binding.listAdditional.text = listName
                    binding.gramsAdditional.text = listWeight
                } else {
                    // These views are hidden here and made visible again when the data has entries.
                    binding.listAdditional.isGone = true
                    binding.gramsAdditional.isGone = true
                }

                // "Other" rows get no color marker and a regular font
                if (nutritionData.isOther) {
                    // The rectangle is hidden and the font changed only for "other" rows; both
                    // are restored for other rows.
                    binding.viewRectangle.isGone = true
                    binding.name.setTextFont(R.font.sourcesanspro_regular)
                    binding.grams.setTextFont(R.font.sourcesanspro_regular)
                } else {
                    binding.viewRectangle.isGone = false
                    binding.name.typeface = defaultNameTypeface
                    binding.grams.typeface = defaultGramsTypeface
                    // Only non-"other" rows get a nutrient color, after the marker is made visible
                    // again.
                    applyNutrientColor(nutritionData)
                }

                // With a unit the value text is "<value> <unit>" with a space; without one it is
                // the value alone.
                if (nutritionData.unit?.isNotEmpty() == true) {
                    binding.apply {
                        name.text = nutritionData.name.orEmpty()
                        grams.text = "${nutritionData.value.orEmpty().replaceDot(",")} ${nutritionData.unit.orEmpty()}"
                    }
                }else{
                    binding.apply {
                        name.text = nutritionData.name.orEmpty()
                        grams.text = nutritionData.value.orEmpty().replaceDot(",")
                    }
                }
            } else {
                // A null item hides the whole row instead of binding it.
                itemView.isGone = true
            }
        }

        /**
         * Checks run in order with case-insensitive substring matching and the first hit wins;
         * e.g. a name containing both "Grasas" and "Sal" gets green_fat, and any name merely
         * containing "sal" gets blue_salt. Names matching none get colorPrimaryDark.
         */
        private fun applyNutrientColor(it: ItemNutritionalValue) {
            when {
                it.name.orEmpty().contains("Grasas", true) -> binding.viewRectangle.setBackgroundResource(R.color.green_fat)
                it.name.orEmpty().contains("Hidratos de carbono", true) -> binding.viewRectangle.setBackgroundResource(R.color.yellow_hydrates)
                it.name.orEmpty().contains("Fibra alimentaria", true) -> binding.viewRectangle.setBackgroundResource(R.color.blue_fiber)
                it.name.orEmpty().contains("Proteínas", true) -> binding.viewRectangle.setBackgroundResource(R.color.red_protein)
                it.name.orEmpty().contains("Sal", true) -> binding.viewRectangle.setBackgroundResource(R.color.blue_salt)
                else -> binding.viewRectangle.setBackgroundResource(R.color.colorPrimaryDark)
            }
        }
    }

}
