package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import java.util.Set;

import expand.ExpandButtonController;
import expand.ExpandState;
import expand.ExpandedButtonScreenState;
import app.keyboard.KeyboardComponents;
import app.keyboard.SpaceBarTooltip;

public interface KeyboardComponent extends KeyboardComponents {
	/**
	 * Raw Set, so the element type is unchecked and callers must cast.
	 */
	Set getLocales();

	ExpandButtonController getPreferences();

	ExpandState getSuggestionEngine();

	ExpandedButtonScreenState getInputMonitor();

	SpaceBarTooltip getAnalytics();

	public interface ComponentBuilder {

		/**
		 * The IME is handed in by the caller, not produced by a factory.
		 */
		ComponentBuilder setIme(MochaIME ime);

		KeyboardComponent build();
	}
}
