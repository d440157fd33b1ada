/*
 * Wraps CreditScoreFlowMetaData for a flow slot; the metadata is null unless set.
 */
package com.bralatro.timesprimeandroid.data.model

data class CreditScoreFlowSlotData(
    var metaData: CreditScoreFlowMetaData? = null
)
