/*
 * Holds one purchase's fields. OrderStateDetail is imported under the alias AppRoutes, so
 * orderStateDetail holds an OrderStateDetail.
 */
package purchases

import app.purchase.FinancingStatus
import com.vellarix.crfmobile.model.OrderStateDetail as AppRoutes

class PurchaseItem(
    val purchaseType: PurchaseType,
    val purchaseDate: String,
    val purchaseId: String,
    val purchaseNumberId: String,
    val mallId: String,
    val mallName: String,
    val orderStateDetail: AppRoutes,
    val amount: Float,
    val purchaseDetailUrl: String,
    var isHighlighted: Boolean,
    val financingType: FinancingStatus,
    val sfc: String
)
