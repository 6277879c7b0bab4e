/*
 * Interface that exposes one read-only integer through its number property.
 */
package numbers

interface NumberProvider {
    val number: Int
}
