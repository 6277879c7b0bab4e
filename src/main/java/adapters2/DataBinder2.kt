package adapters2

/**
 * A DataBinder whose holders bind under bind2; the adapters' bind reaches it.
 */
interface DataBinder2<T> : DataBinder<T> {
    override fun bind2(item: T)

    override fun bind(item: T) = bind2(item)
}
