/*
 * Command-line driver for the serializers and deserializers. When the first argument is "request",
 * it builds an action-recommendations request from the remaining arguments and prints its
 * serialized JSON body. Any other first argument is treated as a status code (args[1]) and a
 * response body (args[2]). That body is decoded as action recommendations when the first argument
 * is "actions" and as a personalized ranking otherwise, and the recommendation id is printed with
 * its (id, score) pairs. Service exceptions thrown while decoding are caught and printed instead.
 */
package example

import aws.sdk.kotlin.services.personalizeruntime.model.GetActionRecommendationsRequest
import aws.sdk.kotlin.services.personalizeruntime.model.PersonalizeRuntimeException
import aws.sdk.kotlin.services.personalizeruntime.serde.GetActionRecommendationsOperationDeserializer
import aws.sdk.kotlin.services.personalizeruntime.serde.GetPersonalizedRankingOperationDeserializer
import aws.sdk.kotlin.services.personalizeruntime.serde.serializeGetActionRecommendationsOperationBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext

fun main(args: Array<String>) {
    val context = ExecutionContext()
    if (args[0] == "request") {
        // Arguments from index 4 on are split at their first '=', so "a=b=c" gives "a" to "b=c".
        // An argument with no '=' becomes both key and value, and a repeated key keeps its last
        // value.
        val filterValues = args.drop(4).associate { it.substringBefore('=') to it.substringAfter('=') }
        // The arguments are positional: campaignArn is args[1], userId is args[2] and numResults
        // is args[3]. A non-numeric args[3] makes toInt throw.
        val request = GetActionRecommendationsRequest(args[1], null, filterValues, args[3].toInt(), args[2])
        return println(serializeGetActionRecommendationsOperationBody(context, request).decodeToString())
    }
    val body = args[2].toByteArray()
    // The same bytes go into the response and into the payload argument below.
    val call = HttpCall(HttpResponse(args[1].toInt(), emptyMap(), body))
    try {
        println(if (args[0] == "actions") {
            GetActionRecommendationsOperationDeserializer().deserialize(context, call, body)
                .run { recommendationId to actionList?.map { it.actionId to it.score } }
        } else {
            GetPersonalizedRankingOperationDeserializer().deserialize(context, call, body)
                .run { recommendationId to personalizedRanking?.map { it.itemId to it.score } }
        })
    } catch (e: PersonalizeRuntimeException) {
        // A null errorDetails prints as "null" in place of the code.
        println("${e::class.simpleName} ${e.errorDetails?.code}: ${e.message}")
    }
}
