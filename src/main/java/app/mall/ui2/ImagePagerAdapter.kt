/*
 * Pager adapter that shows one inflated page per drawable in imageList and puts the drawable into
 * the page's product_image view through loadDrawableWithPlaceholder. The pager calls
 * instantiateItem to add a page to the container and destroyItem to remove it. isViewFromObject
 * matches the two because the page view itself is returned as the key object.
 */
package app.mall.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.coupon2.loadDrawableWithPlaceholder
import com.vellarix.crfmobile.R

class ImagePagerAdapter(private val context: Context, private val imageList: List<Drawable>?, private val layoutResId: Int = R.layout.image_view_pager) : PagerAdapter() {

    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A null list reports zero pages.
     */
    override fun getCount(): Int = imageList?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key object is cast to LinearLayout, so the root of layoutResId's layout must be a
        // LinearLayout, or this cast and the one in destroyItem throw ClassCastException.
        return view == `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(layoutResId, container, false)

        val productImageView: ImageView = view.findViewById(R.id.product_image)
        imageList?.get(position)?.let {
            productImageView.loadDrawableWithPlaceholder(it)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }
}
