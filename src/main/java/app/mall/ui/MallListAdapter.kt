/*
 * Feeds a list of malls to a RecyclerView, creating MallViewHolder rows that report clicks to the
 * shared PositionListener. Each row also receives the current favourite id and the selection mode.
 * The setters only change stored state and none of them notifies the adapter, so the caller must
 * trigger a refresh for visible rows to change.
 */
package app.mall.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.engage.PositionListener

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

class MallListAdapter constructor(
    private var mallList: List<Mall>,
    private val listener: PositionListener
) : RecyclerView.Adapter<MallViewHolder>() {

    /**
     * When true, bound rows hide the favourite star.
     */
    private var selectionMode: Boolean = false
    private var favoriteMallId: String? = null

    // A negative position falls back to the first mall
    fun getMall(position: Int): Mall {
        return if (position > -1){
            mallList[position]
        }else{
            mallList[0]
        }
    }
    override fun onBindViewHolder(holder: MallViewHolder, position: Int) {
        // Skips binding for a negative position rather than indexing the list with it.
        if (position > -1){
            holder.bindMall(mallList[position], favoriteMallId, selectionMode)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MallViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.shop_list_element, parent, false)
        return MallViewHolder(v!!, listener)
    }

    fun updateMalls(newMallList: List<Mall>, id: String?) {
        mallList = newMallList
        favoriteMallId = id
    }

    fun setMallId(id: String?){
        favoriteMallId = id
    }

    override fun getItemCount(): Int {
        return mallList.size
    }

    fun setSelectionMode(selectionMode : Boolean){
        this.selectionMode = selectionMode
    }

    fun setFavoriteMallId(id: String?){
        favoriteMallId = id
    }
}
