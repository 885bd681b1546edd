/*
 * Lists the emoji categories; lowercaseName gives each name in lowercase, for example
 * FOOD_AND_DRINK becomes food_and_drink.
 */
package com.qualeren.sdk.emoji

enum class EmojiCategory {
    EMOTIONS,
    PEOPLE,
    PEOPLE_GENDER_INCLUSIVE,
    ANIMALS_AND_NATURE,
    FOOD_AND_DRINK,
    TRAVEL_AND_PLACES,
    ACTIVITY,
    OBJECTS,
    SYMBOLS,
    FLAGS;
    val lowercaseName: String
        get() = name.lowercase()
}
