/*
 * Declares an empty class with no members, constructor or behaviour.
 */
package com.vellarix.crfmobile.notifications.service

class CarrefourNotificationHmsService
