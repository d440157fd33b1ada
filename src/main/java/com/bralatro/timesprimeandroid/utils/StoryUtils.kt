/*
 * Filters stories for display and tracks which ones are read. Stories pass a minimum-app-version
 * check, then a read check that trusts a server-supplied id list first and the shared
 * LiveDataUtils.markReadStoryIdList second. Stories found read are flagged in place, and the
 * unread ones are returned. updateReadStoryIdList adds ids to that shared list by posting a new
 * list, so later read checks see it only after the post is delivered.
 */
package com.bralatro.timesprimeandroid.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bralatro.timesprimeandroid.data.response.ReadStoriesResponse
import com.bralatro.timesprimeandroid.managers.PreferencesManager
import com.bralatro.timesprimeandroid.models.StoryData
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

object StoryUtils {

    val TAG = "StoryUtils"

    /**
     * Keeps the stories whose minAndroidVersion is valid for the current app version; stories with an unreadable version are kept and reported
     */
    fun getAllValidStoryListBasedOnAppVersion(allStoriesDataList: ArrayList<StoryData>): ArrayList<StoryData> {
        return ArrayList<StoryData>().apply {
            allStoriesDataList.forEach { story ->
                    try {
                        // A null minAndroidVersion makes let skip the story, so it is dropped;
                        // only a version check that throws keeps a story regardless.
                        story.minAndroidVersion?.let {
                            if (KtxUtils.isAppVersionValidForCurentVesion(it)) {
                                add(story)
                            }
                        }
                    }catch (e:Exception){
                        // A malformed version keeps the story visible instead of hiding it, and
                        // the bad value is reported to Crashlytics.
                        add(story)
                        FirebaseCrashlytics.getInstance().recordException(Exception("minAndroidVersion is data type wrong  ${story.minAndroidVersion}"))
                    }
                }
        }
    }

    /**
     * Null input gives an empty list; iterating a CopyOnWriteArrayList walks a snapshot, so writes
     * made during the copy are not seen.
     */
    fun getStoryArrayList(copyOnWriteArrayList: CopyOnWriteArrayList<StoryData>?):ArrayList<StoryData> {
        val newList = arrayListOf<StoryData>()
        copyOnWriteArrayList?.forEach {
            newList.add(it)
        }
        return newList
    }

    /**
     * This filters the unread stories from the given valid story | mark as read  list from server and local
     */
    fun getUnReadStoryListandUpdateReadStatus(readStories: ArrayList<Int>, validStoriesList : CopyOnWriteArrayList<StoryData>): ArrayList<StoryData>{
         var result : Boolean =false
         var unReadValidStoriesList = arrayListOf<StoryData>()
        Logger.debug(TAG,"filterValidUnReadStory readStories : $readStories   size ... $validStoriesList list  : $validStoriesList    ")
        // Each story that counts as read gets isRead = true on the caller's own object. Unread
        // stories keep their existing isRead and are returned in input order. Example: readStories
        // [1], local list [3] and stories 1, 2, 3 give a result of [2], with 1 and 3 flagged.
        validStoriesList.forEach { story ->
            result = if(readStories.contains(story.id)){
                true
            }else{
                isStoryRead(story).also {
                    result = it
                }
            }
            Logger.debug(TAG, "filterValidUnReadStory id ${story.id}  isStoryRead   ... $result")
           if(result){
               Logger.debug(TAG,"set  story.isRead true true true ${story.id}   story {story}")
               story.isRead = true
           }else{
               Logger.debug(TAG,"set  story.isRead FALSE FALSE  ${story.id}   story {story}")
               unReadValidStoriesList.add(story)
           }
        }
        return unReadValidStoriesList
    }


    /**
     * Search whether the given readStoryId list from LiveDataUtils.markReadStoryIdList contains/includes  the given story.id or not
     */
    fun isStoryRead(story: StoryData): Boolean {
        // A null LiveData or value makes contains yield null, and comparing with true turns that
        // into false.
        return if(LiveDataUtils.markReadStoryIdList?.value?.contains(story.id) == true){
            true
        }else{
            false
        }.also {
            if (it) Logger.debug(TAG, "isStoryRead >>>> result $it  id   ${story.id}")
        }
    }

    /**
     * Search whether the given list contains/includes userMobileNumber or not
     */
    fun isStoryValidForUser(validUserMobileList: ArrayList<String>?, userMobileNumber: String?): Boolean {
        // A null list yields false rather than throwing.
        return validUserMobileList?.contains(userMobileNumber) == true
    }

    /** Saves the user's unread stories data and the time it was saved to preferences */
    fun saveUnReadStoriesData(readStoriesResponse: ReadStoriesResponse) = readStoriesResponse.run{ PreferencesManager.getInstance().setObject(this, "USER_UNREAD_STORY_DATA")
    // The save time is written after the object, as epoch milliseconds from
    // System.currentTimeMillis.
    PreferencesManager.getInstance().setLong(System.currentTimeMillis(),"SAVED_USER_UNREAD_STORY_DATA_TIMESTAMP") }

    /**
     * Null ids and ids already in the list post nothing. A new list is built instead of changing
     * the current value, so observers receive a distinct object. If markReadStoryIdList itself is
     * null, nothing is posted.
     */
    fun updateReadStoryIdList(storyId: Int?) {
        storyId?.let {
            val readStoriesList = LiveDataUtils.markReadStoryIdList?.value
            readStoriesList?.let {
                if (!it.contains(storyId)) {
                    val newList = ArrayList<Int>(it + storyId)
                    Logger.debug(TAG,"adding item $storyId to list  $newList}")
                    LiveDataUtils.markReadStoryIdList?.postValue(newList)
                }
            } ?: also {
                Logger.debug(TAG,"adding item $storyId to list  $readStoriesList}")
                LiveDataUtils.markReadStoryIdList?.postValue(arrayListOf(storyId))
            }
        }
    }
}
