package app.request

import com.google.gson.annotations.SerializedName as c

/**
 * Device details sent at registration; the constructor name appVersion is written under key
 * "version", while version goes under "deviceVersion".
 */
class DeviceInfo (@c("access") private val access: String,
                  @c("deviceId") private val id: String,
                  @c("deviceModel") private val model: String,
                  @c("deviceVersion") private  val version: String,
                  @c("os") private val os: String,
                  @c("osVersion") private val osVersion: String,
                  @c("version") private val appVersion: String,
                  @c("tokenId") private val pushToken: String)
