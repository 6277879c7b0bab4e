/*
 * Holds an address, two CustomerData records, a bank account and a birth date, and gives them
 * value semantics: equality, hashing and printing each cover all five properties in declaration
 * order.
 */
package app.card2

/**
 * Personal information data type, including address, customer data, bank account and birth date.
 */
class PersonalInfo(
    val address: AddressInfo,
    val customerData: CustomerData,
    val associatedCustomerData: CustomerData,
    val bankAccount: String,
    val birthDate: String,
) {
    override fun toString(): String {
        return "PersonalInfo(address=$address, customerData=$customerData, associatedCustomerData=$associatedCustomerData, bankAccount=$bankAccount, birthDate=$birthDate)"
    }

    /**
     * Two instances are equal only when every property matches, so for the address and both
     * customer records the result depends on how AddressInfo and CustomerData define equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalInfo) return false

        if (address != other.address) return false
        if (customerData != other.customerData) return false
        if (associatedCustomerData != other.associatedCustomerData) return false
        if (bankAccount != other.bankAccount) return false
        if (birthDate != other.birthDate) return false

        return true
    }

    /**
     * Folds the five hashes with multiplier 31, using the same properties equals compares, so
     * equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + customerData.hashCode()
        result = 31 * result + associatedCustomerData.hashCode()
        result = 31 * result + bankAccount.hashCode()
        result = 31 * result + birthDate.hashCode()
        return result
    }
}
