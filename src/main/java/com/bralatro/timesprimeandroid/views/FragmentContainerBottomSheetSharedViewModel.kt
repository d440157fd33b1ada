/*
 * Holds a GemsModel in LiveData for observers sharing this model; showGemsView uses postValue, so
 * any thread may call it, and a null is posted as is.
 */
package com.bralatro.timesprimeandroid.views

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bralatro.timesprimeandroid.data.model.GemsModel

class FragmentContainerBottomSheetSharedViewModel(private val app: Application) : AndroidViewModel(app) {

    private val _showGemsViewLiveData = MutableLiveData<GemsModel>()
    val showGemsViewLiveData: MutableLiveData<GemsModel> = _showGemsViewLiveData

    fun showGemsView(gemsModel: GemsModel?) {
        _showGemsViewLiveData.postValue(gemsModel)
    }

}
