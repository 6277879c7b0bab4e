package com.sylano.core.data.model

/** A tracking pixel for a catalogue's opening (no code reads its fields). */
class TrackingPixelRemoteEntity
