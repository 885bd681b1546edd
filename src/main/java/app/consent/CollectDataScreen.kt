/*
 * Draws a consent screen in Jetpack Compose. It has a heading, a sentence with tappable
 * privacy-policy and terms links, optional radio-button toggles for reading the policy, data
 * collection and third-party sharing, a final bold toggle, and a bottom bar with a continue
 * button. CollectDataScreen stacks MainContent above BottomBar. MainContent reads visibility and
 * checked flags from CollectDataUiState and sends each tap to a callback from the caller, so the
 * screen keeps no state of its own. Sizes and text go through windowSize.scaledDp or scaledSp,
 * except the divider's 1.dp height.
 */
package app.consent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.keyboard.R
import app.keyboard.ui.Text
import app.keyboard.utils.WindowSizeClass
import app.keyboard.utils.scaledDp
import app.keyboard.utils.scaledSp

/**
 * Formats the title with both link phrases and finds each phrase with indexOf. Each phrase gets an
 * underline plus a string annotation holding its URL. ClickableText then maps a tap offset back to
 * those annotations. The link phrases are placed into the title format string, so they appear word
 * for word in textString, which the indexOf lookups need.
 */
@Composable
private fun TitlePrivacyPolicyAndTermsAndConditions(
    modifier: Modifier,
    fontSize: TextUnit,
    onPrivacyPolicyClick: (String) -> Unit,
    onTermsAndConditionsClick: (String) -> Unit,
) {
    val annotatedString =
        buildAnnotatedString {
            val privacyPolicy = stringResource(R.string.privacy_policy)
            val termsAndConditions = stringResource(R.string.terms_and_conditions)
            val textString =
                stringResource(R.string.title_privacy_policy_and_terms_and_conditions, privacyPolicy, termsAndConditions)
            append(textString)

            // Only the first match is found. For example, with textString "Read our Privacy Policy
            // and Terms" and privacyPolicy "Privacy Policy", the index is 9 and the styled range
            // is 9 to 23.
            val privacyPolicyIndex = textString.indexOf(privacyPolicy)
            addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                privacyPolicyIndex,
                privacyPolicyIndex + privacyPolicy.length,
            )
            // The "privacy" tag is the key the onClick handler looks up, and the annotation's item
            // is the URL string from resources. That URL is passed to onPrivacyPolicyClick rather
            // than opened here.
            addStringAnnotation(
                tag = "privacy",
                annotation = stringResource(R.string.privacy_policy_url),
                start = privacyPolicyIndex,
                end = privacyPolicyIndex + privacyPolicy.length,
            )

            // Found the same way as the privacy phrase, so only the first match of the terms text
            // is underlined and annotated.
            val termsAndConditionsIndex = textString.indexOf(termsAndConditions)
            addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                termsAndConditionsIndex,
                termsAndConditionsIndex + termsAndConditions.length,
            )
            addStringAnnotation(
                tag = "terms",
                annotation = stringResource(R.string.terms_and_conditions_url),
                start = termsAndConditionsIndex,
                end = termsAndConditionsIndex + termsAndConditions.length,
            )

            // Applied last, over 0 until the builder's current length, which equals textString's
            // length. The font size therefore covers the whole sentence, including both underlined
            // spans.
            addStyle(SpanStyle(fontSize = fontSize), 0, length)
        }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = "privacy", start = offset, end = offset)
                .firstOrNull()?.let {
                    onPrivacyPolicyClick(it.item)
                }
            annotatedString.getStringAnnotations(tag = "terms", start = offset, end = offset)
                .firstOrNull()?.let {
                    onTermsAndConditionsClick(it.item)
                }
        },
    )
}

/**
 * A row with a radio button and a label. The row's clickable and the RadioButton's onClick both
 * call onCheckedChange, so tapping the label or the button does the same thing. The callback takes
 * no value, so the new checked state is decided by whoever owns CollectDataUiState and comes back
 * through checked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Toggle(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onCheckedChange: () -> Unit,
    fontWeight: FontWeight = FontWeight.Normal,
    windowSize: WindowSizeClass,
) {
    Row(
        modifier = modifier.clickable { onCheckedChange() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Turning off minimum interactive enforcement stops RadioButton from growing to the
        // standard minimum touch target. The scaled padding alone then sets its size next to the
        // label.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            RadioButton(
                selected = checked,
                onClick = onCheckedChange,
                modifier =
                    Modifier
                        .padding(vertical = windowSize.scaledDp(8))
                        .padding(end = windowSize.scaledDp(8)),
            )
        }
        Text(
            text = text,
            fontSize = windowSize.scaledSp(14),
            fontWeight = fontWeight,
        )
    }
}

/**
 * A white Surface with a scaled shadow holds a full-width continue button and a small agreement
 * line under it. The button can be tapped only while continueButtonEnabled is true. In the
 * agreement line, the privacy and terms phrases are plain text and cannot be tapped, unlike in the
 * title.
 */
@Composable
private fun BottomBar(
    continueButtonEnabled: Boolean,
    onContinueClick: () -> Unit,
    windowSize: WindowSizeClass,
) {
    Surface(color = Color.White, shadowElevation = windowSize.scaledDp(32)) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = windowSize.scaledDp(23), horizontal = windowSize.scaledDp(18)),
        ) {
            val colorScheme = MaterialTheme.colorScheme
            Button(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(windowSize.scaledDp(4)),
                contentPadding = PaddingValues(vertical = windowSize.scaledDp(18)),
                onClick = onContinueClick,
                enabled = continueButtonEnabled,
            ) {
                Text(
                    text = stringResource(R.string.privacy_policy_and_data_collection_consent_screen_action_button_menu_item_continue),
                )
            }
            // Formats the same two phrases as the title, but into a plain Text with no
            // annotations.
            Text(
                text =
                    stringResource(
                        R.string.privacy_policy_and_terms_and_conditions_agreement,
                        stringResource(R.string.privacy_policy),
                        stringResource(R.string.terms_and_conditions),
                    ),
                modifier = Modifier.padding(top = windowSize.scaledDp(14)),
                fontSize = windowSize.scaledSp(12),
            )
        }
    }
}

/**
 * Lays out the scrolling-free body of the screen. The caller's PaddingValues plus fixed scaled
 * offsets set the margins, and each toggle's tap goes to the matching callback.
 */
@Composable
@Suppress("LongParameterList")
private fun MainContent(
    paddingValues: PaddingValues,
    state: CollectDataUiState,
    onPrivacyPolicyClick: (String) -> Unit,
    onTermsAndConditionsClick: (String) -> Unit,
    onPrivacyPolicyReadToggled: () -> Unit,
    onDataCollectionToggled: () -> Unit,
    onThirdPartySharingToggled: () -> Unit,
    onAllAllowedToggled: () -> Unit,
    windowSize: WindowSizeClass,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        modifier =
            Modifier
                .background(Color.White)
                .padding(
                    top = paddingValues.calculateTopPadding() + windowSize.scaledDp(59),
                    start = paddingValues.calculateStartPadding(layoutDirection = LocalLayoutDirection.current) + windowSize.scaledDp(16),
                    bottom = paddingValues.calculateBottomPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection = LocalLayoutDirection.current) + windowSize.scaledDp(16),
                ),
    ) {
        Text(
            stringResource(R.string.title_privacy_policy_and_data_collection_consent_screen),
            fontSize = windowSize.scaledSp(36),
            fontWeight = FontWeight.Bold,
        )
        TitlePrivacyPolicyAndTermsAndConditions(
            modifier = Modifier.padding(top = windowSize.scaledDp(12)),
            fontSize = windowSize.scaledSp(14),
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
        )
        // The read-the-policy toggle appears only when the state asks for it. Its checked value is
        // privacyPolicyRead.
        if (state.showPrivacyPolicyToggle) {
            Toggle(
                Modifier.padding(top = windowSize.scaledDp(8)),
                stringResource(R.string.i_have_read_and_understand_the_privacy_policy),
                state.privacyPolicyRead,
                onPrivacyPolicyReadToggled,
                windowSize = windowSize,
            )
        }
        // Two levels of flags. showDataCollectionOption controls the title and description, and
        // showDataCollectionToggle controls whether the Allow toggle also appears under them.
        if (state.showDataCollectionOption) {
            Text(
                stringResource(R.string.data_collection_title),
                modifier = Modifier.padding(top = windowSize.scaledDp(18)),
                fontSize = windowSize.scaledSp(14),
            )
            Text(
                stringResource(R.string.data_collection_description),
                modifier = Modifier.padding(top = windowSize.scaledDp(12)),
                fontSize = windowSize.scaledSp(12),
            )
            if (state.showDataCollectionToggle) {
                Toggle(
                    Modifier.padding(top = windowSize.scaledDp(8)),
                    stringResource(R.string.allow),
                    state.dataCollectionAllowed,
                    onDataCollectionToggled,
                    windowSize = windowSize,
                )
            }
        }
        // The third-party sharing heading and description always show; only the toggle under them
        // depends on a state flag.
        Text(
            stringResource(R.string.third_party_sharing_title),
            modifier = Modifier.padding(top = windowSize.scaledDp(18)),
            fontSize = windowSize.scaledSp(14),
        )
        Text(
            stringResource(R.string.third_party_sharing_description),
            modifier = Modifier.padding(top = windowSize.scaledDp(12)),
            fontSize = windowSize.scaledSp(12),
        )
        if (state.showThirdPartySharingToggle) {
            Toggle(
                Modifier.padding(top = windowSize.scaledDp(8)),
                stringResource(R.string.allow),
                state.thirdPartySharingAllowed,
                onThirdPartySharingToggled,
                windowSize = windowSize,
            )
        }
        // A 1 dp tall, full-width bar filled with the divider colour separates the per-item
        // choices from the final toggle. The top padding comes before the background in the
        // modifier chain, so that gap stays uncoloured.
        Spacer(
            Modifier
                .fillMaxWidth()
                .padding(top = windowSize.scaledDp(18))
                .height(1.dp)
                .background(colorResource(R.color.divider)),
        )

        // Always shown, in bold. Its label depends on showSingleConsentAllToggle: "allow and
        // continue" text when true, "continue" text otherwise. Its checked value is allAllowed in
        // both cases.
        Toggle(
            Modifier.padding(vertical = windowSize.scaledDp(18)),
            if (state.showSingleConsentAllToggle) {
                stringResource(R.string.allow_and_continue_static)
            } else {
                stringResource(R.string.continue_static)
            },
            state.allAllowed,
            onAllAllowedToggled,
            FontWeight.Bold,
            windowSize = windowSize,
        )
    }
}

/**
 * The public entry point. It fills the available space with a white column, and SpaceBetween
 * pushes BottomBar to the bottom with MainContent above it. The toggle callbacks are passed
 * through to MainContent under on-prefixed names, and 8 scaled dp padding is given on every side.
 */
@Composable
@Suppress("LongParameterList")
fun CollectDataScreen(
    state: CollectDataUiState,
    onPrivacyPolicyClick: (String) -> Unit,
    onTermsAndConditionsClick: (String) -> Unit,
    onContinueClick: () -> Unit,
    privacyPolicyReadToggled: () -> Unit,
    dataCollectionToggled: () -> Unit,
    thirdPartySharingToggled: () -> Unit,
    allAllowedToggled: () -> Unit,
    windowSize: WindowSizeClass,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        MainContent(
            paddingValues = PaddingValues(windowSize.scaledDp(8)),
            state = state,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onPrivacyPolicyReadToggled = privacyPolicyReadToggled,
            onDataCollectionToggled = dataCollectionToggled,
            onThirdPartySharingToggled = thirdPartySharingToggled,
            onAllAllowedToggled = allAllowedToggled,
            windowSize = windowSize,
        )
        // Whether continue is enabled comes only from state.continueButtonEnabled. The screen does
        // not work it out from the toggle values.
        BottomBar(state.continueButtonEnabled, onContinueClick, windowSize = windowSize)
    }
}
