/*
 * Screen policy flag and cache time, which default to off and zero.
 */
package app.config

class OrganizationScreenPolicies(
    val showScreenPoliciesActive: Boolean = false,
    val screenPoliticsCacheTime: Int = 0
)
