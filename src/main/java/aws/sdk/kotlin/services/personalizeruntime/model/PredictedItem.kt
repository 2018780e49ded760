/*
 * One scored item; both its id and its score may be null.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class PredictedItem(val itemId: String?, val score: Double?)
