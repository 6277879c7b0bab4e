/*
 * Pages through images in a ViewPager, one inflated page per image loading its large URL. Tapping
 * a page gives the caller every large URL plus the tapped index. The inflated view itself serves
 * as the page key.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Image

class ImagePagerAdapter(
    private var context: Context,
    imageList: List<Image>,
    private val onImageClick: (List<String>, Int) -> Unit
) : PagerAdapter() {
    /**
     * This is nullable even though the constructor takes a non-null list, and getCount and
     * instantiateItem treat null as having no pages.
     */
    private var imageList: List<Image>? = imageList
    private var inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The page layout's root must be a LinearLayout, because both this cast and
        // isViewFromObject rely on it.
        container.removeView(view as LinearLayout)
    }

    override fun getCount(): Int {
        if (imageList != null) {
            return imageList!!.size
        } else {
            return 0
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.image_view_pager, container, false)
        val imageView: ImageView = imageLayout?.findViewById<View>(R.id.product_image) as ImageView
        imageList?.let {
            imageView.loadImageBasic(it[position].large)
            imageView.setOnClickListener {
                // Missing large URLs become empty entries, so the list stays aligned and position
                // still indexes the tapped image.
                val images = imageList?.map { it.large ?: "" } ?: emptyList()
                onImageClick.invoke(images, position)
            }
        }
        container.addView(imageLayout)
        return imageLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as LinearLayout
    }

}
