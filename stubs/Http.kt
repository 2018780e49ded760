// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.http

data class HttpResponse(val status: Int, val headers: Map<String, String>, val body: ByteArray?)

data class HttpCall(val response: HttpResponse)

fun Int.isSuccess() = this in 200..299
