/*
 * Memberless class, not a data class, so instances compare only by identity.
 */
package com.vellarix.crfmobile.model.catalog

class Badge
