/*
 * Presenter for a partners screen. bindView attaches the view, shows loading and displays the
 * customer's default club card number. loadPartners then fetches the partner categories and passes
 * them to the view, or shows an error message on failure. getView() in the result handlers may
 * return null, and then the result is dropped.
 */
package app.partners

import androidx.lifecycle.Lifecycle
import manager.UserInterfaceManager
import app.base.BaseView
import app.customer.CustomerRepository
import partners.PartnersLoader
import presenter.BasePresenter
import com.vellarix.crfmobile.model.partners.CategoriesResponse

class PartnersPresenter(
    private val userInterfaceManager: UserInterfaceManager,
    private val customerRepository: CustomerRepository,
    private val getPartnersUsecase: PartnersLoader
):BasePresenter<PartnersPresenter.PartnersView>() {
    interface PartnersView: BaseView {

        fun showPartners(partners: CategoriesResponse)

        fun showClubCard(clubCard: String)
    }

    fun bindView(
        view: PartnersView,
        lifecycle: Lifecycle
    ) {
        attachView(view, lifecycle)

        view.showLoading()

        // A null customer, card or number gives an empty string, so showClubCard always receives a
        // value.
        val number = customerRepository.customer?.fidelityCardDefault?.number.orEmpty()
        view.showClubCard(number)
    }

    fun loadPartners() =
        launchWithView { val view = this
            getPartnersUsecase.executeSuspend(Unit).onSuccess { response ->
                view.hideLoading()
                getView()?.showPartners(response)
            }.onFailure { e->
                getView()?.showMessage(e.message?:"Error al obtener el listado de socios")
            }
        }

    fun saveClubCard(clubCard:String){
        userInterfaceManager.save(clubCard)
    }
}
