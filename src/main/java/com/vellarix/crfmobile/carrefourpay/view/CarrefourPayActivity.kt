package com.vellarix.crfmobile.carrefourpay.view

import android.os.Bundle
import app.binding2.CarrefourPayActivityBinding
import app.checkout.payment2.SelnoraPresenter
import app.di.AppComponent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import dagger.hilt.internal.GeneratedComponentManagerHolder
import extras.ExtraKey
import location.MallLocationManager

/**
 * The in-store payment host, in a shop or at a fuel station (extra COMING_FROM_GAS).
 * Its steps (coupons, QR payment, gift cards, Selnora cheques) fill the content frame; its presenter
 * (app.checkout.payment2.SelnoraPresenter) is set through PayActivityFieldInjector.
 */
class CarrefourPayActivity : PayActivityBase() {

    private lateinit var binding: CarrefourPayActivityBinding

    lateinit var selnoraPresenter: SelnoraPresenter

    /** The screen's mall, client and chequezums state, shared with its steps. */
    fun activityPresenter(): SelnoraPresenter = selnoraPresenter

    /** The same presenter, as the cheque picker names it. */
    fun presenter(): SelnoraPresenter = selnoraPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CarrefourPayActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finish() }
        setToolbarTitle(getString(R.string.carrefour_pay_toolbar_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, PayFragment()).commit()
        }
    }

    fun getActivityBinding(): CarrefourPayActivityBinding = binding

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** Paying at a fuel station rather than in a shop. */
    fun isGasStationPayment(): Boolean = intent.getBooleanExtra(ExtraKey.COMING_FROM_GAS.value(), false)

    /** The fuel-station (refuel) payment, as the QR step names it. */
    fun isRefuelFlow(): Boolean = isGasStationPayment()

    /** The shop chosen on the shop search, when the payment asks for one. */
    private var chosenMall: Mall? = null

    fun onMallSelected(mall: Mall) {
        chosenMall = mall
    }

    /** The mall the payment runs in: the one chosen, else the one the customer is located in, else the nearest. */
    fun payMall(): Mall? {
        chosenMall?.let { return it }
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        return MallLocationManager(component.getMallProvider()).payMall()
    }
}
