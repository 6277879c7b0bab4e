/*
 * Maps payment card kinds to a numeric code and three drawable resources: a short image, a long
 * image and an icon. getPaymentType turns a stored code back into a constant, while getImage and
 * getLongImage pick the picture, choosing among PASS card variants by the prefix of the card
 * number.
 */
package payment;

import com.vellarix.crfmobile.R;

public enum PaymentType {

    /**
     * Arguments are code, short image, long image and icon.
     */
    PASS(0, R.drawable.ic_card_pass_blue, R.drawable.ic_card_pass_blue, R.drawable.ic_tarjeta_pass),
    VISA(1, R.drawable.visa_xl, R.drawable.visa_xl, R.drawable.ic_tarjeta_visa),
    MASTERCARD(2, R.drawable.ic_tarjeta_mastercard, R.drawable.ic_tarjeta_mastercard, R.drawable.ic_tarjeta_mastercard),
    /**
     * Uses -1 rather than a drawable id for its icon, so icon() returns -1 for this constant.
     */
    ADDCARD(3, R.drawable.ic_add_card_background, R.drawable.ic_add_card_background, -1),
    PASSINFO(4, R.drawable.ic_passinfo_background, R.drawable.ic_passinfo_background, R.drawable.ic_passinfo_background);

    private final int value;
    private final int image;
    private final int longImage;
    private final int icon;

    PaymentType(int value, int image, int longImage, int icon) {
        this.value = value;
        this.image = image;
        this.longImage = longImage;
        this.icon = icon;
    }

    /**
     * Recognises only codes 1 and 2; every other code, including 3 and 4, falls back to PASS, so
     * getPaymentType(4) returns PASS rather than PASSINFO.
     */
    public static PaymentType getPaymentType(int value){

        PaymentType res = PaymentType.PASS;

        if(value == PaymentType.VISA.value)
            res = PaymentType.VISA;
        else if(value == PaymentType.MASTERCARD.value)
            res = PaymentType.MASTERCARD;

        return res;

    }

    public int icon() {
        return icon;
    }

    public int value() {
        return value;
    }

    public int image(){
        return image;
    }

    public int longImage(){
        return longImage;
    }

    /**
     * For PASS with a number, the prefix decides: "558454..." gives ic_pass_visa when short and
     * ic_visa_pass when long, "544749" or "549821" gives the gold card either way, and anything
     * else the blue card. Other types, or a null number, return image or longImage according to
     * isShort.
     */
    public int getImage(String number, boolean isShort) {

        int result = R.drawable.ic_card_pass_blue;

        if(number != null && this == PaymentType.PASS){
            if (number.startsWith("558454")) {
                result = isShort ? R.drawable.ic_pass_visa : R.drawable.ic_visa_pass;
            }
            else if (number.startsWith("544749") || number.startsWith("549821")) {
                result = R.drawable.ic_card_pass_gold;
            }

            return result;

        }
        else {
            return isShort ? image : longImage;
        }

    }

    /**
     * Applies the same prefix rules as the long branch of getImage; for non-PASS types or a null
     * number it returns longImage.
     */
    public int getLongImage(String number)
    {
        if(number != null && this == PaymentType.PASS) {
            int result = R.drawable.ic_card_pass_blue;
            if (number.startsWith("558454")) {
                result = R.drawable.ic_visa_pass;
            } else if (number.startsWith("544749") || number.startsWith("549821")) {
                result = R.drawable.ic_card_pass_gold;
            }
            return result;
        }else{
            return longImage;
        }
    }
}
