/*
 * Input fields of an action-recommendations request, all optional and defaulting to null.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class GetActionRecommendationsRequest(
    val campaignArn: String? = null,
    val filterArn: String? = null,
    val filterValues: Map<String, String>? = null,
    val numResults: Int? = null,
    val userId: String? = null,
)
