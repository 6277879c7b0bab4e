package webview

import android.view.View

/**
 * Controls the Android view layer type used by the web view.
 */
public enum class LayerType(
    internal val layerType: Int,
) {
    /**
     * DEFAULT maps to LAYER_TYPE_NONE, which means no explicit layer.
     */
    DEFAULT(View.LAYER_TYPE_NONE),
    SOFTWARE(View.LAYER_TYPE_SOFTWARE),
    HARDWARE(View.LAYER_TYPE_HARDWARE),
    ;
}
