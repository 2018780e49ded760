// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.serde

import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * This stub has only five kinds, unlike the runtime's SerialKind, which also has Boolean, Long,
 * Struct and others.
 */
enum class SerialKind { Double, Integer, List, Map, String }

class SdkFieldDescriptor(val kind: SerialKind, val serialName: JsonSerialName) {
    var index = -1
}

class SdkObjectDescriptor {
    val fields = mutableListOf<SdkFieldDescriptor>()

    fun field(descriptor: SdkFieldDescriptor) {
        descriptor.index = fields.size
        fields += descriptor
    }

    companion object {
        fun build(block: SdkObjectDescriptor.() -> Unit) = SdkObjectDescriptor().apply(block)
    }
}

class DeserializationException(message: String) : RuntimeException(message)

fun JsonDeserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: JsonDeserializer.() -> Unit) {
    val outer = struct
    struct = descriptor
    reader.beginObject()
    block()
    reader.endObject()
    struct = outer
}

fun JsonDeserializer.deserializeList(descriptor: SdkFieldDescriptor, block: JsonDeserializer.() -> Unit) {
    reader.beginArray()
    block()
    reader.endArray()
}
