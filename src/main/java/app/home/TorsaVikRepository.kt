/*
 * Reads the middle banner settings from remote config and parses them with Gson into a
 * TorsaVikModel, returning any failure as a failed Result. Two more models are built from inline
 * JSON when the instance is created, each with its own Gson instance.
 */
package app.home

import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import com.google.gson.Gson
import torsavik.TorsaVikModel

/**
 * Needs only a RemoteConfig; both inline JSON blocks are parsed eagerly in the constructor.
 */
class TorsaVikRepository(
    private val remoteConfig: RemoteConfig,
) {

    // Parsed at construction but not read by this class.
    private val torsaVikConfig: TorsaVikModel = Gson().fromJson(    """{
  "home": {
    "mk_type": "URLEXTERNA",
    "mk_value": "https://www.store.example/tan-irresistibles-como-su-precio.e?utm_source=app&utm_medium=banner&utm_campaign=es_202407_top_banner_ecom-food&utm_content=inicio",
    "imageBanner": "https://static.store.example/crs/cdn_static/Mi_Store/imagenes_blackfriday_torsavik/blackfriday.png",
    "textButtonBanner": "VER PROMO",
    "endTime": "2025-01-01T12:00:00Z",
    "colorBoxes": "#FFFF00",
    "colorTextBoxes": "#000000"
  },
  "shop": {
    "mk_type": "URLEXTERNA",
    "mk_value": "https://www.store.example/tan-irresistibles-como-su-precio.e?utm_source=app&utm_medium=banner&utm_campaign=es_202407_top_banner_ecom-food&utm_content=tienda",
    "imageBanner": "https://static.store.example/crs/cdn_static/Mi_Store/imagenes_blackfriday_torsavik/blackfriday.png",
    "textButtonBanner": "VER PROMO",
    "endTime": "2024-08-14T12:00:00Z",
    "colorBoxes": "#FFFF00",
    "colorTextBoxes": "#000000"
  }
}""", TorsaVikModel::class.java)

    /**
     * Unlike torsaVikConfig, each section of this inline model also carries a timer field set to
     * 0.
     */
    private val fallbackBannerConfig: TorsaVikModel = Gson().fromJson("""          {
  "home": {
    "mk_type": "URLEXTERNA",
    "mk_value": "https://www.marca.com",
    "imageBanner": "https://static.store.example/crs/cdn_static/Mi_Store/middle_banner/middle_banner_aniversario.jpg",
    "textButtonBanner": "VER PROMOC",
     "endTime": "2025-01-01T12:00:00Z",
     "colorBoxes": "#FFFF00",
    "colorTextBoxes": "#000000",
    "timer": 0
  },
  "shop": {
    "mk_type": "URLEXTERNA",
    "mk_value": "https://www.as.com",
    "imageBanner": "https://static.store.example/crs/cdn_static/Mi_Store/middle_banner/middle_banner_aniversario.jpg",
    "textButtonBanner": "VER PROMOC",
    "endTime": "2025-01-01T12:00:00Z",
     "colorBoxes": "#FFFF00",
    "colorTextBoxes": "#000000",
    "timer": 0
  }
}""", TorsaVikModel::class.java)

    /**
     * runCatching catches every Throwable thrown in the block, whether from remote config, the
     * check or Gson, and returns it as Result.failure.
     */
    suspend fun getTorsaVikConfig(): Result<TorsaVikModel> =
        runCatching {
            val torsaVikString = remoteConfig.getString(RemoteConfigKey.MIDDLE_BANNER.remoteName)
            // Gson returns null for an empty string, so without this check callers would get a
            // success holding null.
            check(torsaVikString.isNotEmpty()) { "MIDDLE_BANNER Empty in remote config" }

            // A non-empty string that is not valid JSON makes Gson throw, which becomes a failed
            // Result.
            Gson().fromJson(torsaVikString, TorsaVikModel::class.java)
        }
}
