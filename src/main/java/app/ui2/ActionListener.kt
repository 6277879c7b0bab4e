/*
 * Single-method callback that receives a BannerAction when one is triggered.
 */
package app.ui2

import banner.BannerAction

interface ActionListener {
    fun onAction(actionType: BannerAction)
}
