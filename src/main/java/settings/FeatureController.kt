package settings

import analytics.SearchView

/**
 * The keyboard analytics of one IME component (analytics2.KeyboardAnalyticsListener): the toolbar,
 * the expand grid and the emoji and vibe inserters report to it.
 */
interface FeatureController : SearchView
