/*
 * Holds seven mutable user strings, from dni to scoreClubOption.
 */
package com.vellarix.crfmobile.model

class PassDataUser(var dni: String, var movil: String, var email: String, var birthDate: String, var name: String, var surname: String, var scoreClubOption: String) {
    override fun toString(): String {
        // Prints movil under the label phone, unlike the property name.
        return "PassDataUser(dni='$dni', phone='$movil', email='$email', birthDate='$birthDate', name='$name', surname='$surname', scoreClubOption='$scoreClubOption')"
    }
}
