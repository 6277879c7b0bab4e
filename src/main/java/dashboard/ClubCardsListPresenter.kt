package dashboard

import androidx.annotation.StringRes
import app.base.BaseView
import app.customer.CustomerRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.client.Customer
import presenter.BasePresenter2

/**
 * Used by its caller (BravoTroListFragment): the club's special-client advantages list. Its
 * screen data is the title for the customer's segment, as the club dashboard names it.
 */
class ClubCardsListPresenter(private val customerRepository: CustomerRepository) :
    BasePresenter2<ClubCardsListPresenter.BravoTroListView>() {

    interface BravoTroListView : BaseView

    @StringRes
    fun getScreenData(): Int = when (customerRepository.customer?.clientSegmentation) {
        Customer.SpecialClientSegmentationsType.ORO -> R.string.club_telsanor_special_advantages_title
        Customer.SpecialClientSegmentationsType.DIAMANTE -> R.string.club_telsanor_diamond_advantages_title
        else -> R.string.club_telsanor_club_advantages_title
    }
}
