/*
 * Builds the app.payment2 UserProfile from a CustomerData response: identity fields, a wallet of
 * payment and loyalty cards, a segment, data preferences, canary flags and financial consent
 * texts. mapProfile is the only public entry point. It calls private parsers that turn raw strings
 * into enums, each with a fallback for null or unknown input, and private mappers for nested
 * objects. Missing strings become empty strings and Boolean fields go through orFalse or orTrue.
 * Nothing is kept between calls.
 */
package app.mapper2

import app.convert.orFalse
import app.convert.orTrue
import app.customer.CreditCard
import app.customer.UserProfile as Customer
import app.customer.CustomerData
import app.customer.FidelityCard
import app.customer.FilterSection
import app.customer.OptionGroup
import app.customer.Preferences2
import app.customer.ServiceFlags
import app.payment2.CanaryFlags
import app.payment2.CardBrand
import app.payment2.CardType
import app.payment2.CustomerSegment
import app.payment2.DataPreference
import app.payment2.DocumentType
import app.payment2.FinancialPreference
import app.payment2.LoyaltyCard
import app.payment2.MembershipRole
import app.payment2.PaymentCard
import app.payment2.PreferenceOption
import app.payment2.UserPreference
import app.payment2.UserProfile
import app.payment2.Wallet

object ResponseMapper3 {
    /**
     * Matching is exact and case-sensitive, so "oro" or null falls through to REST. Both "ORO" and
     * "DIAMANTE" give GOLDEN.
     */
    private fun parseSegment(segment: String?): CustomerSegment {
        return when(segment) {
            "NORMAL" -> CustomerSegment.REGULAR
            "AZUL" -> CustomerSegment.BLUE
            "PLATA" -> CustomerSegment.SILVER
            "ORO" -> CustomerSegment.GOLDEN
            "DIAMANTE" -> CustomerSegment.GOLDEN
            else -> CustomerSegment.REST
        }
    }

    /**
     * Each type is accepted as a numeric code or as a name. DNI, CIF and NIE also accept
     * lowercase, but the passport name has no lowercase form, so "pasaporte" gives UNTYPED.
     */
    private fun parseDocumentType(response: String?): DocumentType {
        return when (response) {
            "0", "DNI", "dni" -> DocumentType.DNI
            "1", "CIF", "cif" -> DocumentType.CIF
            "2", "Pasaporte" -> DocumentType.PASSPORT_OTHER
            "3", "NIE", "nie" -> DocumentType.NIE
            else -> DocumentType.UNTYPED
        }
    }

    /**
     * Any brand string other than the three listed, including null or a lowercase "visa", gives
     * ThirdBrand.
     */
    private fun parseCardBrand(brand: String?): CardBrand {
        return when (brand) {
            "VISA" -> CardBrand.FourthBrand
            "MASTERCARD" -> CardBrand.FirstBrand
            "PASS" -> CardBrand.SecondBrand
            else -> CardBrand.ThirdBrand
        }
    }

    /**
     * Only the exact uppercase strings match; null or "debit" gives UNTYPED.
     */
    private fun parseCardType(type: String?): CardType {
        return when (type) {
            "DEBIT" -> CardType.DEBIT
            "CREDIT" -> CardType.CREDIT
            else -> CardType.UNTYPED
        }
    }

    /**
     * Only the exact string "OWNER" gives OWNER; every other value, including null, gives INVITED.
     */
    private fun parseRole(role: String?): MembershipRole {
        return when (role) {
            "OWNER" -> MembershipRole.OWNER
            else -> MembershipRole.INVITED
        }
    }

    /**
     * Accepts a null card and still returns a PaymentCard with empty strings. The type comes from
     * creditDebitFlag and the brand from paymentType.
     */
    private fun mapAccount(response: CreditCard?): PaymentCard {
        return PaymentCard(
            alias = response?.creditCardAlias ?: "",
            name = response?.cardName ?: "",
            type = parseCardType(response?.creditDebitFlag),
            brand = parseCardBrand(response?.paymentType),
            isDefault = response?.defaultCard.orFalse(),
            expirationDate = response?.expirationDate ?: "",
            pan = response?.pan ?: "",
            bin = response?.bin ?: "",
            status = response?.status ?: "",
            isVerified = response?.otpVerified.orFalse()
        )
    }

    /**
     * The role is read from the card's binding field. A null card yields empty type and number,
     * with role INVITED.
     */
    private fun mapMember(response: FidelityCard?): LoyaltyCard {
        return LoyaltyCard(
            type = response?.type ?: "",
            number = response?.number ?: "",
            role = parseRole(response?.binding),
            isDefault = response?.defaultCard.orFalse(),
            isDefaultForApp = response?.defaultCardApp.orFalse()
        )
    }

    /**
     * Produces at most three entries, in the fixed order communications, interests,
     * ecommercePreferences, and each only when its section is non-null. A section that is present
     * but has no inner data still adds an entry with an empty name, order 1000 and an empty option
     * list.
     */
    private fun mapPricePlans(response: Preferences2?): List<DataPreference> {
        val result = mutableListOf<DataPreference>()

        response?.communications?.let {
            result.add(
                DataPreference(
                    name = it.subcategoryList?.communications?.name ?: "",
                    order = it.subcategoryList?.communications?.order ?: 1000,
                    option = flattenGroups(it.subcategoryList?.communications?.value)
                )
            )
        }

        response?.interests?.let {
            result.add(
                DataPreference(
                    name = it.subcategoryList?.communications?.name ?: "",
                    order = it.subcategoryList?.communications?.order ?: 1000,
                    option = flattenGroups(it.subcategoryList?.communications?.value)
                )
            )
        }

        response?.ecommercePreferences?.let {
            result.add(
                DataPreference(
                    name = it.subcategoryList?.communications?.name ?: "",
                    order = it.subcategoryList?.communications?.order ?: 1000,
                    option = flattenGroups(it.subcategoryList?.communications?.value)
                )
            )
        }

        return result
    }

    /**
     * Each section's product map becomes options tagged with that section's name and type, and a
     * missing order becomes 1000. A section whose map is null contributes nothing, so sections
     * holding 3 and 0 products give 3 options, in map iteration order.
     */
    private fun flattenProducts(response: Map<String, FilterSection>?): List<PreferenceOption> {
        return response?.entries
            ?.map { section ->
                section.value.value
                    ?.map { product ->
                        PreferenceOption(
                            section = product.value.key ?: "",
                            sectionName = section.value.name ?: "",
                            description = product.value.description ?: "",
                            order = product.value.order ?: 1000,
                            type = section.value.type ?: "",
                            value = product.value.selected.orFalse()
                        )
                    } ?: emptyList()
            }
            ?.flatten() ?: emptyList()
    }

    /**
     * Adds the outer grouping level: each group's sections go through flattenProducts and the
     * results are concatenated. The result is every product of every section of every group, with
     * the group itself left out of each option.
     */
    private fun flattenGroups(response: Map<String, OptionGroup>?): List<PreferenceOption> {
        return response?.entries
            ?.map { group ->
                flattenProducts(group.value.value)
            }
            ?.flatten() ?: emptyList()
    }

    /**
     * All four flags are read through safe calls, so a null ServiceFlags still produces a
     * CanaryFlags.
     */
    private fun mapAddress(response: ServiceFlags?): CanaryFlags {
        return CanaryFlags(
            oneCartFood = response?.oneCartFood.orFalse(),
            oneCartNonfood = response?.oneCartNonFood.orFalse(),
            sfcPass = response?.sfcPass.orFalse(),
            renmeBex = response?.renmeBex.orFalse()
        )
    }

    // Keeps the first card for each card number.
    private fun uniqueHolders(response: Customer?): List<FidelityCard?> {
        val cards = response?.fidelityCardList ?: emptyList()
        val bindings = response?.fidelityCardBindedList ?: emptyList()
        // Fidelity cards are placed before bound cards, so when both lists hold the same number
        // the entry from fidelityCardList is kept. Null cards and cards with a null number share
        // the key "", so only the first of them survives.
        return (cards + bindings)
            .distinctBy { it?.number ?: "" }
    }

    fun mapProfile(response: CustomerData?): UserProfile {
        // A null response still yields a full profile: empty strings, UNTYPED document, REST
        // segment and empty card lists. When the consent texts are absent, fixed Spanish sentences
        // are used, and the terms data falls back to an empty string.
        return UserProfile(
            id = response?.customer?.profileId ?: "",
            name = response?.customer?.name ?: "",
            surname = response?.customer?.surname ?: "",
            email = response?.customer?.email ?: "",
            documentId = response?.customer?.docId ?: "",
            documentType = parseDocumentType(response?.customer?.docType),
            phoneNumber = response?.customer?.phoneNumber ?: "",
            birthday = response?.customer?.birthDate ?: "",
            wallet = Wallet(
                paymentCards = response?.customer?.creditCardList?.filterNotNull()?.map {
                    // Null entries are dropped by filterNotNull before mapping, so no placeholder
                    // payment card is created.
                    mapAccount(it)
                } ?: emptyList(),
                loyaltyCards = uniqueHolders(response?.customer)
                    .map {
                        // Unlike payment cards, a null loyalty entry is kept and mapped into a
                        // placeholder LoyaltyCard.
                        mapMember(it)
                    }
            ),
            segment = parseSegment(response?.customer?.clientSegmentation),
            dataPreferences = mapPricePlans(response?.misDatos),
            userPreference = UserPreference(
                isPaperZeroEnabled = response?.preferences?.paperZero.orTrue()
            ),
            canaryRelease = mapAddress(response?.canary),
            financialPreference = FinancialPreference(
                isFinancialIntegrated = response?.flagsSFC?.integratedSFC.orFalse(),
                isSyriLinAccepted = response?.flagsSFC?.querySFC.orFalse(),
                syriLin = response?.flagsSFC?.textQuerySFC
                    ?: "Acepto el uso de datos de QFS para ser analizados, " +
                    "la unificación de credenciales (AppUno-QFS) " +
                    "y la visualización de mi información financiera",
                isFinancialDataConditionsAccepted = response?.flagsSFC?.financialDataSFC.orFalse(),
                financialDataConditions = response?.flagsSFC?.textFinancialDataSFC
                    ?: "Acepto la visualización de mis datos financieros y la unificación de credenciales",
                termsAndConditionsVisualizationData = response?.flagsSFC?.termsAndConditionsVisualizationData
                    ?: ""
            )
        )
    }
}
