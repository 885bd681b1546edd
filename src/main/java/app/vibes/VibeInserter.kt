package app.vibes

import android.net.Uri
import analytics.SearchView
import app.keyboard.Editor
import app.keyboard.utils.CoroutineLauncher.launch
import app.keyboard.utils.RxBuilder
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import editor.mime.VibeCapability
import io.reactivex.Completable
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Both the commit and the share path delete the temporary file once insertion finishes, so the
 * same downloaded Uri cannot be reused after insertVibe.
 */
class VibeInserter(
    private val editor: Editor,
    private val intentVibesSender: ShareIntentHelper,
    private val downloadVibe: VibeFileCache,
    private val keyboardAnalytics: SearchView,
    private val mainScope: CoroutineScope,
) {
    /**
     * Insert vibe to an editor. This can be done by committing content to current editor,
     * or by sending a share intent with the content.
     *
     * When committing, the vibe's format url is also passed to the editor.
     */
    fun insertVibe(vibe: VibeItem, vibeType: Vibe.Type, capability: VibeCapability) =
        downloadVibe.fetchVibeFile(vibe.format)
            .flatMapCompletable { uri ->
                Completable.create {
                    // Any throw from analytics, insertion or the launch call is sent to onError
                    // instead of escaping Completable.create.
                    try {
                        // The when is exhaustive over Vibe.Type, so adding a type will not compile
                        // until it gets an analytics name.
                        val actionName = when (vibeType) {
                            Vibe.Type.STICKER -> "sticker_inserted_count"
                            Vibe.Type.GIF -> "gifs_inserted_count"
                            Vibe.Type.WALLPAPER -> "wallpaper_inserted_count"
                        }
                        keyboardAnalytics.setTitle(actionName)
                        insertCreative(capability.supportsFormat(vibe.format), uri, vibe.format)
                        // The share registration runs in mainScope, so the Completable completes
                        // without waiting for it or seeing its failure.
                        if (vibe.vibe.type.isGif) {
                            mainScope.launch {
                                MochaSdk.Gifs().registerGifShare(vibe.vibe)
                            }
                        }
                        it.onComplete()
                    } catch (t: Throwable) {
                        it.onError(t)
                    }
                }
            }
            .andThen(
                RxBuilder.rxCompletable {
                    // This runs only after the fetch and insertion complete; any error there skips
                    // recording recents.
                    if (vibe.vibe.type.isGif) {
                        MochaSdk.Gifs().addRecentGif(vibe.vibe.id)
                    } else {
                        MochaSdk.Vibes().storeVibeId(vibe.vibe.id)
                    }
                },
            )

    private fun insertCreative(canInsert: Boolean, uri: Uri, creative: Vibe.Creative) {
        try {
            if (canInsert && !isWhatsAppWithoutFlag()) {
                // The description is empty, and the creative url goes to the editor as the link
                // Uri.
                editor.commitContent(uri, adjustMimeType(creative.type), "", Uri.parse(creative.url))
            } else {
                // With no editor info or package name, nothing is inserted or shared, yet the step
                // still succeeds.
                editor.currentEditorInfo()?.packageName?.let { appName ->
                    intentVibesSender.shareVibe(uri, appName, creative.type)
                }
            }
        } finally {
            // the downloaded temp file is removed in any case
            uri.path?.let(::File)?.delete()
        }
    }

    /**
     * Adjust mime type before inserting content into WhatsApp
     * by forcing .wasticker extension.
     */
    private fun adjustMimeType(mimeType: String): String {
        // "image/webp" in com.whatsapp becomes "image/webp.wasticker"; every other type or package
        // is unchanged.
        return if (editor.currentEditorInfo()?.packageName == "com.whatsapp" && mimeType == "image/webp") {
            "image/webp.wasticker"
        } else {
            mimeType
        }
    }

    /**
     * Whether the current editor is WhatsApp and its ime options lack the 0x40000000 flag.
     */
    private fun isWhatsAppWithoutFlag(): Boolean {
        // A null editor info makes the package check fail, so the result is false.
        return editor.currentEditorInfo()?.packageName == "com.whatsapp" &&
            editor.currentEditorInfo()?.imeOptions?.and(0x40000000) != 0x40000000
    }
}
