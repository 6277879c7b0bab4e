package common

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/** Loads remote images into Glide targets. */
object ImageLoader {
    /** Loads [url] as a bitmap into [target]. */
    fun <T : Target<Bitmap>> loadIntoTarget(target: T, context: Context, url: String): T =
        Glide.with(context).asBitmap().load(url).into(target)
}
