/*
 * Lists partners as cards showing an image and offer text. Tapping a card passes that partner and
 * its position to the listener. setPartners replaces the whole list and redraws every card.
 */
package partnerlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.FragmentPartnersBinding
import com.vellarix.crfmobile.base.extensions.loadImageUrl
import com.vellarix.crfmobile.model.partners.Partner

class PartnersAdapter(private var partners: List<Partner>, private val context: Context, private val listener: PartnerClickListener) :
    RecyclerView.Adapter<PartnersAdapter.PartnerViewHolder>() {

    /**
     * The holder keeps its view references, so binding does not look them up again.
     */
    inner class PartnerViewHolder(binding: FragmentPartnersBinding) : RecyclerView.ViewHolder(binding.root) {
        val itemImage: ImageView = binding.itemImage
        val cardItem: CardView = binding.cardItem
        val offerText: TextView = binding.imOffer
    }

    override fun getItemCount(): Int {
        return partners.size
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        val partner = partners[position]
        holder.itemImage.loadImageUrl(partner.imageUrl)

        // The partner object is captured at bind time, so the listener gets it directly instead of
        // looking it up by position.
        holder.cardItem.setOnClickListener {
            listener.onPartnerClick(partner, position)
        }
        holder.offerText.setText(partner.offerText)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PartnerViewHolder {

        // The parent is passed only for layout parameters; attachToParent is false because
        // RecyclerView attaches the item view itself.
        val binding = FragmentPartnersBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PartnerViewHolder(binding)
    }


    interface PartnerClickListener {
        fun onPartnerClick(partner: Partner, position: Int)
    }

    fun setPartners(partners: List<Partner>){
        this.partners = partners
        // Every visible card is rebound, with no per-item change animations.
        notifyDataSetChanged()
    }
}
