/*
 * Converts banking statement responses into extract display models: toPage builds a bundle of
 * summaries and cards, and toList turns one year's statement links into display periods through
 * toItem. Missing strings and lists become empty values instead of nulls.
 */
package app.mapper2

import app.banking.model.Extract
import app.banking.model.ExtractsAndCards
import app.banking.model.StatementLink
import app.banking.model.YearlyExtracts
import app.convert.convertDateFormat
import app.currency.DateFormatPattern
import extract.ExtractBundle
import extract.ExtractHistoryByYear
import extract.ExtractPeriod

object PageMapper {
    fun toSummary(response: Extract?) = extract.Extract(
        amountDebit = response?.amountDebit.orEmpty(),
        amountCredit = response?.amountCredit.orEmpty(),
        amountTotal = response?.amountTotal.orEmpty(),
        startDate = response?.startDate.orEmpty(),
        endDate = response?.endDate.orEmpty(),
        link = response?.link.orEmpty(),
    )

    fun toList(response: YearlyExtracts?) = ExtractHistoryByYear(
        year = response?.year.orEmpty(),
        extract = response?.extracts.orEmpty().filterNotNull().map { toItem(it) },
    )

    /**
     * currentMonth is the end date written as a month name, and rangeDate joins the start and end
     * dates in DD_MMM_YYYY form with " - " between them.
     */
    private fun toItem(response: StatementLink?) = ExtractPeriod(
        currentMonth = response?.endDate.convertDateFormat(DateFormatPattern.MMMM),
        rangeDate = "${response?.startDate.convertDateFormat(DateFormatPattern.DD_MMM_YYYY)} - ${
            response?.endDate.convertDateFormat(
                DateFormatPattern.DD_MMM_YYYY,
            )
        }",
        link = response?.link.orEmpty(),
    )

    /**
     * toSummary accepts null, so any null extract here becomes a summary with every field empty
     * instead of being dropped.
     */
    fun toPage(response: ExtractsAndCards?) = ExtractBundle(
        extracts = response?.extracts.orEmpty().map { toSummary(it) },
        cards = response?.cards.orEmpty().map { ResponseMapper2.toMovement(it) },
    )
}
