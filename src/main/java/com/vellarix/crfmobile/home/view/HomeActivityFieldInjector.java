/*
 * Static setters, one per HomeActivity dependency, each writing the passed object straight into
 * the field of the same name on the given activity. The assignments reach the fields directly, so
 * those fields must be visible from this package. Nothing checks for null or for an earlier value:
 * each call overwrites its field and the last value wins. The setters are independent of one
 * another and may run in any order.
 */
package com.vellarix.crfmobile.home.view;

import app.di.presenters.CatalogSource;
import app.deeplink.DeepLinkHandler;
import app.ecommerce.FavoriteListPresenter;
import app.favorite.FavoriteSiteStore;
import zensatec.ZensaTecRepository;
import app.navigation2.ActivityNavigator;
import app.navigation2.Navigator2;
import home.presenter.HomePresenter;
import app.remoteconfig.RemoteConfig;
import app.customer.CustomerRepository;
import app.repository3.AlsavikRepository;
import app.repository3.SecurityConfigRepository;
import app.rewards2.OffersRepository;
import session5.SessionTokenProvider;

public final class HomeActivityFieldInjector {
  public static void setNavigator2(HomeActivity instance, Navigator2 navigator2) {
    instance.navigator2 = navigator2;
  }

  /**
   * OffersRepository is also set on HomeFragment, under the field name busChannelRepository.
   */
  public static void setOffersRepository(HomeActivity instance, OffersRepository offersRepository) {
    instance.offersRepository = offersRepository;
  }

  public static void setCatalogSource(HomeActivity instance, CatalogSource catalogSource) {
    instance.catalogSource = catalogSource;
  }

  public static void setCustomerRepository(HomeActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void setDeepLinkHandler(HomeActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void setFavoriteListPresenter(HomeActivity instance,
      FavoriteListPresenter favoriteListPresenter) {
    instance.favoriteListPresenter = favoriteListPresenter;
  }

  public static void setFavoriteSiteStore(HomeActivity instance,
      FavoriteSiteStore favoriteSiteStore) {
    instance.favoriteSiteStore = favoriteSiteStore;
  }

  public static void setAlsavikRepository(HomeActivity instance,
      AlsavikRepository alsavikRepository) {
    instance.alsavikRepository = alsavikRepository;
  }

  public static void setSessionTokenProvider(HomeActivity instance,
      SessionTokenProvider sessionTokenProvider) {
    instance.sessionTokenProvider = sessionTokenProvider;
  }

  /**
   * MallBannerSheet and HomeLocationComponent receive a ZensaTecRepository through their own
   * setters in the same way.
   */
  public static void setZensaTecRepository(HomeActivity instance,
      ZensaTecRepository zensaTecRepository) {
    instance.zensaTecRepository = zensaTecRepository;
  }

  /**
   * Stores the nested ActivityNavigator.ActivityNavigatorFactory type, not a ready navigator.
   */
  public static void setActivityNavigatorFactory(HomeActivity instance,
      ActivityNavigator.ActivityNavigatorFactory activityNavigatorFactory) {
    instance.activityNavigatorFactory = activityNavigatorFactory;
  }

  /**
   * Only the reference is stored; nothing here attaches the activity to the presenter.
   */
  public static void setHomePresenter(HomeActivity instance, HomePresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }

  /**
   * RemoteConfig is also set on HomeFragment, by HomeFragmentFieldInjector.
   */
  public static void setRemoteConfig(HomeActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void setSecurityConfigRepository(HomeActivity instance,
      SecurityConfigRepository securityConfigRepository) {
    instance.securityConfigRepository = securityConfigRepository;
  }
}
