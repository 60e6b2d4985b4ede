/*
 * Builds the default protobuf map entry with string keys and string values once, at class load,
 * and shares it through one static field.
 */
package app.campaign;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class ProtoDefaults {
    public static final MapEntryLite STRING_MAP_DEFAULT;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        STRING_MAP_DEFAULT = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
