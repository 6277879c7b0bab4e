package com.evverel.core.domain.usecase.extracts

/** The card whose extract history is read. */
data class CardHistoryQueryParams(val cardId: String)

/** The extract document to download (its link). */
data class DownloadExtractParams(val url: String)
