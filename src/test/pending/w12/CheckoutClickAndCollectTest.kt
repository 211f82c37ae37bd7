// PENDING (w12, wave 4): click & collect at a chosen store, then payment. Not yet passing: run alone,
// after setDeliverMethod(ClickAndCollect) and onStoreLocationSelected(first store) the Payment button
// starts no payment screen within 15 s (CheckoutViewModel.validateCart() is false: most likely
// validateClickAndCollect(), i.e. the pickup person's draft details or the branch id); in the whole
// suite it reached the payment screen with no card selected (result 1001) and left the shared
// stand-in cart as pickup, which broke the delivery tests after it. Next: see which check of
// validateClickAndCollect() fails for jo.tester and whether the stand-in cart/user data lack what
// the draft is filled from. This method goes into CheckoutPaymentTest (it uses its payFromCheckout,
// given a hook `choose: (CheckoutActivity) -> Unit` called after checkout opens, before Payment).
package nz.co.valvavio.mynlapp.screens.checkout

    @Test
    fun clickAndCollectAtAChosenStoreIsPaid() {
        server.setPaymentsPaid(true)
        val (_, _, payment) = payFromCheckout { checkout ->
            checkout.setDeliverMethod(DeliveryMethod.ClickAndCollect)
            idleUntil { checkout.checkoutViewModel.getCartInfo()?.hasClickAndCollect() == true }
            idleUntil { checkout.checkoutViewModel.getCartInfoContainer().storeLocationsContainer?.stores.orEmpty().isNotEmpty() }
            checkout.onStoreLocationSelected(checkout.checkoutViewModel.getCartInfoContainer().storeLocationsContainer!!.stores!!.first())
        }

        // The stand-in takes no payment for a pickup order without its store.
        assertEquals(1012, shadowOf(payment).resultCode)
    }

