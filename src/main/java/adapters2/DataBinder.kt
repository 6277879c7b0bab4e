package adapters2

/**
 * Contrato mínimo para vincular una vista con un item.
 */
interface DataBinder<T> {
    /**
     * Called once for each bind, with the item at the holder's position.
     */
    fun bind(item: T)
}
