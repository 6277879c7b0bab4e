/*
 * Maps each pet-section screen to a fixed analytics path.
 */
package analytics3

enum class PetScreen {
    HOME_PET, ONBOARDING, DETAIL_PET, ADD_PET, PET_CHECK, PET_EDIT, PET_DELETE,;
    companion object {
        @JvmStatic
        fun getAnalyticsValue(eventType: PetScreen, step: Int): String = when(eventType) {
            HOME_PET -> "/mascotas"
            // Only onboarding uses step, e.g. step 2 gives "/mascotas/onboarding/step2"; every
            // other entry ignores it.
            ONBOARDING -> "/mascotas/onboarding/step$step"
            DETAIL_PET -> "/mascotas/detalle-mascota"
            ADD_PET -> "/mascotas/añadir-mascota"
            PET_CHECK -> "/mascotas/mascota-confirmada"
            PET_EDIT -> "/mascotas/editar-mascota"
            PET_DELETE -> "/mascotas/mascota-eliminada"
        }
    }
}
