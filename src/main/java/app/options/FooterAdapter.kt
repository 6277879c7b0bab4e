/*
 * Supplies a single fixed row, inflated from its layout binding, that OptionDialog places between
 * option groups; the holder keeps no binding reference because nothing in the row changes after
 * inflation.
 */
package app.options

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import yb.FooterItemBinding

internal class FooterAdapter : RecyclerView.Adapter<FooterAdapter.FooterViewHolder>() {

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        val binding =
            FooterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return FooterViewHolder(binding)
    }

    /**
     * Empty because the row shows no item data.
     */
    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {

    }

    inner class FooterViewHolder(
        binding: FooterItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
