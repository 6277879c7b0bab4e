/*
 * Adapts a string array for a spinner whose first entry is a hint. In the dropdown, the hint row
 * becomes a hidden, zero-height TextView. In the closed view, the hint text is grey and every
 * other entry is black.
 */
package ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vellarix.crfmobile.R

class HintArrayAdapter(context: Context, textViewResourceId: Int, objects: Array<String>):
        ArrayAdapter<String>(context, textViewResourceId, objects) {

    @SuppressLint("ResourceAsColor")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        if (position == 0) {
            // The first item is the hint and is hidden from the dropdown
            val tv = TextView(context)
            tv.height = 0
            tv.visibility = View.GONE
            view = tv
        } else {
            // Passes null rather than convertView, so the hidden hint view is never recycled into
            // a visible row.
            view = super.getDropDownView(position, null, parent)
        }
        parent.isVerticalScrollBarEnabled = false
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the row layout passed as textViewResourceId to be a bare TextView.
        val view = super.getView(position, convertView, parent) as TextView
        if (position == 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.silver_chalice))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
        return view
    }
}
