package com.sylano.core.data.repository.searchresults.datasource.remote

// Autocomplete answers; no code reads their fields.

/** The suggestions for a typed phrase. */
class SuggestionDto

/** A product suggested for a typed phrase. */
class SearchResultItemDto
