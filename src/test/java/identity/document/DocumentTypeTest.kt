/*
 * Checks how findDocumentType classes a number as DNI, NIE, passport or null, checks that
 * matchesType rejects untrimmed input, and checks the mapping from the password module's
 * DocumentType with its backend code.
 */
package identity.document

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registration's document rules: a number is classed by its own check (control letter for DNI/NIE). */
class DocumentTypeTest {

    @Test
    fun numbersAreClassedByTheirControlLetter() {
        // Surrounding spaces and a lowercase control letter are expected to still class as DNI.
        assertEquals(DocumentType.DNI, findDocumentType(" 12345678z "))
        assertEquals(DocumentType.NIE, findDocumentType("X1234567L"))
        assertEquals(DocumentType.PASSPORT, findDocumentType("AB123456"))
        assertNull(findDocumentType(""))
    }

    @Test
    fun dniAndNieMustBeTrimmedAndMapToTheFieldsType() {
        assertTrue("12345678Z".matchesType(DocumentType.DNI))
        // Unlike findDocumentType, matchesType fails when a trailing space is left on.
        assertFalse("12345678Z ".matchesType(DocumentType.DNI))
        assertEquals(DocumentType.NIE, DocumentType.fromMarcelType(app.password.DocumentType.NIE))
        assertEquals("3", DocumentType.NIE.backendCode)
    }
}
