package app.coupon2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.evverel.core.feature.imagezoom.ImageViewZoomClass
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import coil.ImageLoader
import coil.request.ImageRequest
import logging.Logger2 as Logger
import logging.Logger2
import okhttp3.OkHttpClient

fun ImageViewZoomClass.loadZoomImage(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .into(this)
}




/**
 * Extension function to load an image into an ImageView with Glide at its original size.
 * Includes a placeholder drawable.
 */
fun ImageView.loadImageWithPlaceholder(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // Keep the original image size
        .into(this)
}


/**
 * Glide extension function with error handling that hides the view on failure.
 */
/** A preference category's icon, from its URL; hidden when it cannot be loaded. */
fun ImageView.loadCategoryIcon(icon: String?) = loadImageHideOnError(icon)

fun ImageView.loadImageHideOnError(url: String?) {
    Glide.with(this)
        .load(url)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // Keep the original image size
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Log the error
                Logger2.instance.error("Glide", "Error loading image: $url")
                // Hide the ImageView if the image fails to load
                this@loadImageHideOnError.visibility = View.GONE
                // Returning true stops Glide from setting its error drawable on the target, so
                // only the GONE state shows.
                return true // Return true to indicate the failure was handled
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Show the ImageView if the image is loaded successfully
                this@loadImageHideOnError.visibility = View.VISIBLE
                // A view hidden by an earlier failure becomes visible again when the same view is
                // reused for a later successful load.
                return false // Return false so that Glide sets the image
            }
        })
        .into(this) // Load the image into the ImageView
}

/**
 * Extension function to load an image into an ImageView with Glide, with fallback to HTTPS if necessary.
 * Uses a placeholder, error handling, and ensures the image gets loaded properly.
 */
fun ImageView.loadImageHttps(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    val requestBuilder = Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)

    val httpsRequest = Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url?.let { Uri.parse(it).buildUpon().scheme("https").build() })

    requestBuilder.error(httpsRequest).into(this)
}

/**
 * Extension function for logging messages.
 */
fun Fragment.log(message: String) {
    Logger.instance.log("--->$message")
}

fun logMessage(message: String) {
    Logger.instance.log("--->$message")
}

/**
 * Extension function to set HTML content in a TextView.
 */
fun TextView.setHtmlText(text: String) {
    this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Extension function to safely set text color for a TextView, with error handling.
 */
fun TextView.setTextColorParsed(colorString: String?, defaultColor: Int = Color.BLACK) {
    val color = try {
        // A null or blank string skips parsing and uses defaultColor directly. A malformed string
        // makes Color.parseColor throw IllegalArgumentException, which the catch turns into
        // defaultColor.
        colorString?.takeIf { it.isNotBlank() }?.let { Color.parseColor(it) } ?: defaultColor
    } catch (e: IllegalArgumentException) {
        // Invalid color string: fall back to the default color
        defaultColor
    }
    this.setTextColor(color)
}

/**
 * Extension function to convert dp to px and set margins on a View.
 */
fun View.setMarginsDp(leftDp: Float, topDp: Float, rightDp: Float, bottomDp: Float) {
    val left = dpToPx(leftDp, context)
    val top = dpToPx(topDp, context)
    val right = dpToPx(rightDp, context)
    val bottom = dpToPx(bottomDp, context)
    // Nothing happens when the view has no layout params or when its parent's params carry no
    // margins.
    val params = this.layoutParams as? ViewGroup.MarginLayoutParams
    params?.apply {
        setMargins(left, top, right, bottom)
        // Reassigning layoutParams makes the view request a new layout, so the changed margins
        // take effect.
        this@setMarginsDp.layoutParams = this
    }
}

/**
 * Converts dp to px.
 */
fun dpToPx(dp: Float, context: Context): Int {
    // The result is truncated toward zero, not rounded. For example, 1.5dp at density 2.625 gives
    // 3.9375px, which becomes 3.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

/**
 * Extension function to change the visibility of a view.
 */
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Extension function to animate slide in or out for a ConstraintLayout.
 */
fun View.animateSlide(show: Boolean, durationMillis: Long, viewToAnimate: ConstraintLayout) {
    // The offsets are fractions of the animated view's own height. Showing slides it from one full
    // height below up into place, and hiding slides it back down.
    val animation = if (show) {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
    } else {
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f
        )
    }

    animation.duration = durationMillis
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (show) {
                // This makes viewToAnimate visible at start so the slide-in can be seen.
                viewToAnimate.visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            if (!show) {
                // This hides the receiver, not viewToAnimate. The two are only the same when the
                // caller passes the receiver as viewToAnimate.
                this@animateSlide.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    viewToAnimate.startAnimation(animation)
}

/**
 * Extension function to show or hide a view with a fade transition.
 */
fun View.setVisibilityWithFade(show: Boolean, durationMillis: Long, parentView: ViewGroup?) {
    // With a null parent, visibility is left unchanged, not just unanimated.
    if (parentView != null) {
        val transition: Transition = Fade()
        transition.duration = durationMillis

        // The call must come before the visibility change, because the transition records the
        // scene state at this point and animates to the next layout.
        TransitionManager.beginDelayedTransition(parentView, transition)
        visibility = if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Shows a view with a fade in and then fades it out after a delay.
 */
fun showThenFadeOut(view: View, delay: Long) {
    view.visibility = View.VISIBLE
    val animation = AlphaAnimation(0f, 1f)
    animation.duration = 500
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(anim: Animation) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(anim: Animation) {}

        override fun onAnimationRepeat(anim: Animation) {}
    })
    view.startAnimation(animation)

    // Delay for fade out
    Handler(Looper.getMainLooper()).postDelayed({
        fadeOutView(view)
    }, delay + 500)
}

/**
 * Private function to handle fading out a view.
 */
private fun fadeOutView(view: View) {
    val animation = AlphaAnimation(1f, 0f)
    animation.duration = 500
    animation.setAnimationListener(HideOnEndListener(view))
    view.startAnimation(animation)
}

/**
 * Extension function to slide a view in from the top, then slide it back out after a pause and hide it.
 */
fun View.slideInAndOut() {
    // This uses the height at call time. Before the first layout the height is 0, so both
    // translations move nothing.
    val inAnimation: Animation = TranslateAnimation(0f, 0f, -height.toFloat(), 0f)
    val outAnimation: Animation = TranslateAnimation(0f, 0f, 0f, -height.toFloat())

    inAnimation.duration = 1000
    outAnimation.duration = 1000
    // With this offset the view pauses 2000ms in place after sliding in, then takes 1000ms to
    // slide out. The whole sequence runs about 4000ms.
    outAnimation.startOffset = 2000

    inAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            // Chaining from the end of the first animation keeps the slide-out from starting
            // before the slide-in finishes.
            startAnimation(outAnimation)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    outAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })

    startAnimation(inAnimation)
}

/**
 * Extension function to make a view visible.
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Extension function to set the background color of a View.
 */
fun View.setViewBackgroundColor(colorResId: Int) {
    this.setBackgroundColor(context.resources.getColor(colorResId, null))
}

/**
 * Extension function to set the background color of a TextView.
 */
fun TextView.setTextViewBackgroundColor(colorResId: Int) {
    this.setBackgroundColor(context.resources.getColor(colorResId, null))
}

/**
 * Extension function to set the text color of a TextView.
 */
fun TextView.setTextColorRes(colorResId: Int) {
    this.setTextColor(context.resources.getColor(colorResId, null))
}

/**
 * Extension function to set the font of a TextView.
 */
fun TextView.setTextFont(fontResId: Int) {
    this.typeface = ResourcesCompat.getFont(context, fontResId)
}

/**
 * Extension function to toggle visibility of a view with custom animations.
 */
fun View.toggleWithAnimations(animIn: Animation, animOut: Animation) {
    // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the next call
    // animates the view in.
    if (visibility == View.VISIBLE) {
        animOut.let {
            // This listener replaces any previous one on animOut. The view only becomes GONE once
            // the animation ends.
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(it)
        }
    } else {
        // The view is made visible before animIn starts so that the animation can be seen.
        visibility = View.VISIBLE
        animIn.let {
            // This replaces any listener set earlier on the shared animIn instance, so a hide
            // listener left over from earlier use does not run after a show.
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(it)
        }
    }
}

/**
 * Extension function to map a filter or sort key to its display title.
 * Unknown keys are returned unchanged.
 */
fun String.toFilterTitle(context: Context): String {
    return when (this) {
        "brand.keyword" -> context.getString(R.string.finder_brand)
        "price_ranges" -> context.getString(R.string.finder_price)
        "color_facet_value" -> context.getString(R.string.finder_color)
        "parent_category" -> context.getString(R.string.finder_categories)
        "size" -> context.getString(R.string.size)
        "facet_TIPOSDEPRODUCTO" -> context.getString(R.string.filter_type_product)
        "brand" -> context.getString(R.string.finder_brand)
        "price" -> context.getString(R.string.finder_price)
        "facet_FORMATOS" -> context.getString(R.string.filter_formats)
        "categories_1" -> context.getString(R.string.categories_1)
        "categories_2" -> context.getString(R.string.categories_2)
        "categories_3" -> context.getString(R.string.categories_3)
        "categories_4" -> context.getString(R.string.categories_3)
        "Top ventas", "sort_top_sales" -> context.getString(R.string.top_sales_new)
        else -> this
    }
}

/**
 * Extension function to check if a view is visible.
 */
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

/**
 * Extension function to set a view's visibility to GONE.
 */
fun View.setGone() {
    this.visibility = View.GONE
}

/**
 * Extension function to hide the keyboard from an EditText.
 */
fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The flag 0 hides the keyboard without restricting the request to implicit or forced shows.
    imm.hideSoftInputFromWindow(applicationWindowToken, 0)
}

/**
 * Extension function to load an image from a drawable resource into an ImageView using Glide.
 */
fun ImageView.loadImageResource(context: Context, imageId: Int) {
    Glide.with(context)
        .load(imageId)
        .fitCenter()
        .into(this)
}

/**
 * Extension function to load an image into an ImageView using Glide if the URL is not empty.
 */
fun ImageView.loadImageIfNotEmpty(context: Context, imageUrl: String) {
    if (imageUrl.isNotEmpty()) {
        Glide.with(context)
            .load(imageUrl)
            .fitCenter()
            .into(this)
    }
}

/**
 * Extension function to inflate a layout for the ViewGroup.
 */
fun ViewGroup.inflateLayout(@LayoutRes layout: Int): View {
    // Passing false for attachToRoot uses the parent only to build layout params. The caller must
    // add the returned view itself.
    return LayoutInflater.from(context).inflate(layout, this, false)
}

/**
 * Extension function to set a view's visibility to INVISIBLE.
 */
fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Extension function to load an image from an app resource with Glide.
 * Includes error handling and placeholder image.
 */
fun ImageView.loadAppImage(drawable: Int, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    try {
        // The application context ties the request to the app's lifetime instead of the view's, so
        // it is not cancelled when the screen goes away.
        Glide.with(MainApplication.requireInstance.appContext)
            .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
            .load(drawable)
            .into(this)
    } catch (e: Exception) {
        logMessage("Glide Exception: ${e.printStackTrace()}")
        logMessage("Glide Exception: ${e.localizedMessage}")
    }
}

/**
 * Extension function to load an image from a Drawable with Glide.
 * Includes a placeholder drawable.
 */
fun ImageView.loadDrawableWithPlaceholder(drawable: Drawable, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(drawable)
        .into(this)
}

/** The same, from a drawable resource id. */
fun ImageView.loadDrawableWithPlaceholder(@DrawableRes drawableRes: Int, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(drawableRes)
        .into(this)
}

/**
 * Extension function to set the background of a View from a URL using Glide.
 */
fun ViewGroup.setBackgroundFromUrl(imageUrl: String) {
    // The request is tied to the application context, so a background load can finish after the
    // view has left the screen. onLoadCleared leaves the current background unchanged.
    Glide.with(MainApplication.requireInstance.appContext)
        .load(imageUrl)
        .into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                background = resource
            }
        })
}

/**
 * Extension function to load an image into an ImageView with Coil, using an OkHttp client that follows redirects.
 */
fun ImageView.loadImageWithOkHttp(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    // A new OkHttp client and image loader are built on every call, so connection pools and caches
    // are not shared between calls.
    val okHttpClient = OkHttpClient.Builder()
        .followRedirects(true)
        .followSslRedirects(true)
        .build()

    val imageLoader = ImageLoader.Builder(context)
        .okHttpClient(okHttpClient)
        .build()

    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .placeholder(defaultDrawable)
        .build()

    imageLoader.enqueue(request)
}

/**
 * Basic extension function to load an image into an ImageView using Glide.
 * Includes a placeholder drawable.
 */
fun ImageView.loadImageBasic(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .into(this)
}

/**
 * Extension function to load an image into an ImageView with Glide and a custom RequestOptions.
 * This allows supporting URLs or other custom configurations.
 */
fun ImageView.loadImageWithRequest(url: String?, defaultDrawable: Int, request: RequestOptions) {
    Glide.with(this)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .apply(request)
        .into(this)
}
