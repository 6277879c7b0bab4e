package constants;

import com.vellarix.crfmobile.R;

/**
 * The fuel choices shown as cards: each has its attribute value, type and subtype texts and
 * card color (resource ids).
 */
public enum FuelOption {
    GASOLINA(0, R.string.fuel_option_type_gasolina, R.string.fuel_option_subtype_95, R.color.gas_stations_sin_plomo_95),
    GASOLINA_PLUS(1, R.string.fuel_option_type_gasolina, R.string.fuel_option_subtype_98, R.color.gas_stations_sin_plomo_98),
    DIESEL(2, R.string.fuel_option_type_diesel, R.string.fuel_option_subtype_diesel, R.color.gas_stations_gasoleo_a),
    DIESEL_PLUS(3, R.string.fuel_option_type_diesel, R.string.fuel_option_subtype_diesel_plus, R.color.gas_stations_gasoleo_extra);

    private final int value;
    private final int type;
    private final int subtype;
    private final int color;

    FuelOption(int value, int type, int subtype, int color) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
        this.color = color;
    }

    public int value() {
        return value;
    }

    public int type() {
        return type;
    }

    public int subtype() {
        return subtype;
    }

    public int color() {
        return color;
    }

    /** The option with this attribute value, or null when none has it. */
    public static FuelOption getFuelType(int value) {
        for (FuelOption option : values()) {
            if (option.value == value) {
                return option;
            }
        }
        return null;
    }
}
