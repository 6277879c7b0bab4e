/*
 * Builds the NavDirections objects for the navigation actions that start at the home fragment.
 * Each private data class pairs a fixed action id from R.id with a Bundle built from its
 * constructor values under fixed string keys. The companion functions are the only way to create
 * these classes, and callers get back only the NavDirections interface. Two actions take no
 * arguments and use ActionOnlyNavDirections instead. @CheckResult lets lint warn when a caller
 * builds a direction and then ignores the returned value.
 */
package com.vellarix.crfmobile.home.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Coupon

/**
 * The private constructor means this class is never instantiated; everything is reached through
 * the companion object.
 */
class HomeFragmentDirections private constructor() {
    private data class ActionHomeFragmentToMyListsPagerFragment(
        val fragmentName: String
    ) : NavDirections {
        /**
         * Each direction class carries exactly one action id, so the class chosen decides which
         * action is used.
         */
        public override val actionId: Int = R.id.action_homeFragment_to_myListsPagerFragment

        /**
         * The getter builds a new Bundle on every read, so changes made to a returned Bundle are
         * not kept.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // These string keys are what gets stored, so renaming a key here changes the name
                // the value is filed under in the Bundle.
                result.putString("fragmentName", this.fragmentName)
                return result
            }
    }

    /**
     * Every parameter here is non-null, so each key always holds a real string or boolean.
     */
    private data class ActionHomeFragmentToPurchasesFragment(
        val urlToOpen: String,
        val analyticsParams: String,
        val externalUrl: Boolean,
        val titleView: String,
        val showPromoBanner: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.action_homeFragment_to_purchasesFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("urlToOpen", this.urlToOpen)
                result.putString("analyticsParams", this.analyticsParams)
                result.putBoolean("externalUrl", this.externalUrl)
                result.putString("titleView", this.titleView)
                result.putBoolean("showPromoBanner", this.showPromoBanner)
                return result
            }
    }

    /**
     * Array fields in a data class are compared by reference in equals and hashCode. Two instances
     * with equal coupons in different arrays are therefore not equal.
     */
    private data class ActionHomeFragmentToCouponPagerFragmentNew(
        val mall: String?,
        val listCoupon: Array<Coupon>?,
        val position: Int,
        val showSwitch: Boolean,
        val hideNavBar: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.action_homeFragment_to_couponPagerFragmentNew

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mall", this.mall)
                // putParcelableArray needs Coupon to be Parcelable for this call to compile. A
                // null listCoupon is stored under the key as null rather than left out.
                result.putParcelableArray("listCoupon", this.listCoupon)
                // position is written as given, with no range check against listCoupon's size.
                result.putInt("position", this.position)
                result.putBoolean("showSwitch", this.showSwitch)
                result.putBoolean("hideNavBar", this.hideNavBar)
                return result
            }
    }

    /**
     * urlToLoad and toolbarName may be null, and a null is stored under its key as null.
     */
    private data class ActionHomeFragmentToNotificationWebViewFragment(
        val urlToLoad: String?,
        val isGaming: Boolean,
        val toolbarName: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_homeFragment_to_notificationWebViewFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("urlToLoad", this.urlToLoad)
                result.putBoolean("isGaming", this.isGaming)
                result.putString("toolbarName", this.toolbarName)
                return result
            }
    }

    private data class ActionHomeFragmentToGenericWebViewFragment(
        val urlToLoad: String?,
        val analyticsScreen: String?,
        val visibilityGoneNavView: Boolean,
        val toolbarName: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.action_homeFragment_to_genericWebViewFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("urlToLoad", this.urlToLoad)
                result.putString("analyticsScreen", this.analyticsScreen)
                // The boolean is always written, so a reader finds false rather than a missing key
                // when it is off.
                result.putBoolean("visibilityGoneNavView", this.visibilityGoneNavView)
                result.putString("toolbarName", this.toolbarName)
                return result
            }
    }

    /**
     * Both flags are always written, each independently of the other.
     */
    private data class ActionHomeFragmentToStoreContainerViewFragment(
        val isIntoMall: Boolean,
        val isIntoFuelStation: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.action_homeFragment_to_storeContainerViewFragment

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isIntoMall", this.isIntoMall)
                result.putBoolean("isIntoFuelStation", this.isIntoFuelStation)
                return result
            }
    }

    public companion object {
        @CheckResult
        public fun actionToCouponPagerFragmentNew(
            mall: String?,
            listCoupon: Array<Coupon>?,
            position: Int,
            showSwitch: Boolean,
            hideNavBar: Boolean
        ): NavDirections = ActionHomeFragmentToCouponPagerFragmentNew(mall, listCoupon, position, showSwitch,
                hideNavBar)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle.
         */
        @CheckResult
        public fun actionToFragmentClub(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_fragmentClubRedisign)

        @CheckResult
        public fun actionToGenericWebViewFragment(
            urlToLoad: String?,
            analyticsScreen: String?,
            visibilityGoneNavView: Boolean,
            toolbarName: String?
        ): NavDirections = ActionHomeFragmentToGenericWebViewFragment(urlToLoad, analyticsScreen,
                visibilityGoneNavView, toolbarName)

        @CheckResult
        public fun actionToMyAccountFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_myAccountFragment)

        @CheckResult
        public fun actionToMyListsPagerFragment(fragmentName: String): NavDirections =
                ActionHomeFragmentToMyListsPagerFragment(fragmentName)

        /**
         * Only this factory has default values. Calling it with no arguments sends empty strings,
         * not null, for urlToLoad and toolbarName, and false for isGaming.
         */
        @CheckResult
        public fun actionToNotificationWebViewFragment(
            urlToLoad: String? = "",
            isGaming: Boolean = false,
            toolbarName: String? = ""
        ): NavDirections = ActionHomeFragmentToNotificationWebViewFragment(urlToLoad, isGaming, toolbarName)

        /**
         * All five values go straight into the Bundle without any checks.
         */
        @CheckResult
        public fun actionToPurchasesFragment(
            urlToOpen: String,
            analyticsParams: String,
            externalUrl: Boolean,
            titleView: String,
            showPromoBanner: Boolean
        ): NavDirections = ActionHomeFragmentToPurchasesFragment(urlToOpen, analyticsParams, externalUrl,
                titleView, showPromoBanner)

        @CheckResult
        public fun actionToStoreContainerViewFragment(
            isIntoMall: Boolean,
            isIntoFuelStation: Boolean
        ): NavDirections = ActionHomeFragmentToStoreContainerViewFragment(isIntoMall, isIntoFuelStation)
    }
}
