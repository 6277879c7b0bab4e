/*
 * Caches the child views of one consumed-product row and writes values into them. Lookups happen
 * once in init, so the setters only assign text, progress or an image and can be called on every
 * rebind.
 */
package app.raltafen

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vellarix.crfmobile.R

class ConsumedProductViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val productImage: ImageView
    private val productNameText: TextView
    private val amountText: TextView
    private val progressBar: ProgressBar

    init {
        productImage = rootView.findViewById(R.id.image_product)
        productNameText = rootView.findViewById(R.id.product_name_text)
        amountText = rootView.findViewById(R.id.amount_textview)
        progressBar = rootView.findViewById(R.id.progressBar)
    }

    fun setAmount(amount: String) {
        amountText.text = amount
    }

    fun loadImage(imageURL: String) {
        // Glide loads the bitmap asynchronously and sets it on productImage later.
        Glide.with(rootView).asBitmap().load(imageURL).into(productImage)
    }

    fun setProductName(productName: String) {
        productNameText.text = productName
    }

    /**
     * ProgressBar clamps values outside its min to max range.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }
}
