/*
 * Thirteen service type values, including anonymous and URL service variants.
 */
package app.enums

enum class ServiceType {
    MY_CARREFOUR,
    EXTENDED,
    URL_SERVICE,
    URL_SERVICE_ANONYMOUS,
    MY_ACCOUNT,
    MY_ACCOUNT_IMAGE,
    UPDATE,
    GIGYA,
    FINDER,
    ECOMMERCE,
    DEYDE,
    APIGEE,
    ANONYMOUS
}
