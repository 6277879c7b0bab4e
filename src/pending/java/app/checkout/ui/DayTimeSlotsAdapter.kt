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
        private var items:List<T> = list
        private var timeSlots: List<TimeSlot> = emptyList()
        /**
         * Starts on the morning turn; any different turn string triggers the toggle.
         */
        private var currentTurn: String = "m"

        init {
            // Solo el primer día de la página marca sus time slots como primeros
            (items.subList(0,this.items.size.coerceAtMost(5)) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                it.first = true
            }
           items.subList(0,this.items.size.coerceAtMost(5)).let { setItems(it) }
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
           (getItems() as List<DayTimeSlots>).forEach { it ->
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
                (this.items as List<DayTimeSlots>).forEach { it.auxTimeSlots.forEach { it.visible = !it.visible } }
                this.setItems(this.items)
                currentTurn = turn
            }
            // Page 1 shows days 0 to 4; any other page shows day 5 onward, and with five or fewer
            // days the displayed page is left unchanged.
            if(page == 1) {
                (items.subList(0,this.items.size.coerceAtMost(5)) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                    it.first = true
                }
                items.subList(0,this.items.size.coerceAtMost(5)).let {
                    setItems(it)
                }
            }
            else if(this.items.size > 5){
                (items.subList(this.items.size.coerceAtMost(5), items.size) as List<DayTimeSlots>)[0].auxTimeSlots.forEach {
                    it.first = true
                }
                items.subList(this.items.size.coerceAtMost(5), items.size).let {
                    setItems(it)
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
