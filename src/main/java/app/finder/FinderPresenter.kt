/*
 * Tracks which search facets and values the user has picked: selectedFacet is the facet currently
 * open, and selectedFacets holds the facets that have chosen values. addFacetValue,
 * removeFacetValue and markSelectedValues all find the open facet's entry in selectedFacets by
 * facetName. start refreshes an expired session token through a JWT request, then fetches the
 * cart, and a received token triggers another fetch. blacklist stays uninitialized until one of
 * the config callbacks runs, and attachView must come before finderView is used.
 */
package app.finder

import android.content.Context
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.cart.GetCartResponse
import com.vellarix.crfmobile.model.config.InitialAppConfig
import app.auth.JwtCallback
import app.gigya.GigyaSessionManager
import analytics2.AnalyticsTracker
import app.network.response.SessionCookieCallback as FinderCallback
import app.network.response.SearchClient as FinderCalls
import app.repository3.CartRepository
import app.repository3.MyAccountManager
import app.search.model.Facet
import app.search.model.FacetValue
import app.search.model.SearchTerm
import app.search.model.TrendItem
import app.session2.InitialConfigCallback
import cart.GetCartCallback
import session5.SessionTokenStore
import com.vellarix.crfmobile.finder.view.FinderView as AppRoutes

class FinderPresenter(
    private val saveCacheSessionTokenUseCase: SessionTokenStore,
    private val finderCalls: FinderCalls,
    private val analyticsCalls: AnalyticsTracker,
    private val mGigyaHelper: GigyaSessionManager,
    private val cartRepository: CartRepository
) : InitialConfigCallback.ConfigListener, FinderCallback.CookieSessionListener, GetCartCallback.GetCartListener, JwtCallback.JwtView {
   lateinit var blacklist: List<String>
   lateinit var finderView: AppRoutes
   var selectedFacet: Facet? = null
   var pendingFacet: Facet? = null
   private var context: Context? = null
   private var sessionData: Array<SearchTerm>? = null
   private val offersLabel = "Ofertas"
   var allFacets: ArrayList<Facet> = ArrayList()
      private set
   var selectedFacets: ArrayList<Facet> = ArrayList()
      private set
   private var appliedFilters: ArrayList<String> = ArrayList()
   private var searchText = ""
   private var pendingItems: ArrayList<TrendItem> = ArrayList()
   fun attachView(finderActivityView: AppRoutes) {
      finderView = finderActivityView
   }

   fun start(context: Context) {
      this.context = context
      // The token request is skipped while a refresh is already in progress, but the cart fetch
      // below runs either way.
      if (mGigyaHelper.isSessionTokenExpired() && !MyAccountManager.isRefreshingToken()) {
         loadUserData()
      }
      reloadFacets()
   }

   private fun loadUserData() {
      // Expiry is checked again, so this does nothing when the token is still valid.
      if (mGigyaHelper.isSessionTokenExpired()) {
         mGigyaHelper.requestJwt(callback = JwtCallback(this))
      }
   }

   override fun onCartLoaded(cartResponse: GetCartResponse?, sessionId: String) {}
   fun reloadFacets() {
      cartRepository.fetchCart(this)
   }

   override fun onCartFailure(message: String?) {}
   override fun onConfigLoaded(response: InitialAppConfig?) {
      // Null at any step gives an empty list, so either config callback leaves blacklist set.
      blacklist = response?.blacklistSearch?.contains ?: emptyList()
   }

   override fun onConfigUnavailable() {
      blacklist = ArrayList()
   }

   override fun onSessionCookie(data: Array<SearchTerm>, cookieSession: String) {
      sessionData = data
   }

   override fun onJwtError(failureType: FailureType?) {}
   override fun onJwtReceived(token: String?) {
      // A null token is not saved, but the cart is still fetched again.
      token?.let { saveCacheSessionTokenUseCase.saveToken(it) }
      reloadFacets()
   }

   private fun isSameFacet(facet: Facet): Boolean {
      return facet.facetName == selectedFacet?.facetName
   }

   /**
    * The loop never breaks, so the last matching index wins, and it returns -1 when nothing
    * matches. selectedFacet must not be null, or the !! below throws.
    */
   private fun indexOfSelectedFacet(): Int {
      var index = -1
      val length = selectedFacets.size
      for (i in 0 until length) {
         if (selectedFacets[i].facetName == selectedFacet!!.facetName) {
            index = i
         }
      }
      return index
   }

   fun addFacetValue(facetValue: FacetValue) {
      // Example: choosing value A under facet Color when Color is not yet selected replaces the
      // open facet's value list with [A] and adds that same facet object to selectedFacets.
      selectedFacet?.let { currentFacet ->
         if (selectedFacets.isEmpty() || !selectedFacets.any { it.facetName == currentFacet.facetName }) {
            // El facet aún no está seleccionado, lo añadimos con su primer valor
            currentFacet.facetValues = ArrayList()
            currentFacet.facetValues.add(facetValue)
            selectedFacets.add(currentFacet)
         } else {
            // El facet ya está seleccionado, añadimos el valor si no existe
            val index = indexOfSelectedFacet()
            if (index != -1) {
               // Duplicates are detected by comparing filter, so two values with the same filter
               // are treated as one.
               val found = selectedFacets[index].facetValues.any { it.filter == facetValue.filter }
               if (!found) {
                  selectedFacets[index].facetValues.add(facetValue)
               }
            }
         }
      }
   }

   fun removeFacetValue(facetValue: FacetValue) {
      if (selectedFacet != null) {
         val index = indexOfSelectedFacet()
         if (index != -1) {
            // Removal uses FacetValue equality here, not the filter comparison that addFacetValue
            // uses.
            selectedFacets[index].facetValues.remove(facetValue)
         }
      }
   }

   fun removeSelectedFacet() {
      // Every entry whose facetName matches the open facet is removed.
      selectedFacets.removeIf { isSameFacet(it) }
   }

   /**
    * Marca los valores de filtro como seleccionados en la faceta completa (`selectedFacet`),
    * comparándolos con los valores que el usuario realmente seleccionó (`selectedFacets`).
    */
   fun markSelectedValues() {
      // Nothing is marked unless the open facet has an entry in selectedFacets.
      if (selectedFacets.isEmpty() || selectedFacet == null) return

      val targetFacet = selectedFacet!!
      if (!selectedFacets.any { it.facetName == targetFacet.facetName }) return
      val index = indexOfSelectedFacet()
      if (index == -1) return

      // Ahora comparamos los valores dentro de la misma faceta
      val selectedFacetValueList = selectedFacets[index].facetValues

      // Recorremos los valores de la faceta completa
      targetFacet.facetValues.forEach { fullValue ->
         // Y vemos si alguno de los valores seleccionados por el usuario coincide
         selectedFacetValueList.forEach { userSelectedValue ->
            if (fullValue.filter == userSelectedValue.filter) {
               // Flags are only ever set to true here, so values marked earlier stay marked.
               fullValue.selected = true
            }
         }
      }
   }

   /**
    * Only values whose selected flag is set are counted. Values added through addFacetValue but
    * never marked do not count.
    */
   fun countSelectedValues(): Int {
      var count = 0
      selectedFacets.forEach {
         it.facetValues.forEach { dummy ->
            if (dummy.selected) {
               count++
            }
         }
      }
      return count
   }

   fun clearSelectedFacets() {
      // Only the list is emptied, so selected flags already set on values remain.
      selectedFacets.clear()
   }
}
