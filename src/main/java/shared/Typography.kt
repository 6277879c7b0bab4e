package shared

import com.vellarix.crfmobile.R

/** Text appearances of the View-based screens. */
object Typography {
    const val CaptionRegular: Int = R.style.ds_caption_regular
}
