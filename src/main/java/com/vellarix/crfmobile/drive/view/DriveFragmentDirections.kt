/*
 * Builds the navigation targets this screen can move to. Two targets carry only an action id. The
 * third wraps a store name and an optional address in a NavDirections object, which turns them
 * into a Bundle each time its arguments are read. The screen reached this way reads that Bundle
 * back through DriveResultFragmentArgs.fromBundle, using the same "storeName" and "address" keys.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import java.io.Serializable

/**
 * The private constructor means callers use only the companion functions.
 */
class DriveFragmentDirections private constructor() {
    /**
     * As a data class, two instances with the same store name, address and action are equal.
     */
    private data class ActionDriveFragmentToDriveResultFragment(
        val storeName: String?,
        val address: Addresses?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_driveFragment_to_driveResultFragment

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
        fun toDriveShopListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_drive_fragment_to_driveShopListFragment)

        @CheckResult
        fun toAddAddressFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_drive_fragment_to_addAddressFragment)

        @CheckResult
        fun toDriveResultFragment(storeName: String?, address: Addresses?): NavDirections =
                ActionDriveFragmentToDriveResultFragment(storeName, address)
    }
}
