package com.qualeren.keyboard.framework.activation.internal

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.activation.ActivationLifecycleObserver
import app.activation.ActivationNavigator
import app.activation.InputMethodStatus
import app.activation.OnboardingPreferences
import app.consent.CollectDataFragment
import app.di.AppContainer
import app.resources.IdRes
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The launcher activity: hosts the activation screens (splash, benefits, add/switch keyboard,
 * consent, success), which [navigator] puts into one fragment container.
 */
class ActivationActivity : FragmentActivity(), HasAndroidInjector, CollectDataFragment.Listener {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var lifecycleObserver: ActivationLifecycleObserver

    lateinit var navigator: ActivationNavigator

    internal lateinit var inputMethodStatus: InputMethodStatus

    internal lateinit var onboardingPreferences: OnboardingPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so fragments restored there already find the injector.
        AppContainer.instance.activationComponentBuilder().withActivity(this).build().inject(this)
        // Each screen gets its members from its own subcomponent as it attaches.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                androidInjector.maybeInject(f)
            }
        }, false)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = IdRes.fragmentContainer })
    }

    override fun onStart() {
        super.onStart()
        lifecycleObserver.onStart()
    }

    override fun onStop() {
        super.onStop()
        lifecycleObserver.onStop()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * The consent screen was answered: go on to the first activation step still open.
     */
    override fun onContinue() {
        when {
            inputMethodStatus.isSelected() -> {
                onboardingPreferences.setActivationCompleted(true)
                navigator.showSuccess()
            }
            inputMethodStatus.enabled -> navigator.showSwitchKeyboard()
            else -> navigator.showAddKeyboard()
        }
    }

    /**
     * A consent screen resumed after the choice was already stored (e.g. back from a policy page
     * opened from it) moves on as well.
     */
    override fun onResumed() {
        if (onboardingPreferences.wasAskedAboutDataCollection()) onContinue()
    }
}
