/*
 * Maps the four finder screens to their analytics paths, and getAnalyticsValue passes its
 * arguments straight to getPath.
 */
package analytics3

enum class FinderEvent {
    FINDER_DASHBOARD,
    FINDER_LIST,
    FINDER_SCANNER,
    FINDER_SCANNER_LIST;

    companion object {
        @JvmStatic
        fun getAnalyticsValue(event: FinderEvent, productCode: String?, mode: String): String {
            return getPath(event, productCode, mode = mode)
        }

        fun getPath(eventType: FinderEvent, productCode: String?, mode: String): String {
            return when (eventType) {
                FINDER_DASHBOARD -> "/buscador"
                FINDER_LIST -> "/buscador/listado"
                // Only the scanner path embeds mode, so mode "camara" gives "/buscador/escanear
                // (modo: camara o codigo)".
                FINDER_SCANNER -> "/buscador/escanear (modo: $mode o codigo)"
                FINDER_SCANNER_LIST -> "/buscador/escanear/listado"
            }
        }
    }
}
