package analytics3

import com.vellarix.crfmobile.model.malls.Mall

/**
 * Eventos de analítica relacionados con folletos (brochures).
 *
 * Cubre listados de folletos, visualización de folleto individual
 * y cambios en la selección de tienda. Contiene un objeto compañero
 * [BrochureUrlBuilder] para construir las URLs asociadas.
 */
enum class BrochureEvent {

    LIST_OF_BROCHURES,

    BROCHURE,

    CHANGE_SHOP_MAP,

    CHANGE_SHOP_LIST;

    companion object BrochureUrlBuilder {
        @JvmStatic
        fun getAnalyticsValue(eventType: BrochureEvent, mall: Mall?, nameCode: String, mode: String): String {
            // A null mall gives the city "none", and the branches below then emit the bare "none"
            // segment instead of "none-none".
            var nameCity = mall?.name ?: "none"
            // Only the acute accent character "´" is stripped; other characters in the mall name
            // pass through unchanged.
            nameCity = nameCity.replace("´", "")

            val mallId = mall?.mallId ?: "none"
            val mallIdName = "$nameCity-$mallId"

            return when (eventType) {
                // The test is on the name, not the mall. A mall whose name is literally "none" is
                // reported as "/folletos/none", even if it has a real id.
                LIST_OF_BROCHURES -> "/folletos/${if (nameCity != "none") mallIdName else "none"}"

                // mode is appended with a space inside the path, e.g. "/folletos/Madrid-12/verano
                // (modo: pdf)". The shop-change events ignore mall, nameCode and mode.
                BROCHURE -> "/folletos/${if (nameCity != "none") mallIdName else "none"}/$nameCode (modo: $mode)"

                CHANGE_SHOP_MAP -> "/folletos/buscar-tiendas/mapa"

                CHANGE_SHOP_LIST -> "/folletos/buscar-tiendas/listados"
            }
        }
    }
}
