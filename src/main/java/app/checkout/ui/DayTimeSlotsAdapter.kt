package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot

/*
     * Muestra los días por páginas de 5, alternando la visibilidad de los time slots según el turno
     * */
    abstract class DayTimeSlotsAdapter<T>(
        list: List<T>,
        private val onTimeSlotClicked: (TimeSlot) -> Unit
    ) : BaseListAdapter<T>(list) {

        /**
         * Keeps the full day list while the base adapter only displays the current page of at most
         * five days.
         */
        private var allItems: List<T> = list
        private var timeSlots: List<TimeSlot> = emptyList()
        /**
         * Starts on the morning turn; any different turn string triggers the toggle.
         */
        private var currentTurn: String = "m"

        init {
            // Solo el primer día de la página marca sus time slots como primeros
            (allItems.subList(0,this.allItems.size.coerceAtMost(5)) as List<DayTimeSlots>).firstOrNull()?.auxTimeSlots?.forEach {
                it.isFirst = true
            }
           allItems.subList(0,this.allItems.size.coerceAtMost(5)).let { items = it }
        }


        /**
         * Notifica el time slot pulsado al callback del adapter
         */

        private fun onTimeSlotSelected(item: TimeSlot) {
            onTimeSlotClicked(item)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            (holder as DayTimeSlotsViewHolder).setOnTimeSlotSelected(::onTimeSlotSelected)
        }

        /**
         * Clear the selected time slot of each day currently shown
         */
        fun clearSelections() {
           (items as List<DayTimeSlots>).forEach { it ->
                it.auxTimeSlots.find { it.selected }?.let { it.selected = false }
            }
            // Redraws everything because which day held the selection is not tracked.
            notifyDataSetChanged()
        }

        /**
         * Actualiza el turno actual alternando la visibilidad de los time slots y muestra la página indicada
         * **/
        fun updateTurnAndPage(turn: String, page: Int) {
            // Visibility is inverted, not set, so this assumes exactly two turns and that slots
            // start with one turn's visibility.
            if (turn != currentTurn) {
                (this.allItems as List<DayTimeSlots>).forEach { it.auxTimeSlots.forEach { it.visible = !it.visible } }
                items = this.allItems
                currentTurn = turn
            }
            // Page 1 shows days 0 to 4; any other page shows day 5 onward, and with five or fewer
            // days the displayed page is left unchanged.
            if(page == 1) {
                (allItems.subList(0,this.allItems.size.coerceAtMost(5)) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                    it.isFirst = true
                }
                allItems.subList(0,this.allItems.size.coerceAtMost(5)).let {
                    items = it
                }
            }
            else if(this.allItems.size > 5){
                (allItems.subList(this.allItems.size.coerceAtMost(5), allItems.size) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                    it.isFirst = true
                }
                allItems.subList(this.allItems.size.coerceAtMost(5), allItems.size).let {
                    items = it
                }
            }
            // Also notified when only the turn changed, because visibility flags were mutated in
            // place.
            notifyDataSetChanged()
        }


        object ViewHolderFactory {
            fun create(view: View): RecyclerView.ViewHolder {
                return DayTimeSlotsViewHolder(view)
            }
        }

}
