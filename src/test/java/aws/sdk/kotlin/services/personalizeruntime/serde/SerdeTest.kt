/*
 * Checks the serde functions against fixed JSON. The tests cover the request body layout, decoding
 * of both response shapes, and the mapping of error bodies to exception classes. Responses are
 * passed as byte arrays together with an HttpCall that has only a status, so every deserializer
 * sees the body only through its payload argument.
 */
package aws.sdk.kotlin.services.personalizeruntime.serde

import aws.sdk.kotlin.services.personalizeruntime.model.GetActionRecommendationsRequest
import aws.sdk.kotlin.services.personalizeruntime.model.InvalidInputException
import aws.sdk.kotlin.services.personalizeruntime.model.PersonalizeRuntimeException
import aws.sdk.kotlin.services.personalizeruntime.model.ResourceNotFoundException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class SerdeTest {
    /**
     * The headers are empty, so any error type can only come from the body.
     */
    private fun call(status: Int) = HttpCall(HttpResponse(status, emptyMap(), null))

    private fun actions(status: Int, body: String) =
        GetActionRecommendationsOperationDeserializer().deserialize(ExecutionContext(), call(status), body.toByteArray())

    @Test
    fun requestBody() {
        val body = serializeGetActionRecommendationsOperationBody(ExecutionContext(), GetActionRecommendationsRequest("c", null, emptyMap(), 0, "u"))
        // The expected text shows that the null filterArn is left out, the empty map is written as
        // {}, a zero numResults is kept, and keys follow declaration order.
        assertEquals("""{"campaignArn":"c","filterValues":{},"numResults":0,"userId":"u"}""", body.decodeToString())
    }

    @Test
    fun actionRecommendations() {
        // The unknown "x" field is placed first to show it is skipped without disturbing the
        // fields after it.
        val response = actions(200, """{"x":[1],"actionList":[{"actionId":"a","score":0.9},{"actionId":"b","score":0.5}],"recommendationId":"r"}""")
        assertEquals("r" to listOf("a" to 0.9, "b" to 0.5), response.recommendationId to response.actionList?.map { it.actionId to it.score })
        // A null inside actionList must fail rather than give a list holding null.
        assertFailsWith<DeserializationException> { actions(200, """{"actionList":[null]}""") }
    }

    @Test
    fun errorResponses() {
        fun error(body: String) = assertFailsWith<PersonalizeRuntimeException> { actions(400, body) }
        // The "code" value selects the subclass, and "message" becomes the exception message.
        val invalid = assertIs<InvalidInputException>(error("""{"code":"InvalidInputException","message":"m"}"""))
        assertEquals("m", invalid.message)
        // The parsed code and the HTTP status must both end up on the thrown exception.
        assertEquals("InvalidInputException" to 400, invalid.errorDetails?.code to invalid.response?.status)
        // A namespace prefix before '#' in "__type" must still select ResourceNotFoundException.
        assertIs<ResourceNotFoundException>(error("""{"__type":"ns#ResourceNotFoundException"}"""))
        // An unknown code falls back to the base class, and the capitalized "Message" key is still
        // read.
        val other = error("""{"code":"Slow","Message":"m"}""")
        assertEquals(PersonalizeRuntimeException::class, other::class)
        assertEquals("m", other.message)
        // A body that is not JSON must still give the base exception, with a fixed message and the
        // parse failure as its cause.
        val broken = error("?")
        assertEquals("Failed to parse response as 'restJson1' error", broken.message)
        assertIs<Exception>(broken.cause)
    }

    @Test
    fun personalizedRanking() {
        val body = """{"personalizedRanking":[{"itemId":"i","score":2.0},{"itemId":"j","score":1.0}],"recommendationId":"r"}"""
        val response = GetPersonalizedRankingOperationDeserializer().deserialize(ExecutionContext(), call(200), body.toByteArray())
        assertEquals("r" to listOf("i" to 2.0, "j" to 1.0), response.recommendationId to response.personalizedRanking?.map { it.itemId to it.score })
    }
}
