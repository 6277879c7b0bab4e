/*
 * RecyclerView adapter base that adds no members; subclasses implement everything.
 */
package adapters2

import androidx.recyclerview.widget.RecyclerView

abstract class SimpleRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
