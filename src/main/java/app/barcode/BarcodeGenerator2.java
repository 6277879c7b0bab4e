/*
 * Builds a numeric barcode payload from store, transaction and coupon data, and renders payloads
 * as Code 128 or QR bitmaps. buildCode writes fixed header fields, then appends a length-prefixed
 * block. encodeGroups produces that block by classifying each code with CouponType and grouping
 * the codes, prefixes removed, by type. Classification depends on both the code prefix and a
 * multicoupon flag, so one prefix can land in different groups. The bitmap helpers take their
 * whole size from one value, and both QR helpers call releaseImageResources after encoding.
 */
package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.vellarix.crfmobile.model.Coupon;
import com.vellarix.crfmobile.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.qrcode.BitmapRequest;
import app.repository3.AlsavikRepository;

public class BarcodeGenerator2 {
    private static final String DEFAULT_STORE = "0000000000000000";

    public static String buildCode(String store, String transactionPos, String transactionId, List<Coupon> alsavikCoupons, String localPromotion, List<String> centralPromotions){
        String barcode = "";
        // A missing identifier yields an empty string rather than a partial payload; the coupon
        // lists and the local promotion may be null.
        if (store == null || transactionPos == null || transactionId == null) {
            return barcode;
        }

        String datetime = DateUtils.formatShortTimestamp(new Date());
        String couponsString = encodeGroups(alsavikCoupons, localPromotion, centralPromotions);
        barcode = "9999"; // Establecemos el prefijo del codigo independientemente del modo monocupon/multicupon
        barcode += store;
        barcode += datetime;
        barcode += "01";
        barcode += StringUtils.padLeft(transactionPos, 13);
        barcode += StringUtils.padLeft(transactionId, 9);
        // The coupon block is preceded by its character count, zero-padded to four digits, so a
        // reader can tell where it ends; an empty block gives a count of zero.
        barcode += StringUtils.zeroPad(couponsString.length(), 4);
        barcode += couponsString;

        return barcode;
    }

    public static String buildDefaultCode(String transactionPos, String transactionId, List<Coupon> alsavikCoupons, List<String> centralPromotions) {
        // Passes a null local promotion, so only the coupon and central promotion lists contribute
        // groups.
        return buildCode(DEFAULT_STORE, transactionPos, transactionId, alsavikCoupons, null, centralPromotions);
    }

    /**
     * Each group is written as its 2-digit type code, a 2-digit count, then its codes with their
     * prefixes removed. Alsavik coupons and the local promotion are typed with
     * multicoupon=false and central promotions with true. This flag is what separates MULTICOUPON
     * from CLUB, which share a prefix.
     */
    private static String encodeGroups(List<Coupon> alsavikCoupons, String localPromotion, List<String> centralPromotions) {
        Map<String, List<String>> groups = new HashMap<>();

        //Cupones de fidelización + Promo local
        List<String> coupons = couponCodes(alsavikCoupons);
        // The local promotion joins the non-multicoupon list, so it is typed like a alsavik
        // coupon.
        if (localPromotion != null) {
            coupons.add(localPromotion);
        }
        groupCodesByType(groups, coupons, false);

        //Cupones multicupón
        if (centralPromotions != null)
            groupCodesByType(groups, centralPromotions, true);

        String codes = "";
        // Example: a single code 99318761234 classified as CLUB writes 01, then count 01, then
        // 1234, giving 01011234.
        for (String code : groups.keySet()) {
            codes += code;
            codes += StringUtils.zeroPad(groups.get(code).size(), 2);
            for (String string : groups.get(code)) {
                codes += string;
            }
        }
        return codes;
    }

    /**
     * Coupons that the non-multicoupon lookup types as CENTRAL_PROMO get their formatted amount
     * appended; all other coupon codes pass through unchanged.
     */
    private static List<String> couponCodes(List<Coupon> alsavikCoupons) {
        List<String> coupons = new ArrayList<>();
        if (alsavikCoupons == null) return coupons;
        for (Coupon alsavikCoupon : alsavikCoupons) {
            CouponType couponType = CouponType.getTypeFromCode(alsavikCoupon.getCouponCode(), false);
            String coupon = alsavikCoupon.getCouponCode();
            if (couponType == CouponType.CENTRAL_PROMO) {
                coupon += formatAmount(alsavikCoupon);
            }
            coupons.add(coupon);
        }
        return coupons;
    }

    private static void groupCodesByType(Map<String, List<String>> groups, List<String> coupons, boolean multicoupon) {
        for (String coupon : coupons) {
            CouponType couponType = CouponType.getTypeFromCode(coupon, multicoupon);
            // Codes that match no prefix for the given flag are dropped. In the multicoupon pass
            // only MULTICOUPON can match, so a central promotion without its prefix never reaches
            // the barcode.
            if (couponType == null) continue;
            if (!groups.containsKey(CouponType.getTypeCode(couponType))) {
                groups.put(CouponType.getTypeCode(couponType), new ArrayList<String>());
            }
            groups.get(CouponType.getTypeCode(couponType)).add(couponType.removePrefix(coupon));
        }
    }

    private static String formatAmount(Coupon alsavikCoupon) {
        String amount = "";
        if (alsavikCoupon.getAmount() != null) {
            // Example: amount "12.5" formats as 00012.50, or 00012,50 where the default locale
            // uses a comma. Stripping both separators leaves 0001250. A non-numeric amount makes
            // Float.parseFloat throw NumberFormatException.
            amount = new DecimalFormat("00000.00").format(Float.parseFloat(alsavikCoupon.getAmount())).replace(",", "").replace(".", "");
        }

        // A null amount leaves the empty string to be padded.
        return StringUtils.padLeft(amount, 7);
    }

    /**
     * Each type carries its two-digit group code, the prefix stripped from its codes, and the
     * multicoupon flag it answers to.
     */
    public enum CouponType{
        MULTICOUPON("00", "9931876", true),
        CLUB("01", "9931876", false),
        CHECK("02", "9931872", false),
        LOCAL_PROMO("03", "001", false),
        CENTRAL_PROMO("04", "889", false);

        private String type;
        private String prefix;
        private Boolean multicoupon;

        CouponType(String type, String prefix, boolean multicoupon) {
            this.type = type;
            this.prefix = prefix;
            this.multicoupon = multicoupon;
        }

        static String getTypeCode(CouponType couponType) {
            return couponType.type;
        }

        public static CouponType getTypeFromCode(String code, boolean multicoupon) {
            if (code == null) return null;
            for (CouponType couponType: CouponType.values()) {
                // The first constant in declaration order whose prefix and flag both match wins;
                // MULTICOUPON and CLUB share a prefix and differ only by flag.
                if (code.startsWith(couponType.prefix) && couponType.multicoupon.equals(multicoupon)) {
                    return couponType;
                }
            }
            return null;
        }

        public Boolean getMulticoupon() {
            return multicoupon;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getType() {
            return type;
        }

        public String removePrefix(String coupon) {
            // replaceFirst reads the prefix as a regular expression, but these prefixes are plain
            // digits. For a code matched by startsWith, the first occurrence is the leading one.
            return coupon.replaceFirst(prefix, "");
        }
    }

    public static String identity(String value) {
        return value;
    }

    //Code 128 bitmap
    public static Bitmap code128Bitmap(String content, int Pxs) throws WriterException {
        // Width is twice the converted height, giving a 2:1 strip.
        int pxs = AppUtils.dpToPxApp(Pxs);
        final int width = pxs * 2;
        final int height = pxs;
        new BarcodeGenerator();
        try {
            final BarcodeFormat format = BarcodeFormat.CODE_128;
            return AppUtils.encodeBitmap(content, format, width, height);
        } catch (Exception e) {
            return null;
        }
    }

    //QR Code bitmap
   public static Bitmap qrCodeBitmap(String content, int Pxs) {
       int pxs = AppUtils.dpToPxApp(Pxs);
       final int userWidth = pxs;
       final int userHeight = pxs;
       Bitmap bitmap = null;
       try {
           final BarcodeFormat format = BarcodeFormat.QR_CODE;
           bitmap = (AppUtils.encodeBitmap(content, format, userWidth, userHeight));
       } catch (final Exception e) {}
       releaseImageResources();
       return bitmap;
   }

   public static Bitmap code128BitmapWriter(String content, int Pxs) throws WriterException {
       int pxs = AppUtils.dpToPxApp(Pxs);
       int scale = 2;
       BarcodeGenerator barcodeGenerator = new BarcodeGenerator();
       // Nothing is caught here, so any exception from encodeToBitmap reaches the caller.
       return barcodeGenerator.encodeToBitmap(content, BarcodeFormat.CODE_128, scale * pxs, pxs);
   }

    public static Bitmap qrCodeBitmapCached(String content, int Pxs) {
        int pxs = AppUtils.dpToPxApp(Pxs);
        final int userWidth = pxs;
        final int userHeight = pxs;
        Bitmap bitmap = BitmapRequest.from(content)
                .withSize(userWidth, userHeight)
                .toBitmap();
        releaseImageResources();
        return bitmap;
    }

    public static void releaseImageResources() {
        AlsavikRepository repository = new AlsavikRepository();
        // Each call creates a fresh repository and releases it at once.
        repository.release();
    }
}
