/*
 * Assigns the given UserRepository to the UserSession's userRepository field, replacing any
 * earlier value.
 */
package com.qualeren.sdk.user;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class UserMembersInjector {
  public static void injectManager(UserSession instance, UserRepository manager) {
    instance.userRepository = manager;
  }
}
