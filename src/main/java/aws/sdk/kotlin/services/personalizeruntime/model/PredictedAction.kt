/*
 * One scored action; both its id and its score may be null.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class PredictedAction(val actionId: String?, val score: Double?)
