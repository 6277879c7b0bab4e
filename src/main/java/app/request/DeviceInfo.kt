/*
 * Device details sent nested inside DeviceRegistration. Several Kotlin names differ from their
 * JSON keys: id goes out as "deviceId", model as "deviceModel", version as "deviceVersion",
 * appVersion as "version" and pushToken as "tokenId".
 */
package app.request

import com.google.gson.annotations.SerializedName

class DeviceInfo (@SerializedName("access") private val access: String,
                  @SerializedName("deviceId") private val id: String,
                  @SerializedName("deviceModel") private val model: String,
                  @SerializedName("deviceVersion") private  val version: String,
                  @SerializedName("os") private val os: String,
                  @SerializedName("osVersion") private val osVersion: String,
                  @SerializedName("version") private val appVersion: String,
                  @SerializedName("tokenId") private val pushToken: String)
