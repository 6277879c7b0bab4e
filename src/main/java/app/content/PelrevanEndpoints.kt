package app.content

import com.google.gson.annotations.SerializedName as Alias

data class PelrevanEndpoints(
    @field:Alias("addToChallenge")
    var addToChallenge: String,
    @field:Alias("crossFence")
    var crossFence: String,
    @field:Alias("deletePreferedContent")
    var deletePreferedContent: String,
    @field:Alias("getAvocations")
    var getAvocations: String,
    @field:Alias("getChallengeOnboarding")
    var getChallengeOnboarding: String,
    @field:Alias("getChallenges")
    var getChallenges: String,
    @field:Alias("getContentFilter")
    var getContentFilter: String,
    @field:Alias("getContents")
    var getContents: String,
    @field:Alias("getEducations")
    var getEducations: String,
    @field:Alias("getHistoricalStepPath")
    var getHistoricalStepPath: String,
    @field:Alias("getMindfulness")
    var getMindfulness: String,
    @field:Alias("getPlaylistById")
    var getPlaylistById: String,
    @field:Alias("getPois")
    var getPois: String,
    @field:Alias("getPreferedContent")
    var getPreferedContent: String,
    @field:Alias("getRecipes")
    var getRecipes: String,
    @field:Alias("getRecipesFilters")
    var getRecipesFilters: String,
    @field:Alias("getTrainings")
    var getTrainings: String,
    @field:Alias("getTrainingsFilters")
    var getTrainingsFilters: String,
    @field:Alias("getTutorialOnboarding")
    var getTutorialOnboarding: String,
    @field:Alias("getUser")
    var getUser: String,
    @field:Alias("redeemPoints")
    var redeemPoints: String,
    @field:Alias("setContentViewed")
    var setContentViewed: String,
    @field:Alias("setFinishChallenge")
    var setFinishChallenge: String,
    @field:Alias("setInitChallenge")
    var setInitChallenge: String,
    @field:Alias("setNickname")
    var setNickname: String,
    @field:Alias("setPreferedContent")
    var setPreferedContent: String,
    @field:Alias("setSteps")
    var setSteps: String,
    @field:Alias("getHome")
    var getHome: String,
    @field:Alias("getMindfulnessHead")
    var getMindfulnessHead: String,
    @field:Alias("getMindfulnessList")
    var getMindfulnessList: String,
    @field:Alias("getTrainingHead")
    var getTrainingHead: String,
    @field:Alias("getTrainingList")
    var getTrainingList: String,
    @field:Alias("getChallengeExtraContent")
    var getChallengeExtraContent: String
)
