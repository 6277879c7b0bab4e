package com.evverel.renmebex.features.shoplist

import android.app.Activity
import android.os.Bundle
import app.navigation2.ActivityNavigator

object ShopListScreen : ActivityNavigator {

    override fun navigate(context: Activity, extras: Bundle?, actionOne: () -> Unit) {
        // Extras pass through unchanged; null starts it without extras.
        context.startActivity(ShopListActivity.createIntent(context, extras))
    }
}
