/*
 * Keeps the mall-selection state behind a switch that shows either the favourite mall or a nearest
 * or user-chosen mall. Seven private MutableStateFlows feed one combine, which works out the shown
 * mall from the current toggle, waits out a 20 ms debounce and shares the result as the state
 * StateFlow in the application scope. Public actions write the raw flows, while most toggle logic
 * reads the debounced state.value, so a read made right after a write can still hold the older
 * values. A collector started in init reacts each time a new non-null mall is shown.
 */
package zensatec

import app.session.AppSession
import android.Manifest
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.permission.PermissionChecker

// =============================================================================
// MODELO PRINCIPAL
// =============================================================================
class ZensaTecRepository(
    private val applicationScope: CoroutineScope,
    private val tripleCardsShopRepository: TripleCardsShopRepository,
    private val hasPermissionUseCase: PermissionChecker
) {

    /**
     * Immutable snapshot emitted by state; every derived property below is computed again on each
     * read from the constructor values.
     */
    data class ZensaTec(
        val favouriteMall: Mall? = null,
        val nearestMall: Mall? = null,
        val userSelectedMall: Mall? = null,
        val isGeoLocationOn: Boolean = false,
        val isIntoMall: Boolean = false,
        val toggleZensaTec: ToggleZensaTec = ToggleZensaTec.None,
        val mallShowed: Mall? = null,
        val extraDelayToggle: Boolean = false
    ) {
        /**
         * True only when there is no favourite while the toggle is one of the two favourite-on
         * states that use a Nearest or UserSelected right side.
         */
        val rightTextRes: Boolean
            get() = hasFavourite.not() && (toggleZensaTec == ToggleZensaTec.FavouriteOnUserSelectedOff || toggleZensaTec == ToggleZensaTec.FavouriteOnNearestOff)

        val left: Boolean
            get() = isFavoriteShowed && (toggleZensaTec == ToggleZensaTec.FavouriteOffNearestOn || toggleZensaTec == ToggleZensaTec.FavouriteOffUserSelectedOn)

        /**
         * Ids are compared rather than objects, so a favourite and a nearest mall both with mallId
         * "A" match even when they are different Mall instances.
         */
        val right: Boolean
            get() = hasFavourite && hasNearestMall && (nearestMall?.mallId == favouriteMall?.mallId)

        /**
         * Requires geolocation on, being inside a mall and effectiveMall resolving to the nearest
         * mall's id.
         */
        val mallMatchedToNearest: Boolean
            get() = isGeoLocationOn && isIntoMall && nearestMall != null && (effectiveMall?.mallId == nearestMall.mallId)

        private val hasFavourite: Boolean
            get() = favouriteMall != null

        val hasNearestMall: Boolean
            get() = nearestMall != null

        /**
         * Picks by priority: user selection, then nearest when inside with geolocation on, then
         * favourite, then nearest with geolocation alone. With geolocation on, not inside,
         * favourite F and nearest N, this gives F; with no favourite it gives N.
         */
        val effectiveMall: Mall?
            get() = userSelectedMall ?: (nearestMall?.takeIf { isGeoLocationOn && isIntoMall }) ?: favouriteMall ?: (nearestMall?.takeIf { isGeoLocationOn })

        val isFavoriteShowed: Boolean
            get() = hasFavourite && (mallShowed?.mallId == favouriteMall?.mallId)

        val isFavoriteWithoutIntoMall: Boolean
            get() = hasFavourite && isIntoMall.not()

        /**
         * The first matching branch wins, so order matters. With geolocation on, favourite F, a
         * different nearest N and being inside, right is false and the second branch needs being
         * outside. The third needs geolocation off or no nearest, and the next three need no
         * favourite or geolocation off, so the result is None.
         */
        fun computeToggleZensaTec(): ToggleZensaTec {
            return when {
                this.isGeoLocationOn && right && isIntoMall -> ToggleZensaTec.FavouriteOnly
                this.isGeoLocationOn && hasFavourite && hasNearestMall && isIntoMall.not() -> ToggleZensaTec.FavouriteOnNearestOff
                ((this.isGeoLocationOn.not() || hasNearestMall.not()) && hasFavourite) -> ToggleZensaTec.FavouriteOnUserSelectedOff
                this.isGeoLocationOn && hasNearestMall && hasFavourite.not() -> ToggleZensaTec.FavouriteOffNearestOn
                this.isGeoLocationOn && hasFavourite.not() -> ToggleZensaTec.FavouriteOnNearestOff
                this.isGeoLocationOn.not() && hasFavourite.not() -> ToggleZensaTec.FavouriteOnUserSelectedOff
                else -> ToggleZensaTec.None
            }
        }

        /**
         * Used by the logging collector in init; extraDelayToggle is left out of the text.
         */
        override fun toString(): String {
            return "favourite=${favouriteMall?.name}, nearest=${nearestMall?.name}, userSelectedMall=${userSelectedMall?.name}, isGeoLocationOn=$isGeoLocationOn, isIntoMall=$isIntoMall, toggleZensaTec=$toggleZensaTec, mallShowed=${mallShowed?.name}"
        }
    }

    /**
     * Each object fixes which source is on for the left and right sides, plus the string and
     * drawable resources for the right-hand label.
     */
    sealed class ToggleZensaTec(
        val left: ToggleSource,
        val right: ToggleSource,
        @param:StringRes open val rightTextIntRes: Int,
        @param:DrawableRes open val rightIconIntRes: Int
    ) {
        data object FavouriteOnNearestOff : ToggleZensaTec(
            left = ToggleSource.Favourite(true),
            right = ToggleSource.Nearest(false),
            rightTextIntRes = R.string.nearest_shop,
            rightIconIntRes = R.drawable.ic_location
        )

        data object FavouriteOnUserSelectedOff : ToggleZensaTec(
            left = ToggleSource.Favourite(true),
            right = ToggleSource.UserSelected(false),
            rightTextIntRes = R.string.checkout_drive_select_mall,
            rightIconIntRes = R.drawable.crosshair
        )

        data object FavouriteOffNearestOn : ToggleZensaTec(
            left = ToggleSource.Favourite(false),
            right = ToggleSource.Nearest(true),
            rightTextIntRes = R.string.nearest_shop,
            rightIconIntRes = R.drawable.ic_location
        )

        data object FavouriteOffUserSelectedOn : ToggleZensaTec(
            left = ToggleSource.Favourite(false),
            right = ToggleSource.UserSelected(true),
            rightTextIntRes = R.string.shop_selected,
            rightIconIntRes = R.drawable.crosshair
        )

        data object FavouriteOffNearestOff : ToggleZensaTec(
            left = ToggleSource.Favourite(false),
            right = ToggleSource.Nearest(false),
            rightTextIntRes = R.string.my_favourite_shop,
            rightIconIntRes = R.drawable.ic_location
        )

        data object None : ToggleZensaTec(
            left = ToggleSource.Favourite(false),
            right = ToggleSource.Nearest(false),
            rightTextIntRes = R.string.my_favourite_shop,
            rightIconIntRes = R.drawable.ic_location
        )

        /**
         * The only state whose two sides both use the Favourite source.
         */
        data object FavouriteOnly : ToggleZensaTec(
            left = ToggleSource.Favourite(true),
            right = ToggleSource.Favourite(true),
            rightTextIntRes = R.string.my_favourite_shop,
            rightIconIntRes = R.drawable.ic_location
        )

        /**
         * True for exactly two states; the set is built again on every read.
         */
        val isMixedToggle: Boolean
            get() = this in setOf(FavouriteOffUserSelectedOn, FavouriteOnNearestOff)
    }

    /**
     * Carries an on flag tagged with where the mall comes from, so the same on value can mean
     * different sources.
     */
    sealed class ToggleSource(open val on: Boolean) {
        data class Favourite(override val on: Boolean) : ToggleSource(on)
        data class Nearest(override val on: Boolean) : ToggleSource(on)
        data class UserSelected(override val on: Boolean) : ToggleSource(on)
    }

    // Internal state
    private val _favoriteMall: MutableStateFlow<Mall?> = MutableStateFlow(null)
    private val _nearestMall = MutableStateFlow<Mall?>(null)
    private val _userSelectedMall = MutableStateFlow<Mall?>(null)
    /**
     * Only updateGeoLocation writes this flag, so it can be true only while fine or coarse
     * location permission is granted.
     */
    private val _isGeoLocationOn = MutableStateFlow(false)
    private val _isIntoMall = MutableStateFlow(false)
    private val _toggleZensaTec = MutableStateFlow<ToggleZensaTec>(ToggleZensaTec.None)
    /**
     * True only while runDelayedToggle's two-second wait is running.
     */
    private val _extraDelayToggle = MutableStateFlow(false)

    // Derived state
    @OptIn(FlowPreview::class)
    val state: StateFlow<ZensaTec> =
        combine(
            listOf(
                _favoriteMall,
                _nearestMall,
                _userSelectedMall,
                _isGeoLocationOn,
                _isIntoMall,
                _toggleZensaTec,
                _extraDelayToggle
            )
        ) { array ->

            val favourite = array[0] as Mall?
            val nearest = array[1] as Mall?
            val selected = array[2] as Mall?
            val isGeo = array[3] as Boolean
            // Indexes follow the order of the list passed to combine, so reordering that list
            // breaks these casts at runtime.
            val isInto = array[4] as Boolean
            val toggle = array[5] as ToggleZensaTec
            val offset = array[6] as Boolean

            // The when covers every subclass of the sealed class, so a new toggle object fails to
            // compile until it is given a branch here. With FavouriteOffNearestOn and no nearest
            // mall, the shown mall is null.
            val mallShowed = when (toggle) {
                ToggleZensaTec.FavouriteOffNearestOff -> null
                ToggleZensaTec.FavouriteOffNearestOn -> nearest
                ToggleZensaTec.FavouriteOffUserSelectedOn -> selected
                ToggleZensaTec.FavouriteOnNearestOff -> favourite
                ToggleZensaTec.FavouriteOnUserSelectedOff -> favourite
                ToggleZensaTec.None -> null
                ToggleZensaTec.FavouriteOnly -> favourite
            }

            // Construir estado final
            ZensaTec(
                favouriteMall = favourite,
                nearestMall = nearest,
                userSelectedMall = selected,
                isGeoLocationOn = isGeo,
                isIntoMall = isInto,
                toggleZensaTec = toggle,
                mallShowed = mallShowed,
                extraDelayToggle = offset
            )
        }
            .debounce(DEBOUNCE_STATE_FLOW_MS)
            .stateIn(
                scope = applicationScope,
                started = SharingStarted.WhileSubscribed(SHARE_FLOW_WHILE_SUBSCRIBED_MS),
                initialValue = ZensaTec()
            )

    // Log the state and notify the shop repository and the tracker when the shown mall changes.
    init {
        // Logs every debounced snapshot, then passes on only changes of the non-null shown mall. A
        // sequence A, null, A becomes A, A after filterNotNull, so distinctUntilChanged lets only
        // the first A through and the notifications below run once.
        state.onEach { Logger.info("ZensaTecRepository", it.toString()) }
            .map { it.mallShowed }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { mall ->
                Logger.info("ZensaTecRepository", "MallShowed: ${mall.name}")
                // Runs for every new shown mall before the session records it as the pending mall.
                tripleCardsShopRepository.onMallShown()
                AppSession.getInstance()
                    .setPendingMall(mall)
            }
            .launchIn(applicationScope)
    }

    // Actions
    fun setFavouriteMall(mall: Mall?, changeToggle: Boolean) {
        // The lambda ignores the current value, so this is a plain replacement.
        _favoriteMall.update { mall }
        // If caller asked to change the toggle, update it based on current state
        if (mall != null && changeToggle) {
            // Clearing the favourite with null never changes the toggle, whatever changeToggle is.
            updateToggleFromMall(mall)
        }
    }

    /**
     * Reads the debounced snapshot, so a nearest mall written within the last 20 ms may not be
     * seen yet.
     */
    private fun updateToggleFromMall(favorite: Mall) {
        val current = state.value
        val newState = when {
            current.isGeoLocationOn -> {
                // If favorite matches nearest -> favourite + nearest
                if (favorite.mallId == current.nearestMall?.mallId) ToggleZensaTec.FavouriteOnly
                else ToggleZensaTec.FavouriteOnNearestOff
            }

            else -> ToggleZensaTec.FavouriteOnUserSelectedOff
        }
        setToggleZensaTec(newState)
    }

    fun updateGeoLocation(isGeoLocationOn: Boolean) {
        // Either location permission is enough for the request to turn geolocation on.
        val hasPermission = hasPermissionUseCase.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || hasPermissionUseCase.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        _isGeoLocationOn.value = isGeoLocationOn && hasPermission
        // With geolocation off, the into-mall flag and the nearest mall are cleared, so state
        // never pairs a nearest mall with geolocation off.
        if (_isGeoLocationOn.value.not()) {
            _isIntoMall.value = false
            _nearestMall.value = null
        }
    }

    fun setIntoMall(isInside: Boolean) {
        _isIntoMall.value = isInside
    }

    fun updateNearestMall(mall: Mall?) {
        // A null mall turns geolocation off, which also clears the into-mall flag; a non-null mall
        // turns it on only when permission is granted.
        updateGeoLocation(mall != null)
        _nearestMall.value = if (_isGeoLocationOn.value) mall else null

        // Recalculates only in this one case. The FavouriteOnUserSelectedOff branch of
        // recalculateToggleState checks the raw flows, so it already sees the nearest mall written
        // just above and moves to FavouriteOffNearestOn.
        if (_nearestMall.value != null &&
            _favoriteMall.value == null &&
            _userSelectedMall.value == null &&
            _isIntoMall.value.not() &&
            _toggleZensaTec.value == ToggleZensaTec.FavouriteOnUserSelectedOff
        ) {
            recalculateToggleState()
        }
    }

    fun selectNearest() {
        // Does nothing when no nearest mall is known; otherwise the nearest mall becomes the user
        // selection as well.
        val nearest = _nearestMall.value ?: return
        _userSelectedMall.value = nearest
        setToggleZensaTec(ToggleZensaTec.FavouriteOffNearestOn)
    }

    fun selectFavourite() {
        // Does nothing without a favourite; otherwise the favourite is copied into the user
        // selection.
        val favourite = _favoriteMall.value ?: return
        _userSelectedMall.value = favourite
        setToggleZensaTec(ToggleZensaTec.FavouriteOnNearestOff)
    }

    fun selectUserMall(mall: Mall?) {
        // Both writes happen synchronously inside one debounce window, so collectors of state
        // normally receive them in a single snapshot.
        setToggleZensaTec(ToggleZensaTec.FavouriteOffUserSelectedOn)
        _userSelectedMall.value = mall
    }

    /**
     * Clear user mall selection and update toggle if necessary.
     */
    fun clearUserSelection() {
        _userSelectedMall.value = null
        // The toggle is reset only if it was showing the user selection; any other toggle is left
        // as it is.
        if (_toggleZensaTec.value == ToggleZensaTec.FavouriteOffUserSelectedOn) {
            setToggleZensaTec(ToggleZensaTec.None)
        }
    }

    /**
     * Steps the toggle as a state machine keyed on its current value, reading the debounced
     * snapshot except for one branch that checks the raw flows.
     */
    fun recalculateToggleState() {
        val current = state.value
        val oldToggle = current.toggleZensaTec
        Logger.debug("ZensaTecRepository", "onChangeToggleZensaTec.oldToggle: $oldToggle")

        val geoOnAndIntoMall = current.isGeoLocationOn && current.isIntoMall
        val mallMatchToNearest = current.right
        val nearestAvailable = current.hasNearestMall

        // Calcular el nuevo estado del toggle basado en el actual
        val newToggleState = when (oldToggle) {
            ToggleZensaTec.FavouriteOffNearestOff -> when {
                current.isGeoLocationOn && nearestAvailable -> ToggleZensaTec.FavouriteOnNearestOff
                else -> ToggleZensaTec.FavouriteOffNearestOff
            }

            // Falls back to the priority rules of computeToggleZensaTec, reading the debounced
            // snapshot rather than the raw flows.
            ToggleZensaTec.None -> state.value.computeToggleZensaTec()

            // Flips to nearest-on unconditionally, without looking at any other state.
            ToggleZensaTec.FavouriteOnNearestOff -> ToggleZensaTec.FavouriteOffNearestOn
            // Example: geolocation on but outside the mall gives FavouriteOnNearestOff;
            // geolocation off gives FavouriteOnUserSelectedOff.
            ToggleZensaTec.FavouriteOffNearestOn -> when {
                geoOnAndIntoMall && mallMatchToNearest -> ToggleZensaTec.FavouriteOnly
                !current.isGeoLocationOn -> ToggleZensaTec.FavouriteOnUserSelectedOff
                else -> ToggleZensaTec.FavouriteOnNearestOff
            }

            ToggleZensaTec.FavouriteOffUserSelectedOn -> when {
                geoOnAndIntoMall && mallMatchToNearest -> ToggleZensaTec.FavouriteOnly
                !current.isGeoLocationOn || !nearestAvailable -> {
                    // When no mall is shown, orEmpty turns the id into a string that a missing
                    // selection id, which is null, can never equal.
                    val mallShowed = current.mallShowed?.mallId.orEmpty()
                    when {
                        // A shown mall that is the user selection but not the favourite switches
                        // to the favourite side; one that is both ends up as None.
                        mallShowed == current.userSelectedMall?.mallId && mallShowed != current.favouriteMall?.mallId ->
                            ToggleZensaTec.FavouriteOnUserSelectedOff

                        mallShowed == current.userSelectedMall?.mallId -> ToggleZensaTec.None

                        else -> ToggleZensaTec.FavouriteOnUserSelectedOff
                    }
                }

                else -> ToggleZensaTec.FavouriteOnNearestOff
            }

            // Unlike the other branches, these checks read the raw flows, so writes made within
            // the current debounce window count.
            ToggleZensaTec.FavouriteOnUserSelectedOff -> {
                when {
                    _favoriteMall.value == null
                        && _userSelectedMall.value == null
                        && _isIntoMall.value.not()
                        && _isGeoLocationOn.value -> ToggleZensaTec.FavouriteOffNearestOn

                    // A shown mall whose id is non-empty and differs from the favourite moves the
                    // toggle to the user-selection side; otherwise the toggle stays.
                    current.mallShowed?.mallId?.isNotEmpty() == true && current.mallShowed.mallId != current.favouriteMall?.mallId -> ToggleZensaTec.FavouriteOffUserSelectedOn
                    else -> current.toggleZensaTec
                }
            }

            // Stays FavouriteOnly only while inside a mall with geolocation on.
            ToggleZensaTec.FavouriteOnly -> when {
                geoOnAndIntoMall -> ToggleZensaTec.FavouriteOnly

                !current.isGeoLocationOn -> {
                    ToggleZensaTec.FavouriteOnUserSelectedOff
                }

                else -> {
                    ToggleZensaTec.FavouriteOnNearestOff
                }
            }
        }

        Logger.debug("ZensaTecRepository", "onChangeToggleZensaTec.newToggle: $newToggleState")
        setToggleZensaTec(newToggleState)
    }

    /**
     * Every toggle change in this class goes through this single write.
     */
    private fun setToggleZensaTec(toggle: ToggleZensaTec) {
        _toggleZensaTec.value = toggle
    }

    fun runDelayedToggle() {
        // Prevent delayed toggle without favourite
        if (_favoriteMall.value == null) {
            setToggleZensaTec(ToggleZensaTec.FavouriteOffNearestOn)
            return
        }

        // The flag is raised before the two-second wait and cleared only after the new toggle is
        // set, so state shows extraDelayToggle true for the whole wait.
        applicationScope.launch {
            startDelayedToggle()
            delay(2000L)
            setToggleZensaTec(ToggleZensaTec.FavouriteOnNearestOff)
            endDelayedToggle()
        }
    }

    private fun endDelayedToggle() {
        _extraDelayToggle.update { false }
    }

    private fun startDelayedToggle() {
        _extraDelayToggle.update { true }
    }

    companion object {
        /**
         * Writes that land within 20 ms of each other reach collectors as one snapshot.
         */
        private const val DEBOUNCE_STATE_FLOW_MS = 20L
        /**
         * Keeps the upstream combine running for five seconds after the last subscriber leaves.
         */
        private const val SHARE_FLOW_WHILE_SUBSCRIBED_MS = 5000L
    }
}
