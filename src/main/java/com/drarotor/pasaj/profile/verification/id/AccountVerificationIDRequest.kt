/*
 * Coin purchase request bound to this presenter, adding no behaviour of its own.
 */
package com.drarotor.pasaj.profile.verification.id

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseRequest

class AccountVerificationIDRequest(presenter: AccountVerificationIDContract.Presenter) : CoinPurchaseRequest(presenter)
