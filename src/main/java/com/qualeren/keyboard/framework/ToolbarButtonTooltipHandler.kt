package com.qualeren.keyboard.framework

/**
 * A toolbar button that shows a first-run tooltip over its view (see KeyboardToolbar and
 * app.tooltip.TooltipHandler.show).
 */
interface ToolbarButtonTooltipHandler
