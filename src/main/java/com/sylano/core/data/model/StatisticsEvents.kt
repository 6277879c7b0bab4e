package com.sylano.core.data.model

// Statistics events the app posts; no code fills them.

class AdInstallationEvent

class AppOpenEvent

class NotificationEvent

class ClipEventEntity

class WifiScanEvent

class WebInstallationEvent

class NavigationEvent

class StoreOpeningEvent

class BannerClickEvent

class GdprConsentRequest

class GdprUserRequest
