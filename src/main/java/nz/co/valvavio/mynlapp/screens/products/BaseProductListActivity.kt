package nz.co.valvavio.mynlapp.screens.products

import nz.co.valvavio.mynlapp.shared.WHBaseActivity

/**
 * Base of the product list screens: a screen with the loading, empty, error and content states of
 * WHBaseActivity, whose subclasses name their root container and empty-screen texts, and whose
 * layout may hold a drawer (the filter panel opens in it; the base's mDrawer finds it).
 */
abstract class BaseProductListActivity : WHBaseActivity()
