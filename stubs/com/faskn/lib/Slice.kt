// Stand-in for the ClickablePieChart library's slice (com.faskn.lib.Slice): one value, its colour
// resource and its name.
package com.faskn.lib

data class Slice(
    val dataPoint: Float,
    val color: Int,
    val name: String
)
