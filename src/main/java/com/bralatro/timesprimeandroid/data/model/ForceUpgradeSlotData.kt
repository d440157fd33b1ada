/*
 * Wraps optional ForceUpgradeMetaData, so callers unwrap two null levels.
 */
package com.bralatro.timesprimeandroid.data.model

data class ForceUpgradeSlotData(var metaData: ForceUpgradeMetaData? = null)
