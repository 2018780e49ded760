/*
 * Service exception subtype carrying only a message; its cause is null.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

class InvalidInputException(message: String?) : PersonalizeRuntimeException(message)
