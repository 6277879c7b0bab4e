/*
 * Re-exports the R.styleable attribute arrays of the custom views under one object. @JvmField
 * turns each property into a plain static field, so Java views can read StyleableIds.TabComponent
 * without going through a getter. Each field refers to the same array as R.styleable rather than a
 * copy.
 */
package app.resources2

import com.vellarix.crfmobile.R

/**
 * Attribute sets of the custom views, read by index with obtainStyledAttributes.
 */
object StyleableIds {
    /**
     * obtainStyledAttributes returns values in the order of this array, so they are read with the
     * matching R.styleable.TabComponent_<attr> index constants.
     */
    @JvmField val TabComponent: IntArray = R.styleable.TabComponent
    @JvmField val myCouponsComponent: IntArray = R.styleable.myCouponsComponent
    @JvmField val ClubCardComponent: IntArray = R.styleable.ClubCardComponent
    @JvmField val FuelTypeCardComponent: IntArray = R.styleable.FuelTypeCardComponent
    @JvmField val cardPaymentComponent: IntArray = R.styleable.cardPaymentComponent
    @JvmField val SwitchCardComponent: IntArray = R.styleable.SwitchCardComponent
    @JvmField val actionCardComponent: IntArray = R.styleable.actionCardComponent
    @JvmField val CouponsCardComponent: IntArray = R.styleable.CouponsCardComponent
    @JvmField val CarrefourEditText: IntArray = R.styleable.CarrefourEditText
    @JvmField val pollComponent: IntArray = R.styleable.pollComponent
    @JvmField val customRatingBar: IntArray = R.styleable.customRatingBar
    @JvmField val actionCtaComponentAttrs: IntArray = R.styleable.actionCtaComponentAttrs
    @JvmField val ctaComponentAttrs: IntArray = R.styleable.ctaComponentAttrs
    @JvmField val shortcutComponent: IntArray = R.styleable.shortcutComponent
    @JvmField val ComponentListsCreation: IntArray = R.styleable.ComponentListsCreation
    /**
     * Names keep the casing of their declare-styleable entries, because each one must match the R
     * field it reads.
     */
    @JvmField val CUSTOM_BUTTON: IntArray = R.styleable.CUSTOM_BUTTON
    @JvmField val BANNER_COMPONENT: IntArray = R.styleable.BANNER_COMPONENT
    @JvmField val gasStationHeaderAttrs: IntArray = R.styleable.gasStationHeaderAttrs
    @JvmField val HyperCustomizationComponent: IntArray = R.styleable.HyperCustomizationComponent
}
