package com.vellarix.crfmobile.utils.models

/** The loaded data lacks what its screen needs to show; the message says what. */
class ModelException(message: String) : Exception(message)
