package extensions

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import logging.Logger2

/** Logs a fragment's message tagged with the fragment's class name. */
fun logFragmentMessage(fragment: Fragment, message: String) {
    Logger2.instance.log("--->${fragment.javaClass.simpleName}: $message")
}

/** Loads the image at the given URL into this view. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadImageFromUrl(url: String?) = loadImage(url)
