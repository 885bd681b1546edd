/*
 * Controls the stickers entry so that it is visible only while at least one sticker pack exists.
 * On each lifecycle start it fetches the packs once and then follows the repository's pack stream;
 * on stop it cancels the coroutines in the main scope and disposes of the stream. A badge handler
 * keyed "Stickers", which works from the set of sticker pack ids, is started at construction after
 * the inherited display fields are set.
 */
package app.stickers

import android.content.Context
import app.keyboard.BaseView
import app.keyboard.Editor
import app.keyboard.LifecycleOwner
import app.keyboard.utils.AppLog
import app.keyboard.utils.CoroutineLauncher
import app.keyboard.utils.Schedulers
import app.resources.DrawableRes
import app.resources.PluginRes
import app.vibes.VibesBaseScreen
import app.keyboard.ui.NotificationBadgeHandler
import com.qualeren.keyboard.framework.KeyboardHost
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import dagger.Lazy
import app.stickers.StickerRepository

internal class StickersViewModel(
    context: Context,
    editor: Editor,
    lifecycleOwner: LifecycleOwner,
    vibesCapabilityResolver: VibesCapabilityResolver,
    presenter: Lazy<*>,
    navigator: KeyboardHost,
    vibesRepo: StickerRepository,
    schedulers: Schedulers,
    private val mainScope: CoroutineScope,
) : VibesBaseScreen(editor, vibesCapabilityResolver, presenter, navigator, lifecycleOwner) {

    /**
     * This holds the subscription from the most recent start, and it is disposed of at the next
     * stop.
     */
    private var packsDisposable: Disposable? =null

    /**
     * The lambda builds the set of ids of the current sticker packs, so duplicate ids count once.
     */
    private val packsAdapter = NotificationBadgeHandler(context, lifecycleOwner, this, "Stickers") {
        MochaSdk.Vibes().getPacks(Vibe.Type.STICKER).map { it.id }.toSet()
    }

    init {
        badgeCount = DrawableRes.stickersIcon
        badgeLimit = PluginRes.stickersTitle
        label = "stickers"
        lifecycleOwner.addObserver(
            object : BaseView {
                override fun onStart() {
                    with(CoroutineLauncher) {
                        // The one-time fetch sets the initial visibility without waiting for the
                        // stream to emit.
                        mainScope.launch {
                            onPacksUpdated(MochaSdk.Vibes().getPacks(Vibe.Type.STICKER))
                        }
                    }
                    // The stream is subscribed on the io scheduler and observed on the main
                    // thread, so isVisible is always updated on the main thread. Errors are only
                    // logged.
                    packsDisposable = vibesRepo
                        .observePacks(Vibe.Type.STICKER)
                        .observeOn(schedulers.mainThread())
                        .subscribeOn(schedulers.io())
                        .subscribe(
                            this@StickersViewModel::onPacksUpdated,
                            AppLog::errorException,
                        )
                }

                override fun onStop() {
                    // This cancels every child coroutine of the shared main scope, not only the
                    // fetch launched in onStart.
                    mainScope.coroutineContext.cancelChildren()
                    packsDisposable?.dispose()
                }
            },
        )
        packsAdapter.start()
    }

    private fun onPacksUpdated(packs: List<Pack>) {
        // An empty pack list hides the entry, and any non-empty list shows it.
        isVisible = packs.isNotEmpty()
    }
}
