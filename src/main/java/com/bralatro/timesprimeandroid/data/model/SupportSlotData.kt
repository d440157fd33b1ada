/*
 * Wraps an optional SupportMetaData that is null by default, so no-argument construction works.
 */
package com.bralatro.timesprimeandroid.data.model

data class SupportSlotData(var metaData: SupportMetaData? = null)
