package app.preference.factory

import android.content.Context
import com.seldelix.flatbuffer.preference.Object.SeldeLixPreferenceObject

/** The preferences that older SDK versions kept in a flat-buffer file, read for migration. */
class FlatBufferPreferenceStore(private val preferenceObject: SeldeLixPreferenceObject, private val context: Context) {
    fun load(): SeldeLixPreferenceObject {
        preferenceObject.storageDirectoryPath = context.getDir("SeldeLix", Context.MODE_PRIVATE).absolutePath
        preferenceObject.load()
        return preferenceObject
    }
}
