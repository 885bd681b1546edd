/*
 * Writes dependencies straight into a MochaSearchWidget's fields, one static setter per field, so
 * a component can fill the widget after the widget has been constructed elsewhere. Each setter
 * overwrites its field with whatever it receives and performs no checks, so if a setter is called
 * twice only the last value is kept.
 */
package com.qualeren.sdk.search;

import com.qualeren.sdk.search.internal.SearchPresenter;
import com.qualeren.sdk.search.internal.impressions.DefaultMochaSearchWidgetImpressions;
import com.qualeren.sdk.search.internal.impressions.ImpressionsTracker;
import com.qualeren.sdk.search.internal.theme.SearchStyles;
import com.qualeren.sdk.search.internal.viewholder.ThumbnailHelper;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;

public abstract class SearchWidgetInjector {

  /**
   * The setters are independent of each other, so any subset may run in any order.
   */
  public static void injectController(MochaSearchWidget mochaSearchWidget, SearchPresenter controller) { (mochaSearchWidget).controller = controller; }

  public static void injectViewModel(MochaSearchWidget mochaSearchWidget, SearchViewModel viewModel) { (mochaSearchWidget).viewModel = viewModel; }

  public static void injectSearchImpressions(MochaSearchWidget mochaSearchWidget, DefaultMochaSearchWidgetImpressions searchImpressions) { (mochaSearchWidget).searchImpressions = searchImpressions; }

  /**
   * The same ImpressionsTracker type feeds two separate fields, and the caller decides whether
   * they receive one object or two.
   */
  public static void injectSearchImpressionTracker(MochaSearchWidget mochaSearchWidget, ImpressionsTracker searchImpressionTracker) { (mochaSearchWidget).searchImpressionTracker = searchImpressionTracker; }

  public static void injectQuickLinksImpressionTracker(MochaSearchWidget mochaSearchWidget, ImpressionsTracker quickLinksImpressionTracker) { (mochaSearchWidget).quickLinksImpressionTracker = quickLinksImpressionTracker; }

  public static void injectViewHolderHelper(MochaSearchWidget mochaSearchWidget, ThumbnailHelper viewHolderHelper) { (mochaSearchWidget).viewHolderHelper = viewHolderHelper; }

  public static void injectStyles(MochaSearchWidget mochaSearchWidget, SearchStyles styles) { (mochaSearchWidget).styles = styles; }
}
