package com.evverel.sfc.navigation
