package com.drateza.analytics

/**
 * Common type of the analytics trackers that [Analytics] hands out.
 */
interface Tracker
