package app.engage

interface PositionListener {
    fun onPositionSelected(type: Int, position: Int)
}
