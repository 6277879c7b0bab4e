/*
 * Defines the bottom tab bar entries, each tying a position index to its button and image view
 * ids, active and inactive drawables, title and three fragment classes. The companion looks a tab
 * up by index and builds its fragment by reflection. It picks the class by client type: registered
 * CIF clients, guest users, or anyone else.
 */
package com.vellarix.crfmobile.model

import app.base.BaseFragment2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment
import com.vellarix.crfmobile.lists.view.MyListsPagerFragment
import com.vellarix.crfmobile.my_account.view.MyAccountFragment
import com.vellarix.crfmobile.onboarding.views.OnboardingIntroFragment
import logging.Logger2

enum class TabButton(val index: Int, val buttonId: Int, val imageId: Int, val imageOn: Int, val imageOff: Int, val title: Int, val fragmentClass: Class<*>,
                     val cifClientFragmentClass: Class<*>,
                     val anonClientFragmentClass: Class<*>) {

    /**
     * Indexes are 0, 1 and 4, so getByIndex returns null for 2, 3 or any other value.
     */
    BUY(0, R.id.main_tabbar_buy, R.id.main_tabbar_buy_image, R.drawable.tab_buy_active2, R.drawable.tab_buy, R.string.main_buy_title,
            EcommerceCategoriesFragment::class.java, EcommerceCategoriesFragment::class.java, EcommerceCategoriesFragment::class.java),
    LIST(1, R.id.main_tabbar_mylists, R.id.main_tabbar_lists_image, R.drawable.tab_lists_active2, R.drawable.tab_lists,
            R.string.main_my_lists_title, MyListsPagerFragment::class.java,
            MyListsPagerFragment::class.java, OnboardingIntroFragment::class.java),
     MY_ACCOUNT(4, R.id.main_tabbar_myaccount, R.id.main_tabbar_myaccount_image, R.drawable.tab_my_account_active, R.drawable.tab_my_account,
             R.string.main_my_account_title, MyAccountFragment::class.java,
     MyAccountFragment::class.java, OnboardingIntroFragment::class.java);

    fun getImage(selected : Boolean) : Int{
        return (if(selected) imageOn else imageOff)
    }

    companion object {
        /**
         * Linear scan over values(), returning the first entry whose index matches.
         */
        fun getByIndex(index: Int): TabButton? {
            for (op in values()) {
                if (op.index == index) {
                    return op
                }
            }
            return null
        }

        /**
         * tabPosition must match an entry's index, because !! throws on null and neither catch
         * handles that. For example, (1, GUEST_USER) yields an OnboardingIntroFragment, while BUY
         * gives every client type the same fragment.
         */
        fun getFragmentInstance(tabPosition: Int, clientType: ClientType): BaseFragment2? {
            try {
                return when {
                    clientType == ClientType.CIF_REGISTERED -> getByIndex(tabPosition)!!.cifClientFragmentClass.newInstance() as BaseFragment2
                    clientType == ClientType.GUEST_USER -> getByIndex(tabPosition)!!.anonClientFragmentClass.newInstance() as BaseFragment2
                    else -> getByIndex(tabPosition)!!.fragmentClass.newInstance() as BaseFragment2
                }
            } catch (e: InstantiationException) {
                Logger2.log("InstantiationException")
            } catch (e: IllegalAccessException) {
                Logger2.log("IllegalAccessException")
            }
            // Reached only after one of the two reflection exceptions was caught and logged, so
            // the caller gets no fragment.
            return null
        }
    }
}
