/*
 * Gives each credit report item a changeable display category.
 */
package com.bralatro.timesprimeandroid.models.creditReport

interface BaseCreditReportItems {
    var viewType: CreditObjectUiType
}
