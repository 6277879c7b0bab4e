/*
 * Four static setters, each writing one dependency straight into an OrderCompletedActivity field,
 * so those fields must be reachable from this package.
 */
package com.vellarix.crfmobile.order.view;

import orders.OrderField;
import app.repository3.CreditCardRepository;
import app.repository3.MyAccountManager;
import app.repository3.OrdersRepository;

public final class OrderCompletedActivityMembers {


  /**
   * Sets the credit card repository field; the parameter type, not the setter name, tells which
   * field is written.
   */
  public static void setTelemetryField(com.vellarix.crfmobile.order.view.OrderCompletedActivity instance,
      CreditCardRepository creditCardRepository) {
    instance.creditCardRepository = creditCardRepository;
  }

  public static void setSecondaryField(com.vellarix.crfmobile.order.view.OrderCompletedActivity instance,
      MyAccountManager myAccountManager) {
    instance.myAccountManager = myAccountManager;
  }

  public static void setThirdField(com.vellarix.crfmobile.order.view.OrderCompletedActivity instance,
      OrdersRepository ordersRepository) {
    instance.ordersRepository = ordersRepository;
  }

  /**
   * Assigns the order field exactly as given, so a null argument is stored as null.
   */
  public static void setOrderField(com.vellarix.crfmobile.order.view.OrderCompletedActivity instance,
      OrderField orderField) {
    instance.orderField = orderField;
  }

}
