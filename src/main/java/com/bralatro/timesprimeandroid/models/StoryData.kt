/*
 * Holds one story's display fields and carries them across Android Parcels. writeToParcel writes
 * each field in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together. Nullable Int, Boolean and object fields are preceded by
 * an int flag, 0 for null and 1 for present, while strings are written directly.
 */
package com.bralatro.timesprimeandroid.models

import android.os.Parcel
import android.os.Parcelable
import com.bralatro.timesprimeandroid.models.story.CanvasDetailsData
import com.bralatro.timesprimeandroid.models.story.CtaList

data class StoryData (
    var id: Int?=null,
    var title:String?,
    var icon:String?,
    var header:String?,
    var subHeader:String?,
    var bgColor:String?,
    var bgImage:String?,
    var bgVideo:String?,
    var mcanvasDetails:CanvasDetailsData?=null,
    var ctaList:List<CtaList>?=null,
    var messageId:String?,
    var isRead:Boolean? = false,
    var orientation:String?,
    var mcanvas:Boolean? = false,
    var status:String? = null,
    var mobiles:List<String>? = null,
    var minAndroidVersion:String? = null
): Parcelable {
    /**
     * Builds an instance with empty strings for the text fields, isRead false, and null for id,
     * the canvas details, the CTA list, mcanvas and mobiles.
     */
    constructor() : this(null, "", "", "", "", "", "", "", null, null, "", false, "", null, "", null, "")

    companion object CREATOR : Parcelable.Creator<StoryData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each read takes the next value in writeToParcel's order. The first readInt is the id
            // flag, and the second, made only when the flag is nonzero, is the id itself.
            StoryData( if (readInt() == 0) null else readInt(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else CanvasDetailsData.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else
                    mutableListOf<CtaList>().apply {
                        // The element count written before the list tells how many CtaList entries
                        // to read.
                        repeat(readInt()) {
                            add(CtaList.CREATOR.createFromParcel(parcel))
                        }
                    },
                readString(),
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                if(readInt()==0) null else readInt()!= 0,
                readString(),
                createStringArrayList(),
                readString())
        }

        override fun newArray(size: Int): Array<StoryData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For id 5 this writes 1 then 5; for a null id it writes only 0, so the reader skips
            // the second read.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            writeString(title)
            writeString(icon)
            writeString(header)
            writeString(subHeader)
            writeString(bgColor)
            writeString(bgImage)
            writeString(bgVideo)
            if (mcanvasDetails == null) writeInt(0) else {
                writeInt(1)
                mcanvasDetails!!.writeToParcel(this, flags)
            }
            if (ctaList == null) writeInt(0) else {
                writeInt(1)
                writeInt(ctaList!!.size)
                ctaList!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(messageId)
            // isRead true writes 1,1; false writes 1,0; null writes just 0, which the reader maps
            // back to null.
            if(isRead == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(isRead!!) 1 else 0)
            }
            writeString(orientation)
            if(mcanvas == null) writeInt(0) else {
                writeInt(1)
                writeInt(if(mcanvas!!) 1 else 0)
            }
            writeString(status)
            writeStringList(mobiles)
            writeString(minAndroidVersion)
        }
    }
}
