// Stand-in for the read responses of Google's fitness library (play-services-fitness, served by no
// registry reachable here): the members the app's code reads.
package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.LocalBucket

class DataReadResponse(val buckets: List<Bucket>)

class LocalDataReadResponse(val buckets: List<LocalBucket>)
