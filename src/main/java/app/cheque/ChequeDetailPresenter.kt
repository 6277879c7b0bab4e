/*
 * Presents one loyalty cheque, or an accumulated balance, from an Alsavik record loaded for the
 * user's current or favourite mall. requestAlsavik asks the repository directly when a current
 * mall is known, otherwise goes through the favourite-shop lookup and onMallSelected. Both paths
 * end in onAlsavikLoaded, which stores alsavik and check, fills the view and rebuilds the product
 * list. The force-unwrapping helpers read that stored state, so they only work after a load. Any
 * ModelException or other exception raised while filling the view is caught there, hides the
 * content and shows a message.
 */
package app.cheque

import androidx.compose.runtime.internal.StabilityInferred
import com.google.zxing.WriterException
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Balance
import com.vellarix.crfmobile.model.Check
import com.vellarix.crfmobile.model.ConsumedProduct
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.Items
import com.vellarix.crfmobile.model.initEmisorSelnora
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.utils.models.ModelException
import app.account.AlsavikCallback
import app.barcode.BarcodeGenerator2
import app.barcode.DateUtils
import barcode.DialogKt
import app.raltafen.ConsumedProductViewHolder
import app.base.BaseView
import app.convert.toAmount
import app.mall2.MallListener
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.location.LocationManager2
import presenter.BasePresenter3
import logging.Logger2
import java.util.Locale

@StabilityInferred(parameters = 0)
class ChequeDetailPresenter : BasePresenter3<ChequeDetailPresenter.ChequeDetailView>(), MallListener,
    AlsavikCallback.AlsavikListener {

    /**
     * Every call from the presenter goes through getView()?, so it is skipped silently while no
     * view is attached.
     */
    interface ChequeDetailView : BaseView {
        fun setStatus(resStatus: Int)
        fun showAmount(amount: String)
        fun showAvailableDate(resText: Int, vararg params: String)
        fun showSectionTitle(resource: Int)
        fun setAvailableCheckVisible(visible: Boolean)
        fun setShareVisible(visible: Boolean)
        fun setCopyVisible(visible: Boolean)
        fun setRecoverVisible(visible: Boolean)
        fun showLegalText(resText: Int, vararg params: String)
        fun showChequeNumber(checkNumber: String)
        /**
         * A WriterException from QR rendering passes up through showCheck and is caught by the
         * general catch in onAlsavikLoaded.
         */
        @Throws(WriterException::class)
        fun showQrCode(qrCode: String, sizeDp: Int)
        fun showNoProducts()
        fun showAccumulation(visible: String, endRedemption: String, isavailable: Boolean)
        fun setContentVisible(visible: Boolean)
        fun showToast(resText: Int)

        fun showLoading2()
        fun resetView()
        fun showSendAction()
        /**
         * The RECOVER state passes true here and RECOVERFULL passes false.
         */
        fun showRecoverAmount(sharedPartial: Boolean, amountInCents: Int?)
        fun showAcceptedState(sharedPartial: Boolean, givenSelnora: GivenSelnora?)

    }

    /**
     * These lateinit dependencies must be assigned before requestAlsavik, onMallSelected or
     * copyChequeNumber run, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mAlsavikRepository: AlsavikRepository

    lateinit var mFavouriteShopRepository: FavouriteShopRepository

    lateinit var mLocationManager: LocationManager2

    lateinit var mUserInterfaceManager: DialogKt

    lateinit var remoteConfig: RemoteConfig

    /**
     * Set together in onAlsavikLoaded, where check is always alsavik.check.
     */
    private var alsavik: Alsavik? = null
    private var check: Check? = null
    /**
     * Sum of the listed products' cents, rebuilt by addProducts and used as the denominator for
     * progress in bindProduct.
     */
    private var totalAmountInCents = 0
    /**
     * When true and the loaded record has a balance, onAlsavikLoaded shows the balance instead of
     * the cheque.
     */
    private var fromAccumulated = false
    private var raltaFen: MutableList<ConsumedProduct> = ArrayList()

    /**
     * Written only in the RECOVER branch of applySelnoRaView; otherwise it keeps its previous
     * value, starting empty.
     */
    var amountType = ""
        private set

    /**
     * Any failure while formatting, including a bad date string, is rethrown as a ModelException
     * with the original message or an empty one.
     */
    private fun showBalance(balance: Balance) {
        getView()?.setStatus(R.string.club_graphs_accumulated_title)
        try {
            // For example, 1250 cents becomes 12.5 before toAmount formats it.
            val amount = (balance.balanceInCents / 100.0f).toAmount().toString()
            getView()?.setAvailableCheckVisible(false)
            getView()?.showAmount(amount)
            getView()?.showAvailableDate(
                R.string.club_graphs_accumulated_date,
                DateUtils.reformatDateString(balance.balanceDate, "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy")
            )
            getView()?.showSectionTitle(R.string.temporal_breakdown)
        } catch (ex: Exception) {
            throw ModelException(ex.message ?: "")
        }
    }

    /**
     * Always starts from an empty list and a zero total, so null or empty input leaves both empty.
     * An item whose ConsumedProduct cannot be built is logged and left out of both the list and
     * the total.
     */
    private fun addProducts(items: List<Items>?) {
        totalAmountInCents = 0
        raltaFen.clear()
        if (items != null && !items.isEmpty()) {
            for (item in items) {
                try {
                    val product = ConsumedProduct(
                        item.codeDescription, item.amountInCents,
                        item.urlIcon
                    )
                    raltaFen.add(product)
                    totalAmountInCents += item.amountInCents
                } catch (ex: Exception) {
                    Logger2.log(ex.localizedMessage ?: "")
                }
            }
        }
    }

    /**
     * Needs a record with an existing check. An available check gets a status, a redemption date,
     * a 115 QR code and its number, and a blank number throws. A spent check gets only a status,
     * and any other check throws. The amount and button visibility are then set for the first two
     * cases.
     */
    @Throws(ModelException::class, WriterException::class)
    private fun showCheck(check: Check) {
        if (alsavik != null && alsavik!!.existCheck()) {
            if (isCheckAvailable) {
                getView()?.setStatus(R.string.club_detail_available_title)
                getView()?.showAvailableDate(
                    R.string.club_detail_available_date,
                    DateUtils.reformatDateString(
                        this.check!!.endRedemption,
                        "dd/MM/yyyy",
                        "dd-MM-yyyy"
                    )
                )

                val code = check.chequeNumber
                if (code.isNotEmpty()) {
                    val qrCode = code
                    getView()?.showQrCode(qrCode, 115)
                    getView()?.showChequeNumber(code)
                } else {
                    throw ModelException("Error. El número de cheque está vacío")
                }
            } else if (isCheckSpent) {
                getView()?.setStatus(R.string.club_detail_spent_title)
            } else {
                throw ModelException("Error. El cheque no está disponible")
            }

            try {
                // Uses grouping and two decimals in the default locale, e.g. 123456 cents gives
                // "1,234.56 €" under an English locale.
                val amount = String.format(
                    Locale.getDefault(),
                    "%,.2f €", check.amountInCents / 100.0f
                )
                getView()?.showAmount(amount)
            } catch (ex: Exception) {
                throw ModelException(ex.message!!)
            }

            // Copy, recover, share and the available marker are shown only for an available check,
            // so they are hidden for a spent one.
            getView()?.setCopyVisible(isCheckAvailable)
            getView()?.setRecoverVisible(isCheckAvailable)
            getView()?.setShareVisible(isCheckAvailable)
            getView()?.setAvailableCheckVisible(isCheckAvailable)
        } else {
            throw ModelException("No tiene cheques disponibles")
        }
    }

    /**
     * The legal text appears only for an available check, and its two dates are parsed and written
     * with the same dd/MM/yy pattern. The accumulation row is always sent, with empty strings for
     * missing values.
     */
    private fun showConditions() {
        if (isCheckAvailable) {
            getView()?.showLegalText(
                R.string.club_detail_legal_conditions_body,
                DateUtils.reformatDateString(
                    alsavik!!.endAccumulationDate,
                    "dd/MM/yy",
                    "dd/MM/yy"
                ),
                DateUtils.reformatDateString(check!!.endRedemption, "dd/MM/yy", "dd/MM/yy")
            )
        }

        val endAccumulation = alsavik?.endAccumulation ?: ""
        val endRedemption = alsavik?.check?.endRedemption ?: ""
        // Available when the cheque is not shared, or shared only partially
        val isavailable = isCheckAvailable &&
                (alsavik?.check?.sharedCheck == false ||
                        (alsavik?.check?.sharedCheck == true && alsavik?.check?.sharedPartial == true))

        getView()?.showAccumulation(endAccumulation, endRedemption, isavailable)
    }

    /**
     * Clears the view first, then lets initEmisorSelnora choose a state from the record and the
     * remote SELNORA_ACTIVE flag. Any state not matched below leaves the view reset.
     */
    private fun applySelnoRaView(alsavik: Alsavik) {
        getView()?.resetView()
        val view = alsavik.initEmisorSelnora(remoteConfig.getBoolean(RemoteConfigKey.SELNORA_ACTIVE.remoteName))
        when (view) {
            Alsavik.SelnoRaView.SEND -> {
                getView()?.showAvailableDate(
                    R.string.club_detail_available_date,
                    DateUtils.reformatDateString(
                        check!!.endRedemption,
                        "dd/MM/yyyy",
                        "dd-MM-yyyy"
                    )
                )
                getView()?.showSendAction()
            }

            Alsavik.SelnoRaView.RECOVER -> {
                // Reads the stored alsavik rather than the parameter; onAlsavikLoaded passes the
                // same object, so they agree there.
                amountType = if (this.alsavik?.check?.sharedPartial == true) "partial_amount" else "total_amount"
                getView()?.showAvailableDate(
                    R.string.club_detail_available_date,
                    DateUtils.reformatDateString(
                        check!!.endRedemption,
                        "dd/MM/yyyy",
                        "dd-MM-yyyy"
                    )
                )
                // The amount comes from checkZum and may be null when there is no given selnora.
                getView()?.showRecoverAmount(true, alsavik.checkZum?.givenSelnora?.amountInCents)
            }

            Alsavik.SelnoRaView.RECOVERFULL -> {
                getView()?.showAvailableDate(
                    R.string.club_detail_available_date,
                    DateUtils.reformatDateString(
                        check!!.endRedemption,
                        "dd/MM/yyyy",
                        "dd-MM-yyyy"
                    )
                )
                getView()?.showRecoverAmount(false, alsavik.checkZum?.givenSelnora?.amountInCents)
            }

            Alsavik.SelnoRaView.ACCEPTED -> {
                // A null sharedPartial is treated as a full share.
                getView()?.showAcceptedState(alsavik.check?.sharedPartial ?: false, alsavik.checkZum?.givenSelnora)
            }

            else -> {}

        }

    }

    /**
     * Both getters force-unwrap, so they must only run after onAlsavikLoaded has set
     * alsavik and check.
     */
    private val isCheckAvailable: Boolean
        get() = alsavik!!.isColorPeriod() && check!!.isAvailable

    /**
     * Like isCheckAvailable, this is false outside the colour period whatever the check says.
     */
    private val isCheckSpent: Boolean
        get() = alsavik!!.isColorPeriod() && check!!.isSpent

    /**
     * Read by the product list to size itself; it reflects the last addProducts call.
     */
    fun productCount(): Int {
        return raltaFen.size
    }

    /**
     * Every row uses the same single view type.
     */
    fun viewTypeAt(position: Int): Int {
        return 0
    }

    /**
     * The position must be below productCount(). Progress is the product's share of the total,
     * rounded, e.g. 250 of 1000 cents gives 25. A zero total gives 0 instead of dividing by zero.
     */
    fun bindProduct(holder: ConsumedProductViewHolder?, position: Int) {
        val product = raltaFen[position]
        if (holder != null) {
            holder.loadImage(product.imageURL)
            holder.setProductName(product.productName)
            holder.setAmount(
                String.format(
                    Locale.getDefault(),
                    "%,.2f €", product.amountInCents / 100.0f
                )
            )
            if (totalAmountInCents > 0) {
                holder.setProgress(
                    Math.round(product.amountInCents * 100.0f / totalAmountInCents)
                )
            } else {
                holder.setProgress(0)
            }
        }
    }

    override fun showMessage(message: String) {
        // The qualified super call selects MallListener's implementation for this member.
        super<MallListener>.showMessage(message)
    }

    public override fun showFailure(failureType: FailureType) {
        super<MallListener>.showFailure(failureType)
    }

    fun copyChequeNumber() {
        // Throws if called before a check has been loaded.
        mUserInterfaceManager.copyToClipboard(check!!.chequeNumber)
        getView()?.showToast(R.string.club_detail_toast_copied)
    }

    /**
     * Takes effect only if set before onAlsavikLoaded runs.
     */
    fun setFromAccumulated(fromAccumulated: Boolean) {
        this.fromAccumulated = fromAccumulated
    }

    fun requestAlsavik() {
        getView()?.showLoading()
        // A current mall is used only when location is enabled; otherwise the favourite shop is
        // looked up with this presenter as the listener.
        if (mLocationManager.isLocationEnabled() && mLocationManager.getCurrentMall() != null) {
            val mall = mLocationManager.getCurrentMall()
            mAlsavikRepository.getAlsavik(mall!!.mallId, this)
        } else {
            mFavouriteShopRepository.getFavouriteShop(this)
        }
    }

    /**
     * Completes the favourite-shop path by requesting the record for the chosen mall.
     */
    override fun onMallSelected(mall: Mall?) {
        if (mall != null) {
            mAlsavikRepository.getAlsavik(mall.mallId, this)
        } else {
            // With no mall the alsavik is still requested, with an empty mall id.
            mAlsavikRepository.getAlsavik("", this)
        }
    }

    override fun onAlsavikLoaded(alsavik: Alsavik) {
        this.alsavik = alsavik
        this.check = alsavik.check
        getView()?.showLoading2()
        // Frees earlier barcode images before showCheck may render a new QR code.
        BarcodeGenerator2.releaseImageResources()

        try {
            // With no check, nothing is filled, but the content is still made visible.
            if (check != null) {
                // A missing balance falls back to the cheque branch even when fromAccumulated is
                // set.
                if (fromAccumulated && alsavik.balance != null) {
                    val balance = alsavik.balance
                    showBalance(balance!!)

                    // Null items are dropped before the list is rebuilt.
                    addProducts(balance.items.filterNotNull())
                    if (!balance.items!!.isEmpty()) {
                        showConditions()
                    } else {
                        getView()?.showNoProducts()
                    }
                } else {
                    showCheck(check!!)
                    // Runs after showCheck has set status, date and buttons; resetView here clears
                    // the view before the SelnoRa state is applied, so this order lets the
                    // SelnoRa state win.
                    applySelnoRaView(alsavik)
                    // Products are rebuilt after the selnora view, so the reset in
                    // applySelnoRaView does not clear them.
                    addProducts(check!!.items)
                    if (!check!!.items!!.isEmpty()) {
                        showConditions()
                    } else {
                        getView()?.showNoProducts()
                    }
                }
            }
            // Reached only when no step above threw.
            getView()?.setContentVisible(true)
        } catch (ex: Exception) {
            getView()?.setContentVisible(false)
            // Shows the exception's message, or the fixed fallback text when the message is null.
            getView()?.showMessage(
                if (ex.message != null
                )
                    ex.message ?: ""
                else
                    "Falló la carga de datos del cheque"
            )
        }

        // Runs on both the success and the failure path, because the catch does not rethrow.
        getView()?.hideLoading()
    }

    /**
     * Null until a record is loaded, and also when the record has no checkZum or no given selnora.
     */
    fun getGivenSelnora(): GivenSelnora? {
        return alsavik?.checkZum?.givenSelnora
    }
}
