package com.sylano.core.domain.model

/** A product tag of a catalogue page (no code reads its fields). */
class TagBox
