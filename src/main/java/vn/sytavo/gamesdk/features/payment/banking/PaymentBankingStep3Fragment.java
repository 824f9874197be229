/*
 * Declares a class with no members and no base class other than Object.
 */
package vn.sytavo.gamesdk.features.payment.banking;

public class PaymentBankingStep3Fragment {}
