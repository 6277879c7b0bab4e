/*
 * Holds the state of a shop-turn screen. It loads a mall's turn services, takes or cancels turns
 * through use cases, and reloads the service list after each success. Intents come in through
 * handleIntent and are sent by type to coroutines on Dispatchers.IO, which update state2 with
 * setState. The current mall is shared by all of these: loadServices sets it from an intent's
 * mallId, updateStatus sets it from the session or from location, and every use-case call passes
 * "" when it is null. A realtime database listener on the "turnos" node reloads the services when
 * the mall's turn map changes, and onCleared removes that listener.
 */
package app.dorrelor

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cheque2.TurnState
import app.clientid.CancelTurnUseCase
import app.clientid.GetMallTurnServicesUseCase as GetServicesUseCase
import app.clientid.GetTurnUseCase
import app.base.EventChannel
import app.base.EventSource
import app.location.LocationManager2
import location.callbacks.CatalogListener
import logging.Logger2
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.session.AppSession
import app.checkout.nav.CheckoutStateKind
import app.viewmodel.StateViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.store.presenters.UiIntent as ContactRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TurnServicePresenter(
    private val locationManager: LocationManager2,
    private val customerRepository: CustomerRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val getTurnUseCase: GetTurnUseCase,
    private val cancelTurnUseCase: CancelTurnUseCase,
    private val getServicesUseCase: GetServicesUseCase
) : StateViewModel<ContactRow, ShopState>(ShopState()), EventSource<MallEvent>, CatalogListener {

    /**
     * Last turn map seen for the current mall. onDataChange compares new snapshots with it to
     * decide whether to reload. It stays null until a snapshot yields a map.
     */
    private var turnMap: HashMap<String, String>? = null
    /**
     * Whether this has been initialized is the guard that keeps observeTurns to one listener.
     * onCleared touches it only after turnsListener is set, which happens after this assignment.
     */
    private lateinit var databaseRef: DatabaseReference
    private var turnsListener: ValueEventListener? = null
    private var mall: Mall? = null
    private val eventQueue = EventChannel<MallEvent>()

    override val events: Flow<MallEvent> get() = eventQueue.events

    /**
     * Starts at -1, so the first updateStatus call replaces it unless computeStatus returns that
     * same value.
     */
    private var lastStatus = -1

    override suspend fun clearEvents() = eventQueue.clearEvents()

    /**
     * Each handler returns a Job that is dropped here, so the caller cannot wait for the work or
     * see its failures.
     */
    override fun handleIntent(intent: ContactRow) {
        if (intent is ContactRow.ServiceClicked) removeTurn(intent)
        if (intent is ContactRow.PageType) loadServices(intent)
        if (intent is ContactRow.TurnButtonClicked) cancelTurn(intent)
        if (intent is ContactRow.ObserveTurns) observeTurns(intent)
    }

    /**
     * Branches on situation: WAITING_TURN cancels the turn and adds (serviceId, youTurn or "") to
     * turnEntries; any other situation calls getTurn and drops every entry for serviceId.
     */
    private fun cancelTurn(intent: ContactRow.TurnButtonClicked): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Success paths leave isLoading to the loadServices reload to clear, while failure
            // paths clear it directly.
            setState(state2.copy(isLoading = true))
            if (intent.situation == TurnState.WAITING_TURN) {
                val result = cancelTurnUseCase.cancelTurn(
                    mall?.mallId ?: "",
                    intent.serviceId
                )
                result.onSuccess { response ->
                    val list = state2.turnEntries.toMutableList()
                    list.add(Pair(intent.serviceId, intent.youTurn ?: ""))
                    setState(state2.copy(turnEntries = list))
                    // This starts a separate coroutine, so the current job ends before the reload
                    // finishes. A default PageType() carries no mallId, so the stored mall is
                    // reused.
                    loadServices(ContactRow.PageType())
                }
                result.onFailure { setState(state2.copy(hasError = true, isLoading = false)) }
            } else {
                val result = getTurnUseCase.getTurn(mall?.mallId ?: "", intent.serviceId)
                result.onSuccess { response ->
                    setState(
                        state2.copy(
                            turnEntries = state2.turnEntries
                                .filter { it.first != intent.serviceId }
                                .toMutableList()
                        )
                    )
                    loadServices(ContactRow.PageType())
                }
                result.onFailure { setState(state2.copy(hasError = true, isLoading = false)) }
            }
        }
    }

    private fun loadServices(intent: ContactRow.PageType): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (intent.showLoading) setState(state2.copy(isLoading = true))

            // The mall is replaced only when the intent carries an id, so later argument-less
            // reloads keep the last mall.
            if (intent.mallId != null) mall = Mall(intent.mallId)

            val result = getServicesUseCase.getMallTurnServices(mall?.mallId ?: "")
            // On success hasError is reset to false, so one good load clears errors left by
            // earlier failed calls.
            result.onSuccess { response ->
                setState(
                    state2.copy(
                        hasError = false,
                        services = response.services,
                        isLoading = false
                    )
                )
            }
            result.onFailure { setState(state2.copy(hasError = true, isLoading = false)) }
        }
    }

    /**
     * Same success path as the non-waiting branch of cancelTurn: every entry for the clicked
     * serviceId is dropped, then the services are reloaded.
     */
    private fun removeTurn(intent: ContactRow.ServiceClicked): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            setState(state2.copy(isLoading = true))
            val result = getTurnUseCase.getTurn(
                mall?.mallId ?: "",
                intent.serviceId
            )
            result.onSuccess { response ->
                setState(
                    state2.copy(
                        turnEntries = state2.turnEntries
                            .filter { it.first != intent.serviceId }
                            .toMutableList()
                    )
                )
                loadServices(ContactRow.PageType())
            }
            result.onFailure { setState(state2.copy(hasError = true, isLoading = false)) }
        }
    }

    // Subscribes once to the turns node and reloads services whenever the current mall's turns change.
    private fun observeTurns(intent: ContactRow.ObserveTurns) {
        if (!::databaseRef.isInitialized) {
            databaseRef = FirebaseDatabase.getInstance().getReference("turnos")

            // The returned listener is kept so onCleared can detach it; otherwise it would outlive
            // the presenter.
            turnsListener = databaseRef.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {}

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // The as? cast yields null when the mall's child is missing or is not a map,
                    // and that snapshot is then ignored.
                    var mallTurns = dataSnapshot.child(mall?.mallId ?: "").value as? HashMap<String, String>
                    // The first map seen is only stored, never acted on. Example: if the first
                    // snapshot gives null, turnMap stays null; if the next gives {a=1}, this line
                    // stores it and the check below finds the maps equal, so there is no reload.
                    if (turnMap == null) turnMap = mallTurns
                    // A reload needs a non-empty map that differs from the stored one. Example:
                    // the stored map is {a=1} and the snapshot gives {a=2}, so the map is stored
                    // and the services are reloaded. Empty or missing maps leave turnMap
                    // unchanged.
                    if (mallTurns.isNullOrEmpty().not() && turnMap != mallTurns) {
                        turnMap = mallTurns
                        loadServices(ContactRow.PageType())
                    }
                    Log.i("<<", "$dataSnapshot\n^ dataSnapshot << TurnServiceViewModel.57\n_______")
                }
            })
        }
    }

    override fun onCleared() {
        // Removes the listener only if observeTurns registered one; databaseRef is never read when
        // it is uninitialized.
        turnsListener?.let { databaseRef.removeEventListener(it) }
        turnsListener = null
        super.onCleared()
    }

    override fun onChangeLocationRequest(changeLocation: Any) {
        // mall?.toString() is null when no mall is set, so the check passes then. Once a mall is
        // known, location changes no longer recompute the status.
        if (mall?.toString().isNullOrEmpty()) updateStatus()
    }

    override fun onNoLocation(noLocated: Any) = updateStatus()

    override suspend fun send(event: MallEvent) = eventQueue.send(event)

    /**
     * Registers this object both as the user-location callback and as the attached callback. Until
     * this is called, onChangeLocationRequest and onNoLocation are not routed here.
     */
    fun registerLocationUpdates() {
        Logger2.instance.log("LIFE_TurnServicePresenter_updateLocationAware")
        locationManager.setUserLocationCallBack(this)
        locationManager.attachCallback(this)
    }

    fun updateStatus() {
        // Status is cached so fromInt below always reads the value just computed.
        if (computeStatus() != lastStatus) lastStatus = computeStatus()

        // All eight NOTLOGGED kinds put the screen into error. Any other kind goes on to resolve a
        // mall.
        when (CheckoutStateKind.fromInt(lastStatus)) {
            CheckoutStateKind.NOTLOGGED_GPS_LOCATED_FAVSHOP,
            CheckoutStateKind.NOTLOGGED_GPS_LOCATED_NOTFAVSHOP,
            CheckoutStateKind.NOTLOGGED_GPS_NOTLOCATED_FAVSHOP,
            CheckoutStateKind.NOTLOGGED_GPS_NOTLOCATED_NOTFAVSHOP,
            CheckoutStateKind.NOTLOGGED_NOTGPS_LOCATED_FAVSHOP,
            CheckoutStateKind.NOTLOGGED_NOTGPS_LOCATED_NOTFAVSHOP,
            CheckoutStateKind.NOTLOGGED_NOTGPS_NOTLOCATED_FAVSHOP,
            CheckoutStateKind.NOTLOGGED_NOTGPS_NOTLOCATED_NOTFAVSHOP -> run {
                setState(state2.copy(hasError = true))
                // The advice event is sent only if a mall is already set when the coroutine runs.
                viewModelScope.launch {
                    mall?.let {
                        send(MallEvent.SendAnalyticAdviceEvent(it))
                    }
                }
            }
            else -> {
                // The session's selected mall takes precedence over the located one.
                mall = if (AppSession.getInstance().getSelectedMall() != null)
                    AppSession.getInstance().getSelectedMall()
                else
                    locationManager.getLocatedMall()

                // A resolved mall is shown only when turnomaticActive is true. Otherwise the
                // screen goes into error and an advice event is sent instead of the mall event.
                mall?.let { mall ->
                    if (mall.turnomaticActive) {
                        setState(state2.copy(mall = mall))
                        viewModelScope.launch {
                            send(MallEvent.SendAnalyticMallEvent(mall))
                        }
                    } else {
                        setState(state2.copy(hasError = true))
                        viewModelScope.launch {
                            send(MallEvent.SendAnalyticAdviceEvent(mall))
                        }
                    }
                } ?: run {
                    // Neither the session nor location gave a mall, so the screen is put into
                    // error.
                    setState(state2.copy(hasError = true))
                    viewModelScope.launch {
                        mall?.let {
                            send(MallEvent.SendAnalyticAdviceEvent(it))
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * Packs the logged-out, GPS-enabled, located and has-favourite flags into one Int through
     * CheckoutStateKind.computeState. updateStatus may call it twice, reading these sources each
     * time.
     */
    fun computeStatus(): Int =
        CheckoutStateKind.computeState(
            customerRepository.isLoggedOut,
            locationManager.isLocationEnabled(),
            locationManager.isLocated(),
            favouriteShopRepository.hasFavouriteMall()
        )
}
