/*
 * Exposes MemberDeserializer::loadFunction as a function value that takes a deserializer and a y_2
 * proto.
 */
package metadata

import ei.y_2
import wi.MemberDeserializer

object ProtoFunctionReference {
    @JvmField
    val instance: (deserializer: MemberDeserializer, proto: y_2) -> Any =
        MemberDeserializer::loadFunction
}
