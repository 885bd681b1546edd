/*
 * Holds a category map whose values map subcategory names to numbers.
 */
package com.qualeren.sdk.ml.internal.mapmodel.model

internal class CategorisationMap(private val categorizationMap: Map<String, Map<String, Double>>) {
}
