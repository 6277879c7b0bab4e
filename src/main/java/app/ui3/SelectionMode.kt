package app.ui3

/** The action items' name for the S/M size of the buttons. */
typealias SelectionMode = Size2
