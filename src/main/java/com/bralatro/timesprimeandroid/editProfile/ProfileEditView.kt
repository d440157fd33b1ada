/*
 * Callbacks through which the profile-edit presenter reports an update's success, with the changed
 * field, or its failure.
 */
package com.bralatro.timesprimeandroid.editProfile

import com.bralatro.timesprimeandroid.BaseView

interface ProfileEditView : BaseView {
    fun updateUserSuccess(updatedKey: String?)
    fun updateUserFailure()
}
