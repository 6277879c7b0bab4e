/*
 * Token reply: the inherited error fields plus the id_token value, all parsed by Gson.
 */
package customer.response

import com.google.gson.annotations.SerializedName

class TokenResponse : ErrorResponse(){

    @SerializedName("id_token")
    var idToken:String? = null
}
