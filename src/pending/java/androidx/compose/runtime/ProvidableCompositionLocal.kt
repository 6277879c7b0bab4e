package androidx.compose.runtime

/**
 * Defines a [CompositionLocal] that can be provided by [provides], [providesComputed] or
 * [providesDefault]
 */
@Stable
public abstract class ProvidableCompositionLocal<T>(defaultFactory: () -> T) :
    CompositionLocal<T>(defaultFactory = defaultFactory) {
    /**
     * Bind a [CompositionLocal] to a value. When reading [current][CompositionLocal.current], the
     * nearest composition local [ProvidedValue] provided by this method will be used.
     */
    public fun provides(value: T): ProvidedValue<T> = defaultProvidedValue(value)

    /**
     * Bind a [CompositionLocal] to a value computed by [compute]. When reading
     * [current][CompositionLocal.current], the nearest composition local [ProvidedValue] provided by
     * this method will be used.
     */
    public fun providesComputed(compute: CompositionLocalAccessorScope.() -> T): ProvidedValue<T> =
        ProvidedValue(
            compositionLocal = this,
            value = null, // Not used, the value comes from compute
            explicitNull = false,
            mutationPolicy = null,
            state = null,
            compute = compute,
            isDynamic = false
        )

    /**
     * Binds a [CompositionLocal] to a value only if it is not already provided by [CompositionLocalProvider].
     *
     * This can be used to compose two [CompositionLocalProvider] where the outer can provide default values
     * and the inner can override them.
     *
     * This is useful to provide a set of locals that must always be available and that can be overridden
     * individually.
     *
     * ```
     * // Define your element
     *
     * val localA = compositionLocalOf { 10 }
     * val localB = compositionLocalOf { 20 }
     *
     * @Composable
     * fun Element(
     *     a: Int? = null,
     *     b: Int? = null,
     *     content: @Composable () -> Unit
     * ) {
     *     CompositionLocalProvider(
     *         localA provides a,
     *         localB provides b,
     *         content = content
     *     )
     * }
     * ```
     *
     * In the case where you want `Element` to override some or all of the `CompositionLocal` to
     * a set values implied by `outerValue` but any that are not overridden will get their values
     * from the outer composition.
     *
     * ```
     * @Composable
     * fun OtherElement(
     *     outerValue: Int,
     *     content: @Composable () -> Unit
     * ) {
     *     CompositionLocalProvider(
     *         localA.providesDefault(outerValue),
     *         localB.providesDefault(outerValue)
     *     ) {
     *         Element(a = outerValue, content = content)
     *     }
     * }
     * ```
     *
     * In this example, `OtherElement` will substitute the `outerValue` for any `CompositionLocal` value
     * `Element` is not overridding.
     */
    public fun providesDefault(value: T): ProvidedValue<T> = defaultProvidedValue(value).ifNotAlreadyProvided()

    /**
     * Reuses the previous holder when the new binding fits it, so unchanged or dynamic bindings
     * keep holder identity; any change of kind gets a fresh holder from valueHolderOf.
     */
    @Suppress("UNCHECKED_CAST")
    internal override fun updatedStateOf(
        value: ProvidedValue<T>,
        previous: ValueHolder<T>?
    ): ValueHolder<T> {
        return when (previous) {
            is DynamicValueHolder<*> ->
                if (value.isDynamic) (previous as DynamicValueHolder<T>).apply {
                    // The existing state is updated in place, so its readers see the new value
                    // through the same holder.
                    state.value = value.effectiveValue
                } else valueHolderOf(value)

            is StaticValueHolder<*> ->
                if (value.isStatic && value.effectiveValue == previous.value) {
                    // Static values are compared with equals; only an equal static value keeps the
                    // old holder.
                    previous as StaticValueHolder<T>
                } else valueHolderOf(value)

            is ComputedValueHolder<*> ->
                if (value.compute === (previous as ComputedValueHolder<T>).compute) {
                    // Lambdas are compared by identity, so a new lambda instance with the same
                    // body still replaces the holder.
                    previous
                } else {
                    valueHolderOf(value)
                }

            else ->
                valueHolderOf(value)
        }
    }

    /**
     * Order matters: isDynamic wins over compute and state, and compute wins over state.
     */
    private fun valueHolderOf(value: ProvidedValue<T>): ValueHolder<T> =
        when {
            // A supplied state is wrapped as is; otherwise a new state starts from value.value,
            // with structural equality when no mutation policy is given.
            value.isDynamic ->
                DynamicValueHolder<T>(
                    value.state
                        ?: mutableStateOf(
                            value.value,
                            value.mutationPolicy
                                ?: structuralEqualityPolicy()
                        )
                )

            value.compute != null -> ComputedValueHolder(value.compute!!)

            // A non-dynamic binding that carries a state still gets a dynamic holder over that
            // state.
            value.state != null -> DynamicValueHolder<T>(value.state!!)

            else -> StaticValueHolder<T>(value.effectiveValue)
        }

    internal abstract fun defaultProvidedValue(value: T): ProvidedValue<T>
}
