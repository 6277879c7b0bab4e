/*
 * Orders string keys by their natural string order, via compareValues.
 */
package drive

class DateKeyComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o1, o2)
    }
}
