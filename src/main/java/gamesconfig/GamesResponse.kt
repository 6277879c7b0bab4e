package gamesconfig

import com.google.gson.annotations.SerializedName

/** The games of the remote config key PLATAFORMA_GAMER_JUEGOS, as its JSON gives them. */
class GamesResponse(
    @SerializedName("games") val games: List<GameResponse>? = null
) {
    class GameResponse(
        @SerializedName("urlGame") val urlGame: String? = null,
        @SerializedName("smallImage") val smallImage: Boolean? = null,
        @SerializedName("urlImage") val urlImage: String? = null
    )
}
