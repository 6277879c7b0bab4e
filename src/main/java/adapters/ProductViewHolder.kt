/*
 * Binds one product into a card: its name, price, image, offer badge, the cart button's stock and
 * quantity, and a timed alert. DataBinder's bind calls bindProduct, which picks the alert text
 * from the product's flags. It then clears those flags on the product itself, so the same alert
 * does not come back on the next bind. showAlert fades the alert in and posts hideAlert on a
 * main-looper Handler, which fades it out and sets it GONE. The two set…Listener methods attach
 * callbacks; each cart action except onUpdateCart also puts the button into LOADER.
 */
package adapters

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.ProductCardBinding2
import com.vellarix.crfmobile.base.extensions.loadImageUrl
import app.coupon2.setInvisible
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<ProductItem> {
    private val binding: ProductCardBinding2 = ProductCardBinding2.bind(itemView)
    private val alertDurationMs = 2000L
    /**
     * One handler per holder; its pending hide is cancelled at the start of each showAlert.
     */
    private val hideHandler = Handler(Looper.getMainLooper())

    private fun bindProduct(product: ProductItem) {
        binding.textName.text = product.name
        binding.textPrice.text = product.price
        binding.imageProduct.loadImageUrl(product.images?.mobile)

        if (product.badge != null) {
            binding.imOffer.show()
            binding.imOffer.text = product.badge?.name
        } else {
            binding.imOffer.setInvisible()
            binding.imOffer.text = ""
        }

        // A null stock counts as zero units.
        binding.btnAdd.stock = product.unitsInStock ?: 0
        binding.btnAdd.quantityAddedToCart = product.addedToCart

        // With neither exceeded flag set, the pack alert wins over the unavailable alert; with
        // neither of those, the alert is hidden.
        if (!product.limitExceeded && !product.volumeExceeded) {
            if (product.showPackAddedAlert) {
                // A null pack size falls back to 1, and the value fills both placeholders of the
                // string resource.
                val units = product.sellPackUnit ?: 1
                binding.alertLimitExceededText.text =
                    itemView.context.resources.getString(
                        R.string.finder_alert_diff_pack_unit,
                        units,
                        units
                    )

                showAlert(binding.alertLimitExceeded, alertDurationMs)
                // Clearing the flag on the model makes the pack alert one-shot; a later rebind of
                // the same product takes the other branches.
                product.showPackAddedAlert = false
            } else if (!product.available) {
                binding.alertLimitExceededText.text = product.messageAvailableProduct
                showAlert(binding.alertLimitExceeded, alertDurationMs)
                // available is reset to true once its message is shown, so the unavailable alert
                // is also shown only once.
                product.available = true
            } else {
                binding.alertLimitExceeded.visibility = View.GONE
            }
        } else {
            // hasAlertText starts from limitExceeded because that branch always writes text; it is
            // read before limitExceeded is cleared below.
            var hasAlertText = product.limitExceeded
            if (product.limitExceeded) {
                // Example: a valueLimitExceeded of 12 gives the resource text followed by " (12)".
                // When both flags are set, the volume message below overwrites this text.
                binding.alertLimitExceededText.text =
                    itemView.context.getString(R.string.finder_alert_max_limit_exceeded) +
                            " (" + product.valueLimitExceeded + ")"
                binding.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.STOCK_EXCEEDED)
                product.limitExceeded = false
            }


            // An empty volume message writes no text, and the flag is cleared either way.
            if (product.volumeExceeded && product.messageVolumeExceeded.isNotEmpty()) {
                hasAlertText = true
                binding.alertLimitExceededText.text = product.messageVolumeExceeded
                product.messageVolumeExceeded = ""
                product.volumeExceeded = false
                binding.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.UNDEFINED)
            }
            product.volumeExceeded = false

            // The alert is shown only when one of the inner branches wrote its text.
            if (hasAlertText) {
                showAlert(binding.alertLimitExceeded, alertDurationMs)
            } else {
                binding.alertLimitExceeded.visibility = View.GONE
            }
        }
    }

    /**
     * With alertDurationMs of 2000, the fade-out starts 2500 ms after this call and ends 3000 ms
     * after it.
     */
    private fun showAlert(viewAlert: View, duracionAlerta: Long) {
        viewAlert.visibility = View.VISIBLE

        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 500

        fadeIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                viewAlert.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        viewAlert.startAnimation(fadeIn)

        // The hide starts after the 500 ms fade-in plus duracionAlerta, so the alert stays fully
        // shown for that long. A hide still pending from an earlier bind is cancelled first.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.postDelayed(
            {
                hideAlert(viewAlert)
            },
            duracionAlerta + 500
        )
    }

    /**
     * Fades from full to zero opacity over 500 ms and sets GONE only when the fade ends, so the
     * view keeps its space while fading.
     */
    private fun hideAlert(viewAlert: View) {
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 500
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                viewAlert.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        viewAlert.startAnimation(fadeOut)
    }

    /**
     * The only entry point for binding; all work happens in bindProduct.
     */
    override fun bind(product: ProductItem) {
        bindProduct(product)
    }

    companion object {
        private fun onDetailButtonClick(functionDetail: () -> Unit, view: View) {
            functionDetail.invoke()
        }

        private fun onNameClick(functionDetail: () -> Unit, view: View) {
            functionDetail.invoke()
        }

        private fun onImageClick(functionDetail: () -> Unit, view: View) {
            functionDetail.invoke()
        }
    }

    /**
     * The add text, the name and the image all run the same detail callback; calling this again
     * replaces all three listeners.
     */
    fun setDetailClickListener(functionDetail: () -> Unit) {
        binding.textAdd.setOnClickListener { view -> onDetailButtonClick(functionDetail, view) }
        binding.textName.setOnClickListener { view -> onNameClick(functionDetail, view) }
        binding.imageProduct.setOnClickListener { view -> onImageClick(functionDetail, view) }
    }

    /**
     * Wraps the four callbacks in one listener object handed to btnAdd.
     */
    fun setCustomButtonListeners(
        functionIncreased: () -> Unit,
        functionDecreased: () -> Unit,
        functionUpdate: (Int) -> Unit,
        functionUpdateProductCut: () -> Unit
    ) {

        binding.btnAdd.setCustomButtonListener(object : CustomButtonAddCart.CustomButtonListener {
            // Add, remove and quantity change switch the button to LOADER right after their
            // callback; onUpdateCart leaves the button state as it is.
            override fun onAddToCart() {
                functionIncreased()
                binding.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            }

            override fun onUpdateCart() {
                functionUpdateProductCut()
            }

            override fun onRemoveFromCart() {
                functionDecreased()
                binding.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            }

            override fun onQuantityChanged(quantity: Int) {
                functionUpdate(quantity)
                binding.btnAdd.applyButtonState(CustomButtonAddCart.ButtonState.LOADER)
            }
        })
    }
}
