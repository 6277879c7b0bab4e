package com.vellarix.crfmobile.home.component

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.di.BaseApplication
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.malls.Mall
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The home's store banner, injected in the home with the shared store-location state: a store the
 * user chose (no favourite) shows its name under the favourite-shop title, with the switch to the
 * located store; with no store at all it shows the store search.
 */
@RunWith(AndroidJUnit4::class)
class HomeLocationComponentTest {

    private lateinit var controller: ActivityController<HomeActivity>

    /** The home's Compose screens are closed, so that no queued Compose work is left to the next test. */
    @After
    fun closeHome() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenStoreWithoutFavouriteShowsItsNameAndTheSwitchToTheLocatedStore() {
        val component = ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as AppComponent
        controller = Robolectric.buildActivity(HomeActivity::class.java)
        val home = controller.setup().get()
        val banner = HomeLocationComponent(home, Robolectric.buildAttributeSet().build())
        assertSame(component.zensaTecRepository(), banner.zensaTecRepository)
        banner.observeZensaTec {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, banner.binding.noLocatedContainer.visibility)

        component.zensaTecRepository().selectUserMall(Mall(mallId = "M9", name = "Gran Via"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Gran Via", banner.binding.shopNameText.text.toString())
        assertEquals(home.getString(R.string.banner_top_title_favourite_shop), banner.binding.locationText.text.toString())
        assertEquals(View.VISIBLE, banner.binding.locatedContainer.visibility)
    }
}
