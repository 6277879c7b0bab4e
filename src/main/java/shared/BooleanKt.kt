package shared

/** Only true counts as true; null (a failed lookup) counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
