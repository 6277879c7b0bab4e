package com.sylano.core.data.repository.searchcity.datasource.remote

/** A city suggested for a typed phrase (no code reads its fields). */
class CityDto
