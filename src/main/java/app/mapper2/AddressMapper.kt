/*
 * Flattens a customer profile into PersonalInfo. toContactInfo delegates its nested parts to the
 * other two mappers, so a null profile, address or customer block still produces complete objects
 * whose strings are all "". The same customer mapper fills both the main and the associated
 * customer data.
 */
package app.mapper2

import app.banking.model.Address
import app.banking.model.Customer2
import app.banking.model.CustomerProfile
import app.card2.AddressInfo
import app.card2.CustomerData
import app.card2.PersonalInfo

object AddressMapper {

    fun Address?.toPostalAddress(): AddressInfo =
        AddressInfo(
            address = this?.address.orEmpty(),
            city = this?.city.orEmpty(),
            compose = this?.compose.orEmpty(),
            postalCode = this?.postalCode.orEmpty()
        )

    fun Customer2?.toAddressDetail(): CustomerData =
        CustomerData(
            email = this?.email.orEmpty(),
            lastName = this?.lastName.orEmpty(),
            name = this?.name.orEmpty(),
            phone = this?.phone.orEmpty(),
            role = this?.role.orEmpty(),
            surname = this?.surname.orEmpty()
        )

    fun CustomerProfile?.toContactInfo(): PersonalInfo =
        PersonalInfo(
            address = this?.address.toPostalAddress(),
            associatedCustomerData = this?.associatedCustomerData.toAddressDetail(),
            bankAccount = this?.bankAccount.orEmpty(),
            birthDate = this?.birthDate.orEmpty(),
            customerData = this?.customerData.toAddressDetail()
        )
}
