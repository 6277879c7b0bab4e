package adapters2

/**
 * Contrato mínimo para vincular una vista con un item.
 */
interface DataBinder<T> {
    /**
     * Called once for each bind, with the item at the holder's position.
     */
    fun bind(item: T): Unit = bind2(item)

    /**
     * The name half of the holders bind under; each holder overrides bind or bind2, and either
     * call reaches it.
     */
    fun bind2(item: T): Unit = bind(item)
}
