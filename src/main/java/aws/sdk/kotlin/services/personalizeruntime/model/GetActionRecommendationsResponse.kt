/*
 * Immutable action-recommendations result, created only through Builder. The deserializers set the
 * builder's mutable fields, and build copies them. correctErrors returns the builder unchanged.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class GetActionRecommendationsResponse private constructor(builder: Builder) {
    val actionList = builder.actionList
    val recommendationId = builder.recommendationId

    class Builder {
        var actionList: List<PredictedAction>? = null
        var recommendationId: String? = null

        fun build() = GetActionRecommendationsResponse(this)

        fun correctErrors() = this
    }
}
