package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.coupon2.loadImageBasic
import com.evverel.core.feature.imagezoom.ImageViewZoomClass
import com.vellarix.crfmobile.custom.viewpager.CustomViewPager

/**
 * The pages of the zoomable image screen: one pinch-zoomable image per URL, tagged
 * "zoom_image_<position>" so the screen finds the selected page's image. While a page's image is
 * zoomed in, the pager does not swipe.
 */
class ZoomableImagePagerAdapter(
    private val context: Context,
    private val images: List<String>,
    private val pager: CustomViewPager,
) : PagerAdapter() {

    override fun getCount(): Int = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageViewZoomClass(context)
        image.tag = "zoom_image_$position"
        image.loadImageBasic(images[position])
        image.setZoomListener { zoomed -> pager.setSwipeEnabled(!zoomed) }
        container.addView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
