/*
 * Contract through which a caller turns swipe paging on or off.
 */
package com.bralatro.timesprimeandroid.presentation.unusedOffer

interface SwipePagingController {
    fun setEnableSwipePaging(isEnableSwipePaging: Boolean)
}
