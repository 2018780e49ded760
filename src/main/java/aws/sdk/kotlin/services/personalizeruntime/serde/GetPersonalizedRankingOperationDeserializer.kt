/*
 * Turns the HTTP response of the personalized-ranking call into a GetPersonalizedRankingResponse.
 * Non-success statuses are handed to throwGetPersonalizedRankingError. Otherwise any payload is
 * decoded into a builder, which passes through correctErrors before being built.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.GetPersonalizedRankingResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPersonalizedRankingOperationDeserializer : HttpDeserializer.NonStreaming<GetPersonalizedRankingResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetPersonalizedRankingResponse {
        if (!call.response.status.isSuccess()) {
            throwGetPersonalizedRankingError(context, call, payload)
        }

        val builder = GetPersonalizedRankingResponse.Builder()
        // Without a payload no fields are decoded, yet a response is still built.
        if (payload != null) {
            deserializeGetPersonalizedRankingOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
