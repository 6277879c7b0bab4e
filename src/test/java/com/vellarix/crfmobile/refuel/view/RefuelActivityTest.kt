package com.vellarix.crfmobile.refuel.view

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.hardware.fingerprint.FingerprintManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.custom.card_components.CouponsCardComponent
import com.vellarix.crfmobile.custom.card_components.FuelTypeCardComponent
import com.vellarix.crfmobile.custom.edittext.CarrefourEditText
import com.vellarix.crfmobile.model.fuel.FuelStation
import extras.ExtraKey
import com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import testsupport.ShadowFirebaseInstallations
import testsupport.ShadowLocationServices
import testsupport.ShadowPlayServicesPresent

/**
 * Paying for fuel as a customer standing at a station does it: the home finds the station where the
 * device is (the backend's geolocation), the bottom bar's Buy opens the station's screen, whose refuel
 * button (the customer has a verified card) opens the refuel flow at that station: the card, the fuel,
 * pump and amount, the coupons to apply, the security PIN the backend checks, and the refuel started at the pump.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp", shadows = [ShadowLocationServices::class, ShadowPlayServicesPresent::class, ShadowFirebaseInstallations::class])
class RefuelActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        toFinish.forEach { it.finish() }
        PreferenceStore.setUserFingerprint(false)
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device at the station: the location permission, the GPS on and its fix (Play services from the start). */
    private fun atTheStation() {
        shadowOf(launch.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = launch.app.getSystemService(LocationManager::class.java)
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(device).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.45; longitude = -3.69; time = System.currentTimeMillis()
        })
    }

    /** Lets the screen draw a frame (its lists lay their rows out then). */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activities a test opened, finished after it. */
    private val toFinish = mutableListOf<android.app.Activity>()

    /**
     * From the home to the refuel's security PIN, the backend finding the PIN as [pinCheck] says: the
     * device at a station, Buy, the station's refuel, the verified card, petrol 95, the first pump, 20 euros,
     * and whatever [onOptions] does on the options screen before the refuel button. With [fingerprint] the
     * customer pays by fingerprint and the device has a reader with a finger enrolled; without [clubCard]
     * the customer has no club card.
     */
    private fun toTheSecurityPin(pinCheck: String, fingerprint: Boolean = false, clubCard: Boolean = true, onOptions: (RefuelActivity, View) -> Unit = { _, _ -> }): Pair<RefuelActivity, View> {
        atTheStation()
        if (fingerprint) {
            shadowOf(launch.app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
            Shadow.extract<ShadowFingerprintManager>(launch.app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
            shadowOf(launch.app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
            PreferenceStore.setUserFingerprint(true)
        }
        val station = """{"mallId":"M1","mallType":"GAS_STATION","name":"EESS Norte","latitude":40.45,"longitude":-3.69}"""
        // Asked as the session allows (signed in or, before the session is renewed, anonymously).
        for (prefix in listOf("md-malls-v1", "md-malls-v1/anonymous")) {
            launch.answer("GET/$prefix/malls/geolocate", """{"currentMall":$station,"nearestMall":$station,"isInMall":true,"isReady":true}""")
        }
        for (prefix in listOf("md-refuelling-v1/refueling", "md-refuelling-v1/refueling/anonymous")) {
            launch.answer("GET/$prefix/fuelstation/M1", """{"fuelstationId":"E1","totalPumps":4}""")
            launch.answer("GET/$prefix/fuelstation/E1", """{"totalPumps":4,"fuelTypes":{"fuelTypesPrices":[
                {"fuelType":"GASOLINA_95","fuelTypePrice":1.5,"fuelTypePriceDiscount":1.43}]}}""")
        }
        // The app config the refuel flow loads first.
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome", "{}")
        // The club data at the station: two coupons for stations and one for the hypermarket only (the rules hide it here).
        fun coupon(code: String, text: String, where: String) = """{"couponCode":"$code","clusterCoupon":"STANDARD","couponTexts":[{"text":"$text"}],
            "behaviourCoupon":{"visible":"$where","selectable":"$where","inyectable":"$where","blocked":"NONE"}}"""
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"checkTimeSlot":"AVAILABLE","coupons":[
            ${coupon("9910000000011", "5 cents off a litre", "FUELSTATION")}, ${coupon("9910000000028", "Car wash half price", "FUELSTATION")},
            ${coupon("9920000000017", "Groceries 10% off", "HIPER")}]}""")
        // The PIN's check and the refuel's start.
        launch.answer("POST/md-profileClientApp-v1/profileClient/validatePin", pinCheck)
        launch.answer("POST/md-refuelling-v1/refueling/startRefueling", "{}")
        val club = if (!clubCard) "" else """,
                "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCardApp":true}],
                "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCardApp":true}"""
        launch.signedIn().withClient(
            cards = """"creditCardList":[{"creditCardAlias":"A1","pan":"4111111111111111","expirationDate":"12/30",
                "paymentType":"PASS","cardName":"Pass Ana","otpVerified":true}]$club""",
            preferences = """{"securityInfoEntity":{"fingerPrintConfig":$fingerprint,"pinStatus":"ENABLED"}}""")
        val home = launch.home().also { toFinish += it }
        // The home asks where the device is: the backend places it in the station.
        waitFor { launch.component.getMallProvider().takeIf { it.isLocated() } }

        clickText(home.findViewById<View>(R.id.modular_bottom_navigation), "Buy")
        val section = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get().also { toFinish += it }
        val opened = waitFor { shadowOf(section).nextStartedActivity }
        assertEquals(GasStationDetailActivity::class.java.name, opened.component?.className)
        // The section's home resets the location at its start: the station's screen opens before it
        // is known and shows the station once the location comes.
        val stationScreen = Robolectric.buildActivity(GasStationDetailActivity::class.java, opened).setup().get()
        val refuel = stationScreen.getString(R.string.gas_station_action_refuel)
        waitFor {
            compose.waitForIdle()
            runCatching { compose.onNodeWithText(refuel).assertExists() }.getOrNull()
        }
        clickText(stationScreen.findViewById<View>(android.R.id.content), refuel)
        compose.waitForIdle()
        val started = waitFor { shadowOf(stationScreen).nextStartedActivity }
        assertEquals(RefuelActivity::class.java.name, started.component?.className)
        // The refuel flow at this station: the station the backend gave, its pumps.
        val station2 = started.getSerializableExtra(ExtraKey.GAS_STATION.value()) as FuelStation
        assertEquals("E1", station2.fuelstationId)
        assertEquals(4, station2.totalPumps)
        val refuelScreen = Robolectric.buildActivity(RefuelActivity::class.java, started).setup().get().also { toFinish += it }
        // The flow loads the app config, the cards, the security setting and the last refuel: the card list shows the verified card.
        val list = runCatching { waitFor { frame(); refuelScreen.findViewById<RecyclerView>(R.id.choose_card_recycler_view)?.takeIf { it.isShown && it.childCount > 0 } } }
            .getOrElse { throw AssertionError("No card list (${refuelScreen.findViewById<RecyclerView>(R.id.choose_card_recycler_view)?.adapter?.itemCount} cards); backend saw: ${launch.backend.log}") }
        val row = list.getChildAt(0)
        assertEquals("Pass Ana", row.findViewById<TextView>(R.id.card_item_name).text.toString().substringBefore(" " + refuelScreen.getString(R.string.card_item_name_pass_debit)))
        // Choosing the card (its debit row) and accepting opens the refuel options with that card.
        Finger.tap(row.findViewById<View>(R.id.card_item_debit_content))
        Finger.tap(refuelScreen.findViewById<View>(R.id.choose_card_action_accept).findViewById<View>(R.id.component_cta_layout))
        val options = waitFor { frame(); refuelScreen.supportFragmentManager.findFragmentByTag("RefuelingOptions")?.view?.takeIf { it.isShown } }
        runCatching { waitFor { frame(); textsOf(options).takeIf { "Pass Ana" in it } } }
            .getOrElse { throw AssertionError("Options show ${textsOf(options)}; backend saw: ${launch.backend.log}") }
        Finger.seen(options, "Pass Ana")
        // Petrol 95, the first pump (a tap the pump list reads as a touch gesture), 20 euros and the refuel button open the security PIN.
        Finger.tap(options.findViewById<FuelTypeCardComponent>(R.id.gas_stations_fuel_type_gasolina).binding.card)
        val pumps = options.findViewById<RecyclerView>(R.id.refuel_options_pumps_recycler)
        val pump = waitFor { frame(); pumps.getChildAt(0)?.takeIf { it.width > 0 } }
        Finger.tap(pump)
        options.findViewById<EditText>(R.id.refuel_options_amount_edittext).setText("20")
        onOptions(refuelScreen, options)
        Finger.tap(options.findViewById<View>(R.id.refueling_options_action_refuel).findViewById<View>(R.id.component_cta_layout))
        val pin = waitFor { frame(); refuelScreen.supportFragmentManager.fragments.filterIsInstance<SecurityValidatorFragment>().firstOrNull()?.view?.takeIf { it.isShown } }
        if (fingerprint) return refuelScreen to pin
        assertEquals(refuelScreen.getString(R.string.refuel_security_validation_pin_text),
            pin.findViewById<TextView>(R.id.refuel_security_validation_text).text.toString())
        Finger.seen(pin, refuelScreen.getString(R.string.refuel_security_validation_pin_text))
        // The PIN field asks for digits on a number keyboard and hides them as typed.
        val field = pin.findViewById<CarrefourEditText>(R.id.refuel_security_validation_edittext).editText
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.inputType and InputType.TYPE_MASK_CLASS)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        return refuelScreen to pin
    }

    /** The PIN as the customer types it in the field, tapped first. */
    private fun type(pin: View, digits: String) =
        pin.findViewById<CarrefourEditText>(R.id.refuel_security_validation_edittext).editText.also { Finger.tap(it) }.setText(digits)

    /**
     * The coupons card opens the station's coupons (both station coupons chosen; the hypermarket's not
     * shown): the customer keeps the litre coupon, drops the car wash and saves: back on the options, the card counts 1 of 2.
     */
    private fun keepTheLitreCoupon(refuelScreen: RefuelActivity, options: View) {
        val card = options.findViewById<CouponsCardComponent>(R.id.refueling_options_coupons_card_component)
        runCatching { waitFor { frame(); card.binding.couponsCardComponentAction.takeIf { it.isShown } } }
            .getOrElse { throw AssertionError("No coupons to choose; backend saw: ${launch.backend.log}") }
        Finger.tap(card.binding.couponsCardComponentContent)
        val list = waitFor { frame(); refuelScreen.supportFragmentManager.fragments.filterIsInstance<CouponListFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.couponsList)?.takeIf { it.childCount > 0 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.coupon_element_title).text.toString() }
        assertEquals(setOf("5 cents off a litre", "Car wash half price"), rows.keys)
        rows.keys.forEach { Finger.seen(list, it) }
        assertTrue(rows.values.all { it.findViewById<android.widget.CompoundButton>(R.id.coupon_element_switch).isChecked })
        // The list has come in: the customer waits for the page to stop moving before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Finger.tap(rows.getValue("Car wash half price").findViewById<View>(R.id.coupon_element_switch))
        Finger.tap(list.rootView.findViewById<View>(R.id.couponsButton).findViewById<View>(R.id.component_cta_layout))
        waitFor { frame(); refuelScreen.supportFragmentManager.fragments.none { it is CouponListFragment }.takeIf { it } }
        assertEquals("1 of 2 coupons selected", card.binding.couponsCardComponentSubtitle.text.toString())
        Finger.seen(card, "1 of 2 coupons selected")
    }

    @Test
    fun atAStationTheCustomerPaysForFuelWithThePin() {
        val (refuelScreen, pin) = toTheSecurityPin("""{"result":true,"retries":3}""", onOptions = ::keepTheLitreCoupon)
        // The PIN typed: the backend finds it right (POST validatePin) and the refuel starts at the pump
        // (POST startRefueling with the card, pump, amount and the coupon kept): the screen says so.
        type(pin, "1234")
        val started2 = runCatching { waitFor { frame(); refuelScreen.supportFragmentManager.fragments.filterIsInstance<RefuelValidationFragment>().firstOrNull()?.view
            ?.takeIf { it.isShown && it.findViewById<TextView>(R.id.refuel_validation_pump_number).text.isNotEmpty() } } }
            .getOrElse { throw AssertionError("No refuel started; backend saw: ${launch.backend.log}", it) }
        assertEquals(listOf(refuelScreen.getString(R.string.refuel_validation_message), "Pump", "1", "Amount", "20 €", "Gasolina", "Sin plomo 95"),
            listOf(R.id.refuel_validation_refueling_message, R.id.refuel_validation_pump_title, R.id.refuel_validation_pump_number,
                R.id.refuel_validation_amount_title, R.id.refuel_validation_price_placeholder,
                R.id.refuel_validation_fuel_type_type, R.id.refuel_validation_fuel_type_subtype).map { started2.findViewById<TextView>(it).text.toString() })
        listOf("Pump", "Amount", "20 €", "Sin plomo 95").forEach { Finger.seen(started2, it) }
        // The fuel's box frames its words.
        fun onScreen(id: Int) = Rect().also { started2.findViewById<View>(id).getGlobalVisibleRect(it) }
        assertTrue(listOf(R.id.refuel_validation_fuel_type_type, R.id.refuel_validation_fuel_type_subtype).all { onScreen(R.id.refuel_validation_fuel_type).contains(onScreen(it)) })
        val sent = launch.backend.log.single { "POST /md-refuelling-v1/refueling/startRefueling" in it }
        assertTrue(sent, listOf("\"pump\":1", "\"cuantity\":2000", "\"product\":\"GASOLINA\"", "\"creditCardAlias\":\"A1\"", "\"clubCard\":\"9400000000011\"",
            "\"couponList\":[\"9910000000011\"]").all { it in sent })
    }

    @Test
    fun aCustomerWithoutAClubCardStartsTheRefuel() {
        val (refuelScreen, pin) = toTheSecurityPin("""{"result":true,"retries":3}""", clubCard = false)
        type(pin, "1234")
        val started = runCatching { waitFor { frame(); refuelScreen.supportFragmentManager.fragments.filterIsInstance<RefuelValidationFragment>().firstOrNull()?.view
            ?.takeIf { it.isShown && it.findViewById<TextView>(R.id.refuel_validation_pump_number).text.isNotEmpty() } } }
            .getOrElse { throw AssertionError("No refuel started; backend saw: ${launch.backend.log}", it) }
        Finger.seen(started, "20 €")
        val sent = launch.backend.log.single { "POST /md-refuelling-v1/refueling/startRefueling" in it }
        assertTrue(sent, "\"creditCardAlias\":\"A1\"" in sent && "\"cuantity\":2000" in sent && "\"clubCard\":\"\"" in sent)
    }

    @Test
    fun aCustomerPayingByFingerprintMayTypeThePinInstead() {
        val (refuelScreen, security) = toTheSecurityPin("""{"result":true,"retries":3}""", fingerprint = true)
        assertEquals(refuelScreen.getString(R.string.refuel_security_validation_fingerprint_text),
            security.findViewById<TextView>(R.id.refuel_security_validation_text).text.toString())
        Finger.tap(Finger.seen(security, "Use PIN"))
        assertEquals(refuelScreen.getString(R.string.refuel_security_validation_pin_text),
            security.findViewById<TextView>(R.id.refuel_security_validation_text).text.toString())
        assertTrue(security.findViewById<View>(R.id.refuel_security_validation_edittext).isShown)
    }

    @Test
    fun aWrongPinShowsItsErrorAndStartsNoRefuel() {
        val (refuelScreen, pin) = toTheSecurityPin("""{"result":false,"retries":2}""")
        type(pin, "9999")
        val error = pin.findViewById<TextView>(R.id.refuel_security_validation_error)
        waitFor { frame(); error.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(refuelScreen.getString(R.string.refuel_security_validation_error_pin), error.text.toString())
        Finger.seen(error, refuelScreen.getString(R.string.refuel_security_validation_error_pin))
        assertTrue(launch.backend.log.none { "startRefueling" in it })
    }
}
