/*
 * Declares an empty final class with no members.
 */
package app.push;

public final class PushNotificationStub {
}
