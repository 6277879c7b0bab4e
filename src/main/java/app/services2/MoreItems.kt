package app.services2

/**
 * Returns visible More items. Contact always appears; Paper zero and Recicla Ya appear
 * only when [showPaperZero] and [showReciclaYa] are true.
 */
fun visibleItems(showPaperZero: Boolean, showReciclaYa: Boolean): List<MoreItem> =
    buildList {
        // Contact is added first and unconditionally, so the list is never empty and always starts
        // with it.
        add(MoreItem.Contact)
        if (showPaperZero) add(MoreItem.PaperZero)
        if (showReciclaYa) add(MoreItem.ReciclaYa)
    }
