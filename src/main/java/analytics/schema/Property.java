/*
 * Reads and builds one event property as a four-slot FlatBuffers table in a single createProperty
 * call, made after the key, value and list offsets exist. Event stores these tables in its
 * properties vector.
 */
package analytics.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * One event property: valueType 0 holds a single value, 1 a list of strings, 2 a null.
 */
public final class Property extends Table {
  public Property __assign(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  public String key() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String value() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  /**
   * Stored as a 4-byte int, unlike the byte valueType of CustomProfileProperties.
   */
  public int valueType() { int o = __offset(8); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public String listOfStringValue(int j) { int o = __offset(10); return o != 0 ? __string(__vector(o) + j * 4) : null; }
  public int listOfStringValueLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }

  public static int createProperty(FlatBufferBuilder builder, int keyOffset, int valueOffset, int valueType, int listOffset) {
    // Slot numbers, not the order of the add calls, decide which accessor reads each field. A 0
    // offset or type equals the default and is left out.
    builder.startTable(4);
    builder.addOffset(3, listOffset, 0);
    builder.addInt(2, valueType, 0);
    builder.addOffset(1, valueOffset, 0);
    builder.addOffset(0, keyOffset, 0);
    return builder.endTable();
  }
  public static int createListOfStringValueVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
