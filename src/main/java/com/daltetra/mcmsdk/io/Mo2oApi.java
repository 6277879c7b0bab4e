/*
 * Retrofit declarations for push-device registration, the notification on/off setting, the
 * notification inbox, metrics posting and exception reporting. Each method returns an unexecuted
 * Call, which the caller must execute or enqueue. Call<Void> methods discard the response body.
 * Retrofit leaves String query values that are null out of the URL, while int parameters are
 * always sent. Every path starts with "/", so it resolves against the base URL's host and drops
 * any path the base URL carries.
 */
package com.daltetra.mcmsdk.io;

import analytics7.BaseRecord;
import analytics7.EcommerceEvent;
import analytics7.Event;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface Mo2oApi {

    /**
     * Every device attribute goes out as a query parameter on a GET; isTablet is a primitive int,
     * so it is always present, while null Strings drop out of the URL.
     */
    @GET("/appPushNotifications/register-device.php")
    Call<Void> registerDevice(@Query("udid") String udid, @Query("token") String token, @Query("appId") String appId,
                                    @Query("language") String language, @Query("brand") String brand, @Query("model") String model,
                                    @Query("deviceOS") String deviceOS, @Query("deviceOSVersion") String deviceOSVersion, @Query("appVersion") String appVersion,
                                    @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("country") String country,
                                    @Query("isTablet") int isTablet, @Query("SDKVersion") String sdkVersion, @Query("userIdGA") String userIdGA, @Query("userDoc") String userDoc);

    /**
     * Reads the notification setting for one appId and udid pair from the same path that
     * enableNotifications writes to.
     */
    @GET("/appPushNotifications/service/")
    Call<Object> isNotificationsActivated(@Query("appId") String appId, @Query("udid") String udid);

    /**
     * Writes the setting with a PUT to the path the GET above reads, serializing the BaseRecord as
     * the JSON request body.
     */
    @Headers("Content-Type: application/json")
    @PUT("/appPushNotifications/service/")
    Call<Object> enableNotifications(@Body BaseRecord jsonObject);

    /**
     * Shares its path with getAllNotifications and setNotificationRead; only the action value and
     * the extra filter or notifId parameter tell the requests apart.
     */
    @GET("/appPushNotifications/inbox/")
    Call<Object> getInboxNotifications(@Query("action") String action,
                                            @Query("udid") String udid,
                                            @Query("appId") String appId,
                                            @Query("language") String language,
                                            @Query("appVersion") String appVersion,
                                            @Query("SDKVersion") String sdkVersion,
                                            @Query("filterByFlagNotSet") String flagNotSet,
                                            @Query("limit") int limit);

    /**
     * Same request as getInboxNotifications without filterByFlagNotSet; calling
     * getInboxNotifications with a null filter yields the same URL.
     */
    @GET("/appPushNotifications/inbox/")
    Call<Object> getAllNotifications(@Query("action") String action,
                                      @Query("udid") String udid,
                                      @Query("appId") String appId,
                                      @Query("language") String language,
                                      @Query("appVersion") String appVersion,
                                      @Query("SDKVersion") String sdkVersion,
                                      @Query("limit") int limit);

    /**
     * Marks one notification as read through a GET, so the change travels entirely in query
     * parameters and the response body is ignored.
     */
    @GET("/appPushNotifications/inbox/")
    Call<Void> setNotificationRead(@Query("action") String action,
                                         @Query("udid") String udid,
                                         @Query("appId") String appId,
                                         @Query("language") String language,
                                         @Query("appVersion") String appVersion,
                                         @Query("SDKVersion") String sdkVersion,
                                         @Query("notifId") String notifId);

    /**
     * Keyed by user id, sent as the dni parameter in place of udid, on a separate inbox path
     * shared with the two methods below.
     */
    @GET("/appPushNotifications/inbox.alsa.dni/")
    Call<Void> deleteNotification(@Query("action") String action,
                                        @Query("dni") String userId,
                                        @Query("appId") String appId,
                                        @Query("language") String language,
                                        @Query("appVersion") String appVersion,
                                        @Query("SDKVersion") String sdkVersion,
                                        @Query("notifId") String notifId);

    /**
     * User-id counterpart of getInboxNotifications; limit is a primitive, so it is always sent,
     * even as 0.
     */
    @GET("/appPushNotifications/inbox.alsa.dni/")
    Call<Object> getInboxNotificationsByUserId(@Query("action") String action,
                                                    @Query("dni") String userId,
                                                    @Query("appId") String appId,
                                                    @Query("language") String language,
                                                    @Query("appVersion") String appVersion,
                                                    @Query("SDKVersion") String sdkVersion,
                                                    @Query("filterByFlagNotSet") String flagNotSet,
                                                    @Query("limit") int limit);

    /**
     * User-id counterpart of setNotificationRead, on the same path as deleteNotification.
     */
    @GET("/appPushNotifications/inbox.alsa.dni/")
    Call<Void> setNotificationReadByUserId(@Query("action") String action,
                                                 @Query("dni") String userId,
                                                 @Query("appId") String appId,
                                                 @Query("language") String language,
                                                 @Query("appVersion") String appVersion,
                                                 @Query("SDKVersion") String sdkVersion,
                                                 @Query("notifId") String notifId);

    /**
     * Both metrics methods POST to the same path and differ only in the body type: Event here,
     * EcommerceEvent below.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobilemetrics/app/v2/")
    Call<Void> sendMobileMetricsData(@Body Event events);

    @Headers("Content-Type: application/json")
    @POST("/mobilemetrics/app/v2/")
    Call<Void> sendMobileSellData(@Body EcommerceEvent events);

    /**
     * The exception text is sent as the e query parameter, so Retrofit URL-encodes it rather than
     * sending it as a body.
     */
    @GET("/apps/exceptions/")
    Call<Void> sendException(@Query("e") String exception);

}
