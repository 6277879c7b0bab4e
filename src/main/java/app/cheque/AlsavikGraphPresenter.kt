/*
 * Shows a balance figure and a bar chart for the data that AlsavikRepository returns, for the
 * selected mall or via the favourite-shop lookup. attachView starts the load and passes this
 * presenter as the listener. onAlsavikLoaded stores the result in the alsavik and check fields,
 * then runs showBalance before populateChart, which read those fields. Any exception on that path
 * ends in the generic error message, and hideLoading runs on both outcomes.
 */
package app.cheque

import app.account.AlsavikCallback
import app.barcode.DateUtils
import app.base.BaseView
import app.convert.toAmount
import app.engage.ResourceProvider
import app.location.LocationManager2
import logging.Logger2
import app.mall2.MallListener
import presenter.BasePresenter2
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Check
import com.vellarix.crfmobile.model.Cheques
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.utils.models.ModelException
import java.util.Collections
import java.util.LinkedList

class AlsavikGraphPresenter : BasePresenter2<AlsavikGraphPresenter.View2>(), MallListener, AlsavikCallback.AlsavikListener {

    lateinit var mAlsavikRepository: AlsavikRepository
    lateinit var mFavouriteShopRepository: FavouriteShopRepository
    lateinit var mLocationManager: LocationManager2
    lateinit var mAndroidResourceHelper: ResourceProvider

    private var alsavik: Alsavik? = null
    private var check: Check? = null
    /**
     * Caps how many history bars populateChart draws; the current-check bar and the balance bar
     * come on top of these.
     */
    private val maxBars = 4

    override fun attachView(view: View2) {
        attach(view)
        requireView().showLoading()
        // The repository loads by mall only when location is enabled and a mall is selected. The
        // other path passes this presenter, a MallListener, to the favourite-shop load;
        // onMallSelected then loads by that mall's id, or by an empty id if the mall is null.
        if (mLocationManager.isLocationEnabled() && mLocationManager.getSelectedMall() != null) {
            val mall = mLocationManager.getSelectedMall()
            mAlsavikRepository.loadAlsavik(mall!!.mallId, this)
        } else {
            mFavouriteShopRepository.loadFavouriteShop(this)
        }
    }

    @Throws(ModelException::class)
    private fun showBalance() {
        if (alsavik != null && alsavik!!.existBalance()) {
            try {
                // Converts cents to units, for example 12345 gives 123.45 before toAmount formats
                // it.
                val balance = alsavik!!.balance!!.balanceInCents / 100.0f
                val balanceString = balance.toAmount().toString()

                requireView().showBalanceText(balanceString)
                // Reduces the stored "dd/MM/yyyy HH:mm:ss" date to the day only, in "dd-MM-yyyy"
                // form.
                requireView().showFormattedMessage(R.string.club_graphs_accumulated_date, DateUtils.reformatDateString(alsavik!!.balance!!.balanceDate, "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy"))
            } catch (e: Exception) {
                // Any failure here is rethrown as ModelException, so onAlsavikLoaded shows
                // the generic error instead of the chart.
                throw ModelException(e.message!!)
            }

        } else {
            throw ModelException("Field: Alsavik.check is null or empty")
        }
    }

    @Throws(Exception::class)
    private fun populateChart(checkHistory: MutableList<Cheques>?) {
        val checkList = checkHistory ?: mutableListOf()
        // Sorts a non-null list in place, so the list handed in from onAlsavikLoaded is a copy
        // made there with toMutableList.
        Collections.sort(checkList, DateUtils.ChequeBillingComparator())
        val periodList = LinkedList<String>()
        val amountList = LinkedList<Float>()
        val colorList = ArrayList<Int>()
        var recordCount = 0
        for (cheques in checkList) {
            // Entries without a period are skipped and don't count toward maxBars.
            if (cheques.existPeriod() && recordCount < maxBars) {
                // addFirst reverses the sorted order: if the sorted list is A, B, C, D, E, the
                // periods become D, C, B, A, and E is dropped.
                periodList.addFirst(cheques.period!!)
                amountList.addFirst(cheques.amountInCents / 100.0f)
                // Every history bar gets the same colour, so using add here while the values use
                // addFirst still keeps colours aligned.
                colorList.add(mAndroidResourceHelper.getColor(R.color.club_graphs_chart_bar_previous))
                recordCount++
            }
        }
        if (alsavik != null && check != null) {
            if (check!!.existAmountInCents()) {
                if (check!!.existPeriod()) {
                    // The current check is appended after the reversed history, so it is drawn to
                    // their right.
                    periodList.add(check!!.period)
                    amountList.add(check!!.amountInCents / 100.0f)
                    colorList.add(mAndroidResourceHelper.getColor(R.color.club_graphs_chart_bar_current))
                }
            }
            // The balance bar only shows a positive balance, otherwise zero
            val amount = if (alsavik!!.hasPositiveBalance()) {
                alsavik!!.balance!!.balanceInCents / 100.0f
            } else {
                0.0f
            }
            // No period is added here; the balance title added below labels this amount. Without
            // alsavik and check, the title is added with no matching amount.
            amountList.add(amount)
        }
        periodList.add(mAndroidResourceHelper.getString2(R.string.club_graphs_balance_bar_title))
        colorList.add(mAndroidResourceHelper.getColor(R.color.club_graphs_chart_bar_previous))

        requireView().showBarChart(periodList, amountList, colorList, mAndroidResourceHelper.getString2(R.string.club_graphs_no_data_bar))
    }

    interface View2 : BaseView {
        fun setProgressVisible(visible: Boolean)
        fun showBarChart(xValues: LinkedList<String>, yValues: LinkedList<Float>, colors: ArrayList<Int>, textNotFound: String)
        fun showFormattedMessage(resText: Int, vararg params: String)
        fun showLoading3()
        fun showBalanceText(amount: String)
        fun showStringMessage(resText: Int, param: String?)
    }

    override fun onMallSelected(mall: Mall?) {
        if (mall != null) {
            mAlsavikRepository.loadAlsavik(mall.mallId, this)
        } else {
            mAlsavikRepository.loadAlsavik("", this)
        }
    }

    /**
     * Assigns both fields before showBalance and populateChart, which read them rather than the
     * parameter.
     */
    override fun onAlsavikLoaded(alsavik: Alsavik) {
        this.alsavik = alsavik
        check = alsavik.check
        requireView().showLoading3()
        try {
            showBalance()
            // With no history or no cheques, the chart is not drawn, but progress is still set
            // visible.
            alsavik.history?.cheques?.let { populateChart(it.toMutableList()) }
            requireView().setProgressVisible(true)
        } catch (e: Exception) {
            Logger2.logError(e.message!!)
            requireView().setProgressVisible(false)
            requireView().showStringMessage(R.string.dialog_generic_error_alert_text, null)
        }
        requireView().hideLoading()
    }
}
