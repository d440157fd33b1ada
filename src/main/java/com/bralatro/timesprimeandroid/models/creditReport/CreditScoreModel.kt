/*
 * Nested data classes describe one user's credit report: CreditScoreModel pairs a required
 * UserDetail with an optional CreditReport, which gathers the score, history, loans, cards,
 * summary and grievance parts, and an enum gives each report section a type string and an integer
 * id.
 */
package com.bralatro.timesprimeandroid.models.creditReport

/**
 * userDetail is the only property without a default, so it must be passed at construction, while
 * reportDetails may stay null.
 */
data class CreditScoreModel(
    var reportDetails: CreditReport? = null,
    var userDetail: UserDetail
    ) {

    data class UserDetail(
        var name: String? = null,
        var identifier: String? = null,
        var identifierType: String? = null
    )

    data class CreditReport(
        var header: String? = null,
        var summaryHeader: String? = null,
        var grievanceLabel: String? = null,
        var scoreDetails: ScoreDetail? = null,
        var scoreHistory: ArrayList<ScoreHistory>? = null,
        var refreshCta: RefreshCta? = null,
        var loan: ArrayList<LoanDetail>? = null,
        var creditCards: ArrayList<CreditCardsDetail>? = null,
        var reportSummary: ReportSummary? = null,
        var grievanceCta: GrievanceCta? = null
    )

    /**
     * The score and its bounds are kept as strings, so any range check or arithmetic needs them
     * parsed first.
     */
    data class ScoreDetail(
        var score: String? = null,
        var unit: String? = null,
        var minScore: String? = null,
        var maxScore: String? = null,
        var impact: String? = null,
        var label: String? = null
    )

    data class ScoreHistory(
        var score: String? = null,
        var created: String? = null
    )

    data class RefreshCta(
        var label: String? = null,
        var action: String? = null
    )

    data class LoanDetail(
        var bankName: String? = null,
        var label: String? = null,
        var disbursedAmount: String? = null
    )

    data class CreditCardsDetail(
        var bankName: String? = null,
        var label: String? = null,
        var disbursedAmount: String? = null,
        var icon: String? = null
    )

    data class ReportSummary(
        var header: String? = null,
        var data: ArrayList<CreditData>? = null
    )

    data class GrievanceCta(
        var label: String? = null,
        var action: String? = null,
        var data: CreditData? = null
    )

    /**
     * ReportSummary holds a list of these and GrievanceCta holds a single one.
     */
    data class CreditData(
        var emailTo: String? = null,
        var emailBody: String? = null,
        var label: String? = null,
        var impact: String? = null
    )

    /**
     * Each constant's type string equals its own name, and the ids run from 340 to 345 in
     * declaration order, so no two constants share an id.
     */
    enum class CreditScoreType(val type: String, val viewTypeId: Int) {
        CREDIT_SCORE_METER("CREDIT_SCORE_METER", 340),
        LOAN("LOAN", 341),
        CREDIT_CARD("CREDIT_CARD", 342),
        OVERDUE("OVERDUE", 343),
        SUMMARY("SUMMARY", 344),
        FOOTER("FOOTER", 345)
    }
}
