/*
 * Holds one string value for each JSON key named in the annotations, and Gson fills these when it
 * parses a matching object. Each annotation string is spelled exactly like its property. Renaming
 * a property alone therefore leaves the JSON key it reads unchanged. Each property is a mutable,
 * non-null String, so the values can be replaced after parsing. Being a data class, its equals,
 * hashCode, toString and copy cover every property.
 */
package app.content

import com.google.gson.annotations.SerializedName

data class PelrevanEndpoints(
    @field:SerializedName("addToChallenge")
    var addToChallenge: String,
    @field:SerializedName("crossFence")
    var crossFence: String,
    @field:SerializedName("deletePreferedContent")
    var deletePreferedContent: String,
    @field:SerializedName("getAvocations")
    var getAvocations: String,
    @field:SerializedName("getChallengeOnboarding")
    var getChallengeOnboarding: String,
    @field:SerializedName("getChallenges")
    var getChallenges: String,
    @field:SerializedName("getContentFilter")
    var getContentFilter: String,
    @field:SerializedName("getContents")
    var getContents: String,
    @field:SerializedName("getEducations")
    var getEducations: String,
    @field:SerializedName("getHistoricalStepPath")
    var getHistoricalStepPath: String,
    @field:SerializedName("getMindfulness")
    var getMindfulness: String,
    @field:SerializedName("getPlaylistById")
    var getPlaylistById: String,
    @field:SerializedName("getPois")
    var getPois: String,
    @field:SerializedName("getPreferedContent")
    var getPreferedContent: String,
    @field:SerializedName("getRecipes")
    var getRecipes: String,
    @field:SerializedName("getRecipesFilters")
    var getRecipesFilters: String,
    @field:SerializedName("getTrainings")
    var getTrainings: String,
    @field:SerializedName("getTrainingsFilters")
    var getTrainingsFilters: String,
    @field:SerializedName("getTutorialOnboarding")
    var getTutorialOnboarding: String,
    @field:SerializedName("getUser")
    var getUser: String,
    @field:SerializedName("redeemPoints")
    var redeemPoints: String,
    @field:SerializedName("setContentViewed")
    var setContentViewed: String,
    @field:SerializedName("setFinishChallenge")
    var setFinishChallenge: String,
    @field:SerializedName("setInitChallenge")
    var setInitChallenge: String,
    @field:SerializedName("setNickname")
    var setNickname: String,
    @field:SerializedName("setPreferedContent")
    var setPreferedContent: String,
    @field:SerializedName("setSteps")
    var setSteps: String,
    @field:SerializedName("getHome")
    var getHome: String,
    @field:SerializedName("getMindfulnessHead")
    var getMindfulnessHead: String,
    @field:SerializedName("getMindfulnessList")
    var getMindfulnessList: String,
    @field:SerializedName("getTrainingHead")
    var getTrainingHead: String,
    @field:SerializedName("getTrainingList")
    var getTrainingList: String,
    @field:SerializedName("getChallengeExtraContent")
    var getChallengeExtraContent: String
)
