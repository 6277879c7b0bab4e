package common

import android.content.Context
import com.bumptech.glide.load.resource.bitmap.FitCenter

/** The transformation the viewer's images load with: scaled to fit inside the view. */
@Suppress("UNUSED_PARAMETER")
class ImageTransformation(context: Context) : FitCenter()
