package app.ui.colorpalette

/** Backgrounds of the home's catalogues and coupons sections. */
val CatalogsBackground = BlueBackground
val CouponsBackground = Lilac
