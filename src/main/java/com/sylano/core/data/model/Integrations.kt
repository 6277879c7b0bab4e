package com.sylano.core.data.model

/** The app's global integration settings. */
class AppIntegrationWrapper

/** A provider's settings for the catalogue viewer SDK. */
class ViewerIntegration
