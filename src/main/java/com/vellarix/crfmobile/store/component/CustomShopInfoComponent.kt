/*
 * Shows a mall's address, timetable and phone, hides each row when its value is empty, and
 * forwards taps to a ShopInfoListener. init binds the layout through onDetached and wires the
 * phone row and the schedule summary; setMallDataValues stores the mall and fills the rows. A
 * phone tap builds a tel: Uri for the host to dial, while a schedule tap only asks the host to
 * show details.
 */
package com.vellarix.crfmobile.store.component

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import app.binding2.StoreInfoBinding
import app.coupon2.setVisibleIf
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

class CustomShopInfoComponent(context: Context, val attrs: AttributeSet?) : ViewStateLayout(context, attrs) {
    private lateinit var binding: StoreInfoBinding
    private var listener: ShopInfoListener? = null
    private var mall: Mall? = null

    init {
        onDetached()
    }

    private fun dialPhone() {
        // Does nothing before setMallDataValues, when the phone is empty, or when no listener is
        // set.
        mall?.let { currentMall ->
            if (currentMall.phone.isNotEmpty()) {
                listener?.onDialRequested(Uri.parse("tel:${currentMall.phone}"))
            }
        }
    }

    private fun onPhoneClick(view: View) {
        dialPhone()
    }

    private fun onDetailsClick(view: View) {
        listener?.onDetailsRequested()
    }

    @SuppressLint("SetTextI18n")
    private fun setAddress(mall: Mall) {
        // Joined with commas and no spaces, so address "A", postal code "1" and city "C" give
        // "A,1,C"; whether the row shows depends only on the address.
        binding.addressText.text = "${mall.address},${mall.postalCode},${mall.city}"
        binding.lyAddress.setVisibleIf(visible = mall.address.isNotEmpty())
    }

    override fun onDetached() {
        binding = StoreInfoBinding.bind(inflate(context, R.layout.custom_shop_info, this))
        binding.lyPhone.setOnClickListener { onPhoneClick(it) }
        binding.scheduleSummary.setOnClickListener { onDetailsClick(it) }
    }

    private fun setPhoneData(mall: Mall) {
        binding.phoneText.text = mall.phone
        binding.lyPhone.setVisibleIf(visible = mall.phone.isNotEmpty())
    }

    private fun setScheduleData(mall: Mall) {
        binding.scheduleDetails.text = mall.fullTimetable
        binding.lySchedule.setVisibleIf(visible = mall.fullTimetable.isNotEmpty())
    }

    fun setListener(listener: ShopInfoListener) {
        this.listener = listener
    }

    fun setMallDataValues(mall: Mall){
        this.mall = mall
        setAddress(mall)
        setScheduleData(mall)
        setPhoneData(mall)
    }

    interface ShopInfoListener {
        fun onDialRequested(data: Uri?)
        fun onDetailsRequested()
    }
}
