/*
 * Enumerates the destination kinds that Navigator2.navigateTo accepts as its target.
 */
package app.navigation2

enum class DestinationType() {
    CHEQUES,
    CUPONES,
    TIENDA,
    TARJETAS,
    /**
     * DATOS and PREFERENCIAS share a line but are separate constants with consecutive ordinals.
     */
    DATOS, PREFERENCIAS,
    PAPELCERO,
    CUENTA,
    LISTAS,
    TURNOMATIC,
    CLUB,
    FOLLETOS,
    FAST_PAYMENT,
    GAMIFICACIONQUALIFIO,
    GAMIFICACIONNOTICIA,
    ANIVERSARIO,
    ANIVERSARIOREGALO,
    ABONOPLUS,
    RETOS,
    GASOLINERAS,
    GAMIFICACIONRESULTADO,
    UPDATEAPP,
    PELREVAN,
    CARTILLA,
    SFC,
    PARTNERS,
    MASCOTAS,
    VIDEOJUEGO,
    MISPRODUCTOS,
    URLEXTERNA,
    URLECOMMERCE,
    MIS_OFERTAS,
    HIPERPERSONALIZACION,
    MISCOMPRAS,
    URL_PARAMS

}
