package adapters2

/**
 * Contrato mínimo para vincular una vista con un item.
 */
interface DataBinder<T> {
    /**
     * Called once for each bind, with the item at the holder's position.
     */
    fun bind(item: T)

    /**
     * The other name some callers bind under; it reaches bind.
     */
    fun bind2(item: T): Unit = bind(item)
}
