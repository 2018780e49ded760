/*
 * Decodes the JSON body of a personalized-ranking response into its Builder. It also holds the one
 * decoder for scored entries, which serves both ranked items and predicted actions. The body
 * decoder declares two field descriptors and walks the top-level object by field index. It
 * collects the list through deserializePredictedItemDocument and reads recommendationId as a
 * string. Errors for this operation go to the action-recommendations error path.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.GetPersonalizedRankingResponse
import aws.sdk.kotlin.services.personalizeruntime.model.PredictedAction
import aws.sdk.kotlin.services.personalizeruntime.model.PredictedItem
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

/**
 * Passes the same arguments through unchanged. The Nothing return type means this function can
 * only end by throwing.
 */
internal fun throwGetPersonalizedRankingError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing =
    throwGetActionRecommendationsError(context, call, payload)

internal fun deserializeGetPersonalizedRankingOperationBody(builder: GetPersonalizedRankingResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The loop below compares against these indexes. Each index is set when its descriptor is
    // added to OBJ_DESCRIPTOR, so DESCRIPTOR_0 is 0 and DESCRIPTOR_1 is 1.
    val DESCRIPTOR_0 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("personalizedRanking"))
    val DESCRIPTOR_1 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("recommendationId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTOR_0)
        field(DESCRIPTOR_1)
    }

    // findNextFieldIndex yields the index of a known field, or null once the object ends, which
    // stops the loop. An unknown name yields another value and skipValue drops it, so
    // {"x":[1],"recommendationId":"r"} skips x.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTOR_0.index -> {
                    // A fresh list is made each time the key appears, so a repeated key replaces
                    // the earlier list. An empty array gives an empty list, and a missing key
                    // leaves the field null.
                    val col0 = mutableListOf<PredictedItem>()
                    deserializer.deserializeList(DESCRIPTOR_0) {
                        while (hasNextElement()) {
                            // A JSON null element, as in [null], throws instead of adding a null
                            // entry.
                            if (nextHasValue()) {
                                col0.add(deserializePredictedItemDocument(deserializer))
                            } else {
                                throw DeserializationException("Invalid server response, missing required field from 'personalizedRanking'.")
                            }
                        }
                    }
                    builder.personalizedRanking = col0
                }
                DESCRIPTOR_1.index -> builder.recommendationId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

/**
 * Decodes one action object, using "actionId" as the id key.
 */
internal fun deserializePredictedActionDocument(deserializer: JsonDeserializer) =
    deserializeScoredDocument(deserializer, "actionId", ::PredictedAction)

/**
 * Decodes one item object, using "itemId" as the id key.
 */
internal fun deserializePredictedItemDocument(deserializer: JsonDeserializer) =
    deserializeScoredDocument(deserializer, "itemId", ::PredictedItem)

/**
 * Reads one object with an id key and a "score" number and passes both to build, in any key order.
 * A missing key stays null, so {"itemId":"i"} gives PredictedItem("i", null). Unknown keys are
 * skipped. The descriptors are rebuilt on every call.
 */
private fun <T> deserializeScoredDocument(deserializer: JsonDeserializer, idName: String, build: (String?, Double?) -> T): T {
    val DESCRIPTOR_0 = SdkFieldDescriptor(SerialKind.String, JsonSerialName(idName))
    val DESCRIPTOR_1 = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("score"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTOR_0)
        field(DESCRIPTOR_1)
    }

    var id: String? = null
    var score: Double? = null
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTOR_0.index -> id = deserializeString()
                DESCRIPTOR_1.index -> score = deserializeDouble()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // build runs only after the whole object has been consumed.
    return build(id, score)
}
