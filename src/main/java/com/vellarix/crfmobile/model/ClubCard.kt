/*
 * Describes one club card read by Gson: its type code, number, binding and default flags.
 * typedCardType maps the raw type string to a CardType, which supplies the drawables and the name
 * resource for that code.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.R
import java.io.Serializable

class ClubCard : Serializable {

    @SerializedName("defaultCard")
    var defaultCard = false

    @SerializedName("defaultCardApp")
    var defaultCardApp = false

    //custom field
    var isSelected = false

    @SerializedName("type")
    var type = ""

    @SerializedName("number")
    var number = ""

    @SerializedName("binding")
    var binding = ""

    /**
     * Each constant pairs the code carried in type with drawable resources for a standard image, a
     * long image and an icon. It also holds an isSegment flag, true for codes 08 through 12, and a
     * string resource for the card's name.
     */
    enum class CardType (val code: String, val image : Int, val longImage : Int, val icon : Int, val isSegment : Boolean, val typeName: Int){
        CLUB_CARREFOUR("01", R.drawable.tarjeta_club, R.drawable.item_largo, R.drawable.tarjeta_club, false, R.string.qr_segment_type1),
        CLUB_VISA("06", R.drawable.tarjeta_club, R.drawable.item_largo, R.drawable.tarjeta_club, false, R.string.qr_segment_type2),
        CLUB_MASTERCARD("07", R.drawable.tarjeta_club, R.drawable.item_largo, R.drawable.tarjeta_club, false, R.string.qr_segment_type3),
        JOVEN("08", R.drawable.ic_card_club_young, R.drawable.recorte2, R.drawable.ic_card_club_young, true, R.string.qr_segment_type4),
        FAMILIA_NUMEROSA("09", R.drawable.ic_card_superfamily, R.drawable.ic_carte_generic_new, R.drawable.ic_card_superfamily, true, R.string.qr_segment_type5),
        MAYORES65("10", R.drawable.ic_card_club_65, 2131231274, R.drawable.ic_card_club_65, true, R.string.qr_segment_type6),
        ADDCARD("11",R.drawable.ic_add_card_background,R.drawable.ic_add_card_background,R.drawable.ic_add_card_background , true, R.string.wallet_add_new_share_club_card),
        BABY("12",R.drawable.ic_card_club_baby,R.drawable.card_club_baby,R.drawable.ic_card_club_baby , true, R.string.qr_segment_type7);

        companion object{
            /**
             * Scans every constant for an exact code match. An unknown code such as 99 falls back
             * to CLUB_CARREFOUR, so the result is never null despite the nullable return type.
             */
            fun getTypeFromCode(code: String): CardType? {
                for (cardType in values()){
                    if (cardType.code == code){
                        return cardType
                    }
                }
                return CLUB_CARREFOUR
            }
        }
    }

    enum class CARD_BINDING{
        OWNER, INVITED
    }

    val typedCardType: CardType?
        get() = CardType.getTypeFromCode(type)
}
