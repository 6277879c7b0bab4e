/*
 * Cast target for the activity's component; injectOrderCompletedActivity fills
 * OrderCompletedActivity's injected fields.
 */
package com.vellarix.crfmobile.order.view;

public interface OrderCompletedActivityInjector {
  void injectOrderCompletedActivity(OrderCompletedActivity orderCompletedActivity);

}
