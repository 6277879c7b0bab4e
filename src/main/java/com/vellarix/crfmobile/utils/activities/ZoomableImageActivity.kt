/*
 * Shows a swipeable gallery of the image strings passed in the launching intent, opening on the
 * page that was clicked. onCreate inflates the binding, reads the extras and passes the list to
 * setupViewPager. setupViewPager sets up the pager adapter and the dot indicator, and adds a page
 * listener that blocks swiping while the selected page's image is zoomed. The back button finishes
 * the activity.
 */
package com.vellarix.crfmobile.utils.activities

import adapter.ZoomableImagePagerAdapter as ImagePagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.evverel.core.feature.imagezoom.ImageViewZoomClass
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.viewpager.CustomViewPager
import app.binding2.ImageZoomableBinding
import app.coupon2.setGone
import app.coupon2.show

class ZoomableImageActivity : BaseZoomableImageActivity() {

    /**
     * Assigned in onCreate before setupViewPager or any click listener reads it.
     */
    lateinit var binding: ImageZoomableBinding

    private fun setupViewPager(images: ArrayList<String>, position: Int) {
        binding.imageViewPager.apply {
            adapter = ImagePagerAdapter(this@ZoomableImageActivity, images, this)
        }

        binding.tabDots.setupWithViewPager(binding.imageViewPager, true)

        // The dots and the jump to the clicked page apply only with two or more images. For
        // example, 3 images with position 2 open straight on the third page without animation,
        // while a single image hides the dots and stays on page 0.
        if (images.size > 1) {
            binding.tabDots.show()
            binding.dotsSeparation.show()
            binding.imageViewPager.apply {
                setCurrentItem(position, false)
            }
        } else {
            binding.tabDots.setGone()
            binding.dotsSeparation.setGone()
        }
        // Swiping starts enabled; ZoomPageChangeListener then switches it off and on again as the
        // selected page's zoom state changes.
        binding.imageViewPager.setSwipeEnabled(true)
        binding.imageViewPager.addOnPageChangeListener(ZoomPageChangeListener(binding.imageViewPager))
    }

    /**
     * Finds the selected page's zoom view by its position-based tag among the pager's views, and
     * subscribes to that view's zoom changes.
     */
    private class ZoomPageChangeListener(private val viewPager: CustomViewPager) : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {
            // Swiping is disabled while the image of the selected page is zoomed
            viewPager.findViewWithTag<ImageViewZoomClass>("zoom_image_$position")?.setZoomListener { isBeingZoomed ->
                viewPager.setSwipeEnabled(!isBeingZoomed)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageZoomableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no image list the pager gets no adapter, but the icons and the back button are
        // still set up below.
        val imagesToShow = intent.getStringArrayListExtra("IMAGES_TO_SHOW")
        val imagePositionClicked = intent.getIntExtra("IMAGE_POSITION_CLICKED", 0)
        val showCouponIcon = intent.getBooleanExtra("SHOW_COUPON_ICON", false)

        imagesToShow?.let {
            setupViewPager(it, imagePositionClicked)
        }

        // The coupon flag decides both whether tvIcon shows and which drawable ivIcon uses.
        if (showCouponIcon) {
            binding.tvIcon.setGone()
            binding.ivIcon.setImageResource(R.drawable.ic_zoom_coupon_image)
        } else {
            binding.tvIcon.show()
            binding.ivIcon.setImageResource(R.drawable.ic_zoom_image)
        }

        binding.ivBack.setOnClickListener { finish() }
    }
}
