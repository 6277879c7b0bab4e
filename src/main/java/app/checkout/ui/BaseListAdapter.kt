/*
 * Extends the shared list adapter; binding is left to the parent class, and the nested factory
 * wraps every created view in a NameViewHolder.
 */
package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(list: List<T>) : adapters2.BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return NameViewHolder(view)
        }
    }
}
