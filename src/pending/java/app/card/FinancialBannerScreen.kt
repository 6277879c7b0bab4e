/*
 * Shows a sheet built from PermissionBannerComposables' header and content; its back action calls
 * the permission flow's back navigation.
 */
package app.card

import androidx.compose.runtime.Composable
import app.ui3.Sheet
import com.evverel.sfc.navigation.FirstFinancialPermissionDirections

@Composable
fun PermissionBanner() {
    Sheet(
        header = PermissionBannerComposables.header,
        onBackClick = {
            FirstFinancialPermissionDirections.navigateToBack()
        },
        content = PermissionBannerComposables.content
    )
}
