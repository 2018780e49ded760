/*
 * Immutable personalized-ranking result, created only through Builder. The deserializers set the
 * builder's mutable fields, and build copies them. correctErrors returns the builder unchanged.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class GetPersonalizedRankingResponse private constructor(builder: Builder) {
    val personalizedRanking = builder.personalizedRanking
    val recommendationId = builder.recommendationId

    class Builder {
        var personalizedRanking: List<PredictedItem>? = null
        var recommendationId: String? = null

        fun build() = GetPersonalizedRankingResponse(this)

        fun correctErrors() = this
    }
}
