/*
 * Subclasses the AndroidX FileProvider unchanged, so it behaves like the base class.
 */
package com.vellarix.crfmobile.utils

import androidx.core.content.FileProvider

class SfcFileProvider : FileProvider()
