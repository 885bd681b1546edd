/*
 * Shows a white full-screen splash in which a logo springs up from below, stays for
 * displayDuration and then slides off the top, and calls the callback once it has left. A spinner
 * under the logo fades in when the slide-in starts and out when the slide-out starts. One
 * MutableTransitionState drives the AnimatedVisibility, the spinner and the finish check. The
 * start delay and the hide delay run concurrently from first composition, so displayDuration
 * counts from then, not from the end of the slide-in. The measured screen height sets the slide
 * distances.
 */
package activation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
    onLogoAnimationFinished: () -> Unit,
    logoRes: Int,
    displayDuration: Duration,
) {
    Scaffold(
        content = { SplashScreenContent(it, logoRes, displayDuration, onLogoAnimationFinished) }
    )
}

@Composable
private fun SplashScreenContent(
    innerPadding: PaddingValues,
    logoRes: Int,
    displayDuration: Duration,
    onFinished: () -> Unit,
) {
    // Stays 0 until the first layout pass, so an offset computed before then covers only the
    // logo's own height.
    var screenHeight by remember { mutableIntStateOf(0) }
    val modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(innerPadding)
        .onSizeChanged { screenHeight = it.height }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Before the start, isIdle is true and currentState false, so without animationStarted the
        // finish check would be true at once and call onFinished before anything was shown.
        val logoVisibleState = remember { MutableTransitionState(false) }
        var animationStarted by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            delay(100.milliseconds)
            animationStarted = true
            logoVisibleState.targetState = true
        }

        var showSpinner by remember { mutableStateOf(false) }
        // The spinner is shown while the logo slides in and hidden while it slides out.
        LaunchedEffect("${logoVisibleState.isIdle}-${logoVisibleState.currentState}-${logoVisibleState.targetState}") {
            // While idle neither branch runs, so the spinner keeps its last value and stays
            // visible from the end of the slide-in until the slide-out begins.
            if (!logoVisibleState.isIdle && logoVisibleState.targetState) {
                showSpinner = true
            } else if (!logoVisibleState.isIdle && !logoVisibleState.targetState) {
                showSpinner = false
            }
        }
        // Only the alpha changes and the indicator is always laid out, so showing or hiding it
        // never shifts the logo.
        val spinnerAlpha by animateFloatAsState(
            targetValue = if (showSpinner) 1f else 0f,
            animationSpec = tween(100, easing = LinearEasing),
            label = "spinner-alpha"
        )

        // True once the logo has slid in and back out again.
        val animationFinished by remember {
            derivedStateOf { animationStarted && logoVisibleState.isIdle && !logoVisibleState.currentState }
        }
        // Keyed on the boolean, so the effect reruns only when it flips, and onFinished runs once
        // it becomes true.
        LaunchedEffect(animationFinished) {
            if (animationFinished) {
                onFinished()
            }
        }
        LaunchedEffect(Unit) {
            delay(displayDuration)
            logoVisibleState.targetState = false
        }

        // Offsets are half the measured height plus the logo's height; e.g. 2000 px and a 450 px
        // logo start it 1450 px below centre and send it 1450 px above, past the edges. The 0.5
        // damping makes the entry overshoot, while damping 1 with high stiffness exits fast
        // without bounce.
        AnimatedVisibility(
            visibleState = logoVisibleState,
            enter = slideInVertically(spring(dampingRatio = 0.5f, stiffness = 200f)) {
                (screenHeight / 2f).roundToInt() + it
            },
            exit = slideOutVertically(spring(dampingRatio = 1f, stiffness = 1500f)) {
                -(screenHeight / 2f).roundToInt() - it
            },
        ) {
            Image(
                painter = painterResource(logoRes),
                contentDescription = "",
                modifier = Modifier.size(170.dp)
            )
        }
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = 40.dp)
                .alpha(spinnerAlpha),
            color = Color.Black
        )
    }
}
