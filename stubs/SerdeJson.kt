// Stand-in for the client runtime.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringWriter

class JsonSerialName(val name: String)

class JsonSerializer {
    private val buffer = StringWriter()
    private val writer = JsonWriter(buffer)

    fun beginStruct(descriptor: SdkObjectDescriptor) = apply { writer.beginObject() }

    fun field(descriptor: SdkFieldDescriptor, value: String) = entry(descriptor.serialName.name, value)

    fun field(descriptor: SdkFieldDescriptor, value: Int) = writer.name(descriptor.serialName.name).value(value)

    fun mapField(descriptor: SdkFieldDescriptor, block: JsonSerializer.() -> Unit) {
        writer.name(descriptor.serialName.name).beginObject()
        block()
        writer.endObject()
    }

    fun entry(key: String, value: String) = writer.name(key).value(value)

    fun endStruct() = writer.endObject()

    fun toByteArray() = buffer.toString().toByteArray()
}

class JsonDeserializer(payload: ByteArray) {
    val reader = JsonReader(payload.inputStream().reader())
    var struct = SdkObjectDescriptor()

    fun findNextFieldIndex() = if (!reader.hasNext()) null else reader.nextName().let { name -> struct.fields.find { it.serialName.name == name }?.index ?: -1 }

    fun deserializeString(): String = reader.nextString()

    fun deserializeDouble() = reader.nextDouble()

    fun skipValue() = reader.skipValue()

    fun hasNextElement() = reader.hasNext()

    fun nextHasValue() = reader.peek() != JsonToken.NULL
}
