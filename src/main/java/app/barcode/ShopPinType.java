/*
 * Maps a shop type name to eight int values: logo, pin, description, icon, geolocated and
 * non-geolocated states, store pin and circle pin. Static lookups take the raw type string and go
 * through getType. getType falls back to DEFAULT when the name is null or matches no constant, so
 * these lookups never fail on unknown input. getShopsFilterString builds a pipe-separated list of
 * constant names for filtering, and typeIn tests membership. Some entries give literal ints where
 * others give resource references in the same slots.
 */
package app.barcode;

import com.vellarix.crfmobile.R;

public enum ShopPinType {
    HYPERMARKET(
            2131232294,
            2131232485,
            R.string.shop_search_filter_option_HYPERMARKET,
            2131232393,
            2131231567,
            2131231573,
            R.drawable.ic_pin_carrefour_coorporate,
            R.drawable.ic_circle_pin_hiper
    ),
    /**
     * store_pin repeats the pin value here, as it does for TRAVEL_AGENCY and FUEL_STATION.
     */
    HYPERMARKET_OUTLET(
            2131232299,
            2131232490,
            R.string.shop_search_filter_option_HYPERMARKET_OUTLET,
            2131232393,
            2131231567,
            2131231573,
            2131232490,
            R.drawable.ic_circle_pin_hiper
    ),

    SUPERMARKET_CARREFOUR_EXPRESS(
            2131232295,
            2131232487,
            R.string.shop_search_filter_option_SUPERMARKET_CARREFOUR_EXPRESS,
            2131232391,
            2131231565,
            2131231571,
            R.drawable.ic_pin_carrefour_express,
            R.drawable.ic_circle_pin_express_rdt
    ),
    SUPERMARKET_CARREFOUR_EXPRESS_CEPSA(
            2131232293,
            2131232484,
            R.string.shop_search_filter_option_SUPERMARKET_CARREFOUR_EXPRESS_CEPSA,
            2131232390,
            2131231564,
            2131231570,
            R.drawable.ic_pin_carrefour_cepsa_eess,
            R.drawable.ic_circle_pin_cepsa_eess
    ),
    SUPERMARKET_CARREFOUR_MARKET(
            2131232300,
            2131232491,
            R.string.shop_search_filter_option_SUPERMARKET_CARREFOUR_MARKET,
            2131232394,
            2131231568,
            2131231574,
            R.drawable.ic_pin_carrefour_market,
            R.drawable.ic_circle_pin_market
    ),
    TRAVEL_AGENCY(
            2131232302,
            2131232495,
            R.string.shop_search_filter_option_TRAVEL_AGENCY,
            2131232393,
            2131231567,
            2131231573,
            2131232495,
            R.drawable.ic_circle_pin_hiper
    ),
    FUEL_STATION(
            2131232296,
            2131232489,
            R.string.shop_search_filter_option_FUEL_STATION,
            2131232392,
            2131231566,
            2131231572,
            2131232489,
            R.drawable.ic_circle_pin_hiper
    ),

    /**
     * The store pin and the circle pin use the same drawable.
     */
    SUPERMARKET_CARREFOUR_BIO(
            2131232290,
            2131232483,
            R.string.shop_search_filter_option_SUPERMARKET_CARREFOUR_BIO,
            2131232389,
            2131231563,
            2131231569,
            R.drawable.ic_pin_carrefour_bio,
            R.drawable.ic_pin_carrefour_bio
    ),

    // Por defecto
    DEFAULT(
            2131232294,
            2131232485,
            R.string.shop_search_filter_option_HYPERMARKET,
            2131232393,
            2131231567,
            2131231573,
            R.drawable.ic_pin_carrefour_coorporate,
            R.drawable.ic_circle_pin_hiper
    )
    ;

    /**
     * Fields follow constructor parameter order. Only description and store_pin have instance
     * getters; the rest are read through the static name lookups.
     */
    private final int logo;
    private final int pin;
    private final int description;
    private final int icon;
    private final int geolocated;
    private final int no_geolocated;
    private final int store_pin;
    private final int circle_pin;

    ShopPinType(
            int logo,
            int pin,
            int description,
            int icon,
            int geolocated,
            int no_geolocated,
            int store_pin,
            int circle_pin
    ){
        this.logo = logo;
        this.pin = pin;
        this.description = description;
        this.icon = icon;
        this.geolocated = geolocated;
        this.no_geolocated = no_geolocated;
        this.store_pin = store_pin;
        this.circle_pin = circle_pin;
    }


    public static int getCircleStorePin(String shopType) {
        return getType(shopType).circle_pin;
    }

    public static int getGeolocated(String shopType) {
        return getType(shopType).geolocated;
    }

    public static int getIcon(String shopType) {
        return getType(shopType).icon;
    }

    public static int getLogo(String shopType) {
        return getType(shopType).logo;
    }

    public static int getNoGeolocated(String shopType) {
        return getType(shopType).no_geolocated;
    }

    public static String getShopsFilterString() {
        String shopType = "";
        for (ShopPinType value : ShopPinType.values()) {
            // Four constants are left out, so five names remain, joined in declaration order and
            // starting with HYPERMARKET.
            if (!value.equals(ShopPinType.FUEL_STATION) &&
                    !value.equals(ShopPinType.DEFAULT) && !value.equals(ShopPinType.HYPERMARKET_OUTLET) &&
                    !value.equals(ShopPinType.TRAVEL_AGENCY))
                shopType += value.toString() + "|";
        }
        // Drops the trailing separator; the length check keeps an empty result from throwing if
        // every constant were excluded.
        if (shopType.length() > 0) {
            shopType = shopType.substring(0, shopType.length() - 1);
        }
        return shopType;
    }

    public static int getStorePin(String shopType) {
        return getType(shopType).store_pin;
    }

    /**
     * valueOf needs the exact, case-sensitive constant name, so "hypermarket" or a padded name
     * also resolves to DEFAULT, which carries the same values as HYPERMARKET.
     */
    public static ShopPinType getType(String shopType) {
        ShopPinType type;
        try {
            type = ShopPinType.valueOf(shopType);
        } catch (IllegalArgumentException | NullPointerException e) {
            type = DEFAULT;
        }
        return type;
    }

    public int getDescription() {
        return description;
    }

    public static int getPin(String shopType) {
        return getType(shopType).pin;
    }

    /**
     * Returns store_pin, not pin, unlike the static getPin.
     */
    public int getPin_redesign() {
        return store_pin;
    }

    /**
     * Compares by identity; an empty array gives false and a null array throws
     * NullPointerException.
     */
    public boolean typeIn(ShopPinType[] types) {
        for (ShopPinType type : types) {
            if (this == type) {
                return true;
            }
        }
            return false;
        }
    }
