/*
 * Backs an autocomplete or drop-down list of address strings, with a hidden first drop-down row
 * and a case-insensitive prefix filter. The filter matches against originalItems, a copy taken at
 * construction, and publishResults writes its matches into filteredItems. filteredItems is the
 * same list object as items, so clearing and refilling it changes what getCount, getItem and
 * getView read. publishResults must run after performFiltering, which the Filter base class
 * arranges when filter() is called.
 */
package app.addresses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.vellarix.crfmobile.R
import java.util.Locale

class AddressAdapter(context: Context, private val layoutResource: Int,
                     private val items: ArrayList<String>
) : ArrayAdapter<String>(context, layoutResource, items) {
    /**
     * Not a copy: this aliases items, so every change made here is seen through items.
     */
    private var filteredItems: ArrayList<String> = items
    private var originalItems : ArrayList<String>
    public override fun getItem(position: Int): String {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Row 0 is drawn as a zero-height, GONE TextView, so it takes up no space in the open
     * drop-down. Passing null instead of convertView makes the superclass inflate a new row each
     * time, so a recycled hidden row is never reused for a visible one.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = if (position == 0) {
            TextView(context).apply {
                height = 0
                visibility = View.GONE
            }
        } else {
            super.getDropDownView(position, null, parent)
        }
        // Runs on every call, so the list's scroll bar stays off however many rows are requested.
        parent.isVerticalScrollBarEnabled = false
        return view
    }

    public override fun getFilter(): Filter {
        return object : Filter() {
            override fun convertResultToString(resultValue: Any): String {
                return resultValue as String
            }

            /**
             * Case-insensitive prefix match in the default locale. For example, "ca" keeps "Calle
             * Mayor" but not "Avenida Cal". A null constraint leaves the results with no values
             * and a count of 0, which publishResults treats as a request to restore the full list.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                val resultList: ArrayList<String> = ArrayList()
                if (constraint != null) {
                    for (element in originalItems) {
                        val item : String = element.lowercase(Locale.getDefault())
                        val queryString : String = constraint.toString()
                            .lowercase(Locale.getDefault())
                        if (item.startsWith(queryString)) {
                            resultList.add(element)
                        }
                    }
                    filterResults.values = resultList
                    filterResults.count = resultList.size
                }
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Clears items too, through the shared reference.
                filteredItems.clear()
                // If a non-null constraint matches nothing, the list stays cleared and the data
                // set is marked invalid.
                if (results != null && results.count > 0) {
                    for (`object` in (results.values as List<*>)) {
                        if (`object` is String) {
                            filteredItems.add(`object`)
                        }
                    }
                    notifyDataSetChanged()
                } else if (constraint == null) {
                    if (originalItems != null) {
                        filteredItems.addAll(originalItems)
                    }
                    notifyDataSetInvalidated()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, initialView: View?, parent: ViewGroup): View {
        var view : View? = initialView
        try {
            if (view == null) {
                view = LayoutInflater.from(parent.context).inflate(layoutResource, parent, false)
            }

            // getView expects the inflated layout to contain a TextView with id text1.
            val textView = view!!.findViewById<TextView>(R.id.text1)
            textView.text = items[position]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view!!
    }

    init {
        originalItems = ArrayList(items) // Hardcopy of initial list for resetting when filtering is done
    }
}
