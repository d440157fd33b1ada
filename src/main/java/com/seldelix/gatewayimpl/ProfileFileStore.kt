package com.seldelix.gatewayimpl

import android.content.Context
import app.model.ResponseModel
import app.profile.UserProfile
import seldelix.TrackerProfileStore
import seldelix.UserProfileSerializer
import io.reactivex.Scheduler
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile

class ProfileFileStore(
    private val context: Context,
    private val userProfileBufferGateway: UserProfileSerializer,
    private val backgroundThreadScheduler: Scheduler
) : TrackerProfileStore {

    /**
     * The path is relative to filesDir, with one directory per project code. For project "abc" the
     * profile is stored at SeldeLix/Profile/abc/Profile.
     */
    private fun getFilePath(projectCode: String): String {
        return "SeldeLix/Profile/$projectCode"
    }

    private fun getFileName(): String {
        return "Profile"
    }

    override fun readTrackerProfile(projectCode: String): ResponseModel<UserProfile.Builder> {
        return try {
            val dir = File(context.filesDir, getFilePath(projectCode))
            val file = File(dir, getFileName())
            if (file.exists()) {
                // The whole file is read into a single array sized by the file length.
                val profileBytes = RandomAccessFile(file, "r").use { f ->
                    val bytes = ByteArray(f.length().toInt())
                    f.readFully(bytes)
                    bytes
                }
                // A deserialization failure is caught below, so callers always get a ResponseModel
                // instead of an exception.
                ResponseModel.createResponse(true, userProfileBufferGateway.getUserProfile(profileBytes), null)
            } else {
                ResponseModel.createResponse(
                    false,
                    null,
                    GatewayException("no user profile found for $projectCode.")
                )
            }
        } catch (exception: Exception) {
            ResponseModel.createResponse(false, null, exception)
        }
    }

    /**
     * Returns false if serializing the profile, creating the directory or file, opening the stream
     * or writing to it throws. The result of mkdirs is not checked.
     */
    override fun saveTrackerProfile(projectCode: String, userProfile: UserProfile): Boolean {
        return try {
            val profileDir = File(context.filesDir, getFilePath(projectCode))
            if (!profileDir.exists()) {
                profileDir.mkdirs()
            }
            val fileName = getFileName()
            val file = File(profileDir, fileName)
            if (!file.exists()) {
                file.createNewFile()
            }
            val buffer = userProfileBufferGateway.getUserProfileBuffer(userProfile)
            // Opening without append truncates the file, so each save replaces the previous
            // profile entirely.
            val fos = FileOutputStream(file)
            try {
                fos.write(buffer)
            } catch (exception: Exception) {
                // a failed write is passed on so the save reports failure
                throw exception
            } finally {
                try {
                    fos.flush()
                    fos.close()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }
            true
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

}
