/*
 * Bundles image files, video files, a CTA string and an optional UserCtaModel for a landing page,
 * and is made Parcelable by hand. Every property defaults to null, so an empty instance can be
 * built and parcelled as zero flags plus a null string. writeToParcel emits images, videos, the
 * cta string and ctaDetails in that order, and Creator.createFromParcel consumes them in the same
 * order, using OLPFile.CREATOR for list items and the parcelize-provided creator for UserCtaModel.
 */
package com.bralatro.timesprimeandroid.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LandingPageDetails(
    var imageFiles: ArrayList<OLPFile>? = null,
    var videoFiles: ArrayList<OLPFile>? = null,
    var cta: String? = null,
    var ctaDetails: UserCtaModel? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 for a present value
        val images = imageFiles
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two images and no videos write 1, 2, both files, and then 0 for videos
            // before the cta string.
            parcel.writeInt(images.size)
            for (file in images) {
                file.writeToParcel(parcel, flags)
            }
        }
        val videos = videoFiles
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (file in videos) {
                file.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(cta)
        val userCta = ctaDetails
        if (userCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userCta.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LandingPageDetails> {
        override fun createFromParcel(parcel: Parcel): LandingPageDetails {
            // Each list is rebuilt as a new ArrayList sized by the written count, and an empty
            // list comes back empty, not null.
            val images: ArrayList<OLPFile>?
            if (parcel.readInt() == 0) {
                images = null
            } else {
                val size = parcel.readInt()
                images = ArrayList(size)
                var i = 0
                while (i != size) {
                    images.add(OLPFile.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val videos: ArrayList<OLPFile>?
            if (parcel.readInt() == 0) {
                videos = null
            } else {
                val size = parcel.readInt()
                videos = ArrayList(size)
                var i = 0
                while (i != size) {
                    videos.add(OLPFile.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val cta = parcel.readString()
            // This flag must be read after the cta string, matching the write order in
            // writeToParcel.
            val ctaDetails = if (parcel.readInt() != 0) parcelableCreator<UserCtaModel>().createFromParcel(parcel) else null
            return LandingPageDetails(images, videos, cta, ctaDetails)
        }

        override fun newArray(size: Int): Array<LandingPageDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingPageDetails> = Creator()
    }
}
