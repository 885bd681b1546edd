/*
 * Holds a user id as a UserIdentity and saves it through the injected repository on construction.
 */
package com.qualeren.sdk.user

import com.qualeren.sdk.internal.SdkComponents
import javax.inject.Inject

internal class UserSession(private val userId: String?) : UserIdentity {

    @Inject lateinit var userRepository: UserRepository

    init {
        // Must run before saveUserId, because reading the lateinit field before injection throws.
        SdkComponents.sdkComponent.injectUser(this)
        userRepository.saveUserId(userId)
    }

    override fun getId(): String? = userId
}
