package app.repository3

import app.account.AlsavikCallback
import app.customer.CustomerRepository
import app.data.model.ClientMallInfo
import app.prefs.PreferenceStore
import app.remoteconfig2.RemoteConfig
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.Coupon
import database.DatabaseHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/** What a coupon's registration (submitCoupon) reports; a listener overrides what it needs. */
interface CouponRegistrationListener {
    fun onCouponRegistered() {}
    fun onCouponRegistrationFailed() {}
}

/**
 * The customer's alsavik (club balance, cheque and coupons) per mall: loaded through the account
 * service and kept in the database's alsavikCache rows (one per client and mall) until something
 * that changes the balance marks them dirty. The fields are set by AlsavikRepositoryBinder; an
 * instance built without them (AlsavikRepositoryFactory) can only drop what it holds.
 */
class AlsavikRepository {
    @JvmField var preferenceStore: PreferenceStore? = null
    @JvmField var customerRepository: CustomerRepository? = null
    @JvmField var databaseHolder: DatabaseHolder? = null
    @JvmField var accountAlsavik: app.account.AlsavikRepository? = null
    @JvmField var remoteConfig: RemoteConfig? = null

    private var alsavik: Alsavik? = null

    /** The customer repository this one reads the session from. */
    val session: CustomerRepository
        get() = customerRepository!!

    /** The alsavik last loaded, or null when none was or it was dropped since. */
    fun getAlsavik(): Alsavik? = alsavik

    /**
     * Answers from the mall's cached row while it is clean, else asks the service and stores
     * what it answers (an empty mall id asks for the customer's alsavik over all malls).
     */
    fun loadAlsavik(mallId: String, listener: AlsavikCallback.AlsavikListener) {
        val clientId = session.accountId.orEmpty()
        val dao = databaseHolder?.database?.alsavikDao
        val cached = dao?.findByClientAndMall(clientId, mallId)
        if (cached?.alsavik != null && !cached.isDirty) {
            alsavik = cached.refreshAlsavik()
            listener.onAlsavikLoaded(alsavik!!)
            return
        }
        accountAlsavik!!.fetchAlsavik(clientId, session.fidelityCardNumber.orEmpty(), mallId, object : AlsavikCallback(listener) {
            override fun handleSuccess(responseData: Alsavik?) {
                if (responseData != null) {
                    alsavik = responseData
                    dao?.insert(ClientMallInfo().apply {
                        this.clientId = clientId
                        this.mallId = mallId
                        lastUpdate = Date()
                        this.alsavik = responseData
                    })
                }
                super.handleSuccess(responseData)
            }
        })
    }

    fun fetchAlsavik(mallId: String, listener: AlsavikCallback.AlsavikListener) = loadAlsavik(mallId, listener)

    fun getAlsavik(mallId: String, listener: AlsavikCallback.AlsavikListener) = loadAlsavik(mallId, listener)

    /** The shown mall changed: its alsavik is loaded (from its row when clean). */
    fun updateMall(mallId: String, listener: AlsavikCallback.AlsavikListener) = loadAlsavik(mallId, listener)

    /**
     * Drops the alsavik held and marks the customer's cached rows dirty, so the next load asks the
     * service again.
     */
    fun invalidate() {
        alsavik = null
        val dao = databaseHolder?.database?.alsavikDao ?: return
        val clientId = customerRepository?.accountId ?: return
        for (row in dao.get(clientId)) {
            row.isDirty = true
            dao.insert(row)
        }
    }

    fun invalidateCache() = invalidate()
    fun refresh() = invalidate()
    fun refreshAlsavik() = invalidate()
    fun reload() = invalidate()
    fun update() = invalidate()
    fun release() = invalidate()
    fun clear() = invalidate()
    fun clearAlsavik() = invalidate()
    fun clearCache() = invalidate()

    /** A coupon is about to be redeemed: the balance it changes is read again afterwards. */
    fun prepareCouponRedemption() = invalidate()

    /** A Selnora cheque was given: the balance it changed is read again. */
    fun onSelnoraGiven() = invalidate()

    /** Tells the service the customer received a promotion coupon. */
    fun submitCoupon(coupon: Coupon, listener: CouponRegistrationListener) {
        val area = coupon.promotionCouponArea
        accountAlsavik!!.sendPromotionCouponReceived(
            area?.campaignId.orEmpty(), area?.campaignName.orEmpty(), session.accountId.orEmpty(),
            coupon.couponCode.orEmpty(), object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) listener.onCouponRegistered() else listener.onCouponRegistrationFailed()
                }

                override fun onFailure(call: Call<String>, t: Throwable) = listener.onCouponRegistrationFailed()
            })
    }
}
