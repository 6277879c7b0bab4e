package com.sylano.core.data.repository.recommendedRetailers.datasource.remote

/** A retailer recommended for a search (no code reads its fields). */
class RecommendedRetailerDto
