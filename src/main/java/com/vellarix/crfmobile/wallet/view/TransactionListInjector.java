/*
 * Contract through which a component fills a TransactionListHost's injected members.
 */
package com.vellarix.crfmobile.wallet.view;

public interface TransactionListInjector {
    void injectTransactionList(TransactionListHost transactionListHost);
}
