/*
 * Checks how PromotionModel.fromBanner reads a Banner: the first CTA supplies the button text,
 * case id and mall id, and the carousel image list is kept only when it has entries. banner fixes
 * every other field so that only the CTAs and carousel vary between cases.
 */
package app.promotion

import app.promotion.PromotionModel.Companion.hasCarouselImages
import com.evverel.core.data.datasource.remote.network.response.news.CtaContentApiModel
import com.evverel.core.domain.model.news.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class PromotionModelTest {

    private fun banner(ctas: List<CtaContentApiModel>?, carousel: List<String>?) = Banner(
        imageUrl = "img", headline = null, subhead = null, ctas = ctas, data = HashMap(),
        text = null, title = "Promo", viewId = null, resolution = null,
        carouselImagesUrl = carousel, carouselActions = null
    )

    @Test
    fun firstCtaGivesTheCaseAndAnEmptyCarouselIsNone() {
        // Of the two CTAs only the first is read, so caseId is "7" and never "9".
        val model = PromotionModel.fromBanner(
            banner(
                listOf(
                    CtaContentApiModel(text = "Ver", caseId = "7", caseIdValue = "x", mallId = "12"),
                    CtaContentApiModel(text = "Otro", caseId = "9")
                ),
                emptyList()
            )
        )
        assertEquals("Ver", model.firstCtaText)
        assertEquals("7", model.caseId)
        assertEquals("12", model.mallId)
        // An empty carousel list becomes null, and hasCarouselImages is then false.
        assertNull(model.carouselImagesUrl)
        assertFalse(model.hasCarouselImages)
    }

    @Test
    fun withoutCtasTheDefaultLabelIsUsed() {
        val model = PromotionModel.fromBanner(banner(null, listOf("a")))
        // With null CTAs the text falls back to "Ir", while a one-entry carousel is kept as given.
        assertEquals("Ir", model.firstCtaText)
        assertEquals(listOf("a"), model.carouselImagesUrl)
    }
}
