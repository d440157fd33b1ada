/*
 * Holds one process-wide observable list of story ids, which starts with no value.
 */
package com.bralatro.timesprimeandroid.utils

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

object LiveDataUtils {
    var markReadStoryIdList: MutableLiveData<ArrayList<Int>> = MutableLiveData()

}
