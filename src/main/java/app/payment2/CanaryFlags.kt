/*
 * Groups four read-only Boolean switches, and UserProfile keeps one privately as canaryRelease.
 */
package app.payment2

class CanaryFlags(
    val oneCartFood: Boolean,
    val oneCartNonfood: Boolean,
    val sfcPass: Boolean,
    val renmeBex: Boolean
)
