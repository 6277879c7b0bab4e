package com.sylano.core.data.repository.searchtabs.datasource.remote

/** A tab of the search results (no code reads its fields). */
class SearchTabDto
