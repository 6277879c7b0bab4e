/*
 * Groups stateless input checks for forms. Regex patterns are exposed as string properties, and
 * boolean validators cover identity documents, phones, postal codes, dates, names, addresses and
 * passwords. Password feedback takes two paths: getPasswordErrors returns a de-duplicated list of
 * localized messages, while validatePasswordField writes messages straight onto a
 * CustomTextInputLayout and sets its state to -1 or 1. The document validators share one 23-letter
 * check table and are used against each other, since isValidPassport refuses anything that
 * isValidDni, isValidNie or isValidCif accept. The remaining helpers insert slashes into typed
 * dates, turn product JSON into ProductAnalytics objects and test bits.
 */
package app.barcode

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import app.convert.decodeJwtPayload
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout
import com.vellarix.crfmobile.ecommerce.model.ProductAnalytics
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

class FormValidator {

    companion object {
        /**
         * Maps a leading X, Y or Z to the digit that replaces it before the check-letter
         * computation in isValidNie; any other first letter has no entry.
         */
        private val nieLetterMap = mapOf('X' to '0', 'Y' to '1', 'Z' to '2')

        /**
         * The patterns are getters that return string literals, so each validator compiles its own
         * Regex or Pattern on every call. The case and digit patterns are used with find, so one
         * matching character anywhere is enough.
         */
        val uppercasePattern: String
            get() = "[A-Z]+"
        val letterPattern: String
            get() = "[A-Za-z]+"
        val lowercasePattern: String
            get() = "[a-z]+"
        val specialCharPattern: String
            get() = "[!¡\"#$%&'()*+,\\-./:;<=>?¿@\\[\\]\\\\^_`´¨·{|}]"
        val digitPattern: String
            get() = "[0-9]+"
        val allowedTextPattern: String
            get() = "[\\sa-zA-Z0-9\\\\áéíóúÁÉÍÓÚàèìòùÀÈÌÒÙäëïöüÄËÏÖÜâêîôûÂÊÎÔÛºª@#\$%&€¡!¿?=çÇñÑ.:,;+*\\/\\-()\\[\\]{}\\<\\>]+"
        /**
         * Matches the whole string: one letter from the listed ranges in either case, seven
         * digits, then a letter A–J or a digit. For example, "B1234567J" and "b12345678" both
         * match.
         */
        val cifPattern: String
            get() = "^(([a-hj-np-suvwA-HJ-NP-SUVW]{1})(\\d){7}([A-Ja-j]|\\d))\$"
        val addressPattern: String
            get() = "^[a-zA-Zao\\xc0-\\xff\\'\\-\\s]{1,80}$"
        /**
         * This pattern has no anchors, but isValidDni uses matches, which requires the whole text
         * to be exactly eight digits and one letter.
         */
        val dniPattern: String
            get() = "([\\d]{8}[A-Za-z])"
        val niePattern: String
            get() = "^[XYZxyz](\\d){7}[TRWAGMYFPDXBNJZSQVHLCKEtrwagmyfpdxbnjzsqvhlcke]$"
        val namePattern: String
            get() = "^[a-zA-Zao\\xc0-\\xff\\'\\-\\s]{1,40}$"
        val alphanumericPattern: String
            get() = "[0-9A-Za-z]+"
        /**
         * The group is optional, so an empty string matches. Otherwise the text must be nine
         * digits starting with 6 or 7; phonePattern also allows 8 or 9.
         */
        val mobilePattern: String
            get() = "^((6|7)[0-9]{8})?\$"
        val phonePattern: String
            get() = "^((6|7|8|9)[0-9]{8})?\$"
        val surnamePattern: String
            get() = "^[a-zA-Zao\\xc0-\\xff\\'\\-\\s]{1,100}$"

        /**
         * Returns true when at least one character from specialCharPattern appears anywhere in the
         * text.
         */
        private fun containsSpecialCharacter(password: String): Boolean {
            val pattern = Pattern.compile(specialCharPattern)
            return pattern.matcher(password).find()
        }

        fun isValidCif(cif: String): Boolean = cif.matches(cifPattern.toRegex())

        /**
         * Trims and uppercases the text, then checks that its final letter equals the table entry
         * at the eight-digit number mod 23. For example, 12345678 % 23 = 14 and entry 14 is Z, so
         * "12345678z" passes and "12345678A" fails.
         */
        fun isValidDni(dni: String): Boolean {
            val upperCaseDni = dni.trim().uppercase()
            if (upperCaseDni.matches(dniPattern.toRegex())) {
                return try {
                    "TRWAGMYFPDXBNJZSQVHLCKE"[upperCaseDni.substring(
                        0, upperCaseDni.length - 1
                    ).toInt() % 23] == upperCaseDni.get(upperCaseDni.length - 1)
                } catch (e: NumberFormatException) {
                    false
                }
            }
            return false
        }

        fun isValidBirthDate(userDate: String): Boolean {
            // Strict parsing rejects out-of-range fields such as 31/02/2000 instead of rolling
            // them over; any exception while parsing lands in the catch and gives false.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            simpleDateFormat.isLenient = false
            try {
                val birthDate: Date = simpleDateFormat.parse(userDate)
                // The length check rejects shorter forms that parse still accepts, such as
                // 1/1/2000. The day count from DateUtils.daysSince must also lie between 6570 and
                // 40150 inclusive.
                if (userDate.length == 10 && DateUtils.daysSince(birthDate) >= 6570 && DateUtils.daysSince(
                        birthDate
                    ) <= 40150
                ) return true else return false
            } catch (e: Exception) {
                return false
            }
        }

        fun isValidEmail(email: String?): Boolean {
            // Null or empty input is rejected before the platform email pattern is applied.
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        fun isValidNie(nie: String): Boolean {
            try {
                val nieUpperCase = nie.trim().uppercase()
                if (nieUpperCase.matches(niePattern.toRegex())) {
                    // X, Y and Z become 0, 1 and 2 and are joined with the next seven digits. For
                    // example, X1234567L gives 01234567, and 1234567 % 23 = 19; entry 19 is L, so
                    // the text passes.
                    val firstDigit = nieLetterMap[nieUpperCase[0]] ?: return false
                    val validNie = firstDigit.toString() + nieUpperCase.substring(
                        1, 8
                    )
                    return "TRWAGMYFPDXBNJZSQVHLCKE"[validNie.toInt() % 23] == nieUpperCase[8]
                }
            } catch (e: NumberFormatException) {
                Log.e("isValidNIE", "error ${e.message}")
                return false
            }
            return false
        }

        /** Digits only (an empty text is numeric: callers check the length apart). */
        fun isNumeric(numberText: String): Boolean = numberText.all { it in '0'..'9' }

        /**
         * Needs at least one character, and only ASCII letters or digits; unlike isNumeric, empty
         * text gives false.
         */
        fun isAlphanumeric(numberText: String): Boolean {
            return numberText.matches(alphanumericPattern.toRegex())
        }

        /**
         * Valid only when the text has 1 to 19 characters, all from the allowed set ignoring case,
         * with none of the listed brackets, punctuation, quotes, @ or whitespace and no match for
         * the tag-like pattern. It must also not be accepted as a DNI, NIE or CIF, so "12345678Z"
         * is refused here because isValidDni accepts it.
         */
        fun isValidPassport(passport: String): Boolean {
            val isValid = passport.length in 1..19 && passport.matches(
                "^[\\w\\s\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00e0\u00e8\u00ec\u00f2\u00f9\u00c0\u00c8\u00cc\u00d2\u00d9\u00e4\u00eb\u00ef\u00f6\u00fc\u00c4\u00cb\u00cf\u00d6\u00dc\u00e2\u00ea\u00ee\u00f4\u00fb\u00c2\u00ca\u00ce\u00d4\u00db\u00ba\u00aa@#\\\$%&\u20ac\\\\/|\u00a1!\u00bf?\"'\\-()\\[\\]{}+=\u00e7\u00c7\u00f1\u00d1*<>.:,;]*\$".toRegex(
                    RegexOption.IGNORE_CASE
                )
            ) && !passport.contains(
                "[<>()\\[\\].,;:\\s@\"\u201C\u201D\u201E\u201F]".toRegex()
            ) && !passport.contains(
                "\\w*?\\s<|<?<[a-zA-Z]|[0-9]\\w*?>\\w*</[a-zA-Z]|[0-9]\\w*?>\$|;\\w*\$|;'\\w*\$|\\w*?;'\\w*\$|^\\*\\w".toRegex(
                    RegexOption.IGNORE_CASE
                )
            ) && !isValidDni(passport) && !isValidNie(passport) && !isValidCif(passport)
            return isValid
        }

        fun isValidMobilePhone(phoneNumber: String): Boolean =
            phoneNumber.matches(mobilePattern.toRegex())

        fun isValidPhone(phoneNumber: String): Boolean =
            phoneNumber.matches(phonePattern.toRegex())

        /**
         * Needs exactly five characters that parse to an integer in 1000..52099, so leading zeros
         * count: "01000" passes, while "00999" and "52100" fail.
         */
        fun isValidPostalCode(userPostalCode: String): Boolean {
            if (userPostalCode.length != 5) return false
            try {
                val postalCode = Integer.parseInt(userPostalCode)
                return postalCode in 1000 until 52100
            } catch (e: NumberFormatException) {
                return false
            }
        }

        fun containsEmailUser(mail: String, password: String): Boolean {
            val list = mail.split("@")
            return password.indexOf(list.first()) != -1
        }

        /**
         * Clears the lowest bit, which rounds down in two's complement: 7 gives 6 and -3 gives -4.
         */
        fun toEven(n: Int): Int {
            return n and 1.inv()
        }

        /**
         * Runs every check without stopping, in this order: spaces, upper case, lower case, digit,
         * special character, length 8..16. Missing upper and lower case share one message, which
         * distinct keeps once; for example, "abc" yields the case, digit, special and length
         * messages.
         */
        fun getPasswordErrors(password: String, context: Context): List<String> {
            val errors = mutableListOf<String>()

            val uppercasePattern = Pattern.compile(uppercasePattern)
            val lowercasePattern = Pattern.compile(lowercasePattern)
            val digitPattern = Pattern.compile(digitPattern)
            val specialCharacterPattern = Pattern.compile(specialCharPattern)

            if (password.contains(" ")) {
                errors.add(context.getString(R.string.login_pass_error_spaces))
            }

            if (uppercasePattern.matcher(password).find().not()) {
                errors.add(context.getString(R.string.login_pass_error_letters_upperlowercase))
            }

            if (lowercasePattern.matcher(password).find().not()) {
                errors.add(context.getString(R.string.login_pass_error_letters_upperlowercase))
            }

            if (digitPattern.matcher(password).find().not()) {
                errors.add(context.getString(R.string.login_pass_error_letters_digits))
            }

            if (specialCharacterPattern.matcher(password).find().not()) {
                errors.add(context.getString(R.string.login_pass_error_letters_char))
            }

            if (password.length !in 8..16) {
                errors.add(context.getString(R.string.login_pass_error_interval))
            }

            return errors.distinct()
        }

        /**
         * Removes every whitespace character. This is a member extension of the companion, so
         * normalize turns " 1234 5678 z " into "12345678Z".
         */
        fun String.removeWhitespace() = this.replace("\\s".toRegex(), "")

        fun normalize(document: String): String = document.removeWhitespace().uppercase()

        /**
         * City uses addressPattern: 1 to 80 characters from ASCII letters, the \xc0–\xff range,
         * apostrophe, hyphen or whitespace. Names allow 40 and surnames 100 characters from the
         * same set.
         */
        fun isValidCity(city: String): Boolean = city.matches(addressPattern.toRegex())

        fun isValidName(name: String): Boolean = name.matches(namePattern.toRegex())

        fun isValidSurname(surname: String): Boolean = surname.matches(surnamePattern.toRegex())

        /**
         * Inserts slashes into a typed date: strips existing slashes, trims blanks at both ends,
         * then rebuilds the text, so "12345678" becomes "12/34/5678" and "12" becomes "12/".
         * Returns null when the result equals the input, for example for "12/34/5678", so callers
         * can skip rewriting the field.
         */
        fun formatDateInput(input: String): String? {
            val digitsOnly = input.replace("/", "")

            // Trim leading and trailing spaces
            var endIndex = digitsOnly.length - 1
            var found = false
            var i = 0

            while (i <= endIndex) {
                // Reads from the front index until a non-blank character is found, then walks
                // endIndex back from the end; any character at or below ' ' counts as blank.
                val isWhitespace = digitsOnly[if (!found) i else endIndex] <= ' '

                if (!found) {
                    if (!isWhitespace) {
                        found = true
                    } else {
                        i++
                    }
                } else {
                    if (!isWhitespace) {
                        break
                    }
                    endIndex--
                }
            }

            val trimmedInput = digitsOnly.subSequence(i, endIndex + 1).toString()
            // split("") yields an empty first and last element around the characters, so element 2
            // is the second character and element 4 the fourth.
            val array = trimmedInput.split("").toTypedArray()

            var newInput = ""

            for (i in array.indices) {
                // In both branches the slash goes after elements 2 and 4.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (i == 2 || i == 4) {
                        newInput += array[i] + "/"
                    } else {
                        newInput += array[i]
                    }
                } else {
                    newInput += array[i]
                    if (i == 2 || i == 4) {
                        newInput += "/"
                    }
                }
            }

            return if (input == newInput) null else newInput
        }

        /**
         * Expects a JSON array of objects; malformed text or a non-object element throws
         * JSONException. Each missing key becomes "", and getString turns numbers into text, so a
         * price of 9.5 becomes "9.5".
         */
        fun parseProductImpressions(impressions: String): List<ProductAnalytics> {
            val listResponse: MutableList<ProductAnalytics> = mutableListOf()
            val listJSONArray = JSONArray(impressions)
            for (i in 0 until (listJSONArray.length())) {
                val itemJSONObject: JSONObject = listJSONArray.getJSONObject(i)

                val itemName = if (itemJSONObject.has("item_name")){
                    itemJSONObject.getString("item_name")
                } else ""

                val itemId = if (itemJSONObject.has("item_id")){
                    itemJSONObject.getString("item_id")
                } else ""

                val itemSMS = if (itemJSONObject.has("item_sms")){
                    itemJSONObject.getString("item_sms")
                } else ""

                val itemCategory = if (itemJSONObject.has("item_category")){
                    itemJSONObject.getString("item_category")
                } else ""

                val price = if (itemJSONObject.has("price")){
                    itemJSONObject.getString("price")
                } else ""

                val itemBrand = if (itemJSONObject.has("item_brand")){
                    itemJSONObject.getString("item_brand")
                } else ""

                val itemShipping = if (itemJSONObject.has("item_shipping")){
                    itemJSONObject.getString("item_shipping")
                } else ""

                val discount = if (itemJSONObject.has("discount")){
                    itemJSONObject.getString("discount")
                } else ""

                val quantity = if (itemJSONObject.has("quantity")){
                    itemJSONObject.getString("quantity")
                } else ""

                val itemEan = if (itemJSONObject.has("item_ean")){
                    itemJSONObject.getString("item_ean")
                } else ""

                val itemInternalId = if (itemJSONObject.has("item_internal_id")){
                    itemJSONObject.getString("item_internal_id")
                } else ""


                // Arguments are positional: the fourth and eighth are always empty, and itemSMS
                // comes right after price.
                val productAnalytics: ProductAnalytics = ProductAnalytics(
                    itemId, itemName, itemCategory, "", itemBrand, price, itemSMS, "", discount, itemShipping, quantity, itemEan, itemInternalId)
                listResponse.add(productAnalytics)
            }

            return listResponse
        }

        /**
         * Checks run in sequence, and each failure overwrites layout.error and sets state -1, so
         * the message shown is from the last check that failed. State 1 and an empty error are set
         * only when no check fails.
         */
        fun validatePasswordField(
            password: String,
            email: String?,
            hasFocus: Boolean,
            layout: CustomTextInputLayout,
            context: Context,
            sessionToken: String
        ) {
            var valid = true
            // When no email is given, the address comes from the session token's payload; if that
            // is also null, the email check is skipped.
            val mail = email ?: extractEmailFromJwt(sessionToken)
            // The emptiness, length, letter-and-digit and special-character checks run only once
            // focus has left the field; the checks after this block run on every call.
            if (!hasFocus) {
                if (password.isEmpty()) {
                    layout.error = context.getString(R.string.login_empty_error)
                    layout.setState(-1)
                    valid = false
                } else if (password.length < 8) {
                    layout.error = context.getString(R.string.login_pass_error)
                    layout.setState(-1)
                    valid = false
                }
                //digitAndLetterValidation
                if (!hasLetterAndDigit(password)) {
                    layout.error = context.getString(R.string.login_pass_error_letters_numbers)
                    layout.setState(-1)
                    valid = false
                }
                //SpecialCharactersValidation
                if (!containsSpecialCharacter(password)) {
                    layout.error = context.getString(R.string.login_pass_error_letters_char)
                    layout.setState(-1)
                    valid = false
                }
            }
            if (password.contains(" ")) {
                layout.error = context.getString(R.string.login_pass_error_spaces)
                layout.setState(-1)
                valid = false
            }
            if (mail != null && containsEmailUser(mail, password)) {
                layout.error = context.getString(R.string.login_pass_no_email)
                layout.setState(-1)
                valid = false
            }
            //sequenceCharactersValidation

            val digitsOnly = StringBuilder()
            for (char in password) {
                if (char.isDigit()) digitsOnly.append(char)
            }
            val digitsString = digitsOnly.toString()
            // Only the digits are compared, so "Ab1c2d3e4!" gives "1234", which findSequenceStart
            // returns as 1, and the password is refused. Passwords with three or fewer digits are
            // never checked here.
            if (digitsString.length > 3 && findSequenceStart(digitsString) != -1) {
                layout.error = context.getString(R.string.login_pass_consecutive)
                layout.setState(-1)
                valid = false
            }

            //lowerUpperCasePhraseValidation
            val uppercase: Pattern = Pattern.compile(uppercasePattern)
            val lowercase: Pattern = Pattern.compile(lowercasePattern)
            // A missing upper-case or lower-case letter both set the same message, so either one
            // alone fails the field.
            if (uppercase.matcher(password).find().not()) {
                layout.setState(-1)
                layout.error =
                    context.getString(R.string.login_pass_error_letters_upperlowercase)
                valid = false
            }
            if (lowercase.matcher(password).find().not()) {
                layout.setState(-1)
                layout.error =
                    context.getString(R.string.login_pass_error_letters_upperlowercase)
                valid = false
            }
            if (valid) {
                layout.error = ""
                layout.setState(1) // Success state
            }
        }

        /**
         * Letters here are ASCII only, so a password whose only letters are accented fails. Both
         * the letter search and the digit search must find a match.
         */
        fun hasLetterAndDigit(password: String): Boolean {
            val digitsPattern: Pattern = Pattern.compile(digitPattern)
            val lettersPattern: Pattern = Pattern.compile(letterPattern)
            val listPatterns1: MutableList<Pattern> = ArrayList()
            listPatterns1.add(digitsPattern)
            listPatterns1.add(lettersPattern)
            return listPatterns1[1].matcher(password).find() && (listPatterns1[0]
                .matcher(password)
                .find())
        }

        /**
         * Tries each prefix up to half the length as a start number, appends consecutive integers
         * until the text is at least as long, then compares. For example, "9101112" matches from
         * prefix "9" and returns 9, while "1235" tries 1 and 12, matches neither and returns -1. A
         * start of 0 is possible, so callers test against -1.
         */
        fun findSequenceStart(str: String): Int {
            var prefixLength: Int
            var sequence: String
            val length = str.length
            for (prefixIndex in 0 until length / 2) {
                prefixLength = prefixIndex + 1
                sequence = str.substring(0, prefixLength)
                // A prefix with more digits than Int can hold ends the search with -1.
                val start = sequence.toIntOrNull() ?: return -1
                var index = start
                while (sequence.length < length) {
                    index++
                    sequence += index.toString()
                }
                if (sequence == str) {
                    return start
                }
            }
            return -1
        }

        /**
         * Tests the lowest bit, so negative odd numbers also count: isOdd(-3) is true.
         */
        fun isOdd(n: Int): Boolean {
            return n and 1 == 1
        }

        /**
         * Matches the whole text against allowedTextPattern, so empty text fails, and so does text
         * with one disallowed character anywhere.
         */
        fun isValidAddress(address: String): Boolean {
            return address.matches(allowedTextPattern.toRegex())
        }

        // The "email" claim of the token's payload; null when the token does not decode or has none.
        private fun extractEmailFromJwt(token: String): String? = runCatching {
            JSONObject(token.decodeJwtPayload()).optString("email").ifEmpty { null }
        }.getOrNull()

    }

}
