/*
 * Builds the JSON request body for the action-recommendations call from the request fields and
 * returns it as bytes. Each field is written only when its value is non-null, so an absent input
 * leaves out its key entirely instead of writing a JSON null.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.GetActionRecommendationsRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeGetActionRecommendationsOperationBody(context: ExecutionContext, input: GetActionRecommendationsRequest): ByteArray {
    val serializer = JsonSerializer()

    val DESCRIPTOR_0 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("campaignArn"))
    val DESCRIPTOR_1 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filterArn"))
    val DESCRIPTOR_2 = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("filterValues"))
    val DESCRIPTOR_3 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("numResults"))
    val DESCRIPTOR_4 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("userId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTOR_0)
        field(DESCRIPTOR_1)
        field(DESCRIPTOR_2)
        field(DESCRIPTOR_3)
        field(DESCRIPTOR_4)
    }

    // Keys appear in the body in the order of the calls below.
    val structSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
    input.campaignArn?.let { structSerializer.field(DESCRIPTOR_0, it) }
    input.filterArn?.let { structSerializer.field(DESCRIPTOR_1, it) }
    // An empty but non-null filterValues map still writes the key, with an empty object as its
    // value.
    if (input.filterValues != null) {
        structSerializer.mapField(DESCRIPTOR_2) {
            input.filterValues.forEach { key0, value0 ->
                entry(key0, value0)
            }
        }
    }
    input.numResults?.let { structSerializer.field(DESCRIPTOR_3, it) }
    input.userId?.let { structSerializer.field(DESCRIPTOR_4, it) }
    // endStruct must close the object before toByteArray, or the output would not be complete
    // JSON.
    structSerializer.endStruct()

    return serializer.toByteArray()
}
