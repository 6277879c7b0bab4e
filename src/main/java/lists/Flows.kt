package lists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The screens' immutable pair lists (the advantages banner buttons). */
object Flows {
    fun <T> emptyPairList(): ImmutableList<T> = persistentListOf()

    fun <T> pairListOf(vararg pairs: T): ImmutableList<T> = persistentListOf(*pairs)

    /** An empty list to fill (the my-products filter's fallback). */
    fun <T> emptyMutableList(): MutableList<T> = mutableListOf()
}
