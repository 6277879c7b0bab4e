package app.repository3

/**
 * The customer's alsavik (club coupons) repository as the barcode screens reach it: a new one each
 * time (AlsavikRepositoryFactory). It holds nothing of the drawn codes, so releasing it after a
 * code is drawn frees nothing yet.
 */
class AlsavikRepository {
    fun release() {}

    /** Nothing of the balance is kept here, so there is nothing to drop before the next read. */
    fun refresh() {}
}
