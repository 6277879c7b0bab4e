/*
 * Collects Android view helpers for toggling visibility, running slide and fade animations,
 * setting colour, font and HTML text, hiding the keyboard, looking up facet labels, loading images
 * with Glide and writing prefixed log lines. Most animation helpers pair a view Animation with a
 * listener that changes visibility when the animation starts or ends, so a view's final visibility
 * depends on those callbacks running. fadeInAndOutDelayed hands off to the private fadeOut through
 * a main-looper Handler, and fadeOut hides the view with HideOnAnimationEndListener. The Glide
 * helpers set a placeholder through default request options and then load into the target.
 */
package com.vellarix.crfmobile.base.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.transition.Fade
import android.transition.TransitionManager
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.evverel.core.feature.imagezoom.ImageViewZoomClass
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import logging.Logger2 as Logger

/**
 * Adds an arrow marker to the front of the message before passing it to Logger.
 */
fun logMessage(message:String)
{
    Logger.log("--->"+message)
}

/**
 * Uses the flags overload of Html.fromHtml from API 24 onward and the deprecated one-argument form
 * below it; compact mode separates block elements with single line breaks.
 */
fun TextView.setHtmlText(text: String) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        this.text = Html.fromHtml(text)
    }
}

/**
 * True maps to VISIBLE and false to GONE, so a hidden view gives up its layout space instead of
 * keeping it as INVISIBLE would.
 */
fun View.visible(v:Boolean) {
    this.visibility = if(v) View.VISIBLE else View.GONE
}

/**
 * Slides the given layout vertically by its own height. Showing moves it from one height below (Y
 * fraction 1) up into place, and hiding moves it from its place down by one height. The layout is
 * made visible when a show animation starts, while a hide sets the receiver to GONE when it ends.
 */
fun View.slideInOut( show:Boolean, duration: Long , layout:ConstraintLayout) {
    var animation: Animation? = null
    if(show){
         animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0F

        )


    }else{

         animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0F,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1F

        )

    }
    // The duration is in milliseconds and applies to both directions.
    animation.duration = duration
    animation.setAnimationListener(object : Animation.AnimationListener{
        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            if(!show)this@slideInOut.visibility = View.GONE

        }

        override fun onAnimationStart(animation: Animation?) {
            if(show) layout.visibility= View.VISIBLE
        }

    })
    layout.startAnimation(animation)
}
/**
 * Does nothing when viewGroup is null; otherwise it animates the visibility change with a Fade of
 * the given duration.
 */
fun View.setVisibleWithFade(show:Boolean, duration: Long, viewGroup: ViewGroup?) {
    viewGroup?.let {
        val transition = Fade()
        transition.setDuration(duration)
        // This must run before the visibility change below, because the transition records the
        // starting state at this call and animates to the state in the next frame.
        TransitionManager.beginDelayedTransition(it, transition)
        this@setVisibleWithFade.visibility= if (show) View.VISIBLE else View.GONE
    }
}

/**
 * Fades the view in over 500 ms and posts the fade-out to the main thread after duration + 500 ms,
 * so the view stays fully visible for about duration ms. For example, duration 2000 starts the
 * fade-out 2500 ms after the call, and the view is GONE about 3000 ms after the call.
 */
fun View.fadeInAndOutDelayed(duration: Long) {
    this.visibility = View.VISIBLE

    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f).apply {
        this.duration = 500
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                this@fadeInAndOutDelayed.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }
    this.startAnimation(fadeInAnimation)

    Handler(Looper.getMainLooper()).postDelayed({
        fadeOut(this)
    }, duration + 500)
}

/**
 * Fades from full opacity to transparent over 500 ms and sets the view to GONE at the end, so it
 * does not reappear when the animation's transform is removed.
 */
private fun fadeOut(view: View) {
    val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
        this.duration = 500
        setAnimationListener(HideOnAnimationEndListener(view))
    }
    view.startAnimation(fadeOutAnimation)
}

/**
 * Slides the view down from one height above its place, waits, then slides it back up and hides
 * it. The height is read at call time, so a view that has not been laid out has height 0 and
 * neither translation moves it. The view becomes GONE about 4000 ms after the call: 1000 ms in, a
 * 2000 ms offset, then 1000 ms out.
 */
fun View.slideDownAndUp() {
    val slideOutAnimation = TranslateAnimation(
        0f, 0f, 0f, -height.toFloat()
    ).apply {
        duration = 1000
        startOffset = 2000 // Espera 2 segundos después del slideIn antes de ocultar
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                this@slideDownAndUp.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    val slideInAnimation = TranslateAnimation(
        0f, 0f, -height.toFloat(), 0f
    ).apply {
        duration = 1000
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                this@slideDownAndUp.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Starting the out animation from onAnimationEnd means it begins only after the in
                // animation finishes, and its startOffset then delays it by a further 2000 ms.
                this@slideDownAndUp.startAnimation(slideOutAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    this.startAnimation(slideInAnimation)
}
fun View.show() {
    this.visibility = View.VISIBLE
}
/**
 * color is a colour resource id, not a colour value. API 23 and later use getColor with a null
 * theme, and earlier versions use the deprecated form.
 */
fun TextView.setBackgroundColorRes(color: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION") setBackgroundColor(context.resources.getColor(color))
    } else {
        setBackgroundColor(context.resources.getColor(color, null))
    }
}

/**
 * Takes the same resource-id argument and uses the same API split as setBackgroundColorRes, but
 * applies the colour to the text.
 */
fun TextView.setTextColorRes(color: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        @Suppress("DEPRECATION") setTextColor(context.resources.getColor(color))
    } else {
        setTextColor(context.resources.getColor(color, null))
    }
}
/**
 * ResourcesCompat.getFont loads the font for the resource id before setTypeface applies it.
 */
fun TextView.setFontRes(resFont:Int) {
    val typeface = ResourcesCompat.getFont(context, resFont)
    this.setTypeface(typeface)
}
/**
 * Chooses the direction from the current visibility. A VISIBLE view plays animOut and becomes GONE
 * when it ends. Any other state is made VISIBLE first so that animIn can be seen. Both animations
 * get their listener replaced here, so any listener the caller set earlier is dropped.
 */
fun View.switchWithAnimation(animIn: Animation, animOut: Animation) {

    if(this.visibility == View.VISIBLE){
        animOut.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@switchWithAnimation.visibility= View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        this@switchWithAnimation.startAnimation(animOut)

    }else{
        this@switchWithAnimation.visibility= View.VISIBLE
        animIn.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        this@switchWithAnimation.startAnimation(animIn)
    }
}

/**
 * Maps known facet keys to labels from string resources and returns the receiver unchanged for any
 * other key. For example, price_ranges and price both give finder_price, while an unmapped key
 * such as material comes back as material.
 */
fun String.getFacetLabel(context: Context): String {
    var label = this
    when (this) {
        "brand.keyword" -> label = context.getString(R.string.finder_brand)
        "price_ranges" -> label = context.getString(R.string.finder_price)
        "color_facet_value" -> label = context.getString(R.string.finder_color)
        "parent_category" -> label = context.getString(R.string.finder_categories)
        "size" -> label = context.getString(R.string.size)
        "facet_TIPOSDEPRODUCTO" -> label = context.getString(R.string.filter_type_product)
        "brand" -> label = context.getString(R.string.finder_brand)
        "price" -> label = context.getString(R.string.finder_price)
        "facet_FORMATOS" -> label = context.getString(R.string.filter_formats)
        "categories_1" -> label = context.getString(R.string.categories_1)
        "categories_2" -> label = context.getString(R.string.categories_2)
        "categories_3" -> label = context.getString(R.string.categories_3)
        "categories_4" -> label = context.getString(R.string.categories_3)
        "sort_top_sales" -> label = context.getString(R.string.top_sales_new)
    }
    return label
}

/**
 * Only VISIBLE counts as visible; INVISIBLE and GONE both return false.
 */
fun View.visible():Boolean{
    return this.visibility == View.VISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

/**
 * Passes flags 0, which hides the keyboard however it was shown, using the window token of the
 * window holding this field.
 */
fun EditText.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(applicationWindowToken, 0)
}

fun ImageView.loadImageRes(context: Context, imageId: Int) {
    Glide.with(context).load(imageId).centerCrop().into(this)
}

/**
 * An empty URL is skipped, so the view keeps whatever image it already shows.
 */
fun ImageView.loadImageUrl(context: Context, imageUrl: String) {
    if(imageUrl.length>0)
    Glide.with(context).load(imageUrl).centerCrop().into(this)
}

/**
 * Passing this as the root with attachToRoot false lets the inflated view's layout params resolve
 * against this parent without adding the view to it.
 */
fun ViewGroup.inflate( @LayoutRes layout: Int): View {
    return LayoutInflater.from(this.context).inflate(layout, this, false)
}
fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Loads through the application context rather than the view, so the request is not tied to the
 * host's lifecycle, and shows defaultDrawable while loading. Exceptions thrown while building the
 * request are caught and logged instead of propagating.
 */
fun ImageView.loadImageWithFallback(drawable: Int, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    try {
        Glide.with(MainApplication.requireInstance.appContext.applicationContext)
            .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
            .load(drawable)
            .into(this@loadImageWithFallback)
    } catch (e: Exception) {
        logMessage("Glide Exception: " + e.printStackTrace())
        logMessage("Glide Exception: " + e.localizedMessage)
    }
}

/**
 * Glide.with(view) ties the request to the lifecycle of the hosting fragment or activity.
 */
fun ImageView.loadDrawableWithPlaceholder(drawable: Drawable, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this@loadDrawableWithPlaceholder)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(drawable)
        .into(this@loadDrawableWithPlaceholder)
}

/**
 * into only takes an ImageView or a Target, so a CustomTarget sets the loaded drawable as the
 * background; onLoadCleared leaves the current background in place.
 */
fun ViewGroup.loadBackgroundUrl(imageUrl: String) {
    Glide.with(MainApplication.requireInstance.appContext.applicationContext)
        .load(imageUrl)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                this@loadBackgroundUrl.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

/**
 * url may be null; defaultDrawable is the placeholder shown while the load is pending.
 */
fun ImageView.loadUrlWithPlaceholder(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this@loadUrlWithPlaceholder)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .into(this@loadUrlWithPlaceholder)
}

/**
 * The placeholder options are applied first and options second, so where options sets the same
 * field, such as a placeholder, it overrides defaultDrawable.
 */
fun ImageView.loadUrlWithOptions(url: String?, defaultDrawable: Int, options: RequestOptions) {
    Glide.with(this@loadUrlWithOptions)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .applyDefaultRequestOptions(options)
        .load(url)
        .into(this@loadUrlWithOptions)
}

/**
 * Loads url into the zoom view with defaultDrawable as the placeholder, tied to the lifecycle of
 * the view's host.
 */
fun ImageViewZoomClass.loadZoomableUrl(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this@loadZoomableUrl)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .into(this@loadZoomableUrl)
}

/**
 * Int.MIN_VALUE for both width and height is Glide's Target.SIZE_ORIGINAL, so the image is decoded
 * at its full source size instead of the view's size.
 */
fun ImageView.loadUrlOriginalSize(url: String?, defaultDrawable: Int = R.drawable.shortcut_product_info) {
    Glide.with(this@loadUrlOriginalSize)
        .applyDefaultRequestOptions(RequestOptions().placeholder(defaultDrawable))
        .load(url)
        .override(Int.MIN_VALUE, Int.MIN_VALUE)
        .into(this@loadUrlOriginalSize)
}

/**
 * Uses the same arrow prefix as logMessage; the receiver fragment is not part of the message.
 */
fun Fragment.logFragmentMessage(message: String) {
    Logger.log("--->$message")
}

/**
 * The JvmName stops this top-level function from clashing on the JVM with the extension above,
 * which compiles to the same (Fragment, String) signature.
 */
@JvmName("logFragmentMessageFor")
fun logFragmentMessage(fragment: Fragment, message: String) = fragment.logFragmentMessage(message)
