/*
 * Holds the mutable state of a login flow: the channels with their data, ids and tokens from the
 * server, the current step and what the user typed. The eight properties with @SerializedName map
 * to those JSON keys. getEmail searches channels for the EMAIL entry. equals and hashCode cover
 * the twelve constructor-backed properties and ignore pending, isReady, initialEmail and
 * challengeState, so two objects that differ only there compare equal.
 */
package login.model

import com.google.gson.annotations.SerializedName
import app.enums.ViewMode
import java.io.Serializable

class LoginData(
    channels: ArrayList<Channel>?,
    clientId: String,
    cookieValue:String,
    next: String,
    tokenJwt: String,
    transactionId: String,
    messageUser:String,
    channelSelected: Channel?,
    currentStep:String,
    userEmail:String,
    userPassword:String,
    removeEmail:Boolean
        ):Serializable{

    @SerializedName("channels")
    var channels: ArrayList<Channel>? = channels

    @SerializedName("clientId")
    val clientId: String  = clientId

    @SerializedName("cookieValue")
    val cookieValue:String = cookieValue

    @SerializedName("next")
    var next: String = next

    @SerializedName("tokenJWT")
    var tokenJWT: String = tokenJwt

    @SerializedName("transactionId")
    var transactionId: String = transactionId

    @SerializedName("messageUser")
    var messageUser:String = messageUser

    @SerializedName("channelSelected")
    var channelSelected: Channel? = channelSelected

    var currentStep:String = currentStep

    var userEmail:String = userEmail

    var userPassword:String = userPassword

    var isRemoveEmail:Boolean = removeEmail

    var pending: Boolean = false

    var isReady: Boolean = false

    /** The e-mail as the data arrived, to compare later edits with. */
    var initialEmail: String = ""

    var challengeState: ViewMode? = null

    /**
     * No-arg constructor: empty channel list, next set to "INITIAL", no selected channel, every
     * other string empty and removeEmail false.
     */
    constructor(): this(arrayListOf(),"","","INITIAL","","","", null,"","","",false)

    /**
     * Returns the data of the first channel whose name is exactly "EMAIL", or "" when channels is
     * null, empty or has no such entry; contentEquals compares case-sensitively.
     */
    fun getEmail():String {
        if(hasChannels()) {
            channels?.run {
                for (channel in this){
                    if(channel.channel.contentEquals("EMAIL")){
                        return channel.data
                    }
                }
            }
        }
        return ""
    }

    fun hasChannels():Boolean {
        // A null list counts as having no channels.
        return channels?.isNotEmpty() ?: false
    }

    override fun equals(o: Any?): Boolean  {
        if (this === o) return true
        if (o !is LoginData) return false

        if (channels != o.channels) return false
        if (clientId != o.clientId) return false
        if (cookieValue != o.cookieValue) return false
        if (next != o.next) return false
        if (tokenJWT != o.tokenJWT) return false
        if (transactionId != o.transactionId) return false
        if (messageUser != o.messageUser) return false
        if (channelSelected != o.channelSelected) return false
        if (currentStep != o.currentStep) return false
        if (userEmail != o.userEmail) return false
        if (userPassword != o.userPassword) return false
        if (isRemoveEmail != o.isRemoveEmail) return false

        return true
    }

    /**
     * Combines the same twelve properties as equals with the usual 31 multiplier, using 0 for a
     * null channels or channelSelected, so objects that are equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = channels?.hashCode() ?: 0
        result = 31 * result + clientId.hashCode()
        result = 31 * result + cookieValue.hashCode()
        result = 31 * result + next.hashCode()
        result = 31 * result + tokenJWT.hashCode()
        result = 31 * result + transactionId.hashCode()
        result = 31 * result + messageUser.hashCode()
        result = 31 * result + (channelSelected?.hashCode() ?: 0)
        result = 31 * result + currentStep.hashCode()
        result = 31 * result + userEmail.hashCode()
        result = 31 * result + userPassword.hashCode()
        result = 31 * result + isRemoveEmail.hashCode()
        return result
    }

     /**
      * Prints only the first eight properties; currentStep, the user's e-mail and password, the
      * remove flag and the fields outside the constructor are left out.
      */
     override fun toString(): String  {
        val sb: StringBuilder = StringBuilder()
        sb.append("class LoginData {\n")

        sb.append("    channels: ").append(escapeValue(channels)).append("\n")
        sb.append("    clientId: ").append(escapeValue(clientId)).append("\n")
        sb.append("    cookieValue: ").append(escapeValue(cookieValue)).append("\n")
        sb.append("    next: ").append(escapeValue(next)).append("\n")
        sb.append("    tokenJWT: ").append(escapeValue(tokenJWT)).append("\n")
        sb.append("    transactionId: ").append(escapeValue(transactionId)).append("\n")
        sb.append("    messageUser: ").append(escapeValue(messageUser)).append("\n")
        sb.append("    channelSelected: ").append(escapeValue(channelSelected)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * To indent multiline strings with a nice hanging indentation.
     */
    private fun escapeValue(value: Any?): String {
        if (value == null)
            return "null"

        // Any value becomes text through its own toString, so the channel list prints through
        // ArrayList and Channel.toString before its newlines are indented.
        var obj = value.toString()
        return obj.replace("\n", "\n    ")
    }

}
