// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import com.google.gson.JsonParser

object RestJsonErrorDeserializer {
    /**
     * Header names match case-sensitively here, unlike the runtime's Headers, which ignore case.
     */
    fun deserialize(headers: Map<String, String>, payload: ByteArray?): ErrorDetails {
        val body = JsonParser.parseString(payload?.decodeToString().orEmpty().ifEmpty { "{}" }).asJsonObject
        fun read(vararg names: String) = names.firstNotNullOfOrNull { body[it]?.asString }
        val code = headers["X-Amzn-ErrorType"] ?: read("code", "__type")
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), read("message", "Message"))
    }
}
