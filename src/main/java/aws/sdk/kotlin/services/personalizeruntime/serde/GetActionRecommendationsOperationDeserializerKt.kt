/*
 * Decodes the JSON error and success bodies of the action-recommendations call. The error path
 * parses the code and message and maps two known codes to their own exception deserializers. Any
 * other code gets the base service exception, and the error path then attaches error metadata and
 * throws. The success path walks the JSON object with field descriptors and fills the response
 * builder, which the caller must build afterwards.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.GetActionRecommendationsResponse
import aws.sdk.kotlin.services.personalizeruntime.model.PersonalizeRuntimeException
import aws.sdk.kotlin.services.personalizeruntime.model.PredictedAction
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun throwGetActionRecommendationsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Attaches the supplied payload bytes to the response so the per-error deserializers and the
    // metadata read the body through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparsable error body still yields a service exception, with the parse failure as its
        // cause and metadata set without error details.
        val e = PersonalizeRuntimeException("Failed to parse response as 'restJson1' error", ex)
        e.setAseErrorMetadata(wrappedCall.response, null)
        throw e
    }

    // Any code other than the two listed, including a missing code, becomes a generic exception
    // carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "InvalidInputException" -> {
            InvalidInputExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        "ResourceNotFoundException" -> {
            ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        }
        else -> PersonalizeRuntimeException(errorDetails.message)
    }

    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetActionRecommendationsOperationBody(builder: GetActionRecommendationsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    val DESCRIPTOR_0 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actionList"))
    val DESCRIPTOR_1 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("recommendationId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTOR_0)
        field(DESCRIPTOR_1)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // findNextFieldIndex returns null at the end of the object, which ends the loop;
            // unknown keys are skipped rather than rejected.
            when (findNextFieldIndex()) {
                DESCRIPTOR_0.index -> {
                    val col0 = mutableListOf<PredictedAction>()
                    deserializer.deserializeList(DESCRIPTOR_0) {
                        while (hasNextElement()) {
                            // A null element inside actionList aborts the whole parse instead of
                            // being dropped.
                            if (nextHasValue()) {
                                col0.add(deserializePredictedActionDocument(deserializer))
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'actionList'.")
                            }
                        }
                    }
                    // The list is assigned even when empty, so an empty JSON array gives an empty,
                    // non-null actionList.
                    builder.actionList = col0
                }
                DESCRIPTOR_1.index -> {
                    builder.recommendationId = deserializeString()
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
