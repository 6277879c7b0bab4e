/*
 * Loads a user's preferences for one selected category, turns them into table rows, and sends the
 * edited rows back through the preferences repository. init records the category and starts two
 * loads: the preferences fetch and the club card load. Their callbacks, onPreferencesLoaded and
 * onBravoTroLoaded, fill that category's list and the club card field. savePreferences builds a
 * key/value map from the current rows and sends the update that matches the category; onSuccess
 * then fetches the client again, stores it and tells the view. init must run before categoryList,
 * savePreferences or either callback is used, because they all read the lateinit category.
 */
package app.consent

import app.account.ClientCallback
import app.account.ClubCardListener
import app.account.CreditCardRemovalCallback
import app.account.EcommercePreferencesCallback
import app.account.InvitedCardRemovalCallback
import app.account.PreferencesListener
import app.barcode.AppStrings
import app.base.BaseView
import app.prefs2.PreferenceStore
import presenter.BasePresenter2
import app.repository3.ClubCardRepository
import app.repository3.PreferencesRepository
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.MyPreferences
import com.vellarix.crfmobile.model.MyPreferencesTableModel
import com.vellarix.crfmobile.model.MyPreferencesTableModel.MyPreferenceTypeData
import com.vellarix.crfmobile.model.MyPreferencesTableModel.PreferenceCategory
import com.vellarix.crfmobile.model.MyPreferencesUpdateModel
import com.vellarix.crfmobile.model.Preferences
import com.vellarix.crfmobile.model.PreferencesData
import com.vellarix.crfmobile.model.client.Client

class PreferencesPresenter : BasePresenter2<PreferencesPresenter.PreferencesView>(),
    PreferencesListener, InvitedCardRemovalCallback.InvitedCardRemovalListener,
    EcommercePreferencesCallback.EcommercePreferencesListener,
    CreditCardRemovalCallback.CreditCardRemovalListener, ClubCardListener {

    /**
     * Each list stays null until onPreferencesLoaded runs while its category is selected, so only
     * the selected category's list is ever filled.
     */
    private var interestList: List<MyPreferencesTableModel>? = null
    private var communicationList: List<MyPreferencesTableModel>? = null
    private var ecommerceList: List<MyPreferencesTableModel>? = null
    private var paperZeroList: MutableList<MyPreferencesTableModel>? = null
    private var consentList: List<MyPreferencesTableModel>? = null
    /**
     * Kept from the last load and compared against by isPaperZeroChecked; null until the first
     * load arrives.
     */
    private var userPreferences: Preferences? = null

    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException, and
     * categoryList, savePreferences and both callbacks all read it.
     */
    lateinit var mSelectedCategory: PreferenceCategory

    // Table rows of the currently selected category
    val categoryList: List<MyPreferencesTableModel>?
        get() = when (mSelectedCategory) {
            PreferenceCategory.INTEREST -> interestList
            PreferenceCategory.COMMUNICATION -> communicationList
            PreferenceCategory.ECOMMERCE -> ecommerceList
            PreferenceCategory.PAPERZERO -> paperZeroList
            PreferenceCategory.CONSENT -> consentList
        }

    /**
     * Both repositories must be assigned before init, which calls into each of them straight away.
     */
    lateinit var mPreferencesRepository: PreferencesRepository

    lateinit var mClubCardRepository: ClubCardRepository

    fun init(mCategory: PreferenceCategory) {
        // The category is set before either load starts because both callbacks branch on it.
        mSelectedCategory = mCategory
        mPreferencesRepository.fetchPreferences(this)
        mClubCardRepository.loadBravoTro(this)
    }

    override fun onPreferencesLoaded(myPreferences: MyPreferences, userPreferences: Preferences) {
        // Stored before the view check, so isPaperZeroChecked still has a value to compare even
        // when the view was inactive and no rows were built.
        this.userPreferences = userPreferences
        if (!getView().isActive) return
        when (mSelectedCategory) {
            PreferenceCategory.INTEREST -> {
                interestList = myPreferences.interest?.getParsedValueList(PreferenceCategory.INTEREST)
            }
            PreferenceCategory.COMMUNICATION -> {
                communicationList =
                    myPreferences.communications?.getParsedValueList(PreferenceCategory.COMMUNICATION)
            }
            PreferenceCategory.ECOMMERCE -> {
                ecommerceList =
                    myPreferences.ecommercePreferences?.getParsedValueList(PreferenceCategory.ECOMMERCE)
            }
            PreferenceCategory.PAPERZERO -> {
                // Paper zero has a single switch built from the user's stored preference
                paperZeroList = ArrayList()
                val options = PreferencesData.PreferenceSubCategory.Options()
                options.type = "Switch"
                options.key = "paperZero"
                options.name = AppStrings.getString(R.string.preferences_paper_zero_optiondesc)
                // The switch state comes from the user-level Preferences argument, not from
                // myPreferences.
                options.isChecked = userPreferences.paperZero
                // This is the only row in the list, which is why savePreferences reads index 0.
                paperZeroList!!.add(MyPreferencesTableModel(MyPreferencesTableModel.MyPreferenceTypeData.DATA, options, mSelectedCategory))
            }
            else -> {}
        }
        getView().onPreferencesReady()
    }

    interface PreferencesView : BaseView {
        fun onPreferencesReady()
        fun onClientLoaded()
    }

    override fun showMessage(message: String) {
        super<PreferencesListener>.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<PreferencesListener>.showFailure(failureType)
    }

    /**
     * Tells whether the switch state matches the stored value: stored true and checked true gives
     * true, stored true and checked false gives false, and it gives false whenever nothing has
     * loaded yet.
     */
    fun isPaperZeroChecked(checked: Boolean): Boolean {
        userPreferences?.let {
            return checked == it.paperZero
        }
        return false
    }

    fun savePreferences() {
        val preferences = MyPreferencesUpdateModel()
        // Built for every category, but the paper zero branch ignores it and builds its own map.
        val preferencesData = buildPreferenceMap(mSelectedCategory)
        when (mSelectedCategory) {
            PreferenceCategory.INTEREST -> {
                preferences.interests = preferencesData
                mPreferencesRepository.updateInterests(preferences, this)
            }
            PreferenceCategory.COMMUNICATION -> {
                preferences.communications = preferencesData
                mPreferencesRepository.updateCommunications(preferences, this)
            }
            PreferenceCategory.ECOMMERCE -> {
                preferences.preferences = preferencesData
                mPreferencesRepository.updateEcommerce(preferences, this)
            }
            PreferenceCategory.PAPERZERO -> {
                val map = HashMap<String, String>()
                // If the club card has not loaded yet, the "clubCard" key is simply left out of
                // the map.
                clubCard?.let {
                    map["clubCard"] = it.number
                }
                // With a card and the switch on, the map becomes clubCard to the card number and
                // value to "true"; if the list is null, paperZero is never set but the update is
                // still sent.
                paperZeroList?.let {
                    val options = it[0].preferencesOptions
                    map["value"] = options!!.isChecked.toString()
                    preferences.paperZero = map
                }
                // Paper zero changes go through the communications update call.
                mPreferencesRepository.updateCommunications(preferences, this)
            }
            else -> {

            }
        }
    }

    override fun onSuccess() {
        // A result that arrives after the view is gone or inactive triggers no reload.
        if (getView() == null || !getView().isActive) {
          return
        }

        // Reload the client after a successful update
        mPreferencesRepository.mMyAccountManager.cancelFetchJob()
        mPreferencesRepository.mMyAccountManager.getClient(object : ClientCallback.ClientListener {
            override fun onClient(client: Client?) {
                client?.let {
                    // The client is saved before the view is told, so the view can read the new
                    // client from the store; a null client does neither.
                    PreferenceStore.instance.saveClient(client)
                    getView().onClientLoaded()
                }
            }

            // A failed reload leaves the stored client and the view unchanged.
            override fun onFailure(failureType: FailureType?) {
            }

        })
    }

    // Switches and checks store their state; other options store the key of the selected entry
    private fun buildPreferenceMap(category: PreferenceCategory): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Gives an empty map if called before the selected category's list has loaded.
        for (model in categoryList.orEmpty()) {
            // Rows of any other category are skipped.
            if (model.preferenceCategory != category) continue
            if (model.typeData == MyPreferenceTypeData.DATA) {
                // For example, a "Check" row with key "news" that is ticked adds news to "true".
                if (model.preferencesOptions!!.type == "Check" || model.preferencesOptions!!.type == "Switch") {
                    map[model.preferencesOptions!!.key] = model.preferencesOptions!!.isChecked.toString()
                } else {
                    if (model.preferencesOptions != null) {
                        if (model.preferencesOptions!!.optionDataList != null) {
                            for (data in model.preferencesOptions!!.optionDataList!!) {
                                if (data.selected) {
                                    // The entry is keyed by the option's name, not its key; if
                                    // several entries are marked selected, the last one in the
                                    // list wins.
                                    map[model.preferencesOptions!!.name] = data.key
                                }
                            }
                        }
                    }
                }
            }
        }
        return map
    }

    private var clubCard: ClubCard? = null

    /**
     * Only the first card is kept; a null or empty list leaves any earlier card in place.
     */
    override fun onBravoTroLoaded(clubCardList: List<ClubCard?>?) {
        if (clubCardList != null && !clubCardList.isEmpty()) {
            clubCard = clubCardList[0]
        } else {
            // The error is shown only for paper zero, because that is the one save that sends the
            // card number.
            if (mSelectedCategory == PreferenceCategory.PAPERZERO) {
                getView().showFailure(FailureType.OTHER_ERROR)
            }

        }
    }


}
