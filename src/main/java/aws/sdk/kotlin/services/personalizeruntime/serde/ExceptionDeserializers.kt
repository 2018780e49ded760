/*
 * Turns an error response into a typed exception. ErrorMessageDeserializer runs the restJson error
 * parser over the response headers and the payload, keeps only the parsed message and passes it to
 * the constructor it was given. The two subclasses bind that constructor to InvalidInputException
 * and ResourceNotFoundException. The parsed code is dropped, and this code does not set the
 * exception's response or errorDetails.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.InvalidInputException
import aws.sdk.kotlin.services.personalizeruntime.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal open class ErrorMessageDeserializer<T>(private val build: (String?) -> T) : HttpDeserializer.NonStreaming<T> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?) =
        build(RestJsonErrorDeserializer.deserialize(call.response.headers, payload).message)
}

internal class InvalidInputExceptionDeserializer : ErrorMessageDeserializer<InvalidInputException>(::InvalidInputException)

internal class ResourceNotFoundExceptionDeserializer : ErrorMessageDeserializer<ResourceNotFoundException>(::ResourceNotFoundException)
