package app.gifs

import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.vibes.VibesBaseScreen
import com.qualeren.keyboard.framework.KeyboardHost
import dagger.Lazy

/**
 * The toolbar button that opens the GIF panel; highlighted where the editor takes no GIFs.
 */
internal class GifsPanelPresenter(
    editor: Editor,
    gifsCapabilityResolver: GifsCapabilityResolver,
    presenter: Lazy<*>,
    navigator: KeyboardHost,
    lifecycleOwner: LifecycleOwner,
) : VibesBaseScreen(editor, gifsCapabilityResolver, presenter, navigator, lifecycleOwner) {
    init {
        label = "gifs"
    }
}
