/*
 * Common base for this service's exceptions; cause defaults to null when omitted.
 */
package aws.sdk.kotlin.services.personalizeruntime.model

import aws.smithy.kotlin.runtime.awsprotocol.ServiceException

open class PersonalizeRuntimeException(message: String?, cause: Throwable? = null) : ServiceException(message, cause)
