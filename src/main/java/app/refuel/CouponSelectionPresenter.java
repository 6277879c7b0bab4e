/*
 * Drives coupon selection for a refuelling screen: it loads the current mall's coupon data, keeps
 * the coupons that apply at a fuel station, can preselect the selectable ones, and reports
 * selected and selectable counts to the view. attachView asks the club card repository for the
 * user's cards, which come back through onBravoTroLoaded and onInvitedBravoTroLoaded. loadMall
 * requests the mall data, which comes back in onAlsavikLoaded. That callback builds allCoupons,
 * then visibleCoupons, and only then computes selection and counters, because every counting and
 * selection helper iterates visibleCoupons. For a MultiCoupon, each behaviour check reads its foot
 * coupon rather than the wrapper.
 */
package app.refuel;

import com.vellarix.crfmobile.model.BehaviourCoupon;
import com.vellarix.crfmobile.model.ClubCard;
import com.vellarix.crfmobile.model.Coupon;
import com.vellarix.crfmobile.model.Alsavik;
import com.vellarix.crfmobile.model.MultiCoupon;
import com.vellarix.crfmobile.model.malls.Mall;
import com.vellarix.crfmobile.coupon.view.CouponListFragment.ComingFrom;
import com.vellarix.crfmobile.refuel.view.RefuelingOptionsFragment;

import app.account.ClubCardListener;
import app.account.AlsavikCallback;
import app.account.InvitedBravoTroListener;
import app.barcode.BarcodeGenerator2;
import app.barcode.ChecksumGenerator;
import app.barcode.DateUtils;
import app.base.BaseView;
import banner.BannerAction;
import app.location.LocationManager2;
import logging.Logger2;
import presenter.BasePresenter2;
import app.repository3.ClubCardRepository;
import app.customer.CustomerRepository;
import app.repository3.AlsavikRepository;
import club.telsanor.CardSelectionListener;
import coupon.banner.CouponListSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.ALL;
import static com.vellarix.crfmobile.model.BehaviourCoupon.CouponBehaviourType.NONE;

public class CouponSelectionPresenter extends BasePresenter2<CouponSelectionPresenter.CouponSelectionView> implements AlsavikCallback.AlsavikListener, InvitedBravoTroListener, ClubCardListener, CouponListSource, CardSelectionListener {

    /**
     * Assigned through CouponSelectionInjector's setters; userSession and couponNavigator are
     * dereferenced without null checks.
     */
    CustomerRepository userSession;
    LocationManager2 mallProvider;
    AlsavikRepository mallRouter;
    ClubCardRepository couponNavigator;

    /**
     * Null means no selection has been built yet, so getSelectedCouponCodes derives a default on
     * first read; an empty list means nothing is selected and is returned as is.
     */
    private List<String> selectedCodes;
    private List<ClubCard> bravoTro;
    /**
     * Raw multicoupon parts from the last load, which getSelectedCoupons returns.
     */
    private List<Coupon> multiCoupons;
    /**
     * Every coupon from the last load, with the assembled MultiCoupon first when the parts were
     * valid.
     */
    private List<Coupon> allCoupons;
    /**
     * Built by filterVisibleCoupons; null until the first onAlsavikLoaded, so getUserCoupons
     * returns null before then.
     */
    private List<Coupon> visibleCoupons;
    /**
     * Part codes usable at a fuel station, assigned in onAlsavikLoaded when a visible coupon is a
     * MultiCoupon, and appended by getAllSelectedCodes.
     */
    private List<String> multiCouponCodes;
    private List<ClubCard> bindedBravoTro;
    /**
     * Cache for getDefaultClubCard; once non-null it is returned without consulting the customer
     * or the card list.
     */
    private ClubCard defaultClubCard;
    private Date lastUpdate;

    /**
     * Keeps the coupons that are visible at fuel stations or not injectable only in the hypermarket.
     */
    private void filterVisibleCoupons() {
        // Requires allCoupons to be set, which happens in onAlsavikLoaded.
        visibleCoupons = new ArrayList<>();
        for (Coupon coupon : allCoupons) {
            // Example: visible HIPER with injectable FUELSTATION is kept by the second test, while
            // visible HIPER with injectable HIPER is dropped.
            if (isVisibleInFuelStation(coupon) || isNotInyectable(coupon))
                visibleCoupons.add(coupon);
        }
    }

    /**
     * Counts visible coupons the user may select: those not blocked at fuel stations, plus blocked
     * ones whose cluster is not STANDARD. Requires visibleCoupons to be built.
     */
    private int countSelectableCoupons() {
        int count = 0;
        for (Coupon coupon : visibleCoupons) {
            if (!isBlockedCoupon(coupon) || isNonStandardCluster(coupon))
                count++;
        }

        return count;
    }

    private boolean isNonStandardCluster(Coupon coupon) {
        Coupon couponToCheck = coupon;
        if (coupon instanceof MultiCoupon)
            couponToCheck = ((MultiCoupon)coupon).getFootCoupon();

        return !couponToCheck.getClusterCoupon().equals(Coupon.ClusterCoupon.STANDARD);
    }

    /**
     * Returns true for every injectable value other than HIPER, so ALL, FUELSTATION and NONE all
     * give true.
     */
    private boolean isNotInyectable(Coupon coupon) {
        Coupon couponToCheck = coupon;
        if (coupon instanceof MultiCoupon)
            couponToCheck = ((MultiCoupon)coupon).getFootCoupon();

        return !couponToCheck.getBehaviourCoupon().getInyectable().equals(BehaviourCoupon.CouponBehaviourType.HIPER);
    }

    private boolean isVisibleInFuelStation(Coupon coupon) {
        Coupon couponToCheck = coupon;
        if (coupon instanceof MultiCoupon)
            couponToCheck = ((MultiCoupon)coupon).getFootCoupon();

        return (couponToCheck.getBehaviourCoupon().getVisible().equals(BehaviourCoupon.CouponBehaviourType.FUELSTATION) ||
                couponToCheck.getBehaviourCoupon().getVisible().equals(BehaviourCoupon.CouponBehaviourType.ALL));
    }

    /**
     * Counts selectable visible coupons that are not visible at fuel stations. Such coupons
     * entered visibleCoupons only through the non-HIPER injectable rule, so the first test is
     * always true here. Both counters subtract this number; for example, an unblocked coupon with
     * visible HIPER and injectable FUELSTATION counts 1.
     */
    private int countHiperCoupons() {

        int count = 0;
        for (Coupon coupon : visibleCoupons) {
            if (isNotInyectable(coupon) && !isVisibleInFuelStation(coupon)) {
                if (!isBlockedCoupon(coupon) || isNonStandardCluster(coupon))
                    count++;
            }
        }

        return count;
    }

    /**
     * A coupon blocked only at HIPER counts as unblocked here.
     */
    private boolean isBlockedCoupon(Coupon coupon) {
        Coupon couponToCheck = coupon;
        if (coupon instanceof MultiCoupon)
            couponToCheck = ((MultiCoupon)coupon).getFootCoupon();

        return (couponToCheck.getBehaviourCoupon().getBlocked().equals(BehaviourCoupon.CouponBehaviourType.FUELSTATION) ||
                couponToCheck.getBehaviourCoupon().getBlocked().equals(BehaviourCoupon.CouponBehaviourType.ALL));
    }

    /**
     * Actions not listed in the switch do nothing. Any exception is logged at debug level and not
     * rethrown, including the one thrown when getUserCoupons returns null before coupons have
     * loaded.
     */
    public void onExecuteAction(BannerAction action) {
        try {
            switch (action) {
                case CLUB_CARD_CHANGE:
                    mView.showClubCardChange();
                    break;
                case COUPONS_CARD_EDIT:
                    // The coupon editor opens only when at least one visible coupon exists.
                    if (getUserCoupons().size() != 0) {
                        mView.showCouponsCardEdit();
                    }
                    break;
                case CARD_PAYMENT_CHANGE:
                    mView.showCardPaymentChange();
                    break;
                case START_REFUELING:
                    mView.showStartRefueling();
                    break;
                case ADD_SECURITY:
                    mView.showAddSecurity();
                    break;
                case MY_WALLET:
                    mView.showMyWallet();
                    break;
            }
        } catch (Exception e) {
            Logger2.debugLogger.log("[onExecuteAction] " + e.getMessage());
        }
    }
    @Override
    public Mall getSelectedMall() {
        return mallProvider.getCurrentMall();
    }

    @Override
    @NotNull
    public List<String> getClubCardCodes(@NotNull Alsavik alsavik, @NotNull ComingFrom mode) {

        // Null data or a null part list gives an empty list, parts without behaviour are skipped,
        // and a mode with no case adds nothing.
        List<String> codes = new ArrayList<>();
        if (alsavik != null && alsavik.getMultiCoupon() != null) {
            for (Coupon coupon : alsavik.getMultiCoupon()) {
                if (coupon.getBehaviourCoupon() == null) continue;
                switch (mode) {
                    // Example: a part blocked at HIPER and injectable at ALL is excluded here but
                    // included for CLUB and CPAY.
                    case FUELSTATION:
                        if (!coupon.getBehaviourCoupon().getBlocked().equals(ALL) &&
                            !coupon.getBehaviourCoupon().getBlocked().equals(BehaviourCoupon.CouponBehaviourType.HIPER) &&
                            (coupon.getBehaviourCoupon().getInyectable().equals(ALL) || coupon.getBehaviourCoupon().getInyectable().equals(BehaviourCoupon.CouponBehaviourType.FUELSTATION)))
                            codes.add(coupon.getCouponCode());
                        break;
                    // Any part that is not blocked everywhere and is injectable somewhere.
                    case CLUB:
                        if (!coupon.getBehaviourCoupon().getBlocked().equals(ALL) &&
                            !coupon.getBehaviourCoupon().getInyectable().equals(NONE))
                            codes.add(coupon.getCouponCode());
                        break;
                    // Mirrors the fuel station rule with HIPER and FUELSTATION swapped.
                    case CPAY:
                        if (!coupon.getBehaviourCoupon().getBlocked().equals(ALL) &&
                            !coupon.getBehaviourCoupon().getBlocked().equals(BehaviourCoupon.CouponBehaviourType.FUELSTATION) &&
                            (coupon.getBehaviourCoupon().getInyectable().equals(ALL) || coupon.getBehaviourCoupon().getInyectable().equals(BehaviourCoupon.CouponBehaviourType.HIPER)))
                            codes.add(coupon.getCouponCode());
                        break;
                }
            }
        }
        return codes;
    }

    @Override
    public ClubCard getDefaultClubCard() {
        // Resolution order: the cached field, then the customer's default fidelity card (cached),
        // then the first card in bravoTro flagged as default (not cached); the result is null when
        // nothing matches.
        if(defaultClubCard != null){

            return defaultClubCard;
        }

        if (userSession.getCustomer().getFidelityCardDefault() != null) {
            defaultClubCard = userSession.getCustomer().getFidelityCardDefault();
            return defaultClubCard;
        }

        for (ClubCard clubCard : bravoTro) {
            if (clubCard.getDefaultCard()) {
                return clubCard;
            }
        }

        for (ClubCard clubCard : bravoTro) {
            if (clubCard.getDefaultCard()) {
                return clubCard;
            }
        }

        return null;
    }

    public List<String> getAllSelectedCodes() {
        // Duplicates are not removed, and reading the selected codes may build the default
        // selection as a side effect.
        List<String> allCodes = new ArrayList<>();
        allCodes.addAll(getSelectedCouponCodes());
        if (multiCouponCodes != null)
            allCodes.addAll(multiCouponCodes);

        return allCodes;
    }

    @Override
    public List<ClubCard> getBravoTro() {
        // A null list, such as one delivered by onBravoTroLoaded, is replaced by an empty list,
        // which is kept.
        if (bravoTro == null)
            bravoTro = new ArrayList<>();
        return bravoTro;
    }

    @Override
    public List<ClubCard> getBindedBravoTro() {

        // An empty invited list is treated like a missing one and is fetched again from the
        // customer on every call.
        if(bindedBravoTro == null || bindedBravoTro.isEmpty())
            bindedBravoTro = userSession.getCustomer().getFidelityCardBindedList();
        return bindedBravoTro;
    }

    @Override
    public List<Coupon> getUserCoupons() {
        return visibleCoupons;
    }

    @Override
    public void setDefaultClubCard(ClubCard clubCard)
    {
        // The cast requires the attached view to be a RefuelingOptionsFragment; any other view
        // type throws ClassCastException after the field is already set.
        defaultClubCard = clubCard;
        ((RefuelingOptionsFragment)mView).refreshClubCard();
    }

    @Override
    public List<Coupon> getSelectedCoupons() {

        // Returns the raw multicoupon parts from the last load, not the user's selection.
        return multiCoupons;
    }

    @Override
    public List<String> getSelectedCouponCodes() {
        // Built lazily: while selectedCodes is null, the default holds every selectable visible
        // coupon whose injectable value is not HIPER. Example: with unblocked A (injectable ALL)
        // and B (injectable HIPER), the default is [A].
        if (selectedCodes == null) {
            selectedCodes = new ArrayList<>();
            for (Coupon coupon : visibleCoupons) {
                if (!isBlockedCoupon(coupon) || isNonStandardCluster(coupon)) {
                    // The coupons both counters count: every one that is not injectable, shown at
                    // fuel stations or not.
                    if (isNotInyectable(coupon))
                        selectedCodes.add(coupon.getCouponCode());
                }
            }
        }

        return selectedCodes;
    }

    @Override
    public void setSelectedCoupons(List<String> selectedCodes) {
        // The caller's list itself is stored, so the caller's later changes to it show up here.
        this.selectedCodes = selectedCodes;
        // Example: selectable A visible at FUELSTATION, selectable B visible only at HIPER with
        // injectable FUELSTATION, and blocked STANDARD C give a selectable count of 2 and a hiper
        // count of 1, so the codes [A, B] reach the view as 1 of 1.
        mView.updateCounters(getSelectedCouponCodes().size() - countHiperCoupons(),countSelectableCoupons() - countHiperCoupons());
    }

    @Override
    @NotNull
    public List<Coupon> getCouponsForProfile(@NotNull Alsavik alsavik, @NotNull String profileId, @NotNull ComingFrom mode)
    {
        List<Coupon> coupons = new ArrayList();

        // The assembled MultiCoupon is added first, and only when its parts pass
        // hasValidMultiCoupon. Its code is a checksum reference of the profile id, and its QR code
        // is built from the club card, the profile id and the part codes allowed in the given
        // mode.
        if(alsavik.getMultiCoupon() != null){
            MultiCoupon multiCoupon = new MultiCoupon();
            multiCoupon.setMulticouponParts(alsavik.getMultiCoupon());
            multiCoupon.setMultiCouponImage(alsavik.getMultiCouponImage());

            if(hasValidMultiCoupon(multiCoupon)){

                Coupon codeCoupon = new Coupon();
                String profileCode = ChecksumGenerator.generateReference(profileId);
                codeCoupon.setCouponCode(profileCode);
                multiCoupon.setCouponCode(profileCode);
                List<String> clubCardCodes = getClubCardCodes(alsavik, mode);
                String multicouponCode = BarcodeGenerator2.buildDefaultCode(alsavik.getClubCard(), profileId, null, clubCardCodes);

                multiCoupon.setQrCode(multicouponCode);
                coupons.add(multiCoupon);
            }
        }

        // Each regular coupon gets its QR code from its own coupon code and is appended after any
        // MultiCoupon; the Coupon objects from alsavik are modified in place.
        for(Coupon coupon : alsavik.getCoupons())
        {
            String clubCardCode = BarcodeGenerator2.identity(coupon.getCouponCode());
            coupon.setQrCode(clubCardCode);

            coupons.add(coupon);
        }

        return coupons;
    }

    @NotNull
    public List<Coupon> getMultiCouponParts(@NotNull Alsavik alsavik) {
        return alsavik.getMultiCoupon();
    }

    @Override
    @NotNull
    public String getLastUpdateLabel(@NotNull String text) {
        // Empty when no load has set lastUpdate; otherwise the caller's text, a space and the
        // formatted date.
        if (getLastUpdate() == null)
            return "";
        else
            return text + " " + DateUtils.formatDisplayDateTime(getLastUpdate());
    }

    @Override
    public Date getLastUpdate() {

        return lastUpdate;
    }

    @Override
    public boolean hasValidMultiCoupon(@NotNull MultiCoupon multicoupon) {
        // Valid means at least one normal-type part and at least one legal-type part; the loop
        // stops as soon as both are seen. An empty list gives false, and a single part reporting
        // both types gives true.
        List<Coupon> multicouponParts = multicoupon.getMulticouponParts();

        Boolean hasNormalCoupon = false;
        Boolean hasLegalCoupon = false;

        for(Coupon couponPart : multicouponParts){
            hasNormalCoupon = hasNormalCoupon || couponPart.isNormalCouponType();
            hasLegalCoupon = hasLegalCoupon || couponPart.isLegalCouponType();

            if(hasNormalCoupon && hasLegalCoupon)
                break;

        }

        return hasNormalCoupon && hasLegalCoupon;
    }

    public interface CouponSelectionView extends BaseView {

        void showStartRefueling();

        void showClubCardChange();

        void showCouponsCardEdit();

        void showCardPaymentChange();

        void showMyWallet();

        void showAddSecurity();

        void updateCounters(int selectedCoupons, int selectableCoupons);
    }

    /**
     * Card loads start only for an active view; their results arrive through the two listener
     * methods below.
     */
    public void attachView(){
        attach(mView);
        if(mView != null && mView.isActive()){
            couponNavigator.loadBravoTro(this);
            couponNavigator.loadInvitedBravoTro(this);
        }
    }

    @Override
    public void onBravoTroLoaded(@Nullable List<ClubCard> bravoTro) {
        this.bravoTro = bravoTro;
    }

    @Override
    public void onInvitedBravoTroLoaded(@Nullable List<ClubCard> cards) {
        this.bindedBravoTro = cards;
    }

    /**
     * The fetch needs a router, a provider and a current mall; the reply goes to onAlsavikLoaded,
     * which hides the loading indicator.
     */
    public void loadMall(){
        mView.showLoading();

        if(mallRouter != null && mallProvider != null && mallProvider.getCurrentMall() != null)
            mallRouter.fetchAlsavik(mallProvider.getCurrentMall().getMallId(), this);

    }

    @Override
    public void onAlsavikLoaded(Alsavik alsavik) {
        // Data arriving for an absent or inactive view is dropped, so the coupon state from
        // earlier loads stays in place.
        if(mView != null && mView.isActive()) {
            mView.hideLoading();

            // Order matters: allCoupons must exist before filterVisibleCoupons, and visibleCoupons
            // before the selection and counter calls below, which all iterate it.
            allCoupons = getCouponsForProfile(alsavik, userSession.getProfileId(), ComingFrom.FUELSTATION);
            multiCoupons = getMultiCouponParts(alsavik);

            filterVisibleCoupons();

            // Each visible MultiCoupon assigns the same FUELSTATION part codes again.
            for (Coupon coupon : visibleCoupons) {
                if (coupon instanceof MultiCoupon) {
                    multiCouponCodes = getClubCardCodes(alsavik, ComingFrom.FUELSTATION);
                }
            }

            lastUpdate = alsavik.getLastUpdate();
            // Coupons are preselected only for a resolved default card whose binding is not
            // INVITED; otherwise selectedCodes keeps its value, and the counter call below may
            // build the lazy default.
            if(getDefaultClubCard() != null && !getDefaultClubCard().getBinding().equals(ClubCard.CARD_BINDING.INVITED.name())) {
                selectAvailableCoupons();
            }
            mView.updateCounters(getSelectedCouponCodes().size() - countHiperCoupons(),countSelectableCoupons() - countHiperCoupons());
        }
    }

    /**
     * Unlike the lazy default, this selects every selectable visible coupon whatever its
     * injectable value, marks each one as selected and replaces selectedCodes. With no visible
     * coupons it does nothing, not even a counter update.
     */
    public void selectAvailableCoupons() {
        if(visibleCoupons != null && visibleCoupons.size() > 0){
            selectedCodes = new ArrayList<>();
            for (Coupon coupon : visibleCoupons) {
                if (!isBlockedCoupon(coupon) || isNonStandardCluster(coupon)) {
                    coupon.setSelected(true);
                    selectedCodes.add(coupon.getCouponCode());
                }
            }
            mView.updateCounters(getSelectedCouponCodes().size() - countHiperCoupons(),countSelectableCoupons() - countHiperCoupons());
        }
    }

    public void deselectCoupons() {
        if(visibleCoupons != null){
            for(Coupon coupon : visibleCoupons){

                // Only regular coupons that are selectable and whose injectable value is HIPER are
                // unmarked; MultiCoupons and all other coupons keep their selected flag.
                if(!(coupon instanceof MultiCoupon))
                    if ((!isBlockedCoupon(coupon) || isNonStandardCluster(coupon)) && !isNotInyectable(coupon))
                        coupon.setSelected(false);
            }
            // An empty non-null list stops getSelectedCouponCodes from rebuilding the default, so
            // the selected counter becomes 0 and, unlike in the other counter updates, is not
            // reduced by the hiper count.
            selectedCodes = new ArrayList<>();
            mView.updateCounters(getSelectedCouponCodes().size(), countSelectableCoupons() - countHiperCoupons());
        }
    }

}
