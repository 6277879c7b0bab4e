/*
 * Gson-serialisable pair of a channel name and its data; toString prints both fields on their own
 * lines, and escape moves any embedded newline in a value under the same four-space indent.
 */
package login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Channel (

    @SerializedName("channel")
    val channel: String,

    @SerializedName("data")
    val data: String
) : Serializable{


    override fun toString(): String  {
        var sb: StringBuilder = StringBuilder()
        sb.append("class Channel {\n")

        sb.append("    channel: ").append(escape(channel)).append("\n")
        sb.append("    data: ").append(escape(data)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
    * To indent multiline strings with a nice hanging indentation.
    */
    private fun escape(o: String?): String {
        if (o == null) {
            return "null"
        }
        return o.replace("\n", "\n    ")
    }
}
