/*
 * Passes a Uri to handleOnlineShoppingExternalUri and returns its Boolean result unchanged.
 */
package com.vellarix.crfmobile.home.view

import android.net.Uri

class OnlineShoppingUriRef(
    private val activity: HomeActivity
) : Function1<Uri, Boolean> {
    override fun invoke(uri: Uri): Boolean {
        return activity.handleOnlineShoppingExternalUri(uri)
    }
}
