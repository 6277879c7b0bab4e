/*
 * Builds and hands out the app's objects. The constructor fills a registry of ViewModel creators
 * keyed by class, and ViewModelLevel wraps each creator with the owner's SavedStateHandle when a
 * factory asks for it. Repositories, API proxies and Retrofit clients go through shared(), which
 * keeps one instance per class key for as long as this component lives; most presenters and view
 * models are built anew on each call, from those shared pieces. Retained, ActivityLevel,
 * FragmentLevel and ViewLevel each hold this component and their parent levels, so every inject
 * method reaches the same shared instances. Nothing is built before its first use.
 */
package app.di;

import app.inbox.InboxPresenterCreator;
import app.inbox.InboxPresenterInjector;
import app.inbox.PresenterDependencyInjector;
import app.inbox.PresenterFactory;
import app.repository3.ImagineryRepositoryFactory;
import app.repository3.ConfigAppRepository;
import app.repository3.LastRefuelRepository;
import app.repository3.LastRefuelRepositoryBinder;
import app.repository3.LastRefuelRepositoryFactory;
import app.repository3.PollRepositoryBinder;
import app.refuel.CouponSelectionInjector;
import app.refuel.CouponSelectionPresenter;
import app.refuel.CouponSelectionPresenterFactory;
import app.refuel.RefuelPaymentInjector;
import app.refuel.RefuelPaymentPresenter;
import app.refuel.RefuelPaymentPresenterFactory;
import app.refuel.RefuelStartInjector;
import app.refuel.RefuelStartPresenter;
import app.refuel.RefuelStartPresenterFactory;
import app.refuel.start.StartRefuelUseCase;
import com.vellarix.crfmobile.refuel.view.RefuelActivityInjection;
import com.vellarix.crfmobile.refuel.view.RefuelValidationFragmentInjection;
import com.vellarix.crfmobile.refuel.view.RefuelingOptionsFragmentInjection;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.inject.Provider;
import analytics6.AppsFlyerEvents;
import android.os.Looper;
import app.auth2.RefreshTokenAuthenticator;
import app.checkout.shipping.AddressDeliveryFragmentHelper;
import app.checkout.shipping.BillFragmentHelper;
import app.checkout.shipping.DriveFragmentHelper;
import app.checkout3.CartChangesPresenter;
import app.checkout4.CheckoutCartChangesInjector;
import app.checkout4.CheckoutSummaryInjector;
import app.checkout4.CheckoutCouponsInfoInjector;
import app.checkout5.SessionCookieBuilder;
import app.core2.CertificatePinningKt;
import app.loyalty.GigyaCookieRepository;
import app.loyalty.JwtTokenProvider;
import app.loyalty.SessionManager;
import app.network.interceptor.AccessTokenInterceptor;
import app.network.interceptor.CookieSessionInterceptor;
import app.network.interceptor.InterceptorHolder;
import app.network.interceptor.ValidJwtInterceptor;
import app.util2.CipherUtils;
import com.evverel.core.data.datasource.remote.network.service.GigyaApiService;
import network.BackendUrl;
import network.NetworkComponent;
import okhttp3.CertificatePinner;
import session5.GetSyncUserIdUseCase;
import app.core2.CacheModule;
import app.core2.PreferencesModule;
import app.deeplink.DeepLinkHandler;
import app.location.LocationManager2;
import app.checkout.payment2.FidelityCardPresenter;
import app.checkout.payment2.HandlerMembersInjector;
import app.carrefour2.CarrefourPayCall;
import app.account.PinValidationApi;
import app.checkout.payment2.ControllerFactory;
import app.checkout.payment2.ControllerMembersInjector;
import app.pin2.PinPresenterBinder;
import app.pin2.PinPresenterFactory;
import com.vellarix.crfmobile.carrefourpay.view.PayActivityFieldInjector;
import com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragmentFieldInjector;
import com.vellarix.crfmobile.refuel.view.SecurityValidatorFragmentInjection;
import app.location.LocationProviderFactory;
import app.obneno.SharedPreferenceStore;
import app.permission.PermissionChecker;
import app.prefs.InMemoryPreferenceStore;
import app.prefs.PreferenceStore;
import app.remoteconfig.RemoteConfig;
import app.repository3.MallRepository;
import app.session.AppSession;
import com.vellarix.crfmobile.feature.launch.LaunchActivity;
import com.vellarix.crfmobile.feature.launch.LaunchActivityInjector;
import com.vellarix.crfmobile.feature.launch.LaunchActivityFieldInjector;
import kotlinx.coroutines.CoroutineScopeKt;
import zensatec.TripleCardsShopRepository;
import zensatec.ZensaTecRepository;
import app.account.GetClientRequest;
import app.biometric2.SessionUpdater;
import app.core2.GameModule;
import app.customer.CustomerRepository;
import app.device.DeviceInfoUseCase;
import app.device.DeviceSecurityCheckUseCase;
import app.device.HostWifiConnector;
import app.device.PinningValidator;
import app.device.SecurityInfoValidator;
import app.game.Game;
import app.loyalty.AccountApiService;
import app.loyalty.AccountRepositoryImpl;
import app.loyalty.CarrefourRepository;
import app.loyalty.ConfigRepository;
import app.network6.ApiEndpoints;
import app.remoteconfig2.RemoteConfigSource;
import app.repository3.MyAccountManager;
import app.rewards2.AccountRepository;
import app.rewards2.SelnoraRepository;
import app.rewards2.SessionRepository;
import app.update.AppConfigFetchUseCase;
import app.update.CheckMinimumVersionUseCase;
import app.update.ConfigRefreshUseCase;
import app.update.FetchConfigWithFallbackUseCase;
import app.update.RecoverSessionAfterUpdateUseCase;
import com.evverel.core.data.datasource.remote.network.service.CarrefourApiService;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vellarix.crfmobile.feature.launch.LaunchController;
import com.vellarix.crfmobile.feature.launch.LaunchViewModel;
import device.status.DeviceStatus;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import session.GigyaRepositoryImpl;
import session5.ClearSessionUseCase;
import session5.FetchUserIdUseCase;
import session5.FirstUserAccessChecker;
import session5.GetProfileUseCase;
import session5.GigyaApiKeyProvider;
import session5.LoginUseCase;
import session5.RefreshTokenUseCase;
import session5.SessionAuthProvider;
import session5.UserProfileFetcher;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivity;
import com.vellarix.crfmobile.feature.onboarding.ui.compose.DynamicOnboardingActivityInjector;
import com.vellarix.crfmobile.home.view.HomeActivity;
import app.anniversary2.ComponentInjector;
import app.anniversary2.GamificationTokenPresenter;
import app.anniversary2.ProviderFactory;
import app.enrollment.ComponentFactory;
import app.enrollment.ComponentFieldSetter;
import app.enrollment.ModelFactory;
import app.ui.screens.MyListsFieldSetter;
import app.ui.screens.AlertsFieldSetter;
import app.ui.screens.FavoritesFieldSetter;
import app.ui.screens.ProfileFieldSetter;
import app.ui.screens.ServiceFieldSetter;
import app.ui.screens.SettingsFieldSetter;
import app.cart2.ObjectFactory;
import app.cart2.RequestInjector;
import app.cart2.ComponentFieldInjector;
import app.cart2.SetterInjector;
import app.categories.injection.CategoriesFragmentBinder;
import app.enrollment.ProviderSetter;
import app.enrollment.StateFactory;
import app.enrollment.StateSetter;
import app.enrollment.OptionFactory;
import app.enrollment.OptionSetter;
import app.enrollment.HandlerFactory;
import app.enrollment.HandlerSetter;
import app.enrollment.ResultFactory;
import app.enrollment.ResultSetter;
import app.pelsabex.PelsaBexListPresenter;
import app.pelsabex.PointsCardPresenter;
import app.pelsabex.RewardAvailabilityPresenter;
import app.pelsabex.RewardExchangePresenter;
import app.pelsabex.RewardInfoPresenter;
import app.repository3.PointsCardRepository;
import app.repository3.PointsCardRepositoryFactory;
import app.rewards.RewardsApiClient;
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity;
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivityInjector;
import com.vellarix.crfmobile.points_cards.view.PelsaBexFragment;
import com.vellarix.crfmobile.points_cards.view.PelsaBexFragmentInjector;
import com.vellarix.crfmobile.points_cards.view.*;
import com.vellarix.crfmobile.home.view.HomeActivityInjector;
import com.vellarix.crfmobile.home.view.HomeActivityFieldInjector;
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity;
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivityInjector;
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity;
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivityInjector;
import com.vellarix.crfmobile.checkout.view.CheckoutWebViewActivity;
import com.vellarix.crfmobile.checkout.view.CheckoutWebViewActivityInjector;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebViewFieldSetter;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebViewInjector;
import com.vellarix.crfmobile.utils.error_screens.view.ErrorActivityInjector;
import com.vellarix.crfmobile.utils.error_screens.view.ErrorScreenActivity;
import com.vellarix.crfmobile.wallet.view.PassCatchmentActivity;
import com.vellarix.crfmobile.wallet.view.PassCatchmentInjector;
import com.vellarix.crfmobile.wallet.view.CardFragmentBuilder;
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity;
import com.vellarix.crfmobile.wallet.view.ClubCardDetailFieldInjector;
import com.vellarix.crfmobile.wallet.view.ClubCardDetailInjector;
import com.vellarix.crfmobile.wallet.view.PaymentCardDetailActivity;
import com.vellarix.crfmobile.wallet.view.PaymentCardDetailFieldInjector;
import com.vellarix.crfmobile.wallet.view.PaymentCardDetailInjector;
import com.vellarix.crfmobile.wallet.view.PaymentCardFieldBinder;
import com.vellarix.crfmobile.wallet.view.PaymentCardFieldInjectorA;
import com.vellarix.crfmobile.wallet.view.WalletActivity;
import com.vellarix.crfmobile.wallet.view.WalletActivityFieldInjector;
import com.vellarix.crfmobile.wallet.view.WalletActivityInjector;
import app.webview3.CarrefourWebViewPresenter;
import app.banner2.BannerPresenter;
import com.vellarix.crfmobile.utils.activities.ZoomableImageActivity;
import com.vellarix.crfmobile.utils.activities.ZoomableImageInjector;
import app.repository3.FuelStationRepository;
import app.repository3.FuelStationRepositoryFactory;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopView;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopViewInjector;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopViewMembersInjector;
import com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component.PumpsTableComponent;
import com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component.PumpsTableComponentFieldInjector;
import com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component.PumpsTableComponentInjector;
import com.vellarix.crfmobile.gas_stations.header_component.pumps_table_component.PumpsTablePresenter;
import session5.SessionTokenProvider;
import app.partners.PartnersPresenter;
import app.partners2.PartnersRepositoryImpl;
import com.vellarix.crfmobile.partners.view.PartnersActivity;
import com.vellarix.crfmobile.partners.view.PartnersActivityInjector;
import com.vellarix.crfmobile.partners.view.PartnersActivityMembers;
import com.vellarix.crfmobile.partners.view.PartnersFragment;
import com.vellarix.crfmobile.partners.view.PartnersFragmentInjector;
import com.vellarix.crfmobile.partners.view.StepsFragment;
import com.vellarix.crfmobile.partners.view.StepsFragmentInjector;
import manager.UserInterfaceManager;
import app.pet.model.PetPassRepositoryImpl;
import app.pets.PetPassViewModel2;
import app.pets.PetsClubViewModel;
import app.pets.PetsListViewModel;
import pets.PetRepository;
import pets2.CreatePetPassUseCase;
import pets2.LoadPetsPoliciesUseCase;
import pets2.PetPassUrlUseCase;
import pets2.UserPetListUseCase;
import session5.SessionTokenLoader;
import app.device.DeviceInfoProvider;
import partners.PartnersLoader;

/**
 * The app's dependency graph, written by hand in place of the one Hilt's processor generates.
 * Created once by {@link BaseApplication}; it serves Hilt's runtime (the component managers of
 * activities, fragments and views, and the ViewModel factories behind {@code hiltViewModel()} and
 * {@code by viewModels()}), and it fills the fields of each activity, fragment and view through the
 * {@code *Injector} interface its base casts the component to.
 *
 * <p>Levels as Hilt has them: this singleton level, {@link Retained} (one per activity, kept
 * across configuration changes), {@link ActivityLevel}, {@link FragmentLevel}, {@link ViewLevel}
 * and {@link ViewModelLevel}. Objects the code shares live here and are created once, on first use.
 */
public class AppComponent implements GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        AppSession.AppDependencies, AppsFlyerEvents.AppsFlyerDependencies, NetworkComponent,
        com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivityInjector,
        com.vellarix.crfmobile.my_account_data.view.DeletedAccountActivityInjector,
        app.preferences.PreferencesComponent, app.consent6.NavigatorProvider,
        com.vellarix.crfmobile.notifications.service.NotificationServiceInjector {

    // --- misc area (push service): the turn notification's client registration ---
    @Override
    public void injectNotificationService(com.vellarix.crfmobile.notifications.service.NotificationService service) {
        // The service gets a new registration use case each time. The turn repository and the
        // user-id fetcher are built here; the core API client they call is the shared one from
        // carrefourApi().
        service.setSendNotificationDataUseCase(new app.clientid.RegisterClientUseCase(
                new turn.TurnRepositoryImpl(carrefourApi()), Dispatchers.getIO(),
                new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO())));
    }
    // --- end misc area ---

    /** Builds one ViewModel from the saved state of its owner. */
    public interface ViewModelCreator {
        /**
         * Receives the SavedStateHandle of the ViewModel's owner. Most creators below ignore it;
         * only a few (filter, recipe detail, fuel station) pass it on to their ViewModel.
         */
        ViewModel create(SavedStateHandle savedStateHandle);
    }

    /**
     * The process-wide context on which device, preference, permission and resource helpers are
     * built here, used in place of any single activity.
     */
    private final Application application;

    /**
     * Maps each ViewModel class to its creator. LinkedHashMap keeps registration order, and
     * registering the same class again replaces the earlier creator.
     */
    private final Map<Class<?>, ViewModelCreator> viewModels = new LinkedHashMap<>();

    /**
     * Holds one instance per class key and is filled lazily by shared(). Entries are never
     * removed, so each instance lasts as long as this component. It is only read or written under
     * shared()'s lock.
     */
    private final Map<Class<?>, Object> shared = new HashMap<>();

    /**
     * The constructor only registers lambdas: no ViewModel, repository or client is created here.
     * Each creator runs later, once for every ViewModel instance the framework asks for.
     */
    public AppComponent(Application application) {
        this.application = application;
        // Several creators delegate to a builder method on this class (launchViewModel,
        // signInViewModel and others), so the wiring of that ViewModel lives in one place.
        viewModel(LaunchViewModel.class, handle -> launchViewModel());
        viewModel(app.login4.SignInViewModel.class, handle -> signInViewModel());
        // Shares the sign-in repository and TfaState with signInViewModel through shared(), so the
        // device check works on the same two-factor state the sign-in left.
        viewModel(app.login4.CheckDeviceViewModel.class, handle -> checkDeviceViewModel()); // Login
        viewModel(app.catalog2.CatalogViewModel.class, handle -> catalogViewModel());
        // webview.SessionManager is registered as a ViewModel, and each request builds a fresh one
        // through webViewSessionManager().
        viewModel(webview.SessionManager.class, handle -> webViewSessionManager());
        viewModel(app.promos.PromoProductsViewModel.class, handle -> promoProductsViewModel());
        viewModel(welcome.WelcomeViewModel.class, handle -> welcomeViewModel());
        viewModel(assistant.chat.ChatViewModel.class, handle -> chatViewModel());
        viewModel(com.evverel.renmebex.features.shoplist.ShopListViewModel.class, handle -> shopListViewModel());
        // Builds its load-policies and create-pass use cases for each ViewModel. petRepository()
        // and the secure storage are shared, while userPetList() and petPassUrl() return new use
        // cases on every call.
        viewModel(PetsClubViewModel.class, handle -> new PetsClubViewModel(userPetList(),
                new LoadPetsPoliciesUseCase(petRepository(), Dispatchers.getIO(), getSecureStorage()), petPassUrl(),
                new CreatePetPassUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                remoteConfigSource(), alsavikRepository()));
        // Needs only the signed-in user's pet list, which is a new use case on the shared pet
        // repository.
        viewModel(PetsListViewModel.class, handle -> new PetsListViewModel(userPetList()));
        // Uses the same CreatePetPassUseCase wiring as PetsClubViewModel but a separate instance,
        // and takes the alsavik repository and the remote config in the opposite order to the
        // club's creator.
        viewModel(PetPassViewModel2.class, handle -> new PetPassViewModel2(userPetList(), petPassUrl(),
                new CreatePetPassUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                alsavikRepository(), remoteConfigSource()));
        // This is a different class from PetPassViewModel2. It also takes the update and
        // device-link use cases, each on the shared pet repository and a new session token loader.
        viewModel(app.pets.PetPassViewModel.class, handle -> new app.pets.PetPassViewModel(
                new pets2.PetListUseCase(petRepository(), Dispatchers.getIO()),
                new pets2.UpdatePetUseCase2(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                new pets2.LinkDeviceToUserUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                new CreatePetPassUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                userPetList(), remoteConfigSource()));
        // Uses pets2.UpdatePetUseCase rather than the UpdatePetUseCase2 that
        // app.pets.PetPassViewModel receives.
        viewModel(app.pets.PetAttributesViewModel.class, handle -> new app.pets.PetAttributesViewModel(
                new pets2.PetListUseCase(petRepository(), Dispatchers.getIO()),
                new pets2.UpdatePetUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                new CreatePetPassUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                remoteConfigSource()));
        // Reads and writes its policies state in the one store getSecureStorage() returns, the
        // same store the pet club's policies use case is given.
        viewModel(app.pets.PetsPoliciesViewModel.class, handle -> new app.pets.PetsPoliciesViewModel(getSecureStorage()));
        // Registered as a ViewModel on the shared banners use case, the same instance that
        // BannerInfoViewModel and the home presenter's banner fetcher receive.
        viewModel(viewmodel.ComponentInjector.class, handle -> new viewmodel.ComponentInjector(getBannersUseCase()));
        // Builds its own CardRepositoryImpl on the shared financial API client; card repositories
        // are never kept in shared(), so no two ViewModels hold the same one.
        viewModel(app.cardpin.CardPinViewModel.class, handle -> new app.cardpin.CardPinViewModel(
                new app.card.sync.ItemByKeyFetcher(new app.card5.CardRepositoryImpl(sfcApiService()), Dispatchers.getIO())));
        // Delegates to publicLandingViewModel(), which builds new use cases on the shared account
        // and config repositories on each call.
        viewModel(com.evverel.sfc.feature.publiclanding.PublicLandingViewModel.class, handle -> publicLandingViewModel());
        // The landing's "enter": the pass login (password sign-in to the section with its key, the saved password's
        // biometric sign-in, save password) and its phone code step.
        viewModel(login.PassLoginViewModel.class, handle -> passLoginViewModel());
        // Takes no dependencies, so it can be built with no shared object in place.
        viewModel(login.VerifyCodeViewModel.class, handle -> new login.VerifyCodeViewModel());
        // Both use cases read the shared general preferences; the password saver also gets a new
        // CipherUtils.
        viewModel(savepassword.SavePasswordViewModel.class, handle -> new savepassword.SavePasswordViewModel(
                new app.cardfeature.SecurePasswordSaver(getPreferences(), new CipherUtils()),
                new app.device.BiometricLoginUseCase(getPreferences(), Dispatchers.getIO())));
        viewModel(app.navigation.PhoneVerifyViewModel.class, handle -> {
            // A single IO dispatcher reference is used for all the use cases of this ViewModel.
            CoroutineDispatcher io = Dispatchers.getIO();
            // The sign-in repository is shared app-wide, so the phone code that
            // TfaPhoneCodeUseCase requests and the one VerifyCodeUseCase checks go through the
            // same instance.
            session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
            return new app.navigation.PhoneVerifyViewModel(
                    new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io),
                    new session.TfaPhoneCodeUseCase(gigya), new session.VerifyCodeUseCase(gigya));
        });
        // Receives the shared analytics tracker from eventTracker().
        viewModel(com.evverel.sfc.feature.linkaccounts.LinkAccountsViewModel.class,
                handle -> new com.evverel.sfc.feature.linkaccounts.LinkAccountsViewModel(eventTracker()));
        // Built through SfcViewModels, like several financial screens below; only the shared
        // financial API client is passed in.
        viewModel(com.evverel.sfc.feature.cyronia.CyroNiaViewModel.class, handle -> SfcViewModels.INSTANCE.cyroNia(sfcApiService()));
        // SFC graph: pay in advance (NavGraphPaymentResult) and account linking's code sheets (NavGraphContactInfoSheet,
        // NavGraphOtpVerification), on the financial session and the profile's e-mail.
        viewModel(cyronia.CyroNiaViewModel.class, handle -> new cyronia.CyroNiaViewModel(
                new app.card.sync.ItemListFetcher(new app.card5.CardRepositoryImpl(sfcApiService()), Dispatchers.getIO())));
        viewModel(app.state2.OtpViewModel.class, handle -> {
            CoroutineDispatcher io = Dispatchers.getIO();
            // The profile fetcher and GetProfileUseCase are separate objects, but both read the
            // shared account repository.
            return new app.state2.OtpViewModel(new session5.OtpLoginUseCase(new UserProfileFetcher(accountRepository(), io),
                    new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io), accountRepository(), io));
        });
        viewModel(app.state2.VerificationViewModel.class, handle -> {
            CoroutineDispatcher io = Dispatchers.getIO();
            // The verification use case takes the account repository and dispatcher first, and
            // then its two profile helpers.
            return new app.state2.VerificationViewModel(new session5.OtpVerificationUseCase(accountRepository(), io,
                    new UserProfileFetcher(accountRepository(), io),
                    new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io)));
        });
        // Each request builds a new DeviceStatus on the application, together with the personal
        // data repository that wraps it.
        viewModel(com.evverel.sfc.feature.personalinformation.PersonalInformationViewModel.class,
                handle -> SfcViewModels.INSTANCE.personalInformation(new app.cardfeature.CardsFetchUseCase(
                        new app.card5.PersonalDataRepository(sfcApiService(), new DeviceStatus(application)), Dispatchers.getIO())));
        // The personal data and legal documents screens of app.personalinfo and app.legal.
        viewModel(app.personalinfo.PersonalInfoViewModel.class, handle -> new app.personalinfo.PersonalInfoViewModel(new app.cardfeature.CardsFetchUseCase(
                new app.card5.PersonalDataRepository(sfcApiService(), new DeviceStatus(application)), Dispatchers.getIO())));
        // Registered under app.linkaccounts.ProfileViewModel. app.flags.ProfileViewModel further
        // down is a different class with its own creator.
        viewModel(app.linkaccounts.ProfileViewModel.class, handle -> new app.linkaccounts.ProfileViewModel(
                new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO()), Dispatchers.getIO()), eventTracker()));
        viewModel(app.notifications.NotificationsSettingsViewModel.class, handle -> {
            // One settings repository backs both the loader and the saver, so a save and the next
            // load go through the same object.
            app.card5.NotificationsSettingsRepository limits = new app.card5.NotificationsSettingsRepository(sfcApiService());
            return new app.notifications.NotificationsSettingsViewModel(new app.content2.ContentLoader(limits, Dispatchers.getIO()),
                    new app.content2.PreferenceSaver(limits, Dispatchers.getIO()));
        });
        // --- auth area (authentication module onboarding): paper zero and location permission steps ---
        viewModel(com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationViewModel.class,
                handle -> new com.evverel.authentication.feature.onboarding.paperzero.PaperZeroConfigurationViewModel(
                        new common.ConfigurePaperZeroUseCase(preferencesRepository())));
        // Takes no dependencies.
        viewModel(com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationPermissionViewModel.class,
                handle -> new com.evverel.authentication.feature.onboarding.requestlocationpermission.RequestLocationPermissionViewModel());
        // --- end auth area ---
        viewModel(app.receipts.filter.SearchFilterViewModel.class, handle -> new app.receipts.filter.SearchFilterViewModel());
        // Takes the same two dependencies as LegalDocumentationViewModel below; each ViewModel
        // gets its own instances of them.
        viewModel(app.legal.SetupViewModel.class, handle -> new app.legal.SetupViewModel(
                new app.update.LoadCachedConfigUseCase(configRepository(), Dispatchers.getIO()),
                new app.cardfeature.FunnelUrlsProvider(getSecureStorage())));
        // Only the shared financial API client is passed to the SfcViewModels builder.
        viewModel(com.evverel.sfc.feature.cardpin.GetCardPinViewModel.class, handle -> SfcViewModels.INSTANCE.getCardPin(sfcApiService()));
        viewModel(com.evverel.sfc.feature.legaldocumentation.LegalDocumentationViewModel.class, handle -> SfcViewModels.INSTANCE.legalDocumentation(
                new app.update.LoadCachedConfigUseCase(configRepository(), Dispatchers.getIO()),
                new app.cardfeature.FunnelUrlsProvider(getSecureStorage())));
        // Gets the shared financial API client and the shared analytics tracker.
        viewModel(com.evverel.sfc.feature.changepaymentmethod.ChangePaymentMethodViewModel.class,
                handle -> SfcViewModels.INSTANCE.changePaymentMethod(sfcApiService(), eventTracker()));
        // Takes no dependencies.
        viewModel(app.filter2.SearchViewModel.class, handle -> new app.filter2.SearchViewModel());
        // Gets both financial API proxies, the main one and the pre-unification one, each created
        // once from the shared Retrofit.
        viewModel(com.evverel.sfc.feature.schedulepurchases.SchedulePurchasesViewModel.class, handle -> SfcViewModels.INSTANCE.schedulePurchases(
                sfcApiService(), sfcPreUnificationService(), new app.cardfeature.FunnelUrlsProvider(getSecureStorage())));
        viewModel(com.evverel.sfc.feature.financialpermission.second.SecondFinancialPermissionViewModel.class, handle -> {
            // One user-id use case is passed twice, inside GetProfileUseCase and on its own, so
            // both parts of the ViewModel see the same instance.
            FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO());
            return SfcViewModels.INSTANCE.secondFinancialPermission(new GetProfileUseCase(accountRepository(), userId, Dispatchers.getIO()),
                    userId, new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService()), eventTracker());
        });
        viewModel(com.evverel.sfc.feature.financialpermission.first.FirstFinancialPermissionViewModel.class, handle -> {
            FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO());
            // Like the second permission step, it shares one user-id use case between the profile
            // use case and the ViewModel, and adds session validation and the funnel URLs.
            return SfcViewModels.INSTANCE.firstFinancialPermission(new GetProfileUseCase(accountRepository(), userId, Dispatchers.getIO()),
                    new session5.ValidateSessionTokenUseCase(accountRepository(), Dispatchers.getIO()), userId,
                    new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService()),
                    new app.cardfeature.FunnelUrlsProvider(getSecureStorage()), eventTracker());
        });
        // The SelnoraRepository key holds a CarrefourRepository. Whichever creator runs first
        // builds it; after that, every later supplier for this key is ignored and the stored one
        // is returned.
        viewModel(com.evverel.sfc.feature.extracts.list.ExtractsViewModel.class, handle -> SfcViewModels.INSTANCE.extracts(sfcApiService(),
                accountRepository(), shared(SelnoraRepository.class, () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application)))));
        // Uses the same shared SelnoraRepository instance as the extracts list.
        viewModel(com.evverel.sfc.feature.extracts.history.ExtractHistoryViewModel.class, handle -> SfcViewModels.INSTANCE.extractHistory(sfcApiService(),
                accountRepository(), shared(SelnoraRepository.class, () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application)))));
        // Gets the shared financial API client and the shared account repository.
        viewModel(com.evverel.sfc.feature.changemonthlypayment.ChangeMonthlyPaymentViewModel.class,
                handle -> SfcViewModels.INSTANCE.changeMonthlyPayment(sfcApiService(), accountRepository()));
        // The SFC section's movement and receipt lists (MovementListRoute, ReceiptListDestination).
        viewModel(app.ui.quota.ListViewModel.class, handle -> {
            // A single IO dispatcher is used for every use case of the list.
            CoroutineDispatcher io = Dispatchers.getIO();
            // One card repository feeds both the page loader and the item list fetcher of this
            // ViewModel.
            app.card5.CardRepositoryImpl cards = new app.card5.CardRepositoryImpl(sfcApiService());
            // The financial banner's get and set use cases both work on the shared secure storage,
            // so a banner stored by one is read by the other.
            return new app.ui.quota.ListViewModel(new session5.ScreenSessionUseCase(accountRepository(), io),
                    new app.cardfeature.CardPageLoader(cards, new session5.CardChangedUpdater(accountRepository(), io), io),
                    new app.card.sync.ItemListFetcher(cards, io),
                    new app.update.LoadCachedConfigUseCase(configRepository(), io),
                    new app.cardfeature.FunnelUrlsProvider(getSecureStorage()),
                    new banner.cache.GetFinancialBannerUseCase(getSecureStorage(), io),
                    new banner.cache.SetFinancialBannerUseCase(getSecureStorage(), io));
        });
        // The SFC section's card screen (NavGraphCardDetails): the card's configuration, its activation switch and banners.
        viewModel(app.card.CardViewModel.class, handle -> {
            // A single IO dispatcher is used for every use case of the card screen.
            CoroutineDispatcher io = Dispatchers.getIO();
            // One card repository backs both the item fetcher and the sync use case, so a sync and
            // the next fetch go through the same object.
            app.card5.CardRepositoryImpl cards = new app.card5.CardRepositoryImpl(sfcApiService());
            // The card-changed updater inside the sync use case writes through the shared account
            // repository.
            return new app.card.CardViewModel(new app.update.LoadCachedConfigUseCase(configRepository(), io),
                    new app.card.sync.ItemFetcher(cards, io),
                    new app.card.sync.CardSyncUseCase(cards, new session5.CardChangedUpdater(accountRepository(), io), io),
                    new app.cardfeature.FunnelUrlsProvider(getSecureStorage()),
                    new banner.cache.GetFinancialBannerUseCase(getSecureStorage(), io),
                    new banner.cache.SetFinancialBannerUseCase(getSecureStorage(), io));
        });
        // The SFC section's extract detail (ExtractDetailRoute): the extract period's movements.
        viewModel(app.extracts.ui.MovementsViewModel.class, handle -> {
            // A single IO dispatcher is used for the page loader and its updater.
            CoroutineDispatcher io = Dispatchers.getIO();
            // Gets a new page loader on a new card repository and a card-changed updater over the
            // shared account repository.
            return new app.extracts.ui.MovementsViewModel(new app.cardfeature.CardPageLoader(new app.card5.CardRepositoryImpl(sfcApiService()),
                    new session5.CardChangedUpdater(accountRepository(), io), io));
        });
        // The SFC section's receipt detail (MovementsDestination): the receipt period's movements.
        viewModel(app.feature.flags.ReceiptMovementsViewModel.class, handle -> new app.feature.flags.ReceiptMovementsViewModel(
                new app.cardfeature.CardsSearchUseCase(new app.card5.CardRepositoryImpl(sfcApiService()), Dispatchers.getIO())));
        // A single IO dispatcher is used for every use case of the receipts list.
        viewModel(app.receipts2.ReceiptsViewModel.class, handle -> {
            CoroutineDispatcher io = Dispatchers.getIO();
            // Receipts come from ReceiptsRepository, while the item list fetcher reads a separate
            // CardRepositoryImpl; both sit on the shared financial API client.
            return new app.receipts2.ReceiptsViewModel(new session5.ScreenSessionUseCase(accountRepository(), io),
                    new app.cardfeature.CardPageUseCase(new app.card5.ReceiptsRepository(sfcApiService()),
                            new session5.CardChangedUpdater(accountRepository(), io), io),
                    new app.card.sync.ItemListFetcher(new app.card5.CardRepositoryImpl(sfcApiService()), io),
                    new banner.cache.GetFinancialBannerUseCase(getSecureStorage(), io),
                    new banner.cache.SetFinancialBannerUseCase(getSecureStorage(), io));
        });
        // Takes the shared banners use case and the shared customer repository.
        viewModel(app.advantages.BannerInfoViewModel.class, handle -> new app.advantages.BannerInfoViewModel(
                getBannersUseCase(), customerRepository()));
        // Delegates to mindfulnessViewModel(), which builds a new repository on each call.
        viewModel(app.mindfulness.MindfulnessViewModel.class, handle -> mindfulnessViewModel());
        // The recovery submitter takes the dispatcher first and the account repository second, the
        // reverse of most use cases here.
        viewModel(recoverpassword.RecoverPasswordViewModel.class, handle -> new recoverpassword.RecoverPasswordViewModel(
                remoteConfigSource(), new session5.RecoveryStepSubmitter(Dispatchers.getIO(), accountRepository())));
        // Delegates to recipeListViewModel(), which gives the list's four use cases one
        // repository.
        viewModel(app.recipes.RecipeListViewModel.class, handle -> recipeListViewModel());
        // Delegates to registrationFormViewModel(), which builds a new register service on each
        // call.
        viewModel(app.flags.RegistrationFormViewModel.class, handle -> registrationFormViewModel());
        // The SFC login's restore-password sheets (channel, code, new password) on the recovery steps.
        viewModel(ui.RecoverPasswordViewModel.class, handle -> new ui.RecoverPasswordViewModel(
                new session5.RecoveryStepSubmitter(Dispatchers.getIO(), accountRepository())));
        // Each recovery sheet's ViewModel gets its own submitter; they share only the account
        // repository behind it.
        viewModel(ui.OtpVerificationViewModel.class, handle -> new ui.OtpVerificationViewModel(
                new session5.RecoveryStepSubmitter(Dispatchers.getIO(), accountRepository())));
        // The reset step also gets a new submitter of its own on the shared account repository.
        viewModel(ui.ResetPasswordViewModel.class, handle -> new ui.ResetPasswordViewModel(
                new session5.RecoveryStepSubmitter(Dispatchers.getIO(), accountRepository())));
        // Register: the registration's identification step (the document lookup on the register API).
        viewModel(app.flags.RegistrationViewModel.class, handle -> new app.flags.RegistrationViewModel(
                new registration.RegisterServiceImpl(new register.repository.RegisterRepositoryImpl(registerApiService()), Dispatchers.getIO())));
        // Register: the form's account step (the policies text it shows).
        viewModel(app.flags.RegisterViewModel.class, handle -> new app.flags.RegisterViewModel(new consent3.ConsentApi()));
        // Consent: the registration's consents step (read and saved on the consents endpoints).
        viewModel(app.flags.ConsentViewModel.class, handle -> consentViewModel());
        // The registration's welcome page (name and club card of the new account).
        viewModel(app.flags.ProfileViewModel.class, handle -> new app.flags.ProfileViewModel(new GetProfileUseCase(
                accountRepository(), new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO()), Dispatchers.getIO())));
        // A single IO dispatcher is used for all three use cases.
        viewModel(app.injection.VerificationViewModel.class, handle -> {
            CoroutineDispatcher io = Dispatchers.getIO();
            // One onboarding repository, typed as CardManagementService, backs both the session
            // refresher and the register use case.
            card.api.CardManagementService cards = new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService());
            // The register use case also writes to the shared secure storage.
            return new app.injection.VerificationViewModel(
                    new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io),
                    new auth.session.SessionRefresher(cards, io), new auth.session.RegisterUseCase(cards, getSecureStorage(), io));
        });
        // The SFC section's push validation of the account (ValidateAccountScreen).
        viewModel(app.login2.ValidateAccountViewModel.class, handle -> {
            // A single IO dispatcher is used for both use cases.
            CoroutineDispatcher io = Dispatchers.getIO();
            // One onboarding repository backs the session refresher and the login use case of this
            // screen.
            card.api.CardManagementService cards = new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService());
            return new app.login2.ValidateAccountViewModel(new auth.session.SessionRefresher(cards, io),
                    new auth.session.LoginUseCase(cards, getSecureStorage(), io));
        });
        // Financial screens: urgent operations (the PIN card follows the cached flags), the financing purchase web view,
        // and the biometric step after linking the accounts.
        // the global position (the financial home: cards, lines, loans and the options menu),
        viewModel(globalposition.GlobalPositionViewModel.class, handle -> FinanceViewModels.INSTANCE.globalPosition(
                sfcApiService(), sfcPreUnificationService(), accountRepository(), remoteConfigSource(), getSecureStorage(),
                tokenSfcScopeRepository()));
        // change monthly payments (CardChangeScreen),
        viewModel(app.ui.payments.MonthlyPaymentViewModel.class, handle -> FinanceViewModels.INSTANCE.monthlyPayment(
                sfcApiService(), accountRepository()));
        // Reads the cached config through a new LoadCachedConfigUseCase on the shared config
        // repository.
        viewModel(app.card.ui.PinCardViewModel.class, handle -> new app.card.ui.PinCardViewModel(
                new app.update.LoadCachedConfigUseCase(configRepository(), Dispatchers.getIO())));
        viewModel(app.financing.FinancingWebViewViewModel.class, handle -> {
            // A single IO dispatcher is used for every use case of the financing view.
            CoroutineDispatcher io = Dispatchers.getIO();
            // One user-id use case is given to the ViewModel and is also used inside
            // GetProfileUseCase.
            FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
            return new app.financing.FinancingWebViewViewModel(userId, new session5.UserProfileFetcher(accountRepository(), io),
                    new GetProfileUseCase(accountRepository(), userId, io), new navigation3.DestinationRouteFactory());
        });
        // The cast to CarrefourRepository relies on every supplier given for the SelnoraRepository
        // key building a CarrefourRepository, as each supplier for that key in this class does.
        viewModel(app.linkaccounts2.BiometricLoginViewModel.class, handle -> new app.linkaccounts2.BiometricLoginViewModel(eventTracker(),
                new app.device.DeviceDataUseCase((CarrefourRepository) shared(SelnoraRepository.class,
                        () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application))), Dispatchers.getIO()),
                new app.device.BiometricLoginUseCase(getPreferences(), Dispatchers.getIO()),
                new app.cardfeature.FunnelUrlsProvider(getSecureStorage()),
                new app.update.LoadCachedConfigUseCase(configRepository(), Dispatchers.getIO())));
        // Wellness module (PelrevanActivity's graph)
        viewModel(app.onboarding4.OnBoardingViewModel.class, handle -> onBoardingViewModel());
        // Delegates to agreementsViewModel(), which shares one user-id use case between its
        // session use cases.
        viewModel(agreements.AgreementsViewModel.class, handle -> agreementsViewModel());
        // The step challenge: the profile's challenge, its path (start, finish with the fitness steps) and the swap.
        viewModel(app.challenge.ui.PathViewModel.class, handle -> {
            // One step-path repository per ViewModel. StepApiService is created from the shared
            // Retrofit on each call and is not kept in shared(), unlike the contents and activity
            // services.
            app.pelrevan.PelrevanRepository2 path = new app.pelrevan.PelrevanRepository2(apiRetrofit().create(
                    com.evverel.core.data.datasource.remote.network.service.pelrevan.StepApiService.class), pelrevanContentApi(), getPreferences());
            // PathTimer is kept in shared(), so every later PathViewModel gets the same timer
            // instance along with the shared fitness manager.
            return new app.challenge.ui.PathViewModel(
                    new app.usecases.GetProfileUseCase(new app.pelrevan.ProfileRepository(pelrevanActivityApi(), googleFitnessManager(), getPreferences())),
                    new app.usecases.GetMyChallengesUseCase(new app.pelrevan.MyChallengesRepository(pelrevanContentApi(), getPreferences())),
                    new app.usecases.ChallengeListUseCase(path, getPreferences(), getSecureStorage()),
                    new app.usecases.UpdateChallengeStepsUseCase(path, googleFitnessManager(), getPreferences(), getSecureStorage()),
                    new app.usecases.GetChallengeProfileUseCase(path, getPreferences()), new app.usecases.GetContentStepsUseCase(path),
                    getPreferences(), shared(app.pelrevan.PathTimer.class, () -> new app.pelrevan.PathTimer(Dispatchers.getIO(), getPreferences())),
                    googleFitnessManager(), getSecureStorage());
        });
        // The module home: the user's profile for its training card.
        viewModel(app.home3.PathViewModel.class, handle -> new app.home3.PathViewModel(new app.usecases.GetProfileUseCase(
                new app.pelrevan.ProfileRepository(pelrevanActivityApi(), googleFitnessManager(), getPreferences()))));
        // The terms use case and the ViewModel both read the shared general preferences.
        viewModel(app.terms.WebReaderViewModel.class, handle -> new app.terms.WebReaderViewModel(
                new app.usecases.ChallengeWebViewUseCase(new app.pelrevan.AcceptTermsRepository(pelrevanActivityApi(), getPreferences())),
                getPreferences()));
        // Gets the shared general preferences and the shared fitness manager.
        viewModel(app.ui.buttons.HealthDataPermissionsViewModel.class, handle -> new app.ui.buttons.HealthDataPermissionsViewModel(
                getPreferences(), googleFitnessManager()));
        // Creates PasatiemposApiService from the shared Retrofit anew for each ViewModel, while
        // clubDashboardPresenter keeps that service in shared().
        viewModel(app.feature.availability.PasatiemposViewModel.class, handle -> new app.feature.availability.PasatiemposViewModel(
                new app.usecases.GamificationTokenUseCase(new app.pelrevan.GamificationRepositoryImpl(
                        apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService.class)),
                        new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO()), Dispatchers.getIO()),
                new app.usecases.GetLeisureUseCase(new app.pelrevan.PasatiemposRepository(pelrevanContentApi(), getPreferences()))));
        // Builds one training repository and four use cases on it.
        viewModel(app.training.TrainingViewModel.class, handle -> {
            // The repository reads the shared contents API and preferences; all four use cases
            // query the same repository instance.
            app.pelrevan.TrainingRepositoryImpl training = new app.pelrevan.TrainingRepositoryImpl(pelrevanContentApi(), getPreferences());
            return new app.training.TrainingViewModel(new training.GetTrainingUseCase(training), new app.usecases.GetTrainingUseCase(training),
                    new training.GetFiltersUseCase(training), new training.SearchTrainingUseCase(training));
        });
        // Gets a repository of its own on the shared contents API.
        viewModel(app.profile.TrainingListViewModel.class, handle -> new app.profile.TrainingListViewModel(
                new app.pelrevan.TrainingRepositoryImpl(pelrevanContentApi(), getPreferences())));
        // One of the few creators that passes the owner's SavedStateHandle to its ViewModel,
        // together with a filter use case on a new recipes repository.
        viewModel(app.filter.FilterViewModel.class, handle -> new app.filter.FilterViewModel(handle, new app.recipes2.FilterRecipesUseCase(
                new app.pelrevan.PelrevanRepository(pelrevanContentApi(), pelrevanActivityApi(), getPreferences()))));
        viewModel(app.ui.recipe.RecipeDetailViewModel.class, handle -> {
            // One recipes repository sits behind both the action and the delete use case of the
            // detail screen.
            app.pelrevan.PelrevanRepository recipes = new app.pelrevan.PelrevanRepository(pelrevanContentApi(), pelrevanActivityApi(), getPreferences());
            // Also receives the SavedStateHandle, which the detail can read its arguments from.
            return new app.ui.recipe.RecipeDetailViewModel(handle, new app.recipes2.RecipeActionUseCase(recipes), new app.recipes2.RecipeDeleteUseCase(recipes));
        });
        // The gas station detail: its station's pumps and prices, the cards for refuelling.
        viewModel(app.fuel.FuelStationViewModel.class, handle -> new app.fuel.FuelStationViewModel(handle,
                fuelStationRepository(), creditCardRepository(),
                getMallProvider(), new PermissionChecker(application), remoteConfigSource(), customerRepository()));
        // The store information page: the favourite/nearest mall, its favourite saving and holiday hours.
        viewModel(app.feature.MallSelectionViewModel.class, handle -> new app.feature.MallSelectionViewModel(zensaTecRepository(),
                favouriteShopRepository(), new app.home.GetStoreSchedulesUseCase(accountRepository()), alsavikRepository(),
                hyperProfileLoader()));
        // The in-app browser's financial pages (the section's web view): the customer's id, session, flags and profile.
        viewModel(app.webview.WebViewViewModel.class, handle -> {
            // A single IO dispatcher is used for every use case of the financial web view.
            CoroutineDispatcher io = Dispatchers.getIO();
            // The same user-id use case is handed to the ViewModel and to GetProfileUseCase.
            FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
            // The same GetProfileUseCase instance goes to the financial flags use case and to the
            // ViewModel itself.
            GetProfileUseCase profile = new GetProfileUseCase(accountRepository(), userId, io);
            return new app.webview.WebViewViewModel(userId, new session5.UserProfileFetcher(accountRepository(), io),
                    new app.webview.FinancialFlagsUseCase(profile), profile, new navigation3.DestinationRouteFactory());
        });
    }

    /** The wellness contents service; its calls take the full URLs of the module's endpoint list. */
    public final com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService pelrevanContentApi() {
        // The proxy is created once from the shared Retrofit and kept under its own interface
        // class.
        return shared(com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.pelrevan.ContentApiService.class));
    }

    /** The wellness activity service (profile, favourites, challenge enrolment); full URLs as the contents service. */
    public final com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService pelrevanActivityApi() {
        // The proxy is kept under its own class, so every wellness repository built here calls the
        // same proxy.
        return shared(com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService.class));
    }

    /** The recipes list with its favourites, on the module's recipes repository. */
    public final app.recipes.RecipeListViewModel recipeListViewModel() {
        // Not shared: each call builds a new repository, which is given to all four recipe use
        // cases of this ViewModel.
        app.pelrevan.PelrevanRepository repository = new app.pelrevan.PelrevanRepository(pelrevanContentApi(), pelrevanActivityApi(), getPreferences());
        // The action and delete use cases act on the same repository the list reads from, so a
        // change shows in the list's next load.
        return new app.recipes.RecipeListViewModel(new app.recipes2.AllRecipesUseCase(repository),
                new app.recipes2.RecipeActionUseCase(repository), new app.recipes2.RecipeDeleteUseCase(repository),
                new app.recipes2.SearchRecipesUseCase(repository));
    }

    /** The mindfulness list; its repository reads the endpoint list the wellness host stored. */
    /** The wellness onboarding: its steps and the enrolment flag from the module's backend and preferences. */
    public final app.onboarding4.OnBoardingViewModel onBoardingViewModel() {
        // The onboarding repository backs five onboarding use cases; the profile and terms use
        // cases get repositories of their own on the shared activity API.
        app.pelrevan.OnboardingRepository repository = new app.pelrevan.OnboardingRepository(pelrevanContentApi(), pelrevanActivityApi(), getPreferences());
        // The shared general preferences go both to the ViewModel and into every repository it
        // uses.
        return new app.onboarding4.OnBoardingViewModel(getPreferences(),
                new onboarding.GetOnboardingStatusUseCase(repository), new onboarding.CompleteOnboardingUseCase(repository),
                new onboarding.GetOnboardingSectionsUseCase(repository), new onboarding.GetChallengeUseCase(repository),
                new app.usecases.GetProfileUseCase(new app.pelrevan.ProfileRepository(pelrevanActivityApi(), googleFitnessManager(), getPreferences())),
                new app.usecases.OnBoardingUseCase(repository),
                new app.usecases.ChallengeWebViewUseCase(new app.pelrevan.AcceptTermsRepository(pelrevanActivityApi(), getPreferences())));
    }

    /** The wellness module's privacy terms: the customer's consents read and saved through the account repository. */
    public final agreements.AgreementsViewModel agreementsViewModel() {
        // One user-id use case is given to both session use cases and to the ViewModel.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO());
        // Reads and saves through the shared account repository on the IO dispatcher.
        return new agreements.AgreementsViewModel(new session5.UserIdSessionUseCase(userId, accountRepository(), Dispatchers.getIO()),
                userId, new session5.SaveSessionUseCase(userId, accountRepository(), Dispatchers.getIO()));
    }

    /** Steps, distance and calories from the fitness library; no activity-recognition grant is assumed. */
    public final fitness.GoogleFitnessManager googleFitnessManager() {
        // Kept in shared(), so the onboarding, the challenge path, the module home and the health
        // permissions all read one manager; its recording client is created together with it.
        return shared(fitness.GoogleFitnessManager.class, () -> new fitness.GoogleFitnessManager(application,
                new com.google.android.gms.fitness.LocalRecordingClient(), false, getPreferences()));
    }

    /**
     * Not shared: each call builds a new repository and two use cases on it.
     */
    public final app.mindfulness.MindfulnessViewModel mindfulnessViewModel() {
        app.pelrevan.MindfulnessRepositoryImpl repository = new app.pelrevan.MindfulnessRepositoryImpl(pelrevanContentApi(), getPreferences());
        // The state and list use cases read the same repository instance.
        return new app.mindfulness.MindfulnessViewModel(new mindfulness.GetMindfulnessStateUseCase(repository),
                new mindfulness.GetMindfulnessListUseCase(repository));
    }

    /** The news and content banners of the backend (md-news). */
    public final clientapi.ClientApi newsApi() {
        // Kept under clientapi.ClientApi, so newsApi() and the home's news feed use case reach
        // this one repository.
        return shared(clientapi.ClientApi.class, () -> new app.content.remote.NewsRepositoryImpl(carrefourApi(), new DeviceStatus(application)));
    }

    /**
     * Shared: ComponentInjector, BannerInfoViewModel and the home presenter's banner fetcher all
     * receive this one instance.
     */
    public final app.news.banner.GetBannersUseCase getBannersUseCase() {
        return shared(app.news.banner.GetBannersUseCase.class,
                () -> new app.news.banner.GetBannersUseCase(newsApi(), Dispatchers.getIO(), getPreferences()));
    }

    public final Application application() {
        return application;
    }

    /** The one instance of {@code type} in this graph, made by {@code create} on first use. */
    public final synchronized <T> T shared(Class<T> type, Supplier<T> create) {
        // The lookup uses the exact class object as key: a class and its interface are different
        // keys, so one object must always be requested under the same key.
        Object instance = shared.get(type);
        // A stored null counts as missing, so a supplier that returns null runs again on the next
        // call.
        if (instance == null) {
            // The lock is held while the supplier runs. Java monitors are reentrant, so a supplier
            // can call shared() for its own dependencies, but nothing is stored until it returns:
            // a supplier must never ask, directly or through others, for its own key.
            instance = create.get();
            shared.put(type, instance);
        }
        // The stored object is checked against the key's class; a key given a supplier that builds
        // another type would fail here with ClassCastException.
        return type.cast(instance);
    }

    // Shared objects of the app's code, as its modules (app.core2) bind them.

    /** The local cache (CacheModule): kept in memory for the life of the process. */
    @Override
    public PreferenceStore getSecureStorage() {
        // A new CacheModule is created on every call, but it is used only if this is the first
        // call; later calls drop it.
        CacheModule module = new CacheModule();
        // createCacheMap supplies the backing map of the in-memory store, and what bindLocalCache
        // returns is the object every caller gets.
        return shared(PreferenceStore.class, () -> module.bindLocalCache(new InMemoryPreferenceStore(module.createCacheMap())));
    }

    @Override
    public PreferenceStore getSessionStore() {
        // The session store and the secure storage are the same object, so a write through either
        // one is seen by both.
        return getSecureStorage();
    }

    /** The general preferences file (PreferencesModule). */
    @Override
    public app.obneno.PreferenceStore getPreferences() {
        // A new PreferencesModule is created on every call, but only the first call's supplier
        // uses it.
        PreferencesModule module = new PreferencesModule();
        // The preferences are read from the application's general shared preferences file, wrapped
        // once and kept.
        return shared(app.obneno.PreferenceStore.class,
                () -> module.bindPreferences(new SharedPreferenceStore(module.generalSharedPreferences(application))));
    }

    @Override
    public DeepLinkHandler getDeepLinkTracker() {
        // LaunchActivity and HomeActivity get this same handler instance.
        return shared(DeepLinkHandler.class, DeepLinkHandler::new);
    }

    public final ZensaTecRepository zensaTecRepository() {
        // MainScope is created inside the supplier, so only once; nothing in this class cancels
        // it. TripleCardsShopRepository goes under its own key and is also handed directly to
        // CatalogViewModel and MyAccountPresenter.
        return shared(ZensaTecRepository.class, () -> new ZensaTecRepository(CoroutineScopeKt.MainScope(),
                shared(TripleCardsShopRepository.class, TripleCardsShopRepository::new), new PermissionChecker(application)));
    }

    /** The location of the user and the malls around it. */
    @Override
    public LocationManager2 getMallProvider() {
        // Built once, on first use, together with its location provider on the main looper.
        return shared(LocationManager2.class, () -> {
            // zensaTecRepository() is called twice here but returns the same shared instance both
            // times.
            LocationManager2 manager = new LocationManager2(
                    new LocationProviderFactory(application, Looper.getMainLooper(), zensaTecRepository()),
                    getSecureStorage(), zensaTecRepository());
            // The mall repository is set inside the supplier, so no caller ever gets a manager
            // without it; it is the same MallRepository that mallSearchPresenter() passes.
            manager.mallRepository = shared(MallRepository.class, MallRepository::new);
            return manager;
        });
    }

    /** The shop and fuel station search's presenter, one per screen, on the shared repositories. */
    public final app.malls.search.MallSearchPresenter mallSearchPresenter() {
        // A new presenter on each call, but all five arguments are shared instances, so searches
        // on different screens see the same favourite shop and gas station.
        return new app.malls.search.MallSearchPresenter(getMallProvider(), favouriteShopRepository(),
                favouriteGasStationRepository(), shared(MallRepository.class, MallRepository::new), zensaTecRepository());
    }

    /** The app's API on its base URL (ApiEndpoints), as the app's services are built. */
    private Retrofit apiRetrofit() {
        // The single Retrofit behind most services here: the base URL comes from a new
        // ApiEndpoints, with a plain OkHttpClient that this class adds no interceptors to, the
        // coroutine call adapter and Gson.
        return shared(Retrofit.class, () -> new Retrofit.Builder()
                .baseUrl(new ApiEndpoints().getBaseUrl())
                .client(new OkHttpClient())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build());
    }

    // network.NetworkComponent: what RetrofitService hands to its HttpClientFactory.

    /** The pins of the API host as the remote config gives them (app.core2's pinning config). */
    @Override
    public CertificatePinner getCertificatePinner() {
        // The pins and the PINNING_ENABLED flag are read once, on the first call; later remote
        // config changes don't alter the kept pinner.
        return shared(CertificatePinner.class, () -> CertificatePinningKt.buildPinner(
                CertificatePinningKt.getRemotePins(remoteConfigSource()), remoteConfigSource().getBoolean("PINNING_ENABLED")));
    }

    @Override
    public AccessTokenInterceptor getAccessTokenInterceptor() {
        // Takes the shared secure storage and core API client; being kept in shared(), one
        // interceptor instance serves every client that asks for it.
        return shared(AccessTokenInterceptor.class, () -> new AccessTokenInterceptor(getSecureStorage(), carrefourApi()));
    }

    @Override
    public CookieSessionInterceptor getInterceptorRefreshCookie() {
        // The JWT provider is the shared one; the cookie builder and the user-id use case are
        // created once, together with the interceptor.
        return shared(CookieSessionInterceptor.class, () -> new CookieSessionInterceptor(jwtTokenProvider(),
                new SessionCookieBuilder(accountRepository()), new GetSyncUserIdUseCase(accountRepository())));
    }

    /** The debug inspector's interceptor: none in this build. */
    @Override
    public InterceptorHolder getFlipper() {
        // The holder is given no interceptor, and it is kept under its key like the others.
        return shared(InterceptorHolder.class, () -> new InterceptorHolder(null));
    }

    @Override
    public RefreshTokenAuthenticator getRefreshTokenAuthenticator() {
        // The authenticator is given the shared core API client and secure storage.
        return shared(RefreshTokenAuthenticator.class, () -> new RefreshTokenAuthenticator(carrefourApi(), getSecureStorage()));
    }

    @Override
    public ValidJwtInterceptor getJwtRefreshInterceptor() {
        // Uses the same jwtTokenProvider() instance as the cookie interceptor above.
        return shared(ValidJwtInterceptor.class, () -> new ValidJwtInterceptor(jwtTokenProvider()));
    }

    /** The session's JWT: kept by the session manager, fetched through the sign-in service's cookie. */
    public final JwtTokenProvider jwtTokenProvider() {
        // The SessionManager created here wraps the shared secure storage; webViewSessionManager
        // and the account page's logout each make their own SessionManager over that same storage.
        return shared(JwtTokenProvider.class, () -> new JwtTokenProvider(new SessionManager(getSecureStorage()), gigyaCookieRepository()));
    }

    /** The sign-in service's cookie, through which the session's JWT is fetched. */
    final GigyaCookieRepository gigyaCookieRepository() {
        // A second Retrofit used only for the sign-in host, separate from apiRetrofit(); its
        // OkHttpClient is new and gets no pinner or interceptors here. It also gets the shared
        // GigyaRepositoryImpl.
        return shared(GigyaCookieRepository.class, () -> new GigyaCookieRepository(getPreferences(), new Retrofit.Builder()
                        .baseUrl(BackendUrl.of("https://accounts.eu1.gigya.com"))
                        .client(new OkHttpClient())
                        .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build().create(GigyaApiService.class),
                        shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new), new CipherUtils()));
    }

    /**
     * The web view runtime's session manager (the online-shopping page's store): the app config's web
     * policy, the session's cookies, the page's cookies kept for the next requests; no request is
     * answered in place of the page's server.
     */
    final webview.SessionManager webViewSessionManager() {
        // Not shared: each request gets a new manager, new loaders and a new page cookie store.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The credentials loader uses its own SessionManager over the shared secure storage,
        // together with the shared cookie repository and account repository.
        return new webview.SessionManager(new app.bootstrap.ConfigLoader(configRepository(), io),
                new app.bootstrap.CredentialsLoader(new SessionManager(getSecureStorage()), gigyaCookieRepository(), accountRepository(), io),
                new webview.PageCookieStore(), request -> null);
    }

    public final CarrefourApiService carrefourApi() {
        // Most repositories and use cases here call through this one proxy.
        return shared(CarrefourApiService.class, () -> apiRetrofit().create(CarrefourApiService.class));
    }

    /** The fuel stations and their pumps' prices, on the refuelling service's calls. */
    public final FuelStationRepository fuelStationRepository() {
        // The repository comes from its factory and is completed inside the supplier.
        return shared(FuelStationRepository.class, () -> {
            FuelStationRepository repository = FuelStationRepositoryFactory.create();
            // Both calls are set inside the supplier, so the repository is complete before any
            // caller receives it.
            repository.mGetGasStationByIdCall = new app.station.GasStationApi();
            repository.getPumpsPricesByFuelStationIdCall = new app.station.PumpsPricesApi();
            return repository;
        });
    }

    /** The remote config (RemoteConfigModule's), its in-app defaults set; the launch fetches and activates it. */
    public final app.remoteconfig2.RemoteConfig remoteConfigSource() {
        // Built once; each later call returns the same wrapper over the same FirebaseRemoteConfig.
        return shared(app.remoteconfig2.RemoteConfig.class, () -> {
            app.core2.RemoteConfigModule module = new app.core2.RemoteConfigModule();
            // RemoteConfigModule supplies the FirebaseRemoteConfig instance.
            FirebaseRemoteConfig firebaseRemoteConfig = module.provideFirebaseRemoteConfig();
            // setDefaultsAsync starts applying the bundled defaults; its task is not awaited
            // before the wrapper is returned.
            firebaseRemoteConfig.setDefaultsAsync(com.vellarix.crfmobile.R.xml.remote_config_defaults);
            // What bindRemoteConfig returns is the object stored and handed to every caller.
            return module.bindRemoteConfig(new RemoteConfigSource(firebaseRemoteConfig));
        });
    }

    public final AccountRepository accountRepository() {
        // AccountApiService is created from the shared Retrofit once, together with this single
        // repository, which most use cases here read.
        return shared(AccountRepository.class, () -> new AccountRepositoryImpl(
                apiRetrofit().create(AccountApiService.class), getSecureStorage()));
    }

    /** The hyper-customized products of a mall for the signed-in club member (home store page, navigator). */
    public final app.home.HyperProfileLoader hyperProfileLoader() {
        // Shared: CatalogViewModel, MallSelectionViewModel and the app navigator hold this one
        // loader.
        return shared(app.home.HyperProfileLoader.class, () -> new app.home.HyperProfileLoader(
                new app.loyalty.HyperCustomizationRepositoryImpl(carrefourApi()), accountRepository(), Dispatchers.getIO(),
                new session5.GetProfileUseCase(accountRepository(), sessionTokenLoader(), Dispatchers.getIO())));
    }

    /** The promotions of the home and the More tab (services, highlighted carousels and banner). */
    public final app.repository3.PromotionsRepository promotionsRepository() {
        // The repository comes from its factory and gets its three parts inside the supplier.
        return shared(app.repository3.PromotionsRepository.class, () -> {
            app.repository3.PromotionsRepository repository = app.repository3.PromotionsRepositoryFactory.create();
            // The three collaborators are set through the binder before the supplier returns, so
            // callers always get a fully set repository.
            app.repository3.PromotionsRepositoryBinder.setCache(repository, new app.network3.PromotionsRepository());
            app.repository3.PromotionsRepositoryBinder.setRouter(repository, new app.network3.HighlightedRequester());
            app.repository3.PromotionsRepositoryBinder.setLoader(repository, new app.network3.CustomCarouselRequester());
            return repository;
        });
    }

    /** The welcome screen's view model: the welcome config from the app config (the stored one when fetching fails). */
    public welcome.WelcomeViewModel welcomeViewModel() {
        // Not shared: each call builds a new ViewModel and a config use case on the shared config
        // repository.
        return new welcome.WelcomeViewModel(new FetchConfigWithFallbackUseCase(configRepository(), Dispatchers.getIO()));
    }

    /** My offers' pages: the client's name, the cart's quantities, add to cart and change a quantity (the device's cart). */
    final app.promos.PromoProductsViewModel promoProductsViewModel() {
        // A single IO dispatcher is used for every use case of the page.
        CoroutineDispatcher io = Dispatchers.getIO();
        // A new cart data source per ViewModel; its DeviceInfoProvider wraps a fresh DeviceStatus
        // on the application.
        app.repository.CartRepository cart = new app.ecommerce.remote.EcommerceCartDataSource(ecommerceApi(),
                new DeviceInfoProvider(new DeviceStatus(application)));
        // The cart, checkout and submit use cases share the data source built above, so they all
        // act on the same cart calls.
        return new app.promos.PromoProductsViewModel(
                new session5.GetProfileUseCase(accountRepository(), sessionTokenLoader(), io),
                new app.cart.CartUseCase(cart, io), new app.cart.CheckoutUseCase(cart, io), new app.cart.CartSubmitter(cart, io),
                new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(getSecureStorage()), favoritesSyncUseCase()));
    }

    /** The Home tab's view model (HomeActivity's homeViewModel): store page, promotions, More carousels. */
    final app.catalog2.CatalogViewModel catalogViewModel() {
        // A single IO dispatcher is used for the config use case.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The SessionTokenResolver built here gets a new MainScope on every call, unlike the scope
        // of the shared zensaTecRepository; the repositories passed alongside it are the shared
        // ones.
        return new app.catalog2.CatalogViewModel(zensaTecRepository(), favouriteShopRepository(), getMallProvider(),
                alsavikRepository(), customerRepository(), myAccountManager(),
                new FetchConfigWithFallbackUseCase(configRepository(), io),
                new session2.SessionTokenResolver(remoteConfigSource(), new app.services.AccountStatusProvider(myAccountManager()),
                        new SessionTokenProvider(getSecureStorage()), new GetSyncUserIdUseCase(accountRepository()),
                        CoroutineScopeKt.MainScope(), Dispatchers.getMain()),
                hyperProfileLoader(), new session5.SessionActiveUseCase(customerRepository()), promotionsRepository(),
                remoteConfigSource(), shared(TripleCardsShopRepository.class, TripleCardsShopRepository::new),
                new app.prefs2.SelnoRaAcceptancePreferences(), new chequeahorro.ChequeAhorroStateResolver(),
                new app.home2.HomeShortcutMapper(application));
    }

    /** The app's navigator: destination codes (news, banners, notifications, tabs) to screens. */
    public final navigation3.AppNavigator appNavigator() {
        // Kept in shared(), so HomeActivity and any later caller get the same navigator.
        return shared(navigation3.AppNavigator.class, () -> new navigation3.AppNavigator(remoteConfigSource(),
                customerRepository(), favouriteShopRepository(), zensaTecRepository(), hyperProfileLoader(),
                getSecureStorage()));
    }

    /** The financial token's scope: the token's expiry activates it, the section's host watches it. */
    public final app.card5.TokenSfcScopeRepository tokenSfcScopeRepository() {
        // One scope repository: every TokenExpirationManager built here and the financial
        // MainActivity work on the same instance.
        return shared(app.card5.TokenSfcScopeRepository.class, app.card5.TokenSfcScopeRepository::new);
    }

    /** The financial section's API, on the app's API Retrofit (ApiServiceModule.sfcApi). */
    public final com.evverel.core.data.datasource.remote.network.service.SfcApiService sfcApiService() {
        // The financial section's proxy is created once from the shared Retrofit.
        return shared(com.evverel.core.data.datasource.remote.network.service.SfcApiService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.SfcApiService.class));
    }

    /** The financial section's pre-unification API (login type, SMS and push validation), on the app's API Retrofit. */
    public final com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService sfcPreUnificationService() {
        // A separate proxy for the pre-unification calls, also created once from the shared
        // Retrofit.
        return shared(com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.SfcPreUnificationService.class));
    }

    /** The registration service (identify, OTP, register steps), on the app's API Retrofit (ApiServiceModule.registerApi). */
    public final com.evverel.core.data.datasource.remote.network.service.register.RegisterApiService registerApiService() {
        // The register API proxy is created once and wrapped by a new register repository in each
        // register ViewModel.
        return shared(com.evverel.core.data.datasource.remote.network.service.register.RegisterApiService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.register.RegisterApiService.class));
    }

    public final MyAccountManager myAccountManager() {
        // The manager is built once and its task is started inside the supplier.
        return shared(MyAccountManager.class, () -> {
            // MainScope and the main dispatcher are created together with the manager, so it runs
            // its work on the main thread scope it was given.
            MyAccountManager manager = new MyAccountManager(CoroutineScopeKt.MainScope(),
                    Dispatchers.getMain(), new GetClientRequest(), getSecureStorage());
            // runTask is called inside the supplier, so it starts once, on the first request for
            // the manager, and never on later calls.
            app.repository3.MyAccountManagerRunner.runTask(manager);
            return manager;
        });
    }

    /**
     * The store catalogues (brochures): the list from the brochure service (its address is the
     * remote config's), each opened in the brochure viewer.
     */
    public final app.di.presenters.CatalogSource catalogSource() {
        // The launcher is kept in shared(), but the factory's result is not, so each call returns
        // what createProvider makes over the same launcher.
        return app.di.presenters.CatalogSourceFactory.INSTANCE.createProvider(shared(app.renmebex.RenmeBexLauncher.class,
                () -> new app.renmebex.RenmeBexLauncher(
                        new app.brochures.BrochureRepositoryImpl(apiRetrofit().create(
                                com.evverel.core.data.datasource.remote.network.service.renmebex.BrochureApiService.class),
                                new renmebex.RenmeBexListUrlUseCase(remoteConfigSource())),
                        shared(app.renmebex.ChannelHolder.class, app.renmebex.ChannelHolder::new),
                        new renmebex.RenmeBexDetailUrlUseCase(remoteConfigSource(), sessionTokenLoader(),
                                new session5.GetProfileUseCase(accountRepository(), sessionTokenLoader(), Dispatchers.getIO())),
                        remoteConfigSource())));
    }

    /** The barcode scanner's presenter: coupons, invited club cards and products by EAN, per scan mode. */
    public final scanner.ScannerPresenter scannerPresenter() {
        // A new presenter per call; the coupon, club card and EAN helpers are new, and the
        // repositories are shared.
        return new scanner.ScannerPresenter(getSecureStorage(), getMallProvider(), customerRepository(), clubCardRepository(),
                alsavikRepository(), new coupons.AddCouponService(), new app.account.InvitedClubCardAdder(),
                new app.carrefour2.ProductByEanFetcher());
    }

    /** The customer's brochure shopping lists. */
    public final app.shoppinglist.repository.ShopListRepository shopListRepository() {
        // The ShopListService proxy is created inside the supplier, so only once, and this single
        // repository backs every list use case.
        return shared(app.shoppinglist.repository.ShopListRepository.class, () -> new shoplist.ShopListDataRepository(
                apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.shoplist.ShopListService.class)));
    }

    /** The shopping-lists screen's view model: each list change goes through its use case for the signed-in user. */
    public final com.evverel.renmebex.features.shoplist.ShopListViewModel shopListViewModel() {
        // One user-id use case is shared by all five list use cases.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO());
        // Each use case is given shopListRepository(), which returns the same repository every
        // time.
        return new com.evverel.renmebex.features.shoplist.ShopListViewModel(
                new app.shoplist.FetchShopListUseCase(shopListRepository(), userId),
                new app.shoplist.RemoveProductUseCase(shopListRepository(), userId),
                new app.shoplist.DeleteShopListUseCase(shopListRepository(), userId),
                new app.shoplist.ShopListProductToggleUseCase(shopListRepository(), userId),
                new app.shoplist.ShopListBrochureUseCase(shopListRepository(), userId),
                getSecureStorage(), eventTracker());
    }

    /** The purchases history and favourite purchases, on the core API. */
    public final app.rewards2.PurchaseRepository purchaseRepository() {
        // Kept under PurchaseRepository but built as PurchaseRepositoryImpl, on the shared core
        // API, the remote config and a DeviceStatus created once.
        return shared(app.rewards2.PurchaseRepository.class, () -> new app.loyalty.PurchaseRepositoryImpl(carrefourApi(),
                remoteConfigSource(), new DeviceStatus(application)));
    }

    /** One presenter per ticket screen: the ticket, its refund and its favourite state. */
    final paymentconfirmation.TicketPresenter ticketPresenter() {
        // A new ConfigAppRepository with its update checker, built the same way by the community
        // presenter, the preferences activity and the refuel payment; none of these is shared.
        app.repository3.ConfigAppRepository config = new app.repository3.ConfigAppRepository();
        config.updateAppCall = new app.session2.AppUpdateChecker();
        // GetSavedFavoritePurchasesUseCase is built twice here, once inside the loader and once
        // passed on its own; both read the shared preferences.
        return new paymentconfirmation.TicketPresenter(
                new favorites.FavoritePurchasesLoader(purchaseRepository(), Dispatchers.getIO(),
                        new favorites.GetSavedFavoritePurchasesUseCase(getPreferences())),
                new favorites.GetSavedFavoritePurchasesUseCase(getPreferences()),
                new favorites.AddFavoritePurchaseUseCase(purchaseRepository(), Dispatchers.getIO(), sessionTokenLoader()),
                customerRepository(), new app.ticket.TicketFetcher(), new refund.RefundCall(), config);
    }

    /** One presenter per purchases list: it keeps the months and tickets that list has loaded. */
    final account.UserPurchasesPresenter userPurchasesPresenter() {
        // A new presenter each time, so each list keeps its own loaded months; the purchase
        // repository and the preferences are shared.
        return new account.UserPurchasesPresenter(
                new favorites.FavoritePurchasesLoader(purchaseRepository(), Dispatchers.getIO(),
                        new favorites.GetSavedFavoritePurchasesUseCase(getPreferences())),
                new favorites.SyncFavoritePurchasesUseCase(purchaseRepository(), Dispatchers.getIO(),
                        new favorites.SaveFavoritePurchasesUseCase(getPreferences()), sessionTokenLoader()),
                customerRepository(), preferencesRepository());
    }

    /** The customer's repository, on the account manager's session (its accountId reads the session token). */
    public final CustomerRepository customerRepository() {
        // Built once; its fields are set and its listener attached inside the supplier.
        return shared(CustomerRepository.class, () -> {
            CustomerRepository repository = new CustomerRepository();
            // The fields are set after construction, inside the supplier, before attachListener
            // runs.
            repository.mMyAccountManager = myAccountManager();
            repository.mUpdatePersonalDataCall = new app.account.AccountUpdater();
            repository.mUpdateMyAccountAddressCall = new app.account.AddressUpdater();
            repository.mRemoveMyAccountAddressCall = new app.account.AddressRemover();
            repository.mUpdateMyAccountBillingCall = new app.account.BillingUpdater();
            repository.mRemoveMyAccountBillingCall = new app.account.RemoveBillingDataRequest();
            repository.deydeTokenCall = new addresslookup.TokenService();
            repository.deydeCitiesCall = new addresslookup.CityService();
            repository.deydeAddressCall = new addresslookup.AddressService();
            // attachListener runs once, after every call field is set; since it is inside the
            // supplier, later calls never attach again.
            repository.attachListener();
            return repository;
        });
    }

    // The wallet's card repositories (own, invited and payment cards, gift cards, the PIN settings),
    // each kept up to date by the account manager's client changes.

    public final app.repository3.ClubCardRepository clubCardRepository() {
        // The repository comes from its factory; the binder sets its parts and then starts it.
        return shared(app.repository3.ClubCardRepository.class, () -> {
            app.repository3.ClubCardRepository repository = new app.repository3.ClubCardRepository();
            app.repository3.ClubCardRepositoryBinder.setOwner(repository, myAccountManager());
            app.repository3.ClubCardRepositoryBinder.setClock(repository, new app.account.InvitedCardRemovalApi());
            app.repository3.ClubCardRepositoryBinder.setTimer(repository, new app.account.SetFavouriteCardRequest());
            // run is called last, after the account manager and both requests are bound.
            app.repository3.ClubCardRepositoryBinder.run(repository);
            return repository;
        });
    }

    public final app.repository3.CreditCardRepository creditCardRepository() {
        // The repository takes its client use case in the constructor and the rest of its calls as
        // fields.
        return shared(app.repository3.CreditCardRepository.class, () -> {
            app.repository3.CreditCardRepository repository = new app.repository3.CreditCardRepository(
                    new usecase.GetClientUseCase(new app.home.GetClientUseCase(accountRepository(),
                            new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO()))));
            repository.setFavouriteCardCall = new app.account.SetFavouriteCardRequest();
            repository.mEditCreditCardNameCall = new enrollment.CreditCardNameUpdater();
            repository.mRemoveCreditCardCall = new app.account.CreditCardRemovalApi();
            repository.mMyAccountManager = myAccountManager();
            // refreshAccount runs once, after the calls and the account manager are set.
            repository.refreshAccount();
            return repository;
        });
    }

    public final app.repository3.GiftCardRepository giftCardRepository() {
        // The service is created once and used twice below.
        return shared(app.repository3.GiftCardRepository.class, () -> {
            app.giftcard.GiftCardService service = new app.giftcard.GiftCardService();
            app.repository3.GiftCardRepository repository = new app.repository3.GiftCardRepository(service);
            // The same GiftCardService instance is both the constructor argument and
            // giftCardActionCall.
            repository.giftCardActionCall = service;
            repository.mMyAccountManager = myAccountManager();
            // refreshAccount runs after the account manager is set, only on the first request.
            repository.refreshAccount();
            return repository;
        });
    }

    public final app.repository3.SecurityConfigRepository securityConfigRepository() {
        return shared(app.repository3.SecurityConfigRepository.class, () -> {
            // Built from its factory; the binder sets its request and owner before starting it.
            app.repository3.SecurityConfigRepository repository = app.repository3.SecurityConfigRepositoryFactory.create();
            app.repository3.SecurityConfigRepositoryBinder.setEvents(repository, new app.account.ChangeSecurityConfigRequest());
            app.repository3.SecurityConfigRepositoryBinder.setOwner(repository, myAccountManager());
            // run is called only after the events request and the owner are bound.
            app.repository3.SecurityConfigRepositoryBinder.run(repository);
            return repository;
        });
    }

    /** The e-commerce API (drive sale points and slots, cart), on the app's API Retrofit. */
    public final com.evverel.core.data.datasource.remote.network.service.EcommerceApiService ecommerceApi() {
        // The e-commerce proxy is created once; cart, checkout and store data sources wrap this
        // same proxy.
        return shared(com.evverel.core.data.datasource.remote.network.service.EcommerceApiService.class,
                () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.EcommerceApiService.class));
    }

    /** Drive and delivery choices (postal code, slots, the chosen sale point) on the cookie service. */
    public final app.repository3.DriveRepository driveRepository() {
        return shared(app.repository3.DriveRepository.class, () -> {
            // Built once with its delivery service.
            app.repository3.DriveRepository repository = new app.repository3.DriveRepository();
            // The delivery service gets the shared customer repository.
            repository.driveCall = new app.delivery.DeliveryService(customerRepository());
            return repository;
        });
    }

    /** The customer's alsavik per mall, cached in the app's database (built on first use). */
    /** The club dashboard's presenter (ClubFragment); one per dashboard. */
    public final club.telsanor.ClubDashboardPresenter clubDashboardPresenter() {
        // A single IO dispatcher is used for the dashboard's use cases.
        CoroutineDispatcher io = Dispatchers.getIO();
        // A new ImagineryRepository per dashboard; the home presenter and the inbox each build
        // their own.
        app.repository3.ImagineryRepository imagery = ImagineryRepositoryFactory.create();
        app.repository3.ImagineryRepositoryBinder.setSource(imagery, new app.account.ImagineryClient());
        // Each call creates two SessionTokenProviders and a new SessionTokenResolver with its own
        // MainScope; the repositories passed in are shared.
        return new club.telsanor.ClubDashboardPresenter(new app.home.SelnoraFlow(getSecureStorage()),
                new app.news.banner.GetTooltipUseCase(sessionTokenLoader(), new app.content.remote.TooltipRepositoryImpl(carrefourApi())),
                new app.usecases.GamificationTokenUseCase(new app.pelrevan.GamificationRepositoryImpl(shared(
                        com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService.class,
                        () -> apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.pelrevan.PasatiemposApiService.class))),
                        new FetchUserIdUseCase(accountRepository(), io), io),
                remoteConfigSource(), new SessionTokenProvider(getSecureStorage()), customerRepository(), alsavikRepository(),
                getMallProvider(), favouriteShopRepository(), imagery, new news.NewsApi(),
                new session2.SessionTokenResolver(remoteConfigSource(), new app.services.AccountStatusProvider(myAccountManager()),
                        new SessionTokenProvider(getSecureStorage()), new GetSyncUserIdUseCase(accountRepository()),
                        CoroutineScopeKt.MainScope(), Dispatchers.getMain()),
                new FetchConfigWithFallbackUseCase(configRepository(), io),
                new loyalty.usecase.AlsavikUseCase(new app.loyalty.SelnoraRepositoryImpl(carrefourApi()), io));
    }

    /** The club's communities (CommunitiesListFragment), from the app config. */
    public final communities.CommunitySelectionPresenter communitySelectionPresenter() {
        // A new ConfigAppRepository with its update checker on each call.
        app.repository3.ConfigAppRepository config = new app.repository3.ConfigAppRepository();
        config.updateAppCall = new app.session2.AppUpdateChecker();
        // The presenter reads the communities from that config repository.
        return new communities.CommunitySelectionPresenter(config);
    }

    /** The saving cheque's detail (ClubDetailActivity's ChequeDetailFragment). */
    public final app.cheque.ChequeDetailPresenter chequeDetailPresenter() {
        // The presenter's dependencies are set as fields, one by one, before it is returned.
        app.cheque.ChequeDetailPresenter presenter = new app.cheque.ChequeDetailPresenter();
        presenter.mAlsavikRepository = alsavikRepository();
        presenter.mFavouriteShopRepository = favouriteShopRepository();
        presenter.mLocationManager = getMallProvider();
        // The UI manager is barcode.DialogKt built on the application.
        presenter.mUserInterfaceManager = new barcode.DialogKt(application);
        presenter.remoteConfig = remoteConfigSource();
        return presenter;
    }

    /** The savings history graph (ClubGraphsActivity). */
    public final app.cheque.AlsavikGraphPresenter alsavikGraphPresenter() {
        // A new graph presenter per call, with its repositories set as fields.
        app.cheque.AlsavikGraphPresenter presenter = new app.cheque.AlsavikGraphPresenter();
        presenter.mAlsavikRepository = alsavikRepository();
        presenter.mFavouriteShopRepository = favouriteShopRepository();
        presenter.mLocationManager = getMallProvider();
        // The resource helper is built on the application.
        presenter.mAndroidResourceHelper = new app.engage.ResourceProvider(application);
        return presenter;
    }

    public final app.repository3.AlsavikRepository alsavikRepository() {
        // Built once; the database is initialized and the parts are bound inside the supplier.
        return shared(app.repository3.AlsavikRepository.class, () -> {
            app.repository3.AlsavikRepository repository = app.repository3.AlsavikRepositoryFactory.create();
            database.DatabaseHolder holder = new database.DatabaseHolder();
            // The database holder is initialized before it is bound as the repository's mapper.
            database.DatabaseInitializer.initialize(holder);
            app.repository3.AlsavikRepositoryBinder.setContext(repository, getSecureStorage());
            app.repository3.AlsavikRepositoryBinder.setName(repository, customerRepository());
            app.repository3.AlsavikRepositoryBinder.setMapper(repository, holder);
            app.repository3.AlsavikRepositoryBinder.setFilter(repository, new app.account.AlsavikRepository());
            // remoteConfigSource() is bound as the counter.
            app.repository3.AlsavikRepositoryBinder.setCounter(repository, remoteConfigSource());
            return repository;
        });
    }

    // The customer's favourite shop and gas station (kept in step with the account's client) and
    // preferences, for the coupon list (CouponListActivity) and the home.

    public final app.repository3.FavouriteShopRepository favouriteShopRepository() {
        // Built once from its factory, with the shop loader and setter, the account manager, the
        // secure storage and the zensaTec repository.
        return shared(app.repository3.FavouriteShopRepository.class, () -> {
            app.repository3.FavouriteShopRepository repository = app.repository3.FavouriteShopRepositoryFactory.create(
                    new app.mall2.ShopByIdLoader(), new app.mall2.FavouriteShopSetter(), myAccountManager(),
                    getSecureStorage(), zensaTecRepository());
            // register runs once, inside the supplier.
            repository.register();
            return repository;
        });
    }

    /**
     * Built once, with its shop loader and two station APIs.
     */
    public final app.repository3.FavouriteGasStationRepository favouriteGasStationRepository() {
        return shared(app.repository3.FavouriteGasStationRepository.class, () -> {
            app.repository3.FavouriteGasStationRepository repository = new app.repository3.FavouriteGasStationRepository(
                    getSecureStorage(), myAccountManager(), new app.mall2.ShopByIdLoader(),
                    new app.station.FavouriteShopApi(), new app.station.FavouriteGasStationApi());
            // register runs once, inside the supplier, like the favourite shop's.
            repository.register();
            return repository;
        });
    }

    /**
     * Built once, with all its calls set before it registers.
     */
    public final app.repository3.PreferencesRepository preferencesRepository() {
        return shared(app.repository3.PreferencesRepository.class, () -> {
            app.repository3.PreferencesRepository repository = new app.repository3.PreferencesRepository();
            repository.mMyAccountManager = myAccountManager();
            repository.mUpdatePreferencesInterestsCall = new app.account.InterestsUpdateApi();
            repository.mUpdatePreferencesCommunicationsCall = new app.account.CommunicationsUpdater();
            repository.mUpdatePreferencesEcommerceCall = new app.account.EcommercePreferencesApi();
            // preferencesCall is a consent2.PreferencesFetcher; the other update calls come from
            // app.account.
            repository.preferencesCall = new consent2.PreferencesFetcher();
            repository.remoteConfig = remoteConfigSource();
            // register runs after every call and the remote config are set.
            repository.register();
            return repository;
        });
    }

    /** The cart (add, change, remove products) over the cookie session of the shop. */
    public final app.repository3.CartRepository2 cartRepository2() {
        // CartRepository2 over a new CartService, kept under its own key; cartRepository() is a
        // different repository on cart.CartService.
        return shared(app.repository3.CartRepository2.class, () -> new app.repository3.CartRepository2(new app.ecommerce3.CartService()));
    }

    public final app.repository3.CartRepository cartRepository() {
        // Built once from its factory, with its source bound inside the supplier.
        return shared(app.repository3.CartRepository.class, () -> {
            app.repository3.CartRepository repository = app.repository3.CartRepositoryFactory.create();
            app.repository3.CartRepositoryBinder.setSource(repository, new cart.CartService());
            return repository;
        });
    }

    /** A new in-store pay presenter (mall, client and chequezums state of one screen). */
    public final app.checkout.payment2.SelnoraPresenter selnoraPresenter() {
        // A new presenter per call: ErrorScreenActivity, CarrefourPayActivity and the contingency
        // screen each get a different one.
        app.checkout.payment2.SelnoraPresenter presenter = new app.checkout.payment2.SelnoraPresenter();
        // The alsavik, location and account fields are set through the members injector after
        // construction.
        app.checkout.payment2.ComponentMembersInjector.injectAlsavikRepository(presenter, alsavikRepository());
        app.checkout.payment2.ComponentMembersInjector.injectLocationManager(presenter, getMallProvider());
        app.checkout.payment2.ComponentMembersInjector.injectMyAccountManager(presenter, myAccountManager());
        return presenter;
    }

    /** The last refuel, shared by the refuel payment and start screens. */
    public final LastRefuelRepository lastRefuelRepository() {
        // Built once and started inside the supplier.
        return shared(LastRefuelRepository.class, () -> {
            LastRefuelRepository repository = LastRefuelRepositoryFactory.create();
            LastRefuelRepositoryBinder.setTarget(repository, myAccountManager());
            // run is called once, after the account manager is bound.
            LastRefuelRepositoryBinder.run(repository);
            return repository;
        });
    }

    /** A new checkout of the in-store payment (coupons, club card, payment card, cheques, gift cards). */
    public final app.checkout.payment2.CheckoutPresenter checkoutPresenter() {
        // EngineFactory builds it on the shared repositories. The pay screen, the QR step and the
        // contingency screen each call this, so they get distinct checkout presenters.
        app.checkout.payment2.CheckoutPresenter presenter = app.checkout.payment2.EngineFactory.create(customerRepository(),
                creditCardRepository(), favouriteShopRepository(), new app.engage.ResourceProvider(application),
                zensaTecRepository(), remoteConfigSource());
        // The same three fields as selnoraPresenter() are then set through the members injector.
        app.checkout.payment2.ComponentMembersInjector.injectAlsavikRepository(presenter, alsavikRepository());
        app.checkout.payment2.ComponentMembersInjector.injectLocationManager(presenter, getMallProvider());
        app.checkout.payment2.ComponentMembersInjector.injectMyAccountManager(presenter, myAccountManager());
        return presenter;
    }

    /** The order's analytics after a finished checkout. */
    public final app.checkout2.AnalyticsCheckoutPresenter checkoutAnalyticsPresenter() {
        // A new ecommerce3.CheckoutRepository each time, not the shared app.repository3 one that
        // checkoutRepository() returns.
        return new app.checkout2.AnalyticsCheckoutPresenter(new app.ecommerce3.CheckoutRepository(), remoteConfigSource());
    }

    public final app.repository3.CheckoutRepository checkoutRepository() {
        // Built from its factory; both handlers are set inside the supplier.
        return shared(app.repository3.CheckoutRepository.class, () -> {
            app.repository3.CheckoutRepository repository = app.repository3.CheckoutRepositoryFactory.create();
            app.repository3.CheckoutRepositoryBinder.setFirstHandler(repository, new app.callbacks2.CheckoutService());
            // The second handler is the shared customer repository.
            app.repository3.CheckoutRepositoryBinder.setSecondHandler(repository, customerRepository());
            return repository;
        });
    }

    /** The online shop's catalogue calls (product lists, details, reviews, sponsored products). */
    public final app.ecommerce3.EcommerceService ecommerceService() {
        // Built once, on the shared customer repository and a user-id use case created together
        // with it.
        return shared(app.ecommerce3.EcommerceService.class,
                () -> new app.ecommerce3.EcommerceService(customerRepository(), new GetSyncUserIdUseCase(accountRepository())));
    }

    /** Lucky Cart banners and events (PeltaFen), on the app's API Retrofit (ApiServiceModule.peltaFenApi). */
    public final app.calrador.PeltaFenRepository peltaFenRepository() {
        // Both PeltaFen proxies are created once, inside the supplier.
        return shared(app.calrador.PeltaFenRepository.class, () -> new app.calrador.PeltaFenRepository(
                apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.PeltaFenApiService.class),
                apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.PeltaFenEventApiService.class),
                sessionTokenLoader()));
    }

    /** A product list's presenter (one per list screen). */
    public final app.ecommerce.EcommercePresenter newEcommercePresenter() {
        // A new presenter per list; the two PeltaFen use cases share the one PeltaFen repository.
        return new app.ecommerce.EcommercePresenter(cartRepository2(), ecommerceService(), favoriteSiteStore(),
                new app.peltafen.usecase.PeltaFenBannerRefUseCase(peltaFenRepository(), Dispatchers.getIO()),
                new app.peltafen.usecase.PeltaFenActionUseCase(peltaFenRepository(), Dispatchers.getIO()),
                zensaTecRepository(), remoteConfigSource());
    }

    // --- shop: the finder's product search ---
    /** The product search's presenter (one per search screen), on the finder service (SearchClient). */
    public final app.finder.SearchPresenter newSearchPresenter() {
        // A new presenter per search screen; each PeltaFen use case and the token store are new,
        // the repositories shared.
        return new app.finder.SearchPresenter(remoteConfigSource(), favoriteSiteStore(), new app.network.response.SearchClient(),
                ecommerceService(), new analytics4.AnalyticsTracker(), cartRepository(), customerRepository(),
                new session5.SessionTokenStore(getSecureStorage(), accountRepository()), zensaTecRepository(),
                new app.peltafen.usecase.PeltaFenActionUseCase(peltaFenRepository(), Dispatchers.getIO()),
                new app.peltafen.usecase.PeltaFenBannerUseCase(peltaFenRepository(), Dispatchers.getIO()));
    }
    // --- end shop ---

    /** The favourite-lists panel's presenter (one per screen that carries the panel). */
    public final app.ecommerce.FavoriteListPresenter newFavoriteListPresenter() {
        // A new presenter per screen, with a new favourites sync use case of its own.
        return new app.ecommerce.FavoriteListPresenter(shoppingListRepository(), ecommerceService(), customerRepository(),
                favoriteSiteStore(), favoritesSyncUseCase());
    }

    /** The home's offer channel (the promotion of the day), shared by the home and its tabs. */
    public final app.rewards2.OffersRepository offersRepository() {
        // Stored under OffersRepository but built as app.loyalty.EventBus; HomeActivity and the
        // home presenter get this one instance.
        return shared(app.rewards2.OffersRepository.class, app.loyalty.EventBus::new);
    }

    public final app.cart.FavoritesSyncUseCase favoritesSyncUseCase() {
        // Not shared: each call builds a new use case and checkout data source, so each heart
        // provider and list presenter holds its own.
        return new app.cart.FavoritesSyncUseCase(new app.ecommerce.remote.EcommerceCheckoutDataSource(ecommerceApi()),
                accountRepository(), Dispatchers.getIO(), getSecureStorage());
    }

    /** The home's presenter (notices, the promotion of the day, tooltips, the client); one per home. */
    public final home.presenter.HomePresenter newHomePresenter() {
        // One cache reference is given to all the home's cache-based use cases.
        PreferenceStore cache = getSecureStorage();
        // A new ImagineryRepository per home presenter, with its client bound before use.
        app.repository3.ImagineryRepository imagery = ImagineryRepositoryFactory.create();
        app.repository3.ImagineryRepositoryBinder.setSource(imagery, new app.account.ImagineryClient());
        // The news feed use case is cast to SuspendUseCase for NewsBannerFetcher; the banners use
        // case beside it is the shared one.
        return new home.presenter.HomePresenter(customerRepository(), imagery, new news.NewsApi(),
                new usecase.GetClientUseCase(new app.home.GetClientUseCase(accountRepository(),
                        new FetchUserIdUseCase(accountRepository(), Dispatchers.getIO()))),
                new app.home.LocalCacheHolder(cache), new app.home.SetHomeNotificationUseCase(cache),
                new app.home.GiveSelnoraUseCase(cache), new app.home.AcceptSelnoraUseCase(cache),
                new app.home.ReturnSelnoraUseCase(cache),
                new com.evverel.core.domain.usecase.home.ToDeepLinkActivityUseCase(cache),
                new app.news.banner.NewsBannerFetcher((usecase2.SuspendUseCase) new app.news.banner.GetNewsFeedUseCase(newsApi(), sessionTokenLoader()),
                        getBannersUseCase()),
                offersRepository(), remoteConfigSource(), favoritesSyncUseCase(),
                new app.home.PromotionBottomSheetUseCase(cache), new app.home.ResetPromotionBottomSheetUseCase(cache),
                getMallProvider(),
                new app.news.banner.GetTooltipUseCase(sessionTokenLoader(),
                        new app.content.remote.TooltipRepositoryImpl(carrefourApi())));
    }

    public final app.favorite.FavoriteSiteStore favoriteSiteStore() {
        // One store of favourite products, shared by the product lists, details, search and the
        // shopping list repository.
        return shared(app.favorite.FavoriteSiteStore.class, app.favorite.FavoriteSiteStore::new);
    }

    /** The checkout coupons step's presenter. */
    public final app.checkout3.CheckoutPresenter checkoutCouponsPresenter() {
        // A new presenter per coupons step, on the shared cart and checkout repositories.
        return new app.checkout3.CheckoutPresenter(cartRepository2(), checkoutRepository(),
                new session5.SessionTokenStore(getSecureStorage(), accountRepository()), new app.gigya.GigyaSessionManager(getSecureStorage()));
    }

    /** The cart summary's presenter (checkout graph's start), on the cart, checkout, lists and orders repositories. */
    public final app.checkout3.CartCheckoutPresenter cartCheckoutPresenter() {
        // OrdersRepository is new for each presenter but uses the shared SessionStore, as the
        // lists and account screens do.
        return new app.checkout3.CartCheckoutPresenter(cartRepository2(), checkoutRepository(), customerRepository(),
                new session5.SessionTokenStore(getSecureStorage(), accountRepository()), shoppingListRepository(),
                new app.repository3.OrdersRepository(customerRepository(), new order.OrderCartService(),
                        shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new)),
                ecommerceService(), remoteConfigSource(), new app.gigya.GigyaSessionManager(getSecureStorage()));
    }

    public final app.repository3.ShoppingListRepository shoppingListRepository() {
        // Built from its factory with the favourites store, then bound inside the supplier.
        return shared(app.repository3.ShoppingListRepository.class, () -> {
            app.repository3.ShoppingListRepository repository = app.repository3.ShoppingListRepositoryFactory.create(favoriteSiteStore());
            // The host is the shared SessionStore, the same one the orders repositories and logout
            // use.
            app.repository3.ShoppingListRepositoryBinder.setHost(repository, shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new));
            app.repository3.ShoppingListRepositoryBinder.setPort(repository,
                    new app.shopping.ShoppingListService(new GetSyncUserIdUseCase(accountRepository())));
            return repository;
        });
    }

    /** The app's menus and service categories (anniversary calendar, coupons) on the ApiGee host. */
    public final app.repository3.MenuCategoriesRepository menuCategoriesRepository() {
        // Built once, with its three sources set inside the supplier.
        return shared(app.repository3.MenuCategoriesRepository.class, () -> {
            app.repository3.MenuCategoriesRepository repository = new app.repository3.MenuCategoriesRepository();
            // This config repository is created only once, because it is built inside the
            // supplier.
            ConfigAppRepository config = new ConfigAppRepository();
            config.updateAppCall = new app.session2.AppUpdateChecker();
            app.repository3.MenuCategoriesRepositoryBinder.setFirstSource(repository, config);
            app.repository3.MenuCategoriesRepositoryBinder.setSecondSource(repository, customerRepository());
            // The third source is the ApiGee requester.
            app.repository3.MenuCategoriesRepositoryBinder.setThirdSource(repository, new app.network3.ApiGeeRequester());
            return repository;
        });
    }

    /** The pets club's API (md-pets-v1). */
    public final PetRepository petRepository() {
        // Kept under PetRepository but built as PetPassRepositoryImpl on the shared core API.
        return shared(PetRepository.class, () -> new PetPassRepositoryImpl(carrefourApi()));
    }

    /** The payment card enrollment's backend calls (provider URL, card form, OTP, alias, 3DS). */
    public final app.repository3.EnrollmentRepository enrollmentRepository() {
        // Built once, with each enrollment call set as a field inside the supplier.
        return shared(app.repository3.EnrollmentRepository.class, () -> {
            app.repository3.EnrollmentRepository repository = new app.repository3.EnrollmentRepository();
            repository.mGetUrlOgoneCall = new enrollment.OgoneUrlFetcher();
            repository.mValidateCreditCardCall = new enrollment.CreditCardValidator();
            repository.mVerifyKeyCall = new enrollment.VerificationKeyValidator();
            repository.mSendVerificationMessageCall = new enrollment.VerificationMessageSender();
            repository.mCreateAliasCall = new enrollment.AliasCreator();
            repository.mActivateCardCall = new enrollment.CardActivator();
            repository.mUnverifiedCardValidationCall = new enrollment.UnverifiedCardValidator();
            return repository;
        });
    }

    // My account: preferences and consents, the account's data screens, delete account.

    /** The preferences screen: its categories, the options of one and the consents, on the backend's client. */
    /** The consents screen's presenter (consent.ConsentFragment, shown over the screen that found declined consents). */
    public final app.consent.ConsentPresenter consentPresenter() {
        // A new consent presenter per call, with its own token provider and consent API.
        return new app.consent.ConsentPresenter(new SessionTokenProvider(getSecureStorage()), new consent3.ConsentApi());
    }

    @Override
    public void inject(com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity activity) {
        // A new ConfigAppRepository with its update checker, only for this activity.
        app.repository3.ConfigAppRepository config = new app.repository3.ConfigAppRepository();
        config.updateAppCall = new app.session2.AppUpdateChecker();
        // The preferences presenter gets the shared customer repository and account manager.
        activity.myPreferencesPresenter = new app.consent.MyPreferencesPresenter(customerRepository(), myAccountManager(),
                new consent3.ConsentApi(), config, new SessionTokenProvider(getSecureStorage()));
        // The preferences presenter's repositories are set as fields.
        app.consent.PreferencesPresenter preferences = new app.consent.PreferencesPresenter();
        preferences.mPreferencesRepository = preferencesRepository();
        preferences.mClubCardRepository = clubCardRepository();
        activity.preferencesPresenter = preferences;
        // The consent field is a new ConsentPreferencesFragment built here, and its consent calls
        // are set after construction.
        app.consent.ConsentPreferencesFragment consent = new app.consent.ConsentPreferencesFragment(new SessionTokenProvider(getSecureStorage()));
        consent.consentCalls = new consent3.ConsentApi();
        activity.consentPresenter = consent;
    }

    public final usecase.SessionUserProvider sessionUserProvider() {
        // Not shared; each call returns a new provider. The enrollment activity's presenter is
        // built on it.
        return new usecase.SessionUserProvider(accountRepository(), sessionTokenLoader());
    }

    /** After the account is deleted: the sign-out. */
    @Override
    public void inject(com.vellarix.crfmobile.my_account_data.view.DeletedAccountActivity activity) {
        // The logout presenter gets the shared alsavik, customer, session store and account
        // manager.
        com.vellarix.crfmobile.my_account_data.view.DeletedAccountActivityFieldInjector.injectField(activity, new app.myaccount.LogoutPresenter(alsavikRepository(),
                customerRepository(), shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new), myAccountManager()));
    }

    final app.myaccount.AccountSettingsPresenter accountSettingsPresenter() {
        // Not shared: the edit data and change password screens each get their own presenter over
        // the shared sign-in repository and session store.
        return new app.myaccount.AccountSettingsPresenter(shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new),
                new SessionTokenProvider(getSecureStorage()), customerRepository(),
                shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new));
    }

    final app.repository3.ProvinciesAndRoadsRepository provinciesAndRoadsRepository() {
        // Built once; both requesters are set inside the supplier.
        return shared(app.repository3.ProvinciesAndRoadsRepository.class, () -> {
            app.repository3.ProvinciesAndRoadsRepository repository = new app.repository3.ProvinciesAndRoadsRepository();
            repository.mGetProvinciesCall = new app.network3.ProvinciesRequester();
            repository.mGetRoadTypesCall = new app.network3.RoadTypesRequester();
            return repository;
        });
    }

    // app.preferences.PreferencesComponent: what the geofencing (GeofenceBase, GeofenceManager) reaches through ServiceLocator.
    @Override
    public kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
        // Returns the IO dispatcher directly each time.
        return Dispatchers.getIO();
    }

    @SuppressWarnings("unchecked")
    @Override
    public androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences> getDataStore() {
        // Kept under the raw DataStore class, so the geofencing code always reaches one
        // preferences DataStore; DataStore expects a single instance per file in a process.
        return shared(androidx.datastore.core.DataStore.class, () -> new datastore.PreferencesStore().dataStore(application));
    }

    @Override
    public app.device.DeviceStatusUseCase getDatabase() {
        // Not cached itself: each call makes a new use case on the shared SelnoraRepository.
        return new app.device.DeviceStatusUseCase(shared(SelnoraRepository.class,
                () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application))));
    }

    @Override
    public app.weather.WeatherService getRepository() {
        // Stored under WeatherService but built as GeofenceRepository on the geofencing APIService
        // created from the shared Retrofit.
        return shared(app.weather.WeatherService.class, () -> new app.geofencing.GeofenceRepository(apiRetrofit().create(
                com.evverel.core.data.datasource.remote.network.service.geofencing.APIService.class)));
    }

    @Override
    public SessionTokenLoader getSettings() {
        // A new loader per call, through sessionTokenLoader().
        return sessionTokenLoader();
    }

    private SessionTokenLoader sessionTokenLoader() {
        // Not shared: each caller gets a new loader on the shared account repository.
        return new SessionTokenLoader(accountRepository(), Dispatchers.getIO());
    }

    private UserPetListUseCase userPetList() {
        // A new use case on the shared pet repository and a new token loader on each call.
        return new UserPetListUseCase(petRepository(), sessionTokenLoader(), Dispatchers.getIO());
    }

    private PetPassUrlUseCase petPassUrl() {
        // A new URL use case with a fresh DeviceStatus on each call.
        return new PetPassUrlUseCase(petRepository(), Dispatchers.getIO(), sessionTokenLoader(),
                new DeviceInfoProvider(new DeviceStatus(application)));
    }

    // The start: onboarding and login (LoginActivity and its steps), on the sign-in service and the account API.

    public final onboarding3.OnboardingLauncher onboardingLauncher() {
        // One launcher, shared by LaunchActivity, LoginActivity, the onboarding handler and
        // getNavigator().
        return shared(onboarding3.OnboardingLauncher.class, () -> new onboarding3.OnboardingLauncher(remoteConfigSource()));
    }

    /** The registration's welcome page starts the onboarding through this entry point. */
    @Override
    public onboarding3.OnboardingLauncher getNavigator() {
        // Returns the same shared launcher.
        return onboardingLauncher();
    }

    /** What a finished login (or a failed autologin) hands over to: the start of the app again. */
    final app.binder.OnboardingPresenter onboardingHandler() {
        // Built once with the shared launcher.
        return shared(app.binder.OnboardingPresenter.class, () -> {
            app.binder.OnboardingPresenter handler = new app.binder.OnboardingPresenter(onboardingLauncher());
            // The account manager is set inside the supplier, so every login step's task sees it.
            handler.mMyAccountManager = myAccountManager();
            return handler;
        });
    }

    /** The sign-in SDK's login with its two-factor steps. */
    @SuppressWarnings("unchecked")
    /**
     * The compose login (app.login3.LoginScreen): e-mail and password against the sign-in service
     * (LoginDataRepository), then the profile, the session sync and the post-login destination.
     */
    public final app.login4.SignInViewModel signInViewModel() {
        // A single IO dispatcher is used for every use case of the sign-in.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The sign-in repository and TfaState are shared with checkDeviceViewModel, so the device
        // check sees the state the sign-in left.
        session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
        // The refresh use case clears the session through the shared account repository when it is
        // asked to.
        RefreshTokenUseCase refresh = new RefreshTokenUseCase(new UserProfileFetcher(accountRepository(), io),
                new ClearSessionUseCase(accountRepository(), io), io);
        // One user-id use case goes to the profile use case, the ViewModel, the session sync and
        // the device registration router.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
        // One biometric manager is passed directly and also into BiometricLoginUseCase.
        app.biometric2.BiometricCredentialManager biometric = new app.biometric2.BiometricCredentialManager(application);
        // The policies object is used both by the ViewModel and inside the post-login consent
        // checker.
        app.biometric2.FragmentInjector policies = new app.biometric2.FragmentInjector(new app.biometric2.ConsentPolicyChecker(
                new app.gigya.GigyaSessionManager(getSecureStorage()), new consent3.ConsentApi()));
        // The GigyaApiKeyProvider key is written out here, and every other place that builds one
        // writes the same literal; a change must be made in each of them.
        com.evverel.core.data.repository.login.LoginDataRepository login = new com.evverel.core.data.repository.login.LoginDataRepository(
                new session5.GigyaTfaGetEmailsForResolveUseCase(gigya, getPreferences(), io,
                        new app.card5.TokenExpirationManager(tokenSfcScopeRepository()), refresh),
                new session5.SessionTokenExchanger(refresh, accountRepository(), io),
                new GigyaApiKeyProvider("4_zCycySX9gM3FZx5PJ7jMHV"), new session5.SendOtpToEmailUseCase(gigya),
                new session5.SessionTokenStore(getSecureStorage(), accountRepository()),
                shared(session5.TfaState.class, session5.TfaState::new), getSecureStorage(), gigya);
        // DeviceVerificationContextHolder is shared, so the context the sign-in stores is the one
        // checkDeviceViewModel reads.
        return new app.login4.SignInViewModel(new app.usecase.LoginUseCase(login, io),
                new GetProfileUseCase(accountRepository(), userId, io), userId,
                new app.biometric2.LoginSessionSync(userId, myAccountManager(), new SessionUpdater(), customerRepository(),
                        new SessionTokenProvider(getSecureStorage())),
                policies, shared(app.biometric2.DeviceVerificationContextHolder.class, app.biometric2.DeviceVerificationContextHolder::new),
                biometric, new app.biometric2.BiometricLoginUseCase(
                        new app.biometric2.BiometricSecurityConfigUpdater(io, securityConfigRepository()), biometric),
                new app.biometric2.PostLoginRouter(new app.biometric2.DeviceRegistrationRouter(userId, accountRepository()),
                        new app.biometric2.OnboardingDestinationResolver(new app.biometric2.NewLoginConsentsChecker(
                                new SessionTokenProvider(getSecureStorage()), policies))));
    }

    // Login: the compose login's device verification step (LoginRoutes.CheckDevice), on the
    // same sign-in service, account API and post-login chain as the sign-in's view model.
    public final app.login4.CheckDeviceViewModel checkDeviceViewModel() {
        // A single IO dispatcher is used for every use case of the device check.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The same shared sign-in repository as the sign-in and pass login.
        session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
        RefreshTokenUseCase refresh = new RefreshTokenUseCase(new UserProfileFetcher(accountRepository(), io),
                new ClearSessionUseCase(accountRepository(), io), io);
        // One user-id use case is shared by the profile use case, the ViewModel, the session sync
        // and the router.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
        app.biometric2.BiometricCredentialManager biometric = new app.biometric2.BiometricCredentialManager(application);
        // Builds the same consent policies chain as signInViewModel, as new instances.
        app.biometric2.FragmentInjector policies = new app.biometric2.FragmentInjector(new app.biometric2.ConsentPolicyChecker(
                new app.gigya.GigyaSessionManager(getSecureStorage()), new consent3.ConsentApi()));
        // The check-device repository reads the shared TfaState that the sign-in wrote.
        device.verify.CheckDeviceDataRepository checkDevice = new device.verify.CheckDeviceDataRepository(
                shared(session5.TfaState.class, session5.TfaState::new), new session5.VerifyCodeHandler(gigya),
                new session5.SendOtpToEmailUseCase(gigya), gigya, new session5.SessionTokenExchanger(refresh, accountRepository(), io),
                new GigyaApiKeyProvider("4_zCycySX9gM3FZx5PJ7jMHV"),
                new session5.SessionTokenStore(getSecureStorage(), accountRepository()), getSecureStorage());
        // Its post-login router is built exactly like the sign-in's, so both steps end at the same
        // destinations.
        return new app.login4.CheckDeviceViewModel(new app.usecase.CheckCodeUseCase(checkDevice),
                new app.usecase.CheckDeviceUseCase(checkDevice), new domain.usecase.RequestOtpUseCase(accountRepository()),
                new domain.usecase.UpdateProfileUseCase(accountRepository()),
                new GetProfileUseCase(accountRepository(), userId, io), userId,
                new app.biometric2.LoginSessionSync(userId, myAccountManager(), new SessionUpdater(), customerRepository(),
                        new SessionTokenProvider(getSecureStorage())),
                shared(app.biometric2.DeviceVerificationContextHolder.class, app.biometric2.DeviceVerificationContextHolder::new),
                biometric, new app.biometric2.BiometricLoginUseCase(
                        new app.biometric2.BiometricSecurityConfigUpdater(io, securityConfigRepository()), biometric),
                new app.biometric2.PostLoginRouter(new app.biometric2.DeviceRegistrationRouter(userId, accountRepository()),
                        new app.biometric2.OnboardingDestinationResolver(new app.biometric2.NewLoginConsentsChecker(
                                new SessionTokenProvider(getSecureStorage()), policies))));
    }

    /** My account's presenter: the customer, their default card, the account header's config and the logout's session. */
    final account.MyAccountPresenter myAccountPresenter() {
        // A single IO dispatcher is used for the account page's use cases.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The shared sign-in repository goes into every two-factor use case and the TFA factory.
        session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
        // The refresh use case is shared by the e-mail resolve use case and the token exchanger.
        RefreshTokenUseCase refresh = new RefreshTokenUseCase(new UserProfileFetcher(accountRepository(), io),
                new ClearSessionUseCase(accountRepository(), io), io);
        // A new presenter per account page; the session store, card repository and account manager
        // are shared.
        return new account.MyAccountPresenter(myAccountManager(), customerRepository(),
                shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new), creditCardRepository(),
                new session5.MatrixGigyaTfaFactory(
                        new session5.GigyaTfaGetEmailsForResolveUseCase(gigya, getPreferences(), io,
                                new app.card5.TokenExpirationManager(tokenSfcScopeRepository()), refresh),
                        new session5.SendOtpToEmailUseCase(gigya), new session5.VerifyCodeHandler(gigya),
                        new session5.SessionTokenExchanger(refresh, accountRepository(), io), gigya),
                new FetchConfigWithFallbackUseCase(configRepository(), io), remoteConfigSource(),
                new session2.SessionTokenResolver(remoteConfigSource(), new app.services.AccountStatusProvider(myAccountManager()),
                        new SessionTokenProvider(getSecureStorage()), new GetSyncUserIdUseCase(accountRepository()),
                        CoroutineScopeKt.MainScope(), Dispatchers.getMain()),
                zensaTecRepository(), shared(TripleCardsShopRepository.class, TripleCardsShopRepository::new),
                new app.gigya.GigyaSessionManager(getSecureStorage()));
    }

    /**
     * Kept under the raw GigyaLoginDelegate class; loginPresenter() and the security password step
     * get this one delegate.
     */
    final login.presenter.GigyaLoginDelegate<login.view.contract.BaseLoginView> gigyaLoginDelegate() {
        // The whole two-factor chain is built once, inside the supplier.
        return shared(login.presenter.GigyaLoginDelegate.class, () -> {
            // A single IO dispatcher is used for the delegate's use cases.
            CoroutineDispatcher io = Dispatchers.getIO();
            // The same shared sign-in repository as the compose login.
            session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
            // One refresh use case feeds both the e-mail resolver and the token exchanger.
            RefreshTokenUseCase refresh = new RefreshTokenUseCase(new UserProfileFetcher(accountRepository(), io),
                    new ClearSessionUseCase(accountRepository(), io), io);
            // The delegate also gets the shared secure storage and remote config.
            return new login.presenter.GigyaLoginDelegate<login.view.contract.BaseLoginView>(
                    new session5.MatrixGigyaTfaFactory(
                            new session5.GigyaTfaGetEmailsForResolveUseCase(gigya, getPreferences(), io,
                                    new app.card5.TokenExpirationManager(tokenSfcScopeRepository()), refresh),
                            new session5.SendOtpToEmailUseCase(gigya), new session5.VerifyCodeHandler(gigya),
                            new session5.SessionTokenExchanger(refresh, accountRepository(), io), gigya),
                    new GigyaApiKeyProvider("4_zCycySX9gM3FZx5PJ7jMHV"), getSecureStorage(), remoteConfigSource());
        });
    }

    /** Gives a login presenter (login.presenter.LoginPresenter) what every step shares. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final <P extends login.presenter.LoginPresenter<?>> P loginPresenter(P step) {
        // The raw type lets the setters take any step; the same step object is returned with its
        // concrete type.
        login.presenter.LoginPresenter presenter = step;
        // Every step gets the shared onboarding handler as its task.
        login.presenter.ViewModelInjector.setTask(presenter, onboardingHandler());
        // Each step gets its own token provider, but all of them read the shared secure storage.
        login.presenter.ViewModelInjector.setUseCase(presenter, new SessionTokenProvider(getSecureStorage()));
        login.presenter.ViewModelInjector.setRouter(presenter, new app.gigya.GigyaSessionManager(getSecureStorage()));
        // The mapper is the shared secure storage itself.
        login.presenter.ViewModelInjector.setMapper(presenter, getSecureStorage());
        login.presenter.ViewModelInjector.setKey(presenter, customerRepository());
        // The callback is the shared account manager.
        login.presenter.ViewModelInjector.setCallback(presenter, myAccountManager());
        login.presenter.ViewModelInjector.setRepository(presenter, new app.account.SetDeviceDataRequest());
        // A new token store per step on the shared storage and account repository.
        login.presenter.ViewModelInjector.setValidator(presenter, new session5.SessionTokenStore(getSecureStorage(), accountRepository()));
        // The shared gigyaLoginDelegate, so all steps go through one delegate.
        login.presenter.ViewModelInjector.setListener(presenter, gigyaLoginDelegate());
        login.presenter.ViewModelInjector.setLogger(presenter, accountRepository());
        // The tracker is an EncryptedPrefs over the shared preferences with a new CipherUtils.
        login.presenter.ViewModelInjector.setTracker(presenter, new app.security.EncryptedPrefs(getPreferences(), new CipherUtils()));
        // The store is a resource provider on the application, not on the step's activity.
        login.presenter.StoreInjector.setStore(presenter, new app.engage.ResourceProvider(application));
        return step;
    }

    final app.session2.LoginRecoveryService loginRecoveryService() {
        // One recovery service shared by every login recovery step.
        return shared(app.session2.LoginRecoveryService.class, app.session2.LoginRecoveryService::new);
    }

    /** The app and remote config, feature flags and funnel URLs (ConfigRepository). */
    final SessionRepository configRepository() {
        // Stored under SessionRepository but built as ConfigRepository; carrefourApi() is passed
        // for both API parameters, and the game mapper comes from GameModule.
        return shared(SessionRepository.class, () -> new ConfigRepository(carrefourApi(), carrefourApi(),
                remoteConfigSource(), getSecureStorage(), getPreferences(), GameModule.INSTANCE.provideGameMapper(new Game())));
    }

    /** The analytics dispatcher (its clients as AppModule configures them). */
    final app.analytics.EventTracker eventTracker() {
        // Built once from AppModule's analytic config on the application.
        return shared(app.analytics.EventTracker.class, () -> new app.analytics.EventTracker(
                di.ContextProviderModule.provideAnalyticConfig(new di.AppModule(), application)));
    }

    /** The financial section's landing: the session and funnel URLs decide between global position and the landing page. */
    final com.evverel.sfc.feature.publiclanding.PublicLandingViewModel publicLandingViewModel() {
        // A single IO dispatcher is used for the landing's use cases.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The profile, session check and config use cases read the shared account and config
        // repositories.
        return new com.evverel.sfc.feature.publiclanding.PublicLandingViewModel(
                new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io),
                new session5.ValidateSessionTokenUseCase(accountRepository(), io),
                new app.cardfeature.FunnelUrlsProvider(getSecureStorage()),
                new app.cardfeature.GetFunnelsProductsUrlsUseCase(configRepository(), io, getSecureStorage()),
                new app.update.LoadCachedConfigUseCase(configRepository(), io),
                eventTracker());
    }

    /** The section's pass login: the customer's document and password signed in with the section's key. */
    final login.PassLoginViewModel passLoginViewModel() {
        // A single IO dispatcher is used for every pass login use case.
        CoroutineDispatcher io = Dispatchers.getIO();
        // One profile use case goes to the ViewModel, the password login and the sign-in login.
        GetProfileUseCase profile = new GetProfileUseCase(accountRepository(), new FetchUserIdUseCase(accountRepository(), io), io);
        // The shared sign-in repository is also passed to the ViewModel directly.
        session.GigyaRepository gigya = shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new);
        // One sign-in use case goes to both the password login and the saved-password login.
        session5.GigyaTfaGetEmailsForResolveUseCase signIn = new session5.GigyaTfaGetEmailsForResolveUseCase(gigya, getPreferences(), io,
                new app.card5.TokenExpirationManager(tokenSfcScopeRepository()),
                new RefreshTokenUseCase(new UserProfileFetcher(accountRepository(), io), new ClearSessionUseCase(accountRepository(), io), io));
        // Two onboarding repositories are built, one for the banner refresher and one for the
        // session refresher.
        return new login.PassLoginViewModel(eventTracker(), profile,
                new session5.PasswordLoginUseCase(accountRepository(), io, signIn, profile),
                new app.device.DeviceDataUseCase((CarrefourRepository) shared(SelnoraRepository.class,
                        () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application))), io),
                new app.device.BiometricLoginStatusUseCase(getPreferences(), io),
                new session5.GigyaLoginUseCase(getPreferences(), new CipherUtils(), io, signIn, profile),
                new app.update.LoadCachedConfigUseCase(configRepository(), io),
                new app.cardfeature.FunnelUrlsProvider(getSecureStorage()),
                new banner.cache.BannerRefresher(new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService()),
                        getSecureStorage(), io),
                new app.cardfeature.SessionStore(getPreferences()), gigya,
                new auth.session.SessionRefresher(new app.card5.CardOnboardingRepository(sfcApiService(), sfcPreUnificationService()), io));
    }

    /** The operation code step (device activation, profile changes, Selnora send) on the account service. */
    public final app.otp2.OtpCodeValidationPresenter otpCodeValidationPresenter() {
        // A new presenter per code step; the alsavik repository and the account manager are
        // shared.
        return new app.otp2.OtpCodeValidationPresenter(
                new domain.usecase.RequestOtpUseCase(accountRepository()),
                new domain.usecase.UpdateProfileUseCase(accountRepository()),
                myAccountManager(),
                new alsavik.usecase.GiveSelnoraUseCase(new app.loyalty.SelnoraRepositoryImpl(carrefourApi()), Dispatchers.getIO()),
                alsavikRepository());
    }

    /** The registration form: the REGISTER step on the register API, then the new user's session, device and sign-in. */
    public final app.flags.RegistrationFormViewModel registrationFormViewModel() {
        // A single IO dispatcher is used for the registration's use cases.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The register session use case stores the new session through a new token store on the
        // shared storage and account repository.
        return new app.flags.RegistrationFormViewModel(
                new session5.RegisterSessionUseCase(getPreferences(),
                        new session5.SessionTokenStore(getSecureStorage(), accountRepository())),
                myAccountManager(),
                new app.biometric2.DeviceRegistrationRouter(new FetchUserIdUseCase(accountRepository(), io), accountRepository()),
                new SessionUpdater(),
                new registration.RegisterServiceImpl(new register.repository.RegisterRepositoryImpl(registerApiService()), io),
                new GigyaApiKeyProvider("4_zCycySX9gM3FZx5PJ7jMHV"));
    }

    /** The launch checks (LaunchViewModel) on the app's use cases and repositories. */
    final LaunchViewModel launchViewModel() {
        // A single IO dispatcher is used for every launch check.
        CoroutineDispatcher io = Dispatchers.getIO();
        // Stored under the SelnoraRepository key as elsewhere, and used here as the device source
        // for the security checks.
        SelnoraRepository device = shared(SelnoraRepository.class,
                () -> new CarrefourRepository(carrefourApi(), new DeviceStatus(application)));
        // The shared config repository, used by the refresh and the minimum-version checks.
        SessionRepository config = configRepository();
        // The shared account repository, behind every session use case of the launch.
        AccountRepository account = accountRepository();
        // securityInfo feeds both the security validator and the device security check.
        DeviceInfoUseCase securityInfo = new DeviceInfoUseCase(device, io);
        // One user-id use case goes to the login and to the ViewModel.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(account, io);
        // One profile fetcher is used by the login and by its token refresh.
        UserProfileFetcher session = new UserProfileFetcher(account, io);
        // The login gets the shared sign-in repository through SessionAuthProvider.
        LoginUseCase login = new LoginUseCase(session,
                new RefreshTokenUseCase(session, new ClearSessionUseCase(account, io), io), userId,
                new GetProfileUseCase(account, userId, io), new FirstUserAccessChecker(account, io), account,
                new SessionAuthProvider(shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new),
                        new GigyaApiKeyProvider("4_zCycySX9gM3FZx5PJ7jMHV")), io);
        // The launch gets the shared storage and remote config, and a LaunchController on the
        // application, account manager and customer repository.
        return new LaunchViewModel(
                new SecurityInfoValidator(securityInfo, io),
                new ConfigRefreshUseCase(config, io),
                new HostWifiConnector(device, new DeviceSecurityCheckUseCase(device, securityInfo, io), io),
                new CheckMinimumVersionUseCase(new AppConfigFetchUseCase(new FetchConfigWithFallbackUseCase(config, io), config, io), io),
                login, userId,
                new PinningValidator(remoteConfigSource(), new ApiEndpoints(), io),
                getSecureStorage(), remoteConfigSource(),
                new LaunchController(application, myAccountManager(), customerRepository()),
                new RecoverSessionAfterUpdateUseCase(getPreferences()),
                new SessionUpdater());
    }

    /** The club's assistant (ClubIAActivity): its chat on the ClubIA service of the app's API, for the signed-in user's id. */
    public final assistant.chat.ChatViewModel chatViewModel() {
        // A single IO dispatcher is used for every chat use case.
        CoroutineDispatcher io = Dispatchers.getIO();
        // Kept under app.chat2.ClubIaChatRepository but typed as consent.api.ConsentApi; every
        // chat use case shares it.
        consent.api.ConsentApi chat = shared(app.chat2.ClubIaChatRepository.class, () -> new app.chat2.ClubIaChatRepository(
                apiRetrofit().create(com.evverel.core.data.datasource.remote.network.service.clubia.ClubIAApiService.class)));
        // One user-id use case is given to every chat use case.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
        // The chat also gets a tracking context on the shared location manager.
        return new assistant.chat.ChatViewModel(getPreferences(), new app.club2.ClubMessageSender(chat, io, userId),
                new FetchConfigWithFallbackUseCase(configRepository(), io), new app.club2.SendSurveyUseCase(chat, io, userId),
                new DeviceInfoProvider(new DeviceStatus(application)), remoteConfigSource(), new app.services.AnalyticsEventSender(),
                new app.services.TrackingContextProvider(getMallProvider()), new app.services.ProductDetailNavigator(),
                new app.club2.TrackEventUseCase(chat, io, userId), new app.club2.PollVoteSubmitter(chat, io, userId),
                new app.club2.LoadSurveyUseCase(chat, io, userId));
    }

    // Stores, club, challenges
    /** The store detail's presenter (one per screen) on the shared customer, favourite-shop and catalogue repositories. */
    public final norronia.ShopDetailPresenter shopDetailPresenter() {
        // A new presenter per call, with its parts set through setters.
        norronia.ShopDetailPresenter presenter = new norronia.ShopDetailPresenter();
        presenter.setShopRepository(customerRepository());
        presenter.setFavouriteShopRepository(favouriteShopRepository());
        presenter.setGetShopByIdCall(new app.mall2.ShopByIdLoader());
        // The catalogues repository is shared and gets the account manager inside its supplier.
        presenter.setMShopCatalogsRepository(shared(app.repository3.ShopCatalogsRepository.class, () -> {
            app.repository3.ShopCatalogsRepository repository = new app.repository3.ShopCatalogsRepository();
            repository.myAccountManager = myAccountManager();
            return repository;
        }));
        presenter.setMAndroidResourceHelper(new app.engage.ResourceProvider(application));
        // createShopByIdProcessor runs last, after every setter.
        presenter.createShopByIdProcessor();
        return presenter;
    }

    /** The turn service (ShopTurnsScreen): the mall's services and the customer's turns, on the turn API. */
    public final app.dorrelor.TurnServicePresenter turnServicePresenter() {
        // A single IO dispatcher is used for the turn use cases.
        CoroutineDispatcher io = Dispatchers.getIO();
        // The turn repository is kept under TurnService, while injectNotificationService builds
        // its own TurnRepositoryImpl instead.
        app.turn.api.TurnService turns = shared(app.turn.api.TurnService.class, () -> new turn.TurnRepositoryImpl(carrefourApi()));
        // One user-id use case is given to all three turn use cases.
        FetchUserIdUseCase userId = new FetchUserIdUseCase(accountRepository(), io);
        return new app.dorrelor.TurnServicePresenter(getMallProvider(), customerRepository(), favouriteShopRepository(),
                new app.clientid.GetTurnUseCase(turns, io, userId), new app.clientid.CancelTurnUseCase(turns, io, userId),
                new app.clientid.GetMallTurnServicesUseCase(turns, io, userId));
    }

    // Consent: the consents of the registration's last step, on the app's core API.
    public final app.flags.ConsentViewModel consentViewModel() {
        // Kept under app.consent7.PreferencesRepository but built as ConsentRepository;
        // carrefourApi() is passed twice.
        app.consent7.PreferencesRepository consents = shared(app.consent7.PreferencesRepository.class,
                () -> new app.consent3.ConsentRepository(carrefourApi(), carrefourApi()));
        // The get and set use cases share the consent repository, each with its own token loader.
        return new app.flags.ConsentViewModel(new consent.preferences.GetPreferencesUseCaseImpl(consents, sessionTokenLoader()),
                new consent.preferences.SetPreferencesUseCaseImpl(consents, sessionTokenLoader()));
    }

    /** Adds a ViewModel the component can build; the view models are registered as screens come in. */
    protected final void viewModel(Class<? extends ViewModel> type, ViewModelCreator creator) {
        // A plain put: registering a class again replaces its creator without changing its place
        // in the order.
        viewModels.put(type, creator);
    }

    final Map<Class<?>, Boolean> viewModelKeys() {
        // A fresh map on each call, with every registered class set to FALSE; the registry itself
        // is never handed out.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> type : viewModels.keySet()) {
            keys.put(type, Boolean.FALSE);
        }
        return keys;
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each request; build() uses whatever holder was set, or null if none
        // was.
        return new ActivityRetainedComponentBuilder() {
            private SavedStateHandleHolder savedStateHandleHolder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.savedStateHandleHolder = holder;
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build makes a new Retained with its own lifecycle.
                return new Retained(AppComponent.this, savedStateHandleHolder);
            }
        };
    }

    /** No module sets the flag, so the fix stays on as Hilt's default has it. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    /** Builds the component of one activity; subclasses may return their own level. */
    protected ActivityLevel activityLevel(Retained retained, Activity activity) {
        // Protected so a subclass can return its own level; Retained's builder calls it.
        return new ActivityLevel(this, retained, activity);
    }

    /** Builds the component of one fragment. */
    protected FragmentLevel fragmentLevel(ActivityLevel activityLevel, Fragment fragment) {
        // Called by ActivityLevel's fragment builder.
        return new FragmentLevel(this, activityLevel, fragment);
    }

    /** Builds the component of one view inside an activity or a fragment. */
    protected ViewLevel viewLevel(ActivityLevel activityLevel, FragmentLevel fragmentLevel, View view) {
        // The activity and fragment builders both call this; the fragment level is null for
        // activity views.
        return new ViewLevel(this, activityLevel, fragmentLevel, view);
    }

    /** The component kept for one activity across configuration changes. */
    public static class Retained implements ActivityRetainedComponent, GeneratedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * The app component, from which every activity built here takes its shared objects.
         */
        final AppComponent app;
        final SavedStateHandleHolder savedStateHandleHolder;
        /**
         * One lifecycle object per Retained, returned on every getActivityRetainedLifecycle call.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        Retained(AppComponent app, SavedStateHandleHolder savedStateHandleHolder) {
            this.app = app;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per activity component request.
            return new ActivityComponentBuilder() {
                private Activity activity;

                @Override
                public ActivityComponentBuilder activity(Activity activity) {
                    this.activity = activity;
                    return this;
                }

                @Override
                public ActivityComponent build() {
                    // build() goes through the app's factory method, so an override in a subclass
                    // is used.
                    return app.activityLevel(Retained.this, activity);
                }
            };
        }
    }

    /** The component of one activity: the object its {@code generatedComponent()} returns. */
    public static class ActivityLevel implements ActivityComponent, GeneratedComponent, ZoomableImageInjector,
            com.vellarix.crfmobile.club.view.BravoTroListActivityInjector,
            com.vellarix.crfmobile.inbox.view.InboxActivityInjector,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            ShoppingCartActivityInjector, HomeActivityInjector, LaunchActivityInjector,
            KOGsmErrorActivityInjector, DynamicOnboardingActivityInjector, PelsaBexActivityInjector,
            com.vellarix.crfmobile.ticket.view.TicketActivityInjector, com.vellarix.crfmobile.ticket.view.PaymentConfirmationInjector,
            ErrorActivityInjector, CheckoutWebViewActivityInjector, PassCatchmentInjector,
            com.vellarix.crfmobile.drive.view.DriveActivityInjector,
            com.vellarix.crfmobile.anniversary.view.AnniversaryActivityInjector,
            com.vellarix.crfmobile.challenges.view.ChallengesActivityInjector,
            WalletActivityInjector, ClubCardDetailInjector, PaymentCardDetailInjector,
            PartnersActivityInjector,
            com.vellarix.crfmobile.login.view.LoginActivityInjector,
            com.vellarix.crfmobile.catalogs.view.CatalogsActivityInjector,
            com.vellarix.crfmobile.my_account.view.UserPurchasesInjector,
            com.vellarix.crfmobile.carrefourpay.view.PayActivityInjector,
            com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivityInjector,
            com.vellarix.crfmobile.enrollment.view.EnrollmentActivityInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraActivityInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraViewAllActivityInjector,
            com.vellarix.crfmobile.my_account.view.SecuritySettingsActivityInjector,
            com.vellarix.crfmobile.wallet.view.NewClubCardInjector,
            com.daltetra.carrefitmodule.core.presentation.PelrevanActivityInjector,
            com.vellarix.crfmobile.custom.webview.WebViewGenericActivityInjector,
            com.vellarix.crfmobile.scanner.view.ScannerActivityInjector,
            com.vellarix.crfmobile.hypercustomization.views.BaseFragment2,
            com.evverel.renmebex.features.viewer.ui.ViewerActivityComponent,
            com.evverel.renmebex.features.shoplist.ShopListActivityComponent,
            com.evverel.renmebex.features.toysletter.ToysLetterActivityComponent,
            com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityInjector,
            com.vellarix.crfmobile.my_account.view.MyAccountLegalActivityInjector,
            com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivityInjector,
            com.vellarix.crfmobile.store_information.view.StoreInformationInjector,
            com.evverel.sfc.feature.HostActivityInjector,
            com.vellarix.crfmobile.finder.view.FinderActivityInjector,
            com.vellarix.crfmobile.ecommerce.view.EcommerceActivityInjector,
            com.vellarix.crfmobile.ecommerce.view.DetailProductActivityInjector,
            com.evverel.sfc.MainActivityComponent,
            com.vellarix.crfmobile.deeplink.view.DeepLinkActivityInjector,
            com.vellarix.crfmobile.petsclub.views.PetsClubActivityInjector,
            com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivityInjector,
            com.vellarix.crfmobile.refuel.view.RefuelActivityInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraAvailableInfoActivityInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraPendingAcceptActivityInjector,
            com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivityInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraReturnOKActivityInjector {
        protected final AppComponent app;
        protected final Retained retained;
        protected final Activity activity;

        // Only the app's activityLevel() creates this.
        protected ActivityLevel(AppComponent app, Retained retained, Activity activity) {
            this.app = app;
            this.retained = retained;
            this.activity = activity;
        }

        /** The store information page takes everything from its view model. */
        @Override
        public void injectActivity(com.vellarix.crfmobile.store_information.view.StoreInformationActivity activity) {
        }

        @Override
        public void injectGasStationDetailActivity(com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailActivity activity) {
            // The gas station detail gets the shared location manager.
            com.vellarix.crfmobile.gas_station_detail.view.GasStationDetailFieldInjector.injectPresenter(activity, app.getMallProvider());
        }

        /** The wellness module keeps what the navigator hands it in the general preferences. */
        @Override
        public void injectPelrevanActivity(com.daltetra.carrefitmodule.core.presentation.PelrevanActivity activity) {
            // The wellness module gets the shared general preferences.
            activity.preferences = app.getPreferences();
        }

        /** The checkout host keeps the checkout's state and the list presenter; its steps get their presenters. */
        @Override
        public void injectCheckoutSummaryActivity(com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity activity) {
            // The host gets a new favourite list presenter.
            com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivityMembersInjector.injectField(activity,
                    app.newFavoriteListPresenter());
        }

        // Checkout area: the category choice's host has no injected field.
        @Override
        public void injectCheckoutFragmentHostActivity(com.vellarix.crfmobile.checkout.view.CheckoutFragmentHostActivity activity) {
        }

        // Wallet area: the Selnora return confirmation has no injected field.
        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraReturnOKActivity activity) {
        }

        /** The refuel payment: its presenter on the card, customer, security and last-refuel repositories. */
        @Override
        public void inject(com.vellarix.crfmobile.refuel.view.RefuelActivity activity) {
            // The presenter is created through its factory, and its parts are set through
            // RefuelPaymentInjector.
            RefuelPaymentPresenter presenter = RefuelPaymentPresenterFactory.newInstance();
            // The config is a new ConfigAppRepository; every other part is shared.
            ConfigAppRepository config = new ConfigAppRepository();
            config.updateAppCall = new app.session2.AppUpdateChecker();
            RefuelPaymentInjector.setRefuelLoader(presenter, config);
            RefuelPaymentInjector.setCardSelector(presenter, app.creditCardRepository());
            RefuelPaymentInjector.setUserSession(presenter, app.customerRepository());
            RefuelPaymentInjector.setPaymentFlow(presenter, app.lastRefuelRepository());
            RefuelPaymentInjector.setNavigator(presenter, app.securityConfigRepository());
            RefuelPaymentInjector.setFeatureToggles(presenter, app.remoteConfigSource());
            // The activity gets its presenter before the coupon list listener is registered.
            RefuelActivityInjection.injectActivity(activity, presenter);
            // The coupon list the refuel options open.
            injectCouponLists(activity);
        }

        /** A coupon list opened inside [activity] (refuel options, in-store payment): its banner presenter and the shop's location. */
        private void injectCouponLists(androidx.fragment.app.FragmentActivity activity) {
            // The listener runs for each fragment this manager attaches from now on, so coupon
            // lists opened later also get their presenters.
            activity.getSupportFragmentManager().addFragmentOnAttachListener((manager, fragment) -> {
                // Other fragments are ignored.
                if (fragment instanceof com.vellarix.crfmobile.coupon.view.CouponListFragment) {
                    com.vellarix.crfmobile.coupon.view.CouponListFragment coupons = (com.vellarix.crfmobile.coupon.view.CouponListFragment) fragment;
                    // Each coupon list that attaches gets a new banner presenter on the shared
                    // repositories.
                    coupons.setPresenter(new coupon.banner.CouponBannerPresenter(app.getMallProvider(), app.customerRepository(),
                            app.favouriteShopRepository(), new app.engage.ResourceProvider(activity.getApplication()), app.favouriteGasStationRepository()));
                    // The location manager wraps the shared one.
                    coupons.setLocationManager(new location.MallLocationManager(app.getMallProvider()));
                }
            });
        }

        /** The generic web page screen has no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.custom.webview.WebViewGenericActivity activity) {
        }

        /** My offers: its presenters, through DialogKt's setters. */
        @Override
        public void injectActivity(com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity activity) {
            // One heart provider goes to the activity and to the product presenter.
            app.barcode.FavoriteHeartIconProvider hearts = new app.barcode.FavoriteHeartIconProvider(
                    new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase());
            // The setters are on DialogKt.
            com.vellarix.crfmobile.hypercustomization.views.DialogKt.setFavoriteListPresenter(activity, app.newFavoriteListPresenter());
            com.vellarix.crfmobile.hypercustomization.views.DialogKt.setFavoriteHeartIconProvider(activity, hearts);
            com.vellarix.crfmobile.hypercustomization.views.DialogKt.setFavoriteSiteStore(activity, app.favoriteSiteStore());
            // The product presenter reads the shared e-commerce service and favourites store.
            com.vellarix.crfmobile.hypercustomization.views.DialogKt.setProductPresenter(activity, new ecommerce.ProductPresenter(
                    app.ecommerceService(), app.favoriteSiteStore(), app.customerRepository(), hearts));
        }

        /** The financial section's Compose host closes when the financial token's scope runs out. */
        @Override
        public void inject(com.evverel.sfc.MainActivity activity) {
            // MainActivity gets the shared token scope repository.
            com.evverel.sfc.MainActivityHelper.setDependencies(activity, app.tokenSfcScopeRepository());
        }

        /** The financial host has no injected fields; its screens' view models come from the factory. */
        @Override
        public void injectActivity(com.evverel.sfc.feature.HostActivity activity) {
        }

        /** The pets club has no injected fields; its screens' view models come from the factory. */
        @Override
        public void injectPetsClubActivity(com.vellarix.crfmobile.petsclub.views.PetsClubActivity activity) {
        }

        /** The zoomable image screen has no injected fields. */
        @Override
        public void injectActivity(ZoomableImageActivity activity) {
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per fragment.
            return new FragmentComponentBuilder() {
                private Fragment fragment;

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    // A new FragmentLevel on each build, through the app's factory.
                    return app.fragmentLevel(ActivityLevel.this, fragment);
                }
            };
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // A new builder per view.
            return new ViewComponentBuilder() {
                private View view;

                @Override
                public ViewComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewComponent build() {
                    // A null fragment level: views built from the activity builder belong to no
                    // fragment.
                    return app.viewLevel(ActivityLevel.this, null, view);
                }
            };
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new Builder per call; the keys are a fresh copy of the registry's classes.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    app.viewModelKeys(), new ViewModelLevel.Builder(app));
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The same keys the factory gets.
            return app.viewModelKeys();
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // A new builder on every call.
            return new ViewModelLevel.Builder(app);
        }

        // The activities' fields, set through their *FieldInjector setters as the fields come in.

        @Override
        public void inject(ShoppingCartActivity activity) {
            // The cart presenter gets the shared cart repositories, account manager and menu
            // repository.
            com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivityInjection.injectDependency(activity,
                    new app.cart3.CartPresenter(app.cartRepository(), app.cartRepository2(), app.myAccountManager(),
                            app.menuCategoriesRepository()));
        }

        @Override
        public void injectHomeActivity(HomeActivity activity) {
            // FinderActivity's parent: the cart presenter comes with the home too.
            inject((ShoppingCartActivity) activity);
            // The cart presenter is set first, then the home's own fields.
            HomeActivityFieldInjector.setNavigator2(activity, app.appNavigator());
            HomeActivityFieldInjector.setOffersRepository(activity, app.offersRepository());
            HomeActivityFieldInjector.setCatalogSource(activity, app.catalogSource());
            HomeActivityFieldInjector.setCustomerRepository(activity, app.customerRepository());
            HomeActivityFieldInjector.setDeepLinkHandler(activity, app.getDeepLinkTracker());
            // A new list presenter on the same arguments that newFavoriteListPresenter uses.
            HomeActivityFieldInjector.setFavoriteListPresenter(activity, new app.ecommerce.FavoriteListPresenter(
                    app.shoppingListRepository(), app.ecommerceService(), app.customerRepository(), app.favoriteSiteStore(),
                    app.favoritesSyncUseCase()));
            HomeActivityFieldInjector.setFavoriteSiteStore(activity, app.favoriteSiteStore());
            HomeActivityFieldInjector.setAlsavikRepository(activity, app.alsavikRepository());
            HomeActivityFieldInjector.setSessionTokenProvider(activity, new SessionTokenProvider(app.getSecureStorage()));
            HomeActivityFieldInjector.setZensaTecRepository(activity, app.zensaTecRepository());
            // A new home presenter per home.
            HomeActivityFieldInjector.setHomePresenter(activity, app.newHomePresenter());
            // The shared app.remoteconfig.RemoteConfig, which is a different object from
            // remoteConfigSource's below; the activity gets both.
            HomeActivityFieldInjector.setRemoteConfig(activity, app.shared(RemoteConfig.class, RemoteConfig::new));
            HomeActivityFieldInjector.setSecurityConfigRepository(activity, app.securityConfigRepository());
            // Set directly on the field.
            activity.remoteConfigSource = app.remoteConfigSource();
        }

        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceActivity activity) {
            // EcommerceActivityHilt's inject replaces the cart parent's, so the cart presenter is set here too.
            inject((ShoppingCartActivity) activity);
            // The e-commerce screen's own fields come after the cart presenter.
            com.vellarix.crfmobile.ecommerce.view.EcommerceActivityMembersInjector.injectCustomerRepository(activity, app.customerRepository());
            com.vellarix.crfmobile.ecommerce.view.EcommerceActivityMembersInjector.injectFavoriteListPresenter(activity, app.newFavoriteListPresenter());
            com.vellarix.crfmobile.ecommerce.view.EcommerceActivityMembersInjector.injectFavoriteSiteStore(activity, app.favoriteSiteStore());
        }

        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceDetailProductActivity activity) {
            // A new list presenter per product page.
            com.vellarix.crfmobile.ecommerce.view.DetailProductActivityMembersInjector.injectFavoriteListPresenter(activity, app.newFavoriteListPresenter());
        }

        /** The deep link screen has no injected field of its own; DeepLinkActivityBase's inject replaces the cart parent's. */
        @Override
        public void inject(com.vellarix.crfmobile.deeplink.view.DeepLinkActivity activity) {
            // Only the cart presenter is set.
            inject((ShoppingCartActivity) activity);
        }

        @Override
        public void injectFinderActivity(com.vellarix.crfmobile.finder.view.FinderActivity activity) {
            // FinderActivityBase's inject replaces the cart parent's, so the cart presenter is set here too.
            inject((ShoppingCartActivity) activity);
            // Set directly on the field.
            activity.customerRepository = app.customerRepository();
            com.vellarix.crfmobile.finder.view.FinderActivityFieldInjector.injectNavigator(activity, app.newFavoriteListPresenter());
            // The finder presenter gets a new token store, search client and tracker.
            com.vellarix.crfmobile.finder.view.FinderActivityFieldInjector.injectTracker(activity, new app.finder.FinderPresenter(
                    new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository()),
                    new app.network.response.SearchClient(), new analytics2.AnalyticsTracker(),
                    new app.gigya.GigyaSessionManager(app.getSecureStorage()), app.cartRepository()));
        }

        @Override
        public void injectPelsaBexActivity(PelsaBexActivity activity) {
            // Only the cart presenter is set.
            inject((ShoppingCartActivity) activity);
        }

        @Override
        public void injectActivity(com.vellarix.crfmobile.ticket.view.TicketActivity activity) {
            // A new ticket presenter per activity.
            com.vellarix.crfmobile.ticket.view.TicketActivityDependencies.setDependency(activity, app.ticketPresenter());
        }

        @Override
        public void injectActivity(com.vellarix.crfmobile.ticket.view.PaymentConfirmationActivity activity) {
            // The presenter's parts are set as fields.
            paymentconfirmation.PaymentConfirmationPresenter presenter = new paymentconfirmation.PaymentConfirmationPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            presenter.mPollRepository = new app.repository3.PollRepository();
            presenter.mAndroidResourceHelper = new app.engage.ResourceProvider(activity);
            presenter.mPollCall = new app.account.PollCall();
            // The poll call is bound into the poll repository after both are set on the presenter,
            // so the presenter's repository and call are the same pair.
            PollRepositoryBinder.setValue(presenter.mPollRepository, presenter.mPollCall);
            com.vellarix.crfmobile.ticket.view.PaymentConfirmationActivityDependencies.setDependency(activity, presenter);
        }

        @Override
        public void injectLaunchActivity(LaunchActivity activity) {
            // The same shared deep link handler as the home.
            activity.deepLinkHandler = app.getDeepLinkTracker();
            activity.zensaTecRepository = app.zensaTecRepository();
            // The same shared RemoteConfig that HomeActivity gets.
            activity.remoteConfig = app.shared(RemoteConfig.class, RemoteConfig::new);
            // The same shared onboarding launcher.
            LaunchActivityFieldInjector.injectRepository(activity, app.onboardingLauncher());
        }

        /** The dynamic onboarding has no injected field. */
        @Override
        public void injectDynamicOnboardingActivity(DynamicOnboardingActivity activity) {
        }

        @Override
        public void injectActivity(KOGsmErrorActivity activity) {
            // A new offline presenter.
            com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivityFieldInjector.bindActivityField(activity,
                    new app.offline.OfflineWifiPresenter());
        }

        @Override
        public void injectActivity(ErrorScreenActivity activity) {
            // A new selnoraPresenter() of its own.
            com.vellarix.crfmobile.utils.error_screens.view.ErrorActivityFieldInjector.bindActivityField(activity,
                    app.selnoraPresenter());
        }

        @Override
        public void injectCheckoutWebViewActivity(CheckoutWebViewActivity activity) {
            // A new presenter with no parts.
            com.vellarix.crfmobile.checkout.view.CheckoutWebViewActivityMembersInjector.injectField(activity,
                    new app.checkout2.CheckoutWebViewPresenter());
        }

        @Override
        public void injectPassCatchment(PassCatchmentActivity activity) {
        }

        /** The drive host has no injected field; its steps get their presenters. */
        @Override
        public void inject(com.vellarix.crfmobile.drive.view.DriveActivity activity) {
        }

        /** The challenges host has no injected field; its fragments have theirs. */
        @Override
        public void injectChallengesActivity(com.vellarix.crfmobile.challenges.view.ChallengesActivity activity) {
        }

        /** The anniversary host has no injected field; its fragments have theirs. */
        @Override
        public void injectAnniversaryActivity(com.vellarix.crfmobile.anniversary.view.AnniversaryActivity activity) {
        }

        /** The wallet: its presenter on the shared card repositories. */
        @Override
        public void injectWallet(WalletActivity activity) {
            // The wallet presenter's card repositories are all shared.
            app.factory.WalletPresenter presenter = new app.factory.WalletPresenter();
            presenter.mClubCardRepository = app.clubCardRepository();
            presenter.mCreditCardRepository = app.creditCardRepository();
            presenter.mCustomerRepository = app.customerRepository();
            presenter.mSecurityConfigRepository = app.securityConfigRepository();
            presenter.giftCardRepository = app.giftCardRepository();
            presenter.remoteConfig = app.remoteConfigSource();
            WalletActivityFieldInjector.setWalletSettings(activity, presenter);
            // WalletHandler is the shared customer repository.
            WalletActivityFieldInjector.setWalletHandler(activity, app.customerRepository());
        }

        @Override
        public void injectClubCardDetail(ClubCardDetailActivity activity) {
            // A new presenter on the shared customer and security repositories.
            app.factory.ClubCardDetailPresenter presenter = new app.factory.ClubCardDetailPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            presenter.remoteConfig = app.remoteConfigSource();
            presenter.securityConfigRepository = app.securityConfigRepository();
            ClubCardDetailFieldInjector.setClubCardDetailRecord(activity, presenter);
        }

        @Override
        public void injectPaymentCardDetail(PaymentCardDetailActivity activity) {
            // A new presenter on the shared card repository and account manager.
            app.factory.CreditCardEditPresenter presenter = new app.factory.CreditCardEditPresenter();
            presenter.mCreditCardRepository = app.creditCardRepository();
            presenter.myAccountManager = app.myAccountManager();
            presenter.mCustomerRepository = app.customerRepository();
            PaymentCardDetailFieldInjector.bindActivityField(activity, presenter);
        }

        /** The partners list from the API, with the customer's club card. */
        /** The inbox host has no injected fields; its list and pages are injected as fragments. */
        @Override
        public void injectInboxActivity(com.vellarix.crfmobile.inbox.view.InboxActivity activity) {
        }

        @Override
        public void injectPartnersActivity(PartnersActivity activity) {
            // The UserInterfaceManager is built on the activity itself; the partners loader uses
            // the shared core API.
            PartnersActivityMembers.setPartnersPresenter(activity, new PartnersPresenter(new UserInterfaceManager(activity),
                    app.customerRepository(), new PartnersLoader(Dispatchers.getIO(), new PartnersRepositoryImpl(app.carrefourApi()))));
        }

        /** The login host: its step orchestrator and the onboarding it may hand over to. */
        @Override
        public void inject(com.vellarix.crfmobile.login.view.LoginActivity activity) {
            // The shared onboarding launcher.
            com.vellarix.crfmobile.login.view.LoginActivityFieldSetter.setPresenter(activity, app.onboardingLauncher());
            // A new step from ModelFactoryH, given the shared login fields.
            com.vellarix.crfmobile.login.view.LoginActivityFieldSetter.setRepository(activity,
                    app.loginPresenter(login.presenter.ModelFactoryH.create()));
        }

        /** The catalogues: their shop's presenter and the brochure service's catalogue source. */
        @Override
        public void injectCatalogsActivity(com.vellarix.crfmobile.catalogs.view.CatalogsActivity activity) {
            // The catalogue source wraps the shared launcher.
            com.vellarix.crfmobile.catalogs.view.CatalogsFieldInjector.injectCatalogsDependencyA(activity, app.catalogSource());
            // A new presenter on the shared repositories and a resource provider on the activity.
            com.vellarix.crfmobile.catalogs.view.CatalogsFieldInjector.injectCatalogsDependencyB(activity,
                    new catalogs.CatalogsPresenter(app.getMallProvider(), app.favouriteShopRepository(), app.customerRepository(),
                            app.preferencesRepository(), new app.engage.ResourceProvider(activity), app.ecommerceService(),
                            app.remoteConfigSource(), app.getSecureStorage()));
            com.vellarix.crfmobile.catalogs.view.CatalogsFieldInjector.injectCatalogsDependencyC(activity, app.zensaTecRepository());
        }

        /** The scanner screen carries the cart (its count in the toolbar) like the other cart screens. */
        @Override
        public void inject(com.vellarix.crfmobile.scanner.view.ScannerActivity activity) {
            // Only the cart presenter is set.
            inject((ShoppingCartActivity) activity);
        }

        /** The brochure viewer opens the shopping lists through the app's navigator factory. */
        @Override
        public void inject(com.evverel.renmebex.features.viewer.ui.ViewerActivity activity) {
            // The options are the navigator factory's product callback.
            com.evverel.renmebex.features.viewer.ui.ViewerActivityHelper.setOptions(activity,
                    navigation3.ProductFeatureFactory.INSTANCE.createProductCallback());
        }

        /** The shopping lists open the brochures through the app's navigator factory. */
        @Override
        public void inject(com.evverel.renmebex.features.shoplist.ShopListActivity activity) {
            // The shopping lists get the same callback factory as the viewer.
            com.evverel.renmebex.features.shoplist.ShopListActivityHelper.setOptions(activity,
                    navigation3.ProductFeatureFactory.INSTANCE.createProductCallback());
        }

        @Override
        public void inject(com.evverel.renmebex.features.toysletter.ToysLetterActivity activity) {
            // The letter gets the same callback factory.
            com.evverel.renmebex.features.toysletter.ToysLetterActivityHelper.setOptions(activity,
                    navigation3.ProductFeatureFactory.INSTANCE.createProductCallback());
        }

        /** The purchases screen has no injected fields; its list fragment gets its presenter. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.UserPurchasesActivity activity) {
            // Only the cart presenter is set.
            inject((ShoppingCartActivity) activity);
        }

        @Override
        public void injectPayActivity(com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity activity) {
            // A new selnoraPresenter() for the pay activity.
            PayActivityFieldInjector.injectSelnoraPresenter(activity, app.selnoraPresenter());
            // The coupon list the pay screen's coupons card opens.
            injectCouponLists(activity);
        }

        /** The contingency QR: the club card code built on the device, on the host's pay state. */
        @Override
        public void injectQRContingencyErrorActivity(com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivity activity) {
            // The presenter's parts are set through HandlerMembersInjector.
            FidelityCardPresenter presenter = new FidelityCardPresenter();
            HandlerMembersInjector.injectListener(presenter, app.selnoraPresenter());
            HandlerMembersInjector.injectTracker(presenter, new app.engage.ResourceProvider(activity));
            HandlerMembersInjector.injectRepository(presenter, new CarrefourPayCall());
            HandlerMembersInjector.injectNavigator(presenter, app.customerRepository());
            // app.checkoutPresenter() builds a new checkout here, not the one the pay screen
            // holds.
            HandlerMembersInjector.injectEventHandler(presenter, app.checkoutPresenter());
            // The customer repository is also set directly on the field.
            presenter.customerRepository = app.customerRepository();
            // initializeHandler runs after all five injections and the field are set, so the
            // handler starts with its collaborators in place.
            HandlerMembersInjector.initializeHandler(presenter);
            com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivityFieldInjector.injectFidelityCardPresenter(activity, presenter);
            // The shared location manager.
            com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivityFieldInjector.injectLocationManager(activity, app.getMallProvider());
        }

        /** The cheque gift's host has no injected field; its send screen has its presenter. */
        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraActivity activity) {
        }

        /** The Selnora detail and pending-acceptance hosts have no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraAvailableInfoActivity activity) {
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraPendingAcceptActivity activity) {
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraViewAllActivity activity) {
            // A new list presenter on the shared repositories.
            com.vellarix.crfmobile.selnora.view.SelnoraViewAllActivityInjections.injectViewAllActivityDependency(activity,
                    new app.selnora.SelnoraListPresenter(app.alsavikRepository(), app.customerRepository(), app.getMallProvider(),
                            app.favouriteShopRepository()));
        }

        /** The enrollment's orchestrator: each step's screen reaches it through the activity. */
        @Override
        public void injectEnrollmentActivity(com.vellarix.crfmobile.enrollment.view.EnrollmentActivity activity) {
            // The presenter comes from the factory with a new session user provider.
            app.enrollment.EnrollmentPresenter presenter = ComponentFactory.create(app.sessionUserProvider());
            // The resource provider is built on the activity.
            ComponentFieldSetter.setComponentDependency(presenter, new app.engage.ResourceProvider(activity));
            ComponentFieldSetter.setHandler(presenter, app.creditCardRepository());
            ComponentFieldSetter.setKey(presenter, app.customerRepository());
            ComponentFieldSetter.setSource(presenter, app.enrollmentRepository());
            // The presenter is set on the activity after every part is bound.
            com.vellarix.crfmobile.enrollment.view.EnrollmentActivityInjections.injectField(activity, presenter);
        }

        /** The security settings host has no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity activity) {
        }

        /** The add club card host has no injected field. */
        @Override
        public void injectNewClubCard(com.vellarix.crfmobile.wallet.view.NewClubCardActivity activity) {
        }

        /** The account data host has no injected field; its screens have theirs. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivity activity) {
        }

        /** The legal host has no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.MyAccountLegalActivity activity) {
        }

        /** The club's advantage lists host its screens; it has no injected field. */
        @Override
        public void injectBravoTroListActivity(com.vellarix.crfmobile.club.view.BravoTroListActivity activity) {
        }
    }

    /** The component of one fragment: the object its {@code generatedComponent()} returns. */
    public static class FragmentLevel implements FragmentComponent, GeneratedComponent,
            com.vellarix.crfmobile.checkout.view.CheckoutFragmentInjector,
            com.vellarix.crfmobile.club.view.ClubFragmentInjector,
            com.vellarix.crfmobile.club.view.ClubGamesFragmentInjector,
            com.vellarix.crfmobile.club.view.ClubItemInjector,
            com.vellarix.crfmobile.club.view.ClubSubviewInjector,
            com.vellarix.crfmobile.wallet.view.PaymentCardInjector,
            app.injection.OtpFragmentInjector,
            app.login2.ValidateAccountInjector, // SFC
            com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragmentInjector,
            com.vellarix.crfmobile.carrefourpay.view.GiftCardFragmentInjector,
            com.vellarix.crfmobile.carrefourpay.view.PayFragmentInjector,
            com.vellarix.crfmobile.refuel.view.SecurityValidatorFragmentInjector,
            com.vellarix.crfmobile.refuel.view.RefuelValidationFragmentInjector,
            com.vellarix.crfmobile.refuel.view.RefuelingOptionsFragmentInjector,
            com.vellarix.crfmobile.refuel.view.ChooseCardInjector,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, PelsaBexFragmentInjector,
            com.vellarix.crfmobile.checkout.view.CheckoutFinishedFailedFragmentInjector,
            app.checkout.shipping.ShippingFragmentInjector, app.checkout.shipping.ShippingHomeFragmentInjector,
            app.checkout.shipping.ShippingSubFragmentInjector, app.checkout.shipping.DeliveryTypeFragmentInjector,
            app.checkout.shipping.DriveFragmentInjector, app.checkout.shipping.AddressDeliveryFragmentInjector,
            app.checkout4.CheckoutCartChangesComponent, app.checkout4.CheckoutSummaryComponent,
            app.checkout4.CheckoutCouponsComponent,
            app.checkout4.CheckoutCouponsInfoComponent, app.checkout4.CartFragmentInjector,
            checkout.hilt.CheckoutPayComponent, checkout.hilt.PaymentComponent,
            checkout.hilt.ContactPaymentComponent, checkout.hilt.CardPaymentComponent2,
            app.checkout.shipping.AddressFragmentInjector,
            app.checkout.shipping.BillFragmentInjector, app.checkout4.CheckoutCartChangesSheetEntryPoint,
            app.checkout4.CheckoutCartChangesSheetComponent,
            com.vellarix.crfmobile.checkout.view.CheckoutFinishedFragmentInjector,
            PointsCardDetailInjector, RewardFragmentInjector, ConfirmRewardFragmentInjector,
            ExchangeRewardResultFragmentInjector,
            com.vellarix.crfmobile.drive.view.DriveResultFragmentInjector,
            com.vellarix.crfmobile.drive.view.DriveFragmentInjector,
            com.vellarix.crfmobile.drive.view.DriveShopListFragmentInjector,
            com.vellarix.crfmobile.anniversary.view.AnniversaryListFragmentInjector,
            com.vellarix.crfmobile.anniversary.view.AnniversaryGiftFragmentInjector,
            com.vellarix.crfmobile.anniversary.view.AnniversaryFiftyVideoFragmentInjector,
            com.vellarix.crfmobile.challenges.view.ChallengesFragmentInjector,
            com.vellarix.crfmobile.challenges.view.ScannerChallengeFragmentInjector,
            com.vellarix.crfmobile.my_account.view.DetailFragmentInjector,
            com.vellarix.crfmobile.my_account.view.OrderFragmentInjector,
            com.vellarix.crfmobile.my_account.view.CartFragmentInjector,
            PaymentCardFieldInjectorA,
            PartnersFragmentInjector, StepsFragmentInjector,
            com.vellarix.crfmobile.scanner.view.ScannerFragmentInjector,
            com.vellarix.crfmobile.barcode.view.ProductSuccessFragmentInjector,
            com.vellarix.crfmobile.catalogs.view.CatalogFragmentInjector,
            com.vellarix.crfmobile.inbox.view.InboxFragmentInjector, com.vellarix.crfmobile.inbox.view.NotificationWebViewFragmentInjector,
            com.vellarix.crfmobile.login.view.LoginResultListener, com.vellarix.crfmobile.login.view.ComponentInjector,
            com.vellarix.crfmobile.login.view.LoginDialogInjector, com.vellarix.crfmobile.login.view.LoginFragmentInjector,
            com.vellarix.crfmobile.login.view.LoginHomeInjector, com.vellarix.crfmobile.login.view.LoginPresenterInjector,
            com.vellarix.crfmobile.login.view.LoginScreenInjector, com.vellarix.crfmobile.login.view.LoginServiceInjector,
            com.vellarix.crfmobile.login.view.LoginViewInjector,
            com.vellarix.crfmobile.wallet.view.PaymentCardFragmentInjector,
            com.vellarix.crfmobile.wallet.view.CardListInjector,
            com.vellarix.crfmobile.wallet.view.TransactionListInjector,
            com.vellarix.crfmobile.wallet.view.WalletCardInjector,
            com.vellarix.crfmobile.wallet.view.PaymentCardFieldInjectorB,
            com.vellarix.crfmobile.my_account.view.AccountFragmentInjector,
            com.vellarix.crfmobile.my_account_data.view.MyAccountDataFragmentInjector, com.vellarix.crfmobile.my_account_data.view.MyAccountPersonalDataFragmentInjector,
            com.vellarix.crfmobile.my_account_data.view.AccountDataInjector, com.vellarix.crfmobile.my_account_data.view.MyAccountEditDataFragmentInjector,
            com.vellarix.crfmobile.my_account_data.view.AccountDataViewInjector, com.vellarix.crfmobile.my_account_data.view.DeleteAccountBottomSheetInjector,
            com.vellarix.crfmobile.my_account_data.view.MyDataBillingFragmentInjector, com.vellarix.crfmobile.my_account_data.view.UserDataEditFragmentInjector,
            com.vellarix.crfmobile.my_account_data.view.AddressesFragmentInjector, com.vellarix.crfmobile.my_account_data.view.MyAccountEditAddressFragmentInjector,
            com.vellarix.crfmobile.my_account_data.view.AddAddressFragmentInjector,
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentInjector,
            com.vellarix.crfmobile.ecommerce.view.NonFoodDetailFragmentInjector,
            com.vellarix.crfmobile.ecommerce.view.ResultFragmentInjector,
            com.vellarix.crfmobile.ecommerce.view.DetailsFragmentInjector,
            com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationFragmentInjector,
            com.vellarix.crfmobile.hypercustomization.views.ComponentInjector, // my offers: the cut choice
            com.vellarix.crfmobile.ecommerce.view.FashionDetailFragmentInjector,
            com.vellarix.crfmobile.ecommerce.view.SendReviewFragmentInjector, // shop: the review form
            com.vellarix.crfmobile.ecommerce.view.OfferFragmentInjector, // shop: the offers page
            com.vellarix.crfmobile.finder.view.ProductsFragmentInjector, // shop: the finder's product search
            com.vellarix.crfmobile.enrollment.view.DetailFragmentInjector,
            com.vellarix.crfmobile.enrollment.view.ListFragmentInjector,
            com.vellarix.crfmobile.enrollment.view.MainFragmentInjector,
            com.vellarix.crfmobile.enrollment.view.ProfileFragmentInjector,
            com.vellarix.crfmobile.enrollment.view.SettingsFragmentInjector,
            com.vellarix.crfmobile.enrollment.view.SummaryFragmentInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraSendFragmentInjector,
            // Selnora receive, return and recovery: the club's sheets and the pending-acceptance screen.
            com.vellarix.crfmobile.selnora.view.SelnoraFragmentHostInjector, com.vellarix.crfmobile.selnora.view.SelnoraAcceptFragmentInjector,
            com.vellarix.crfmobile.selnora.view.SelnoraFragmentInjector, com.vellarix.crfmobile.selnora.view.SelnoraScreenInjector,
            com.vellarix.crfmobile.selnora.view.FragmentPendingAcceptSelnoraInjector,
            app.ui.screens.MyListsInjector, app.ui.screens.AlertsInjector, app.ui.screens.FavoritesInjector,
            app.ui.screens.ProfileInjector, app.ui.screens.ServiceInjector, app.ui.screens.SettingsInjector,
            app.categories.injection.CategoriesFragmentInjector,
            globalposition.GlobalPositionInjector,
            com.vellarix.crfmobile.home.component.FragmentInjector,
            // Stores, club, challenges
            app.hours.FragmentInjector, hilt.HiltInjectable {
        // The app component behind every fragment injection here.
        protected final AppComponent app;
        // The parent activity level; enrollmentResources reads its activity.
        protected final ActivityLevel activityLevel;

        // Checkout area: the cart's categories on the client, the checkout cart and the cart counts.
        @Override
        public void injectCheckoutFragment(com.vellarix.crfmobile.checkout.view.CheckoutFragment fragment) {
            // A new checkout presenter per fragment; the client and cart count use cases are new.
            com.vellarix.crfmobile.checkout.view.CheckoutFragmentMembersInjector.injectField(fragment,
                    new app.checkout2.CheckoutPresenter(
                            new usecase.GetClientUseCase(new app.home.GetClientUseCase(app.accountRepository(),
                                    new FetchUserIdUseCase(app.accountRepository(), Dispatchers.getIO()))),
                            new usecase.GetCartItemCountsUseCase(app.cartRepository2()),
                            new app.checkout5.CartCheckoutUseCase(
                                    new app.ecommerce.remote.EcommerceCheckoutDataSource(app.ecommerceApi()), Dispatchers.getIO()),
                            app.remoteConfigSource()));
        }

        // Home: the store banner sheet follows the shared store-location state.
        @Override
        public void injectComponent(com.vellarix.crfmobile.home.component.MallBannerSheet sheet) {
            // The sheet gets the shared zensaTec repository.
            com.vellarix.crfmobile.home.component.ButtonStyleable.setZensaTecRepository(sheet, app.zensaTecRepository());
        }

        // Stores, club, challenges
        /** The store detail: its presenter. */
        @Override
        public void inject(hilt.ShopDetailMapFragment fragment) {
            // A new shop detail presenter.
            hilt.FragmentInjector.setDelegate(fragment, app.shopDetailPresenter());
        }

        /** The holiday hours sheet has no injected fields. */
        @Override
        public void injectFragment(app.hours.StoreHoursDialog dialog) {
        }

        /** The club dashboard: its presenter and the customer's repository. */
        @Override
        public void injectClubFragment(com.vellarix.crfmobile.club.view.ClubFragment fragment) {
            // The club dashboard gets the shared customer repository.
            com.vellarix.crfmobile.club.view.ClubFragmentMembersInjector.injectClubFragmentWidget(fragment, app.customerRepository());
            // A new dashboard presenter.
            com.vellarix.crfmobile.club.view.ClubFragmentMembersInjector.injectClubFragmentDependency(fragment, app.clubDashboardPresenter());
        }

        // The my-lists pager and its tabs.
        private app.barcode.FavoriteHeartIconProvider listsHeartProvider() {
            // A new heart provider per call.
            return new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase());
        }

        private app.repository3.OrdersRepository listsOrdersRepository() {
            // A new orders repository on the shared session store.
            return new app.repository3.OrdersRepository(app.customerRepository(), new order.OrderCartService(),
                    app.shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new));
        }

        /** The lists' pages (a list's detail) go on the activity's back stack, where My lists' back finds them. */
        private app.barcode.FragmentNavigator listsNavigator(androidx.fragment.app.Fragment fragment) {
            // A new navigator per screen.
            app.barcode.FragmentNavigator navigator = new app.barcode.FragmentNavigator();
            // The activity's fragment manager.
            navigator.setFragmentManager(fragment.requireActivity().getSupportFragmentManager());
            return navigator;
        }

        @Override
        public void inject(com.vellarix.crfmobile.lists.view.MyListsPagerFragment fragment) {
            // A new heart provider.
            MyListsFieldSetter.setListsLoader(fragment, listsHeartProvider());
        }

        /** My products: the products of the client's orders, on the cart and the orders. */
        @Override
        public void inject(app.ui.screens.MyProductsFragment fragment) {
            // One heart provider is given to the presenter and the loader field.
            app.barcode.FavoriteHeartIconProvider hearts = listsHeartProvider();
            // The presenter gets a new orders repository.
            AlertsFieldSetter.setRepository(fragment, new app.cart2.OrderCartPresenter(app.cartRepository2(), hearts,
                    app.favoriteSiteStore(), app.ecommerceService(), app.customerRepository(), listsOrdersRepository()));
            AlertsFieldSetter.setLoader(fragment, hearts);
        }

        /** Repeat order: the last order's products, added to the cart again. */
        @Override
        public void inject(app.ui.screens.ShoppingListFragment fragment) {
            // The presenter comes from its factory.
            app.cart2.ProductCartPresenter presenter = ObjectFactory.create();
            // Its cart, orders and config are set through RequestInjector.
            RequestInjector.injectCartRepository(presenter, app.cartRepository2());
            RequestInjector.injectOrdersRepository(presenter, listsOrdersRepository());
            RequestInjector.injectRemoteConfig(presenter, app.remoteConfigSource());
            // Four fields are set on the fragment.
            FavoritesFieldSetter.setRepository(fragment, presenter);
            FavoritesFieldSetter.setLoader(fragment, listsHeartProvider());
            FavoritesFieldSetter.setPresenter(fragment, app.newFavoriteListPresenter());
            // The router uses the activity's fragment manager, from listsNavigator.
            FavoritesFieldSetter.setRouter(fragment, listsNavigator(fragment));
        }

        /** The client's lists, food and non-food. */
        @Override
        public void inject(app.ui.screens.ListsTabThreeFragment fragment) {
            // A new list presenter on the shared shopping list repository.
            app.cart2.ShoppingListPresenter presenter = new app.cart2.ShoppingListPresenter();
            ComponentFieldInjector.setComponentField(presenter, app.shoppingListRepository());
            ProfileFieldSetter.setRepository(fragment, presenter);
            // The navigator comes from the activity's fragment manager.
            ProfileFieldSetter.setPresenter(fragment, listsNavigator(fragment));
        }

        /** The year's orders, from the repeat-order tab. */
        @Override
        public void inject(app.ui.screens.ServiceComponent fragment) {
            // A new orders presenter.
            ServiceFieldSetter.setRepository(fragment,
                    new app.cart2.YearOrdersPresenter(app.shoppingListRepository(), app.remoteConfigSource()));
            // The activity's fragment manager.
            ServiceFieldSetter.setPresenter(fragment, listsNavigator(fragment));
        }

        /** The shop's categories page: its menu, and the cart its products go to. */
        @Override
        public void inject(com.vellarix.crfmobile.categories_menu.view.EcommerceCategoriesFragment fragment) {
            // The home presenter gets the shared menu, cart and e-commerce parts, with two new
            // PeltaFen use cases.
            CategoriesFragmentBinder.bindCategoriesViewModel(fragment, new app.homepage.HomePresenter(
                    app.menuCategoriesRepository(), app.remoteConfigSource(), app.cartRepository2(), app.ecommerceService(),
                    new app.peltafen.usecase.PeltaFenActionUseCase(app.peltaFenRepository(), Dispatchers.getIO()),
                    new app.peltafen.usecase.PeltaFenBannerListUseCase(app.peltaFenRepository(), Dispatchers.getIO()),
                    app.zensaTecRepository()));
        }

        /** One list's products. */
        @Override
        public void inject(app.ui.screens.MyListDetailFragment fragment) {
            // The presenter is built with a new favourites sync use case.
            app.cart2.ShoppingListPresenter2 presenter = new app.cart2.ShoppingListPresenter2(app.favoritesSyncUseCase());
            SetterInjector.injectCartRepositoryEcommerce(presenter, app.cartRepository2());
            SetterInjector.injectListsRepository(presenter, app.shoppingListRepository());
            SetterInjector.injectProductsRepository(presenter, app.customerRepository());
            // A new orders repository.
            SetterInjector.injectOrdersRepository(presenter, listsOrdersRepository());
            SettingsFieldSetter.setRepository(fragment, presenter);
            // The activity's fragment manager.
            SettingsFieldSetter.setPresenter(fragment, listsNavigator(fragment));
        }

        /** The club's games: from the app config. */
        @Override
        public void injectClubGamesFragment(com.vellarix.crfmobile.club.view.ClubGamesFragment fragment) {
            // A new games presenter on the shared config repository.
            com.vellarix.crfmobile.club.view.ClubGamesFragmentMembersInjector.injectClubGamesFragmentDependency(fragment,
                    new club.telsanor.GamesPresenter(app.configRepository()));
        }

        /** The pass conditions step: the app's remote config. */
        @Override
        public void injectPresenter(com.vellarix.crfmobile.wallet.view.PassCatchmentFragment fragment) {
            // The same shared RemoteConfig as the home.
            com.vellarix.crfmobile.wallet.view.PaymentCardPresenterBinder.bindPresenterField(fragment, app.shared(RemoteConfig.class, RemoteConfig::new));
        }

        /** The club advantages (its wizard loads itself). */
        @Override
        public void injectClubItem(com.vellarix.crfmobile.club.view.ClubAdvantagesFragment fragment) {
            // A new advantages presenter with no parts.
            com.vellarix.crfmobile.club.view.ClubItemMembersInjector.injectClubItemDependency(fragment, new club.telsanor.AdvantagesPresenter());
        }

        /** The special client's advantages: titled by the customer's segment. */
        @Override
        public void injectClubSubview(com.vellarix.crfmobile.club.view.BravoTroListFragment fragment) {
            // A new presenter on the shared customer repository.
            com.vellarix.crfmobile.club.view.ClubSubviewMembersInjector.injectClubSubviewDependency(fragment,
                    new dashboard.ClubCardsListPresenter(app.customerRepository()));
        }

        /** The financial host's global position keeps the sign-in service's repository. */
        @Override
        public void inject(com.evverel.sfc.feature.globalposition.GlobalPositionFragment fragment) {
            // The shared sign-in repository.
            globalposition.GlobalPositionFieldInjector.setDependency(fragment, app.shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new));
        }

        /** A non-food product's detail: its presenter on the e-commerce service, a navigator over its host's fragments. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceNonFoodDetailFragment fragment) {
            // The presenter's e-commerce calls are set as a field.
            app.ecommerce.ProductDetailPresenter presenter = new app.ecommerce.ProductDetailPresenter();
            presenter.ecommerceCalls = app.ecommerceService();
            com.vellarix.crfmobile.ecommerce.view.NonFoodDetailFragmentMembersInjector.injectPresenter(fragment, presenter);
            app.barcode.FragmentNavigator navigator = new app.barcode.FragmentNavigator();
            // The navigator uses the parent fragment manager, unlike the lists' navigator, which
            // uses the activity's.
            navigator.setFragmentManager(fragment.getParentFragmentManager());
            com.vellarix.crfmobile.ecommerce.view.NonFoodDetailFragmentMembersInjector.injectNavigator(fragment, navigator);
        }

        /** A product's reviews sheet: its presenter on the e-commerce service. */
        @Override
        public void injectDialog(com.vellarix.crfmobile.hypercustomization.views.ReviewsSheet sheet) {
            // A new reviews presenter.
            ecommerce.ReviewsPresenter presenter = new ecommerce.ReviewsPresenter();
            // The shared e-commerce service.
            presenter.ecommerceCalls = app.ecommerceService();
            com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationFragmentFieldInjector.setReviewsPresenter(sheet, presenter);
        }

        /** My offers' cut choice has no injected field. */
        @Override
        public void injectFragment(com.vellarix.crfmobile.hypercustomization.views.CutSelectionSheet sheet) {
        }

        /** A food product's detail: its presenter on the e-commerce service and the live cart, the favourite hearts. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceDetailsFragment fragment) {
            // The presenter takes the remote config in its constructor; its calls and cart are set
            // afterwards.
            app.ecommerce.EcommerceDetailPresenter presenter = new app.ecommerce.EcommerceDetailPresenter(app.remoteConfigSource());
            presenter.ecommerceCalls = app.ecommerceService();
            // The shared CartRepository2.
            presenter.cartRepositoryEcommerce = app.cartRepository2();
            com.vellarix.crfmobile.ecommerce.view.DetailsFragmentMembersInjector.injectPresenter(fragment, presenter);
            com.vellarix.crfmobile.ecommerce.view.DetailsFragmentMembersInjector.injectCustomerRepository(fragment, app.customerRepository());
            com.vellarix.crfmobile.ecommerce.view.DetailsFragmentMembersInjector.injectFavoriteProductRepository(fragment, app.favoriteSiteStore());
            // A new heart provider.
            com.vellarix.crfmobile.ecommerce.view.DetailsFragmentMembersInjector.injectFavoriteProductIconHandler(fragment,
                    new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase()));
        }

        /** A category's product list: its own list presenter and the favourite hearts over the stored favourites. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceResultFragment fragment) {
            // A new e-commerce presenter per list.
            com.vellarix.crfmobile.ecommerce.view.ResultFragmentMembersInjector.injectPresenter(fragment, app.newEcommercePresenter());
            // A new heart provider.
            com.vellarix.crfmobile.ecommerce.view.ResultFragmentMembersInjector.injectFavoriteProductIconHandler(fragment,
                    new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase()));
        }

        // --- shop: the product review form ---
        /** The product review form: its presenter sends the review through the e-commerce service. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceSendReviewFragment fragment) {
            // A new review presenter.
            com.vellarix.crfmobile.ecommerce.view.SendReviewFragmentMembersInjector.injectPresenter(fragment,
                    new app.ecommerce.ReviewPresenter(app.ecommerceService(), app.customerRepository()));
        }

        /** The offers page: its presenter loads the offer carousels, featured products, promotions and the cart count. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceOfferFragment fragment) {
            // A new offer presenter; its hyper-customization use case and product loader are new.
            com.vellarix.crfmobile.ecommerce.view.OfferFragmentMembersInjector.injectPresenter(fragment, new app.ecommerce.EcommerceOfferPresenter(
                    new app.home.GetHyperCustomizationsUseCase(new app.loyalty.HyperCustomizationRepositoryImpl(app.carrefourApi()),
                            app.accountRepository(), Dispatchers.getIO(),
                            new session5.GetProfileUseCase(app.accountRepository(), app.sessionTokenLoader(), Dispatchers.getIO())),
                    app.promotionsRepository(),
                    new app.cart.RalriVioProductLoader(new app.ecommerce.remote.EcommerceCheckoutDataSource(app.ecommerceApi()), Dispatchers.getIO()),
                    app.cartRepository2(), app.favoriteSiteStore(), app.ecommerceService(), app.customerRepository(),
                    new app.peltafen.usecase.FetchPeltaFenBannerUseCase(app.peltaFenRepository(), Dispatchers.getIO()),
                    app.zensaTecRepository(),
                    new app.peltafen.usecase.PeltaFenActionUseCase(app.peltaFenRepository(), Dispatchers.getIO()),
                    app.remoteConfigSource()));
            // A new heart provider.
            com.vellarix.crfmobile.ecommerce.view.OfferFragmentMembersInjector.injectFavoriteIconHandler(fragment,
                    new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase()));
        }

        /** The finder's product search: its search presenter and the favourite hearts. */
        @Override
        public void injectProductsFragment(com.vellarix.crfmobile.finder.view.ProductsFragment fragment) {
            // A new search presenter.
            com.vellarix.crfmobile.finder.view.ProductsFragmentFieldInjector.injectSearchRepository(fragment, app.newSearchPresenter());
            // A new heart provider.
            com.vellarix.crfmobile.finder.view.ProductsFragmentFieldInjector.injectFilter(fragment,
                    new app.barcode.FavoriteHeartIconProvider(new app.cart.FavoritesCache(app.getSecureStorage()), app.favoritesSyncUseCase()));
        }
        // --- end shop ---

        /** A fashion product's detail (sizes, colours, add to cart): its presenter on the e-commerce service and the live cart. */
        @Override
        public void inject(com.vellarix.crfmobile.ecommerce.view.EcommerceFashionDetailFragment fragment) {
            // The presenter takes the shared cart repository in its constructor.
            app.ecommerce.ProductDetailsPresenter presenter = new app.ecommerce.ProductDetailsPresenter(app.cartRepository2());
            presenter.ecommerceCalls = app.ecommerceService();
            com.vellarix.crfmobile.ecommerce.view.EcommerceFashionDetailMembersInjector.injectPresenter(fragment, presenter);
            app.barcode.FragmentNavigator navigator = new app.barcode.FragmentNavigator();
            // The parent fragment manager.
            navigator.setFragmentManager(fragment.getParentFragmentManager());
            // The navigator is set through injectTracker.
            com.vellarix.crfmobile.ecommerce.view.EcommerceFashionDetailMembersInjector.injectTracker(fragment, navigator);
        }

        /** The SFC login's code step takes its view model from hiltViewModel(); nothing is injected. */
        @Override
        public void inject(com.evverel.sfc.feature.login.otp.OtpFragment fragment) {
        }

        // SFC: the sign-in's account validation step takes its view model from hiltViewModel().
        @Override
        public void inject(com.evverel.sfc.feature.login.validateaccount.ValidateAccountFragment fragment) {
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraSendFragment fragment) {
            // A new amount presenter on a new give use case and the shared alsavik repository.
            com.vellarix.crfmobile.selnora.view.SelnoraSendFragmentInjections.injectSendFragmentDependency(fragment,
                    new app.selnora.SelnoraAmountPresenter(new alsavik.usecase.GiveSelnoraUseCase(
                            new app.loyalty.SelnoraRepositoryImpl(app.carrefourApi()), kotlinx.coroutines.Dispatchers.getIO()),
                            app.alsavikRepository()));
        }

        private app.rewards2.SelnoraTransferRepository selnoraTransfers() {
            // A new transfer repository on each call.
            return new app.loyalty.SelnoraRepositoryImpl(app.carrefourApi());
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraReceiveBottomSheet fragment) {
            // A new accept presenter.
            com.vellarix.crfmobile.selnora.view.SelnoraHostInjections.injectHostDependency(fragment,
                    new app.selnora.AcceptSelnoraPresenter(new alsavik.usecase.ClubTransferUseCase(selnoraTransfers())));
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.ReceiveSelnoraDialog fragment) {
            // A new return presenter.
            com.vellarix.crfmobile.selnora.view.SelnoraAcceptInjections.injectAcceptDependency(fragment,
                    new app.selnora.ReturnSelnoraPresenter(new alsavik.usecase.ClubTransferWithUserUseCase(selnoraTransfers())));
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.SelnoraRecoverBottomSheet fragment) {
            // A new recover presenter.
            com.vellarix.crfmobile.selnora.view.SelnoraFragmentInjections.injectFragmentModel(fragment, recoverSelnoraPresenter());
        }

        /** The accepted-gift sheet has no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.GivedAcceptedSelnoraDialog fragment) {
        }

        @Override
        public void inject(com.vellarix.crfmobile.selnora.view.FragmentPendingAcceptSelnora fragment) {
            // Set directly on the field.
            fragment.presenter = recoverSelnoraPresenter();
        }

        private app.selnora.RecoverSelnoraPresenter recoverSelnoraPresenter() {
            // A new use case and presenter on the shared alsavik repository.
            return new app.selnora.RecoverSelnoraPresenter(new alsavik.usecase.ChequeOperationUseCase(selnoraTransfers()), app.alsavikRepository());
        }

        // The enrollment steps' presenters, one per step screen.
        private app.engage.ResourceProvider enrollmentResources() {
            // The resource provider is built on the parent activity, not on the fragment.
            return new app.engage.ResourceProvider(activityLevel.activity);
        }

        @Override
        public void injectDetailFragment(com.vellarix.crfmobile.enrollment.view.EnrollmentInfoFragment fragment) {
            // The presenter comes from its factory.
            app.enrollment.EnrollmentCardTypePresenter presenter = ModelFactory.create();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Set on the fragment.
            com.vellarix.crfmobile.enrollment.view.DetailFragmentInjections.injectField(fragment, presenter);
        }

        @Override
        public void injectListFragment(com.vellarix.crfmobile.enrollment.view.EnrollmentUrlFragment fragment) {
            // A new card presenter.
            app.enrollment.EnrollmentCardPresenter presenter = new app.enrollment.EnrollmentCardPresenter();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Its provider is the shared customer repository.
            ProviderSetter.setProvider(presenter, app.customerRepository());
            com.vellarix.crfmobile.enrollment.view.ListFragmentInjections.injectField(fragment, presenter);
        }

        @Override
        public void injectMainFragment(com.vellarix.crfmobile.enrollment.view.EnrollmentHtmlFragment fragment) {
            // The presenter comes from its factory.
            app.enrollment.Enrollment3dsPresenter presenter = StateFactory.create();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Its state is the shared customer repository.
            StateSetter.setState(presenter, app.customerRepository());
            com.vellarix.crfmobile.enrollment.view.MainFragmentInjections.injectField(fragment, presenter);
        }

        @Override
        public void injectProfileFragment(com.vellarix.crfmobile.enrollment.view.EnrollmentSummaryFragment fragment) {
            // The presenter comes from its factory.
            app.enrollment.CardEnrollmentPresenter presenter = OptionFactory.create();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Its option is the shared credit card repository.
            OptionSetter.setOption(presenter, app.creditCardRepository());
            com.vellarix.crfmobile.enrollment.view.ProfileFragmentInjections.injectField(fragment, presenter);
        }

        @Override
        public void injectSettingsFragment(com.vellarix.crfmobile.enrollment.view.SettingsFragment fragment) {
            // The presenter comes from its factory.
            app.enrollment.OtpEnrollmentPresenter presenter = HandlerFactory.create();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Its handler is the shared customer repository.
            HandlerSetter.setHandler(presenter, app.customerRepository());
            com.vellarix.crfmobile.enrollment.view.SettingsFragmentInjections.injectField(fragment, presenter);
        }

        @Override
        public void injectSummaryFragment(com.vellarix.crfmobile.enrollment.view.EnrollmentCardFragment fragment) {
            // The presenter comes from its factory.
            app.enrollment.PinSetupPresenter presenter = ResultFactory.create();
            presenter.mAndroidResourceHelper = enrollmentResources();
            // Its result is the shared account manager.
            ResultSetter.setResult(presenter, app.myAccountManager());
            // Its callback is the shared security repository.
            ResultSetter.setCallback(presenter, app.securityConfigRepository());
            com.vellarix.crfmobile.enrollment.view.SummaryFragmentInjections.injectField(fragment, presenter);
        }

        /** The barcode scanner's presenter, one per screen. */
        @Override
        public void inject(com.vellarix.crfmobile.scanner.view.ScannerFragment2 fragment) {
            // A new scanner presenter.
            com.vellarix.crfmobile.scanner.view.ScannerFragmentInjection.injectDependency(fragment, app.scannerPresenter());
        }

        /** A scanned product's page: its food sections' presenter. */
        @Override
        public void injectProductSuccessFragment(com.vellarix.crfmobile.barcode.view.ProductSuccessFragment fragment) {
            // The shared location manager.
            com.vellarix.crfmobile.barcode.view.ProductSuccessFragmentFieldInjector.injectLocationManager(fragment, app.getMallProvider());
            // A new product presenter.
            com.vellarix.crfmobile.barcode.view.ProductSuccessFragmentFieldInjector.injectPresenter(fragment, new scanning.ProductPresenter());
        }

        /** The catalogues list: the customer, the location and the screen's navigator. */
        @Override
        public void injectCatalogFragment(com.vellarix.crfmobile.catalogs.view.CatalogsShopFragment fragment) {
            // The shared customer repository.
            com.vellarix.crfmobile.catalogs.view.CatalogFragmentFieldInjector.injectFragmentDependencyOne(fragment, app.customerRepository());
            // The shared location manager.
            com.vellarix.crfmobile.catalogs.view.CatalogFragmentFieldInjector.injectFragmentDependencyTwo(fragment, app.getMallProvider());
            // requireActivity() throws when the fragment has no activity, and the cast throws if
            // the host is not a BaseActivity.
            com.vellarix.crfmobile.catalogs.view.CatalogFragmentFieldInjector.injectFragmentDependencyThree(fragment,
                    ((app.base.BaseActivity) fragment.requireActivity()).getNavigator());
        }

        /** The failed checkout's result step has no injected field. */
        @Override
        public void injectCheckoutFinishedFailedFragment(
                com.vellarix.crfmobile.checkout.view.CheckoutFinishedFailedFragment fragment) {
        }

        /** The my-account page: the customer's name, cards and this month's purchases; its logout. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.MyAccountFragment fragment) {
            // The shared SessionStore is given to the orders repository below.
            app.repository3.SessionStore sessionStore = app.shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new);
            // A new account presenter.
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setPresenter(fragment, app.myAccountPresenter());
            // A new purchases presenter.
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setUserPurchasesPresenter(fragment, app.userPurchasesPresenter());
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setCustomerRepository(fragment, app.customerRepository());
            // The analytics tracker is the shared shopping list repository.
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setAnalyticsTracker(fragment, app.shoppingListRepository());
            // A new orders repository.
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setPaymentTracker(fragment,
                    new app.repository3.OrdersRepository(app.customerRepository(), new order.OrderCartService(), sessionStore));
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setNavigator(fragment,
                    navigation3.ProductFeatureFactory.INSTANCE.createProductCallback());
            // A new SessionManager over the shared secure storage, like the one in
            // jwtTokenProvider.
            com.vellarix.crfmobile.my_account.view.MyAccountFragmentSetters.setLogoutUseCase(fragment, new account.LogoutHelper(
                    app.alsavikRepository(), app.customerRepository(), app.shared(GigyaRepositoryImpl.class, GigyaRepositoryImpl::new),
                    new SessionManager(app.getSecureStorage())));
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.PurchasesListFragment fragment) {
            // A new purchases presenter.
            com.vellarix.crfmobile.my_account.view.AccountFragmentSetter.setComponent(fragment, app.userPurchasesPresenter());
        }

        // The security settings' pages: fingerprint switch, password check and new PIN.

        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.SecuritySettingsFragment fragment) {
            // The presenter comes from its factory.
            account.FingerprintSettingsPresenter presenter = account.FingerprintSettingsPresenterFactory.create();
            // The shared security repository.
            account.FingerprintSettingsPresenterBinder.setConfig(presenter, app.securityConfigRepository());
            com.vellarix.crfmobile.my_account.view.DetailFragmentSetter.setComponent(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.SecuritySettingsPasswordFragment fragment) {
            // A new password presenter with the shared delegate.
            com.vellarix.crfmobile.my_account.view.OrderFragmentSetter.setComponent(fragment, new account.SecuritySettingsPasswordPresenter(
                    new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository()), app.gigyaLoginDelegate(),
                    app.customerRepository(), new app.engage.ResourceProvider(app.application)));
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account.view.SecuritySettingsPinFragment fragment) {
            // The presenter comes from its factory.
            account.PinInputPresenter presenter = account.PinInputPresenterFactory.create();
            // The shared security repository.
            account.PinInputPresenterBinder.setConfig(presenter, app.securityConfigRepository());
            com.vellarix.crfmobile.my_account.view.CartFragmentSetter.setComponent(fragment, presenter);
        }
        // The fragment this level was built for; it is set by the constructor below.
        protected final Fragment fragment;

        // The account data screens, each with its presenter on the shared customer repository.

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountDataFragment fragment) {
            // A new data presenter; its repositories are set as fields.
            app.myaccount.MyAccountUserDataPresenter presenter = new app.myaccount.MyAccountUserDataPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            // The shared provinces repository.
            presenter.mProvincesAndRoadsRepository = app.provinciesAndRoadsRepository();
            presenter.mSecurityConfigRepository = app.securityConfigRepository();
            // Set on the fragment.
            com.vellarix.crfmobile.my_account_data.view.MyAccountDataFragmentFieldInjector.injectField(fragment, presenter);
        }

        /** The main in-store pay screen: a new checkout on the shared client, mall and location. */
        @Override
        public void injectPayFragment(com.vellarix.crfmobile.carrefourpay.view.PayFragment fragment) {
            // A new checkout presenter.
            com.vellarix.crfmobile.carrefourpay.view.PayFragmentFieldInjector.injectPresenter(fragment, app.checkoutPresenter());
            // The shared location manager.
            com.vellarix.crfmobile.carrefourpay.view.PayFragmentFieldInjector.injectLocationManager(fragment, app.getMallProvider());
        }

        /** The QR step of the in-store payment, on its host's presenter and the checkout's state. */
        @Override
        public void injectQrPaymentFragment(com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragment fragment) {
            // The presenter comes from its factory.
            app.checkout.payment2.FastPaymentPresenter presenter = ControllerFactory.create();
            // getActivity() is null when the fragment is detached; instanceof null is false, so a
            // new selnoraPresenter() is used then.
            android.app.Activity host = fragment.getActivity();
            // Inside CarrefourPayActivity the QR step shares the host's presenter; in any other
            // host it gets a new one.
            ControllerMembersInjector.injectActivityPresenter(presenter,
                    host instanceof com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
                            ? ((com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity) host).activityPresenter()
                            : app.selnoraPresenter());
            ControllerMembersInjector.injectAndroidResourceHelper(presenter, new app.engage.ResourceProvider(fragment.requireContext()));
            ControllerMembersInjector.injectPaymentCall(presenter, new CarrefourPayCall());
            ControllerMembersInjector.injectCustomerRepository(presenter, app.customerRepository());
            // The flow state is a new checkoutPresenter(), not the pay fragment's.
            ControllerMembersInjector.injectFlowState(presenter, app.checkoutPresenter());
            // initializeController runs after every part is injected.
            ControllerMembersInjector.initializeController(presenter);
            QrPaymentFragmentFieldInjector.injectPresenter(fragment, presenter);
        }

        /** The refuel start (pump and amount sent to the station). */
        @Override
        public void inject(com.vellarix.crfmobile.refuel.view.RefuelValidationFragment fragment) {
            // The presenter comes from its factory.
            RefuelStartPresenter presenter = RefuelStartPresenterFactory.newInstance();
            RefuelStartInjector.setUserSession(presenter, app.customerRepository());
            // The shared last-refuel repository, the same one the refuel payment uses.
            RefuelStartInjector.setRefuelFlow(presenter, app.lastRefuelRepository());
            RefuelStartInjector.setStartRefuelUseCase(presenter, new StartRefuelUseCase());
            // initCallback runs after its parts are set.
            RefuelStartInjector.initCallback(presenter);
            RefuelValidationFragmentInjection.injectValidator(fragment, presenter);
        }

        /** The refuel's coupons and club card choice. */
        @Override
        public void inject(com.vellarix.crfmobile.refuel.view.RefuelingOptionsFragment fragment) {
            // The presenter comes from its factory.
            CouponSelectionPresenter presenter = CouponSelectionPresenterFactory.newInstance();
            CouponSelectionInjector.setUserSession(presenter, app.customerRepository());
            CouponSelectionInjector.setMallProvider(presenter, app.getMallProvider());
            // The mall router is the shared alsavik repository.
            CouponSelectionInjector.setMallRouter(presenter, app.alsavikRepository());
            CouponSelectionInjector.setCouponFlow(presenter, app.clubCardRepository());
            // Set on the fragment.
            RefuelingOptionsFragmentInjection.injectOptions(fragment, presenter);
        }

        /** The refuel's card choice reads its host's presenter; it has no injected field. */
        @Override
        public void inject(com.vellarix.crfmobile.refuel.view.ChooseCardFragment fragment) {
        }

        @Override
        public void inject(com.vellarix.crfmobile.refuel.view.SecurityValidatorFragment fragment) {
            // The presenter comes from its factory.
            app.pin2.PinValidationPresenter presenter = PinPresenterFactory.create();
            PinPresenterBinder.setStorage(presenter, app.customerRepository());
            PinPresenterBinder.setSession(presenter, app.securityConfigRepository());
            // A new PinValidationApi.
            PinPresenterBinder.setValidator(presenter, new PinValidationApi());
            PinPresenterBinder.setPreferences(presenter, app.remoteConfigSource());
            // initialize runs after its four parts are set.
            PinPresenterBinder.initialize(presenter);
            SecurityValidatorFragmentInjection.injectValidator(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountPersonalDataFragment fragment) {
            // A new info presenter.
            app.myaccount.CustomerInfoPresenter presenter = new app.myaccount.CustomerInfoPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            com.vellarix.crfmobile.my_account_data.view.MyAccountPersonalDataFragmentFieldInjector.injectField(fragment, presenter);
        }

        @Override
        public void injectPresenter(com.vellarix.crfmobile.my_account_data.view.MyAccountPersonalDataFragment2 fragment) {
            // A new personal data presenter; its parts are set as fields.
            app.myaccount.PersonalDataPresenter2 presenter = new app.myaccount.PersonalDataPresenter2();
            presenter.mMyAccountManager = app.myAccountManager();
            // A resource provider on the fragment's context.
            presenter.mAndroidResourceHelper = new app.engage.ResourceProvider(fragment.requireContext());
            presenter.mCustomerRepository = app.customerRepository();
            // Set directly on the field.
            fragment.mPresenter = presenter;
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountEditDataFragment fragment) {
            // A new settings presenter.
            com.vellarix.crfmobile.my_account_data.view.MyAccountEditDataFragmentFieldInjector.injectField(fragment, app.accountSettingsPresenter());
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountChangePasswordFragment fragment) {
            // A new settings presenter, separate from the edit screen's.
            com.vellarix.crfmobile.my_account_data.view.MyAccountChangePasswordFragmentFieldInjector.injectField(fragment, app.accountSettingsPresenter());
        }

        /** Deleting the account: the customer's id, then the account API. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.DeleteAccountBottomSheet bottomSheet) {
            // AccountApiService is created again from the shared Retrofit here, not taken from
            // accountRepository().
            com.vellarix.crfmobile.my_account_data.view.DeleteAccountBottomSheetFieldInjector.injectField(bottomSheet, new app.myaccount.DeleteAccountPresenter(
                    new session3.RefreshSessionUseCase(new app.loyalty.SessionDataRepository(app.apiRetrofit().create(AccountApiService.class)),
                            Dispatchers.getIO(), app.sessionTokenLoader())));
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyDataBillingFragment fragment) {
            // A new billing presenter.
            app.myaccount.BillingDataPresenter presenter = new app.myaccount.BillingDataPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            com.vellarix.crfmobile.my_account_data.view.MyDataBillingFragmentFieldInjector.injectField(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.UserDataEditFragment fragment) {
            // A new personal data presenter.
            app.myaccount.PersonalDataPresenter presenter = new app.myaccount.PersonalDataPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            // The fragment's context.
            presenter.mAndroidResourceHelper = new app.engage.ResourceProvider(fragment.requireContext());
            com.vellarix.crfmobile.my_account_data.view.UserDataEditFragmentFieldInjector.injectField(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.AddressesFragment fragment) {
            // A new address list presenter.
            app.myaccount.AddressListPresenter presenter = new app.myaccount.AddressListPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            com.vellarix.crfmobile.my_account_data.view.AddressesFragmentFieldInjector.injectField(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.MyAccountEditAddressFragment fragment) {
            // A new form presenter; its repositories are set as fields.
            app.myaccount.AddressFormPresenter2 presenter = new app.myaccount.AddressFormPresenter2();
            presenter.mCustomerRepository = app.customerRepository();
            // The shared provinces repository.
            presenter.mProvinciesAndRoadsRepository = app.provinciesAndRoadsRepository();
            com.vellarix.crfmobile.my_account_data.view.MyAccountEditAddressFragmentFieldInjector.injectField(fragment, presenter);
        }

        /** The add-address form, on the customer's repository, the provinces and the stored address look-up token. */
        @Override
        public void inject(com.vellarix.crfmobile.my_account_data.view.AddAddressFragment fragment) {
            // A new form presenter with the shared storage.
            com.vellarix.crfmobile.my_account_data.view.AddAddressFragmentFieldInjector.injectField(fragment,
                    new app.myaccount.AddressFormPresenter(new app.engage.ResourceProvider(fragment.requireContext()),
                            app.customerRepository(), app.provinciesAndRoadsRepository(), app.getSecureStorage()));
        }

        /** The points cards list, on the customer's account and the rewards API. */
        @Override
        public void injectPelsaBexFragment(PelsaBexFragment pelsaBexFragment) {
            // The list builds its own points card repository inline, the same way
            // pointsCardRepository() does for the detail and the exchange.
            PointsCardRepository repository = PointsCardRepositoryFactory.create();
            repository.customerRepository = app.customerRepository();
            // A new rewards API client.
            repository.pelsaBexCall = new RewardsApiClient();
            PelsaBexListPresenter presenter = new PelsaBexListPresenter();
            // Set directly on the field.
            presenter.pelsaBexRepository = repository;
            // Set directly on the field.
            pelsaBexFragment.presenter = presenter;
        }

        /** A points card and its rewards, on the same repository as the list. */
        @Override
        public void injectPointsCardDetailFragment(PointsCardDetailFragment fragment) {
            // A new points presenter.
            PointsCardPresenter presenter = new PointsCardPresenter();
            // A new repository.
            presenter.pelsaBexRepository = pointsCardRepository();
            PointsCardDetailMembersInjector.injectDependency(fragment, presenter);
        }

        @Override
        public void injectRewardFragment(RewardFragment fragment) {
            // A new availability presenter.
            RewardFragmentMembers.setFragmentField(fragment, new RewardAvailabilityPresenter());
        }

        @Override
        public void injectConfirmRewardFragment(ConfirmRewardFragment fragment) {
            // A new info presenter.
            ConfirmRewardFragmentMembers.setFragmentField(fragment, new RewardInfoPresenter());
        }

        @Override
        public void injectExchangeRewardResultFragment(ExchangeRewardResultFragment fragment) {
            // A new exchange presenter.
            RewardExchangePresenter presenter = new RewardExchangePresenter();
            // A new repository.
            presenter.pelsaBexRepository = pointsCardRepository();
            // The shared alsavik repository.
            presenter.alsavikRepository = app.alsavikRepository();
            ExchangeRewardResultFragmentMembers.setFragmentField(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.drive.view.DriveResultFragment fragment) {
            // A new store presenter.
            com.vellarix.crfmobile.drive.view.DriveResultFragmentFieldSetter.injectField(fragment, new drive.StoreSelectPresenter());
        }

        /** Drive pickup or delivery: sale points and slots from the e-commerce API, the choice on the drive repository. */
        @Override
        public void inject(com.vellarix.crfmobile.drive.view.DriveFragment fragment) {
            // A new store data source on the shared e-commerce API.
            store.repository.StoreRepository stores = new ralrivio.RalriVioDataSource(app.ecommerceApi());
            // Both loaders share this data source.
            drive.DrivePickupPresenter presenter = new drive.DrivePickupPresenter(
                    new store.loader.PostalStoreLoader(stores, Dispatchers.getIO()),
                    new store.loader.StoreIdLoader(stores, Dispatchers.getIO()));
            // The shared drive repository.
            presenter.driveRepository = app.driveRepository();
            // The shared customer repository.
            presenter.customerRepository = app.customerRepository();
            com.vellarix.crfmobile.drive.view.DriveFragmentFieldSetter.injectField(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.drive.view.DriveShopListFragment fragment) {
            // A new presenter on the shared drive and customer repositories.
            drive.DriveRalriVioPresenter presenter = new drive.DriveRalriVioPresenter();
            presenter.driveRepository = app.driveRepository();
            presenter.customerRepository = app.customerRepository();
            com.vellarix.crfmobile.drive.view.DriveShopListFragmentFieldSetter.injectField(fragment, presenter);
        }

        private checkout.presenter.CheckoutSummaryPresenter checkoutSummaryPresenter() {
            // A new summary presenter on the shared cart, with a new token store.
            return new checkout.presenter.CheckoutSummaryPresenter(app.cartRepository2(),
                    new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository()),
                    new app.gigya.GigyaSessionManager(app.getSecureStorage()));
        }

        /** The checkout's shipping summary reads the cart through the cart summary presenter. */
        @Override
        public void injectShippingFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingFragment fragment) {
            // Set directly on the field.
            fragment.presenter = checkoutSummaryPresenter();
        }

        /** The home delivery and drive hosts and the delivery type tabs have no injected fields. */
        @Override
        public void injectShippingHomeFragment(app.checkout.shipping.CheckoutShippingHomeFragment fragment) {
        }

        @Override
        public void injectShippingSubFragment(app.checkout.shipping.CheckoutShippingDriveFragment2 fragment) {
        }

        @Override
        public void injectDeliveryTypeFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDeliveryTypeFragment fragment) {
        }

        /** The checkout's drive pickup point: sale points from the drive repository, the choice sent to the checkout. */
        @Override
        public void injectDriveFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingDriveFragment fragment) {
            // A new presenter on the shared drive and checkout repositories.
            DriveFragmentHelper.injectInto(fragment,
                    new checkout.presenter.DriveRalriVioPresenter(app.driveRepository(), app.checkoutRepository()));
        }

        /** The delivery slots of the chosen address or pickup point. */
        @Override
        public void injectAddressDeliveryFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressDeliveryFragment fragment) {
            // A new presenter on the shared checkout and cart repositories.
            checkout.presenter.DeliveryTimeSlotsPresenter presenter = new checkout.presenter.DeliveryTimeSlotsPresenter(
                    new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository()),
                    app.checkoutRepository(), app.cartRepository2(), new app.gigya.GigyaSessionManager(app.getSecureStorage()));
            // The shared drive repository.
            presenter.driveRepository = app.driveRepository();
            // Set through the helper.
            AddressDeliveryFragmentHelper.injectInto(fragment, presenter);
        }

        /** The customer's addresses to deliver to; the chosen one is checked against the cart. */
        @Override
        public void injectAddressFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingAddressFragment fragment) {
            // A new presenter on the shared checkout repository.
            checkout.presenter.CartAddressPresenter presenter = new checkout.presenter.CartAddressPresenter(app.checkoutRepository());
            // The shared customer repository.
            presenter.customerRepository = app.customerRepository();
            // Set directly on the field.
            fragment.presenter = presenter;
        }

        /** The invoice holder and address of the order. */
        @Override
        public void injectBillFragment(com.vellarix.crfmobile.checkout.view.shipping.CheckoutShippingBillFragment fragment) {
            // A new billing presenter.
            checkout.presenter.BillingPresenter presenter = new checkout.presenter.BillingPresenter(app.checkoutRepository());
            presenter.customerRepository = app.customerRepository();
            // Set through the helper.
            BillFragmentHelper.injectInto(fragment, presenter);
        }

        /** The cart's clear confirmation sheet has no injected field. */
        @Override
        public void injectCartChangesSheet(app.checkout4.ClearConfirmationSheet sheet) {
        }

        /** The cart's variable-weight and substitution notes have no injected field. */
        @Override
        public void injectSheet(app.checkout4.VariableWeightDialog sheet) {
        }

        @Override
        public void injectCheckoutFinishedFragment(com.vellarix.crfmobile.checkout.view.CheckoutFinishedFragment fragment) {
            // A new analytics presenter.
            com.vellarix.crfmobile.checkout.view.CheckoutFinishedFragmentMembersInjector.injectField(fragment, app.checkoutAnalyticsPresenter());
        }

        @Override
        public void injectCartChangesFragment(com.vellarix.crfmobile.checkout.view.cart.CheckoutCartChangesFragment fragment) {
            // A new CartChangesPresenter per fragment; it shows only the change lists that are not
            // empty.
            CheckoutCartChangesInjector.injectCartChangesFragment(fragment, new CartChangesPresenter());
        }

        /** The checkout graph's start: the cart summary on the cart, checkout, lists and orders repositories. */
        @Override
        public void injectSummaryFragment(com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryFragment fragment) {
            // A new cart checkout presenter.
            CheckoutSummaryInjector.injectSummaryFragment(fragment, app.cartCheckoutPresenter());
        }

        /** The coupons step: its presenter on the cart and checkout repositories. */
        @Override
        public void injectCouponsFragment(com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsFragment fragment) {
            // A new coupons presenter.
            fragment.presenter = app.checkoutCouponsPresenter();
        }

        /** The coupons-info step: the coupon code, the free-shipping progress and the saving cheques. */
        @Override
        public void injectCouponsInfoFragment(com.vellarix.crfmobile.checkout.view.cart.CheckoutSummaryCouponsInfoFragment fragment) {
            // A new coupon presenter on the shared cart and checkout repositories.
            CheckoutCouponsInfoInjector.injectCouponsInfoFragment(fragment, new app.checkout3.CouponCheckoutPresenter(
                    new app.gigya.GigyaSessionManager(app.getSecureStorage()), app.cartRepository2(), app.checkoutRepository(),
                    new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository())));
        }

        /** The saving cheques picker of the coupons-info step. */
        @Override
        public void injectAddAddressView(com.vellarix.crfmobile.checkout.view.cart.ChequezumsDialog dialog) {
            // A new picker presenter with no parts. Its view must be attached through fg before
            // loadChequezums, whose first call is showLoading.
            dialog.presenter = new app.checkout3.SelnoraPresenter();
        }

        /** The checkout's payment step: card, PayPal or gift card payment of the cart. */
        @Override
        public void injectCheckoutPay(com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment fragment) {
            // A new payment presenter on new services.
            checkout.hilt.CheckoutPayInjections.injectModel(fragment, new app.checkout.payment.PaymentPresenter(
                    new app.ecommerce3.GiftCardService(), new app.ecommerce3.CheckoutRepository(), new app.ecommerce3.PaypalPaymentService()));
        }

        /** The payment step's card tab: the cart's saved cards. */
        @Override
        public void injectPayment(com.vellarix.crfmobile.checkout.view.payment.CheckoutPayFragment2 fragment) {
            // A new card presenter.
            checkout.hilt.PaymentInjections.injectPresenter(fragment, new app.checkout.payment.CreditCardPaymentPresenter(
                    new app.ecommerce3.CheckoutRepository(), app.cartRepository2()));
        }

        /** The payment step's PayPal tab has no injected field. */
        @Override
        public void injectContactPayment(com.vellarix.crfmobile.checkout.view.payment.CheckoutPayPalFragment fragment) {
        }

        /** The payment step's gift card tab: its balance, and the saved cards for the rest. */
        @Override
        public void injectCardPayment(com.vellarix.crfmobile.checkout.view.payment.CheckoutGiftCardFragment fragment) {
            // A new gift card presenter on the shared cart.
            checkout.hilt.CardPaymentInjections.injectCoordinator(fragment, new app.checkout.payment.GiftCardPresenter(
                    new app.ecommerce3.GiftCardService(), app.cartRepository2()));
        }

        /** The in-store payment's gift card picker: the chosen cards and the amount taken from each. */
        @Override
        public void injectGiftCardFragment(com.vellarix.crfmobile.carrefourpay.view.GiftCardFragment fragment) {
            // A new gift card presenter with no parts.
            com.vellarix.crfmobile.carrefourpay.view.GiftCardFragmentFieldInjector.injectPresenter(fragment,
                    new app.checkout.payment2.GiftCardPresenter());
        }

        /** The gift calendar, from the "ADC" service categories. */
        @Override
        public void injectAnniversaryListFragment(com.vellarix.crfmobile.anniversary.view.AnniversaryListFragment fragment) {
            // A new calendar view model on the shared menu repository.
            com.vellarix.crfmobile.anniversary.view.AnniversaryListFragmentFieldInjector.injectFields(fragment,
                    new app.anniversary2.AnniversaryViewModel(app.menuCategoriesRepository(), app.remoteConfigSource()));
        }

        /** A gift: applying its coupon refreshes the customer's alsavik. */
        @Override
        public void injectAnniversaryGiftFragment(com.vellarix.crfmobile.anniversary.view.AnniversaryGiftFragment fragment) {
            // A new coupon view model on the shared menu and alsavik repositories.
            com.vellarix.crfmobile.anniversary.view.AnniversaryGiftFragmentFieldInjector.injectFields(fragment,
                    new app.anniversary2.AnniversaryCouponViewModel(app.menuCategoriesRepository(), app.alsavikRepository(), app.remoteConfigSource()));
        }

        /** The 50th-anniversary video: its page address comes with the customer's gamification token. */
        @Override
        public void injectAnniversaryFiftyVideoFragment(com.vellarix.crfmobile.anniversary.view.AnniversaryFiftyVideoFragment fragment) {
            // The presenter comes from its factory.
            GamificationTokenPresenter presenter = ProviderFactory.create();
            // A new gamification repository.
            app.repository3.GamificationRepository repository = new app.repository3.GamificationRepository();
            repository.getGamificationTokenCall = new app.gamification.GamificationTokenRepository();
            // The shared account manager.
            repository.mMyAccountManager = app.myAccountManager();
            // Bound into the presenter.
            ComponentInjector.injectDependency(presenter, repository);
            com.vellarix.crfmobile.anniversary.view.AnniversaryFiftyVideoFragmentFieldInjector.injectFields(fragment, presenter);
        }

        /** The inbox list: the Marketing Cloud messages, the session cookies for their pages and the news notice. */
        @Override
        public void injectInboxFragment(com.vellarix.crfmobile.inbox.view.InboxFragment fragment) {
            // The presenter comes from its creator.
            app.inbox.InboxPresenter presenter = InboxPresenterCreator.create();
            InboxPresenterInjector.setSessionCookie(presenter, new SessionTokenProvider(app.getSecureStorage()));
            // The shared sign-in repository.
            InboxPresenterInjector.setSessionStore(presenter, app.shared(session.GigyaRepositoryImpl.class, session.GigyaRepositoryImpl::new));
            InboxPresenterInjector.setUserSession(presenter, app.customerRepository());
            InboxPresenterInjector.setGigyaSession(presenter, new app.gigya.GigyaSessionManager(app.getSecureStorage()));
            // A new ImagineryRepository from its factory.
            InboxPresenterInjector.setNoticeRepository(presenter, ImagineryRepositoryFactory.create());
            // The shared SessionStore.
            InboxPresenterInjector.setCookieStore(presenter, app.shared(app.repository3.SessionStore.class, app.repository3.SessionStore::new));
            InboxPresenterInjector.setInboxSync(presenter, new news.NewsApi());
            InboxPresenterInjector.setTracker(presenter, new session5.SessionTokenStore(app.getSecureStorage(), app.accountRepository()));
            // Set on the fragment.
            com.vellarix.crfmobile.inbox.view.InboxFragmentPresenterInjector.injectPresenter(fragment, presenter);
        }

        /** A notification's page; without one, the gamification page with the customer's token. */
        @Override
        public void injectNotificationWebViewFragment(com.vellarix.crfmobile.inbox.view.NotificationWebViewFragment fragment) {
            // The presenter comes from its factory.
            app.inbox.Presenter presenter = PresenterFactory.create();
            // A new gamification repository, built the same way as the video fragment's.
            app.repository3.GamificationRepository repository = new app.repository3.GamificationRepository();
            repository.getGamificationTokenCall = new app.gamification.GamificationTokenRepository();
            // The shared account manager.
            repository.mMyAccountManager = app.myAccountManager();
            PresenterDependencyInjector.setPresenterRepository(presenter, repository);
            PresenterDependencyInjector.setPresenterSession(presenter, app.customerRepository());
            // The shared remote config.
            PresenterDependencyInjector.setPresenterTracker(presenter, app.remoteConfigSource());
            com.vellarix.crfmobile.inbox.view.NotificationWebViewFragmentPresenterInjector.injectPresenter(fragment, presenter);
        }

        /** The customer's challenges campaign; its text comes from the remote config. */
        @Override
        public void injectChallengesFragment(com.vellarix.crfmobile.challenges.view.ChallengesFragment fragment) {
            // A new challenge presenter; its repository is set up as fields.
            app.challenges.ChallengeDetailPresenter presenter = new app.challenges.ChallengeDetailPresenter();
            presenter.challengesRepository = new app.repository3.ChallengesRepository();
            // A new challenges service.
            presenter.challengesRepository.challengesCall = new challenges2.ChallengesService();
            // The shared customer repository.
            presenter.challengesRepository.customerRepository = app.customerRepository();
            presenter.remoteConfig = app.remoteConfigSource();
            // Set on the fragment.
            com.vellarix.crfmobile.challenges.view.ChallengesFieldInjector.injectChallengesDependency(fragment, presenter);
        }

        @Override
        public void injectScannerChallengeFragment(com.vellarix.crfmobile.challenges.view.ScannerChallengeFragment fragment) {
            // A new scan presenter.
            com.vellarix.crfmobile.challenges.view.ScannerChallengeFieldInjector.injectScannerDependency(fragment,
                    new app.challenges.ProductScanPresenter());
        }

        /** The wallet's cards list, on the shared card repositories. */
        @Override
        public void injectPresenter(CardFragmentBuilder fragment) {
            // A new cards presenter on the shared repositories.
            app.factory.CardPaymentPresenter presenter = new app.factory.CardPaymentPresenter();
            presenter.mCustomerRepository = app.customerRepository();
            presenter.clubCardRepository = app.clubCardRepository();
            presenter.mCreditCardRepository = app.creditCardRepository();
            presenter.giftCardRepository = app.giftCardRepository();
            presenter.remoteConfig = app.remoteConfigSource();
            // Set through the binder.
            PaymentCardFieldBinder.bindField(fragment, presenter);
        }

        /** The wallet's gift card screens: add (validate, then add), list (default/remove) and detail. */
        @Override
        public void injectFragment(com.vellarix.crfmobile.wallet.view.AddGiftCardFragment fragment) {
            // A new add presenter on the shared gift card repository.
            com.vellarix.crfmobile.wallet.view.PaymentCardFieldBinderC.bindField(fragment,
                    new app.factory.GiftCardAddPresenter(app.giftCardRepository()));
        }

        @Override
        public void injectWalletCard(com.vellarix.crfmobile.wallet.view.WalletCardsFragment fragment) {
            // A new list presenter on the shared repositories.
            com.vellarix.crfmobile.wallet.view.WalletCardFieldInjector.setWalletCardDetail(fragment,
                    new app.factory.ClubCardListPresenter(app.clubCardRepository(), app.creditCardRepository(),
                            app.customerRepository()));
        }

        @Override
        public void injectPresenter(com.vellarix.crfmobile.wallet.view.WalletRemoveCardFragment fragment) {
            // A new presenter; its repositories are set as fields.
            app.factory.ClubCardPresenter presenter = new app.factory.ClubCardPresenter();
            presenter.mClubCardRepository = app.clubCardRepository();
            presenter.mCreditCardRepository = app.creditCardRepository();
            presenter.mCustomerRepository = app.customerRepository();
            // The shared account manager.
            presenter.myAccountManager = app.myAccountManager();
            // Set through the binder.
            com.vellarix.crfmobile.wallet.view.PaymentCardFieldBinderB.bindField(fragment, presenter);
        }

        @Override
        public void injectCardList(com.vellarix.crfmobile.wallet.view.CardListHost fragment) {
            // A new list presenter.
            com.vellarix.crfmobile.wallet.view.CardListFieldInjector.setCardListField(fragment,
                    new app.factory.GiftCardListPresenter(app.giftCardRepository()));
        }

        @Override
        public void injectTransactionList(com.vellarix.crfmobile.wallet.view.TransactionListHost fragment) {
            // A new action presenter on the fragment's context.
            com.vellarix.crfmobile.wallet.view.TransactionListFieldInjector.setTransactionListField(fragment,
                    new app.factory.GiftCardActionPresenter(new UserInterfaceManager(fragment.requireContext()),
                            app.giftCardRepository()));
        }

        /** The partners screens have no injected field. */
        @Override
        public void injectPartnersFragment(PartnersFragment fragment) {
        }

        @Override
        public void injectStepsFragment(StepsFragment fragment) {
        }

        private PointsCardRepository pointsCardRepository() {
            // A new repository from its factory on each call.
            PointsCardRepository repository = PointsCardRepositoryFactory.create();
            // The shared customer repository.
            repository.customerRepository = app.customerRepository();
            // A new rewards client.
            repository.pelsaBexCall = new RewardsApiClient();
            return repository;
        }

        // The login's steps, each on its step presenter.

        /** The e-mail and password login. */
        @Override
        public void onLoginResult(com.vellarix.crfmobile.login.view.LoginPresenter fragment) {
            // A new SecurityConfigRepository for this login step, distinct from the shared one
            // that securityConfigRepository() returns.
            app.repository3.SecurityConfigRepository securityConfig = new app.repository3.SecurityConfigRepository();
            // The shared account manager.
            securityConfig.mMyAccountManager = app.myAccountManager();
            // A new request.
            securityConfig.mChangeSecurityConfigCall = new app.account.ChangeSecurityConfigRequest();
            // A new login step from UseCaseFactory, given the shared login fields.
            com.vellarix.crfmobile.login.view.LoginModelInjector.injectLoginModel(fragment, app.loginPresenter(
                    login.presenter.UseCaseFactory.create(app.loginRecoveryService(), new consent3.ConsentApi(), securityConfig,
                            new app.strings.ContextStringFormatter(app.application()))));
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.CheckMethodFragment fragment) {
            // A new step from ModelFactoryB.
            com.vellarix.crfmobile.login.view.ComponentBinder.setDependency(fragment, app.loginPresenter(login.presenter.ModelFactoryB.create()));
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.LoginWebFragment fragment) {
            // A new step from ModelFactoryE, with the config and preferences.
            com.vellarix.crfmobile.login.view.LoginScreenBinder.setDependency(fragment,
                    app.loginPresenter(login.presenter.ModelFactoryE.create(app.remoteConfigSource(), app.getPreferences())));
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.RecoveryCodeFragment fragment) {
            // A new step from ModelFactoryG.
            login.presenter.SelectChannelPresenter presenter = app.loginPresenter(login.presenter.ModelFactoryG.create());
            // The shared recovery service.
            login.presenter.RepositorySetterC.setRepository(presenter, app.loginRecoveryService());
            // Set on the fragment.
            com.vellarix.crfmobile.login.view.LoginStateBinder.setDependency(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.PasswordRecoveryFragment fragment) {
            // A new step from ModelFactoryF.
            login.presenter.RecoverPasswordPresenter2 presenter = app.loginPresenter(login.presenter.ModelFactoryF.create());
            // The shared recovery service.
            login.presenter.RepositorySetterB.setRepository(presenter, app.loginRecoveryService());
            // Set on the fragment.
            com.vellarix.crfmobile.login.view.LoginFragmentInjector2.injectLoginDependency(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.PrivacyPolicyFragment fragment) {
            // A new step from ModelFactoryC.
            com.vellarix.crfmobile.login.view.LoginPresenterBinder.setDependency(fragment, app.loginPresenter(login.presenter.ModelFactoryC.create()));
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.OtpCodeFragment fragment) {
            // A new step from ModelFactoryA.
            login.presenter.RecoverPasswordPresenter presenter = app.loginPresenter(login.presenter.ModelFactoryA.create());
            // The shared recovery service.
            login.presenter.RepositorySetter.setRepository(presenter, app.loginRecoveryService());
            // Set on the fragment.
            com.vellarix.crfmobile.login.view.LoginScreenFieldSetter.setDependency(fragment, presenter);
            // The shared remote config.
            com.vellarix.crfmobile.login.view.LoginScreenFieldSetter.setSecondaryDependency(fragment, app.remoteConfigSource());
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.RecoverEmailFragment fragment) {
            // A new step from ModelFactoryD.
            login.presenter.RecoverAccessPresenter presenter = app.loginPresenter(login.presenter.ModelFactoryD.create());
            // A new repository on the shared recovery service.
            app.repository3.RecoverLoginRepository repository = new app.repository3.RecoverLoginRepository();
            repository.recoverLoginCall = app.loginRecoveryService();
            // Set on the presenter.
            login.presenter.ServiceSetter.setService(presenter, repository);
            // Set on the fragment.
            com.vellarix.crfmobile.login.view.LoginServiceBinder.setDependency(fragment, presenter);
        }

        @Override
        public void inject(com.vellarix.crfmobile.login.view.ChangePasswordFragment fragment) {
            // A new step from ModelFactoryI with the shared recovery service.
            com.vellarix.crfmobile.login.view.LoginViewBinder.setDependency(fragment,
                    app.loginPresenter(login.presenter.ModelFactoryI.create(app.loginRecoveryService())));
        }

        // Only the app's fragmentLevel() creates this; the fragment field is declared earlier in
        // the class.
        protected FragmentLevel(AppComponent app, ActivityLevel activityLevel, Fragment fragment) {
            this.app = app;
            this.activityLevel = activityLevel;
            this.fragment = fragment;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the activity level, so fragments use the same ViewModel registry as
            // their activity.
            return activityLevel.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // A new builder per view.
            return new ViewWithFragmentComponentBuilder() {
                private View view;

                @Override
                public ViewWithFragmentComponentBuilder view(View view) {
                    this.view = view;
                    return this;
                }

                @Override
                public ViewWithFragmentComponent build() {
                    // Passes this fragment level, so views built here know both their fragment and
                    // their activity.
                    return app.viewLevel(activityLevel, FragmentLevel.this, view);
                }
            };
        }
    }

    /** The component of one view; {@code fragmentLevel} is null for a view outside fragments. */
    public static class ViewLevel implements ViewComponent, ViewWithFragmentComponent, GeneratedComponent,
            CarrefourWebViewInjector, ChooseShopViewInjector, PumpsTableComponentInjector,
            com.vellarix.crfmobile.home.component.AddressBillingDialog {
        protected final AppComponent app;
        protected final ActivityLevel activityLevel;
        protected final FragmentLevel fragmentLevel;
        protected final View view;

        /**
         * Only the app's viewLevel() creates this.
         */
        protected ViewLevel(AppComponent app, ActivityLevel activityLevel, FragmentLevel fragmentLevel, View view) {
            this.app = app;
            this.activityLevel = activityLevel;
            this.fragmentLevel = fragmentLevel;
            this.view = view;
        }

        /** The shop web view's presenter, on the session token of the local cache. */
        @Override
        public void inject(CarrefourWebView carrefourWebView) {
            // The context is the web view's own.
            CarrefourWebViewFieldSetter.injectField(carrefourWebView,
                    new CarrefourWebViewPresenter(carrefourWebView.getContext(), new SessionTokenProvider(app.getSecureStorage())));
        }

        /** The shop-choice banner's presenter, on the shared location manager. */
        @Override
        public void injectChooseShopView(ChooseShopView chooseShopView) {
            // A new banner presenter.
            BannerPresenter presenter = new BannerPresenter();
            // The shared location manager.
            presenter.locationManager = app.getMallProvider();
            ChooseShopViewMembersInjector.injectViewModelFactory(chooseShopView, presenter);
        }

        // Home: the home's store banner follows the shared store-location state.
        @Override
        public void injectLocation(com.vellarix.crfmobile.home.component.HomeLocationComponent view) {
            // The shared zensaTec repository.
            com.vellarix.crfmobile.home.component.CardsPresenter.setZensaTecRepository(view, app.zensaTecRepository());
        }

        /** The fuel price table's presenter, on the shared fuel station repository. */
        @Override
        public void injectPumpsTableComponent(PumpsTableComponent pumpsTableComponent) {
            // A new table presenter on the shared fuel station repository.
            PumpsTableComponentFieldInjector.injectDependency(pumpsTableComponent,
                    new PumpsTablePresenter(app.fuelStationRepository()));
        }
    }

    /** The component of one ViewModel, holding its saved state; serves HiltViewModelFactory. */
    public static class ViewModelLevel implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * The app component whose registry is read.
         */
        private final AppComponent app;
        /**
         * The owner's state handle, given to each creator.
         */
        private final SavedStateHandle savedStateHandle;

        ViewModelLevel(AppComponent app, SavedStateHandle savedStateHandle) {
            this.app = app;
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A new map on each call; every provider in it uses this level's savedStateHandle.
            Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
            for (Map.Entry<Class<?>, ViewModelCreator> entry : app.viewModels.entrySet()) {
                ViewModelCreator creator = entry.getValue();
                // The creator runs when the provider is called, not when the map is built.
                map.put(entry.getKey(), () -> creator.create(savedStateHandle));
            }
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // Empty: no assisted ViewModels are registered.
            return Collections.emptyMap();
        }

        static final class Builder implements ViewModelComponentBuilder {
            private final AppComponent app;
            private SavedStateHandle savedStateHandle;

            Builder(AppComponent app) {
                this.app = app;
            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // Stored for build().
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                // The ViewModelLifecycle is not kept.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // savedStateHandle is null if the builder never received one.
                return new ViewModelLevel(app, savedStateHandle);
            }
        }
    }
}
