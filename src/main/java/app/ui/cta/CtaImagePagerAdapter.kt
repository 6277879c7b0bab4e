/*
 * Pager adapter that inflates one page per image URL, loads the image and, when an action exists
 * at the same position, sends that action to onClickItem on click. The adapter adds and removes
 * page views itself and uses each page's ConstraintLayout root as its key. Each time a page is
 * created it also sends a banner image analytics event tagged with modalPlace.
 */
package app.ui.cta

import analytics2.AnalyticsTracker
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.appsflyer.R.id as AppsFlyerViewIds
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.CtaContent
import app.coupon2.loadImageBasic

/**
 * ViewPager que muestra las imágenes del CTA.
 * Al hacer clic en un ítem con caseId se notifica el ctaContent correspondiente por posición.
 */
class CtaImagePagerAdapter(
    context: Context,
    imageList: List<String>,
    private val actions: List<CtaContent>,
    private var modalPlace: String,
    private val onClickItem: (CtaContent) -> Unit
) : PagerAdapter() {
    /**
     * Page count comes from this list, not from actions, so pages beyond the end of actions show
     * an image with no click listener.
     */
    private var imageUrls: List<String>? = imageList
    private var layoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as ConstraintLayout)
    }

    override fun getCount(): Int {
        return imageUrls?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without attaching so it can be added below; destroyItem and isViewFromObject
        // cast the key to ConstraintLayout, so the layout root must be one.
        val mLayoutView = layoutInflater.inflate(R.layout.news_image_view_pager, container, false)
        val image = mLayoutView.findViewById<ImageView>(AppsFlyerViewIds.image)
        imageUrls?.let { urls ->
            image.loadImageBasic(urls[position])
            actions.getOrNull(position)?.let { item ->
                image.setOnClickListener { view ->
                    handleItemClick(item, this, view)
                }
            }
        }

        container.addView(mLayoutView)
        // Runs every time a page is created, so a page the ViewPager rebuilds sends the event
        // again with the same position.
        AnalyticsTracker.sendBannerImageEvent(modalPlace, position.toString())
        return mLayoutView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj as ConstraintLayout
    }

    private fun handleItemClick(
        item: CtaContent,
        adapter: CtaImagePagerAdapter,
        view: View
    ) {
        // Items with a null or empty caseId still get a listener, but clicking them does nothing.
        if (!item.caseId.isNullOrEmpty()) {
            adapter.onClickItem(item)
        }
    }
}
