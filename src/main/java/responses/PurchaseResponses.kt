package responses

import app.purchase.PurchaseList
import app.purchase.PurchaseResponse
import retrofit2.Response

/** The purchases page answer as the purchase repository awaits it (tickets and offsets). */
typealias PurchaseListResponse = Response<PurchaseResponse>

/** The favourite purchases answer ("favTickets"). */
typealias FavoritePurchasesResponse = Response<PurchaseList>
