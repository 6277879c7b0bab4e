/*
 * Shows customer reviews. Setting listItems redraws the whole list, and every row inflates the
 * same review layout. Each holder fills in the title, star rating, author name and a
 * month-and-year date, with the month name taken from string resources.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ReviewItemBinding
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Reviews
import kotlin.properties.Delegates

class ReviewListAdapter(listItems: List<Reviews> = emptyList()) : RecyclerView.Adapter<ReviewListAdapter.ReviewViewHolder>() {

    /**
     * Any assignment calls notifyDataSetChanged. The default empty list gives zero rows.
     */
    var listItems: List<Reviews> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(parent.inflateLayout(R.layout.item_customers_review))
    }

    class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ReviewItemBinding = ReviewItemBinding.bind(view)

        /**
         * A null item leaves the views as they were, so a recycled row keeps its earlier content.
         * A null title or name becomes empty text, but the name is still followed by " - ".
         */
        fun bind(item: Reviews?) {
            item?.let {
                binding.tvTittle.text = it.title ?: ""
                // RatingBar takes a Float, so assessment is converted.
                binding.ratingBar.rating = it.assessment.toFloat()
                binding.tvName.text = "${it.name ?: ""} - "
                // creationDate should hold a four-digit year at indexes 0 to 3 and a two-digit
                // month at 5 to 6. If it is null or empty, both parts are empty and tvDate shows a
                // single space.
                val year = formatYear(it.creationDate)
                val month = formatMonth(it.creationDate)
                binding.tvDate.text = "$month $year"
                binding.tvReviewText.text = it.reviewText
            }
        }

        /**
         * A non-empty date needs at least 4 characters, or subSequence throws
         * StringIndexOutOfBoundsException.
         */
        private fun formatYear(date: String?): String =
            if (!date.isNullOrEmpty()) date.subSequence(0, 4).toString()
            else ""

        private fun formatMonth(date: String?): String {
            return if (!date.isNullOrEmpty()) {
                // A non-empty date needs at least 7 characters for this slice. "01" to "12" select
                // month1 to month12, and any other pair gives an empty string.
                when (date.subSequence(5, 7).toString()) {
                    "01" -> itemView.context.getString(R.string.month1)
                    "02" -> itemView.context.getString(R.string.month2)
                    "03" -> itemView.context.getString(R.string.month3)
                    "04" -> itemView.context.getString(R.string.month4)
                    "05" -> itemView.context.getString(R.string.month5)
                    "06" -> itemView.context.getString(R.string.month6)
                    "07" -> itemView.context.getString(R.string.month7)
                    "08" -> itemView.context.getString(R.string.month8)
                    "09" -> itemView.context.getString(R.string.month9)
                    "10" -> itemView.context.getString(R.string.month10)
                    "11" -> itemView.context.getString(R.string.month11)
                    "12" -> itemView.context.getString(R.string.month12)
                    else -> ""
                }
            } else {
                ""
            }
        }
    }
}
