/*
 * Lists the display categories a credit report item can take.
 */
package com.bralatro.timesprimeandroid.models.creditReport

enum class CreditObjectUiType {
    CREDIT_SCORE_METER, CREDIT_REPORT_LOAN, CREDIT_CARD, DELAYED_PAYMENT, REPORT_SUMMARY, CREDIT_HISTORY_GRAPH, DEFAULT
}
