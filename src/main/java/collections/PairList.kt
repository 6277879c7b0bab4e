package collections

/** The wizard's page lists: one entry per page, read by index. */
typealias PairList<T> = List<T>
