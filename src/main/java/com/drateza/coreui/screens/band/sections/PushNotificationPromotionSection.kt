package com.drateza.coreui.screens.band.sections

/**
 * The push-notification opt-in band; it carries no data, the view holder asks its listener for
 * the subscription state.
 */
class PushNotificationPromotionSection
