/*
 * Screen that shows a turn-service component. onCreate chooses a mall from the intent extras or
 * the session, sets up a transparent status bar and resizes the toolbar from window insets, and
 * then calls init. init builds the component's data and shows it through the component manager.
 * init reads the mall and mallIdFromNotification fields, so onCreate must fill them before calling
 * it.
 */
package com.vellarix.crfmobile.store.views

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.session.AppSession
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import com.google.gson.Gson
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import extras.ExtraKey

class TurnServiceActivity : TurnServiceActivityBase() {

    lateinit var mall: Mall
    private var mallIdFromNotification = ""

    /**
     * The mall id comes from the intent extra when present, then from a notification's mall,
     * otherwise from the mall parsed in onCreate, which may still be unset and give null.
     */
    fun init() {
        getComponentManager().attach(supportFragmentManager)
        // The title comes from the session's selected mall, or a fixed literal when there is none.
        Intent2.factory.create(
            turnServiceMallId = intent?.extras?.getString(ExtraKey.TURN_MALL_ID.value())
                ?: mallIdFromNotification.ifEmpty { null } ?: getSelectedMall()?.mallId,
            title = getSession().getSelectedMall()?.name ?: "Shopmart"
        ).run {
            getComponentManager().show(this)
        }
    }

    /**
     * Returns null when mall was never assigned, so callers avoid the uninitialized-property
     * exception.
     */
    fun getSelectedMall(): Mall? = if (::mall.isInitialized) mall else null

    @RequiresApi(Build.VERSION_CODES.R)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_service_turn)
        getComponentManager().attach(supportFragmentManager)
        // A missing extra becomes an empty string, which the check below treats as "no
        // notification".
        mallIdFromNotification = intent?.extras?.getString(ExtraKey.NOTIFICATION_MALL_ID.value()) ?: ""

        // A notification mall id skips the JSON parsing, so mall stays unset and init uses that id
        // instead.
        if(mallIdFromNotification.isEmpty()){
            intent?.extras?.getString(ExtraKey.SELECTED_MALL_ID.value())?.let {
                if(!it.isEmpty()){
                    // The extra is parsed as Mall JSON. When parsing gives null, the session's
                    // selected mall is used; if that is also null, mall stays unset.
                    if (Gson().fromJson(it, Mall::class.java) != null){
                        mall = Gson().fromJson(it, Mall::class.java)
                        // Storing the parsed mall in the session lets init read its name for the
                        // title.
                        AppSession.getInstance().setSelectedMall(mall)
                    }else{
                        AppSession.getInstance().getSelectedMall()?.let { selected ->
                            mall = selected
                        }
                    }
                }
            }
        }

        // UI Configuration
        window.statusBarColor = Color.TRANSPARENT

        // Light-status-bar mode draws dark status icons over the transparent bar.
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = true

        val actionBarSize =
            resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)

        // The bottom padding keeps content clear of the system bars. The toolbar grows by the
        // status-bar height and is padded by the same amount, so its own content sits below the
        // bar: for example, 168 px plus 72 px gives a height of 240 with a top padding of 72.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->
            val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            v.setPadding(0, 0, 0, bottomInsets)

            findViewById<View>(R.id.toolbar).updateLayoutParams<ViewGroup.LayoutParams> {
                height = actionBarSize + statusBarSize
            }

            findViewById<View>(R.id.toolbar).updatePadding(
                top = statusBarSize,
            )

            // The insets are returned unchanged rather than consumed.
            insets
        }

        // This runs after the parsing above, so init sees the final values of mall and
        // mallIdFromNotification.
        this.init()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(ScreenTag.HYPERMARKET.tag)
    }

}
