package com.sylano.viewerpro.data.statistics.model

// The catalogue viewer's statistics bodies; no code fills them.

class EventStatisticsRequest

class OpenCatalogStatisticsRequest

class TimeStatisticsRequest

class BuyProductTagStatisticsRequest

class ShowProductTagPopUpStatisticsRequest
