/*
 * Gson model that groups the ClubIA settings into four nested objects: images, quick actions,
 * suggestions and legal terms.
 */
package app.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Configuración de ClubIA
 * (clubIAImages, clubIAQuickActions, clubIASuggestions, clubIATerms)
 */
class ClubIaConfig {
    /**
     * Deserialized as ChatStrings, so this object is read for its avatarAccess, avatarChat,
     * emptyChat and error keys.
     */
    @SerializedName("clubIAImages")
    val clubIaImages: ChatStrings? = null

    @SerializedName("clubIAQuickActions")
    val clubIaQuickActions: QuickActionsConfig? = null

    @SerializedName("clubIASuggestions")
    val clubIaSuggestions: SuggestionsConfig? = null

    @SerializedName("clubIATerms")
    val clubIaTerms: LegalTerms? = null
}
