/*
 * Exposes keyboard-level objects from a dependency graph and adds accessors to those inherited
 * from KeyboardComponents. An instance comes from ComponentBuilder: pass the MochaIME to setIme,
 * then call build.
 */
package app.di;

import com.qualeren.keyboard.framework.MochaIME;

import java.util.Set;

import expand.ExpandButtonController;
import expand.ExpandState;
import expand.ExpandedButtonScreenState;
import app.keyboard.KeyboardComponents;
import app.keyboard.SpaceBarTooltip;
import com.qualeren.keyboard.inputmethod.latin.RichInputMethodManager;
import keyboard.InputViewHolder;
import keyboard.KeyboardPanels;
import keyboard.setup.ConfigLoader;
import settings.FeatureController;

public interface KeyboardComponent extends KeyboardComponents {
	/**
	 * This is a raw Set, so its elements come back as Object and callers must cast each one.
	 */
	Set suggestionSources();

	ExpandButtonController expandButtonController();

	ExpandState expandState();

	ExpandedButtonScreenState expandedButtonScreenState();

	SpaceBarTooltip spaceBarTooltip();

	RichInputMethodManager richInputMethodManager();

	ConfigLoader configLoader();

	FeatureController featureController();

	InputViewHolder inputViewHolder();

	KeyboardPanels keyboardPanels();

	public interface ComponentBuilder {

		ComponentBuilder setIme(MochaIME ime);

		KeyboardComponent build();
	}
}
