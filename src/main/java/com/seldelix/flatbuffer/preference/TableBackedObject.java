/*
 * Base for objects backed by a FlatBuffers table, each tracking which fields are set.
 */
package com.seldelix.flatbuffer.preference;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

abstract public class TableBackedObject {
    abstract public int serialize(FlatBufferBuilder builder);
    abstract public void useTable(Table table);
    abstract protected int numberOfFields();
    /**
     * One flag per field, indexed like numberOfFields().
     */
    protected boolean[] isSets;

}
