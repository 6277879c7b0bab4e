/*
 * Static setters that each write one argument into one field of a MyAccountFragment with no
 * checks, so a null argument is stored as null. The methods are independent of each other and can
 * be called in any order; calling one again overwrites the value it stored before. The parameter
 * and field names are used exactly as they stand and do not always match the argument types.
 */
package com.vellarix.crfmobile.my_account.view;

import account.LogoutHelper;
import account.MyAccountPresenter;
import account.UserPurchasesPresenter;
import app.navigation2.ActivityNavigator.ActivityNavigatorFactory;
import app.customer.CustomerRepository;
import app.repository3.OrdersRepository;
import app.repository3.ShoppingListRepository;

public final class MyAccountFragmentSetters {
  public static void setLogoutUseCase(MyAccountFragment thisObj, LogoutHelper logoutUseCase) {
    thisObj.logoutUseCase = logoutUseCase;
  }

  public static void setCustomerRepository(MyAccountFragment thisObj, CustomerRepository customerRepository) {
    thisObj.mCustomerRepository = customerRepository;
  }

  public static void setAnalyticsTracker(MyAccountFragment thisObj, ShoppingListRepository analyticsTracker) {
    thisObj.analyticsTracker = analyticsTracker;
  }

  public static void setPaymentTracker(MyAccountFragment thisObj, OrdersRepository paymentTracker) {
    thisObj.paymentTracker = paymentTracker;
  }

  public static void setPresenter(MyAccountFragment thisObj, MyAccountPresenter presenter) {
    thisObj.mPresenter = presenter;
  }

  public static void setNavigator(MyAccountFragment thisObj,
      ActivityNavigatorFactory navigator) {
    thisObj.navigator = navigator;
  }

  public static void setUserPurchasesPresenter(MyAccountFragment thisObj,
      UserPurchasesPresenter userPurchasesPresenter) {
    thisObj.userPurchasesPresenter = userPurchasesPresenter;
  }
}
