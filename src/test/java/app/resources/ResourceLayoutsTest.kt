/*
 * Checks, under Robolectric, that the app's view bindings match their layouts and that the JSON
 * and text assets name resources the package has. The first test inflates each binding with no
 * parent through one themed inflater, so a layout that lacks a view fails inside inflate. The
 * second parses the toolbar, activation and theme assets with Moshi or org.json and looks every
 * named string or drawable up by name. The two tests share only the themed context and its
 * inflater, and neither depends on the other running first.
 */
package app.resources

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import app.ui.bindings.CardLayoutBinding
import app.ui.bindings.ConstraintLayoutBinding
import app.ui.bindings.ImageTextBinding
import app.ui.bindings.ProgressPanelBinding
import app.ui.bindings.PromoBinding
import app.ui.bindings.ScrollCardBinding
import app.ui.bindings.SwitchRowBinding
import app.ui.bindings.TextOnlyBinding
import app.ui.bindings.TwoTextBinding
import com.qualeren.keyboard.framework.kbconfig.KeyboardToolbarButton
import com.qualeren.keyboard.framework.kbconfig.internal.KeyboardActivationConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.buffer
import okio.source
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceLayoutsTest {
    /**
     * Inflation resolves theme attributes against this context, so every layout here is inflated
     * under ThemeResources.DEFAULT_THEME.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeResources.DEFAULT_THEME)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun bindingsFindEveryViewInTheirLayouts() {
        // bind() throws "Missing required view with ID" when a layout lacks a view the binding needs.
        SwitchRowBinding.inflate(inflater, null, false).toggleSwitch.isChecked = true
        TextOnlyBinding.inflate(inflater, null, false).textView.text = "x"
        assertEquals(context.getString(Strings.appName), "Keyboard")
        // Each binding below is inflated only to reach one of its views, and the id check runs on
        // every view in the list.
        listOf(
            ImageTextBinding.inflate(inflater, null, false).textView,
            TwoTextBinding.inflate(inflater, null, false).secondText,
            CardLayoutBinding.inflate(inflater, null, false).secondaryText,
            ScrollCardBinding.inflate(inflater, null, false).footerView,
            ProgressPanelBinding.inflate(inflater, null, false).messageView,
            PromoBinding.inflate(inflater, null, false).descriptionView,
            ConstraintLayoutBinding.inflate(inflater, null, false).captionText,
        ).forEach { assertNotEquals(0, it.id) }
    }

    @Test
    fun assetsNameExistingResources() {
        val moshi = Moshi.Builder().build()
        fun open(name: String) = context.assets.open(name).source().buffer()
        val res = context.resources
        // A name counts as present when getIdentifier finds it under the given type in this
        // package; a result of 0 means no such resource.
        fun exists(name: String?, type: String) = res.getIdentifier(name, type, context.packageName) != 0
        val buttons = moshi.adapter<List<KeyboardToolbarButton>>(
            Types.newParameterizedType(List::class.java, KeyboardToolbarButton::class.java)
        ).fromJson(open("KBToolbar.json"))!!
        // The isNotEmpty check keeps all from passing on an empty button list.
        assertTrue(buttons.isNotEmpty() && buttons.all { exists(it.title, "string") && exists(it.iconResource, "drawable") })
        val slides = moshi.adapter(KeyboardActivationConfig::class.java).fromJson(open("KBActivation.json"))!!.benefits!!
        assertTrue(slides.isNotEmpty() && slides.all { exists(it.title, "string") && exists(it.description, "string") && exists(it.asset, "drawable") })
        // getString throws JSONException when a theme object lacks the logo key, and that fails
        // the test.
        val themes = JSONArray(context.assets.open("KBThemes.json").bufferedReader().readText())
        assertTrue((0 until themes.length()).all { exists(themes.getJSONObject(it).getString("kb_toolbar_items_logo"), "drawable") })
        // readLines splits on line ends, so "the" must stand alone on one line of the file.
        assertTrue(context.assets.open("stopwords/stopwords-en.txt").bufferedReader().readLines().contains("the"))
    }
}
