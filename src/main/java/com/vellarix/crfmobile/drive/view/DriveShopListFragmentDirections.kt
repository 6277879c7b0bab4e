/*
 * Builds the navigation target from the sale point list to the result screen. It wraps the store
 * name and optional address in a NavDirections object, which writes them into a Bundle under
 * "storeName" and "address". DriveResultFragmentArgs.fromBundle reads those keys back, so the two
 * files must keep the same key names.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import java.io.Serializable

class DriveShopListFragmentDirections private constructor() {
    private data class ActionDriveShopListFragmentToDriveResultFragment(
        val storeName: String?,
        val address: Addresses?
    ) : NavDirections {
        /**
         * Uses this screen's own action id, which differs from the drive screen's action to the
         * same destination.
         */
        override val actionId: Int get() = R.id.action_driveShopListFragment_to_driveResultFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("storeName", this.storeName)
            // The address goes in as whichever bundle type Addresses supports
            if (Parcelable::class.java.isAssignableFrom(Addresses::class.java)) {
                result.putParcelable("address", this.address as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Addresses::class.java)) {
                result.putSerializable("address", this.address as Serializable?)
            }
            return result
        }
    }

    companion object {
        @CheckResult
        fun toDriveResultFragment(storeName: String?, address: Addresses?): NavDirections =
                ActionDriveShopListFragmentToDriveResultFragment(storeName, address)
    }
}
