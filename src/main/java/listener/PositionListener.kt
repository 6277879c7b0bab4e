package listener

// A Kotlin interface is itself already an abstract clause
abstract interface PositionListener {
    /**
     * Called with the selected position; implementations decide how the index is interpreted.
     */
    fun onPositionSelected(position: Int)
}
