/*
 * Serves emoji data to the keyboard by combining the emoji data source catalog, the recent-emoji
 * table and a skin tone saved in SharedPreferences. Each list and lookup is filtered through
 * Paint.hasGlyph, so only emojis and variants the device font can draw are returned. Emojis from a
 * category, from search or from recents are shown in the variant that matches the saved skin tone.
 * Work runs on the injected dispatcher, either through withContext or as an Rx Single built by
 * RxBuilder.rxSingle. recordUsage writes to the recent table, which observeRecent and
 * observeHasRecent read.
 */
package app.emoji

import android.content.SharedPreferences
import android.graphics.Paint
import androidx.core.content.edit
import app.database.RecentEmoji
import app.database.RecentEmojisDao
import app.keyboard.utils.AppLog
import app.keyboard.utils.RxBuilder
import app.resources.DrawableRes
import com.qualeren.sdk.emoji.EmojiCategory
import com.qualeren.sdk.emoji.domain.EmojiSkinTone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlinx.coroutines.rx2.await
import io.reactivex.Single

class EmojiRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val recentEmojisDao: RecentEmojisDao,
    private val mochaEmojiDataSource: EmojiDataSource,
    private val sharedPreferences: SharedPreferences,
) : EmojiRepository {

    /**
     * Shared Paint with default settings, used only by hasGlyph to ask whether the default
     * typeface can render a string.
     */
    private val paint = Paint()

    /**
     * Returns icon drawables, not strings. Both people categories share one icon. The when has no
     * else branch, so a new EmojiCategory constant must be added here before it compiles.
     */
    private fun categoryTitleRes(category: EmojiCategory): Int {
        return when (category) {
            EmojiCategory.EMOTIONS -> DrawableRes.EMOTIONS_ICON
            EmojiCategory.PEOPLE -> DrawableRes.PEOPLE_ICON
            EmojiCategory.PEOPLE_GENDER_INCLUSIVE -> DrawableRes.PEOPLE_ICON
            EmojiCategory.ANIMALS_AND_NATURE -> DrawableRes.ANIMALS_ICON
            EmojiCategory.FOOD_AND_DRINK -> DrawableRes.FOOD_ICON
            EmojiCategory.TRAVEL_AND_PLACES -> DrawableRes.TRAVEL_ICON
            EmojiCategory.ACTIVITY -> DrawableRes.ACTIVITY_ICON
            EmojiCategory.OBJECTS -> DrawableRes.OBJECTS_ICON
            EmojiCategory.SYMBOLS -> DrawableRes.SYMBOLS_ICON
            EmojiCategory.FLAGS -> DrawableRes.FLAGS_ICON
        }
    }

    // that function allows us to filter emojis, that aren't processed by os correctly or absent
    private fun hasGlyph(string: String): Boolean {
        return paint.hasGlyph(string)
    }

    /**
     * Awaits each category's Single one after another and joins the results in category order, so
     * the emojis come out grouped by category.
     */
    override suspend fun loadAllEmojis(): List<EmojiRepository.Emoji> {
        return withContext(dispatcher) {
            val categories = observeCategories().await()
            val all = mutableListOf<EmojiRepository.Emoji>()
            for (category in categories) {
                val list = observeEmojis(category.id).await()
                all.addAll(list)
            }
            all
        }
    }

    override suspend fun loadSkinTone(): Int? {
        // -1 means no skin tone saved; saveSkinTone writes -1 for null, so null comes back as null.
        val pref = sharedPreferences.getInt("EMOJI_SKIN_TONE", -1)
        return if (pref != -1) pref else null
    }

    override fun observeRecent(): Single<List<EmojiRepository.Emoji>> = RxBuilder.rxSingle(dispatcher) {
        // Rows whose stored emoji has no glyph are dropped before the lookup, so no variant
        // resolution is spent on them.
        val list = recentEmojisDao.get().filter { hasGlyph(it.emoji) }
        list.map {
            val emoji2 = mochaEmojiDataSource.getEmoji(it.emoji).firstOrNull()
            if (emoji2 == null) {
                EmojiRepository.Emoji(it.emoji, emptyList())
            } else {
                EmojiRepository.Emoji(
                    emoji2.variants
                        .filter { hasGlyph(it) }
                        .find {
                            // The saved tone is compared with each drawable variant's modifier. If
                            // no tone is saved, the comparison is against null, so the first
                            // variant for which fromEmoji gives null wins. If nothing matches, the
                            // recent row's own emoji is used.
                            EmojiSkinTone.fromEmoji(it)?.modifier == loadSkinTone()
                        } ?: it.emoji,
                    emoji2.variants.filter { hasGlyph(it) }
                )
            }
        }
    }

    override suspend fun searchEmojis(
        locales: List<Locale>,
        query: String
    ): List<EmojiRepository.Emoji> {
        return withContext(dispatcher) {
            // Only language codes are passed on, so en-US and en-GB both collapse to a single
            // "en".
            val locales = locales.map { it.language }.distinct()
            mochaEmojiDataSource.search(query, locales).filter {
                hasGlyph(it.emoji)
            }.map {
                EmojiRepository.Emoji(
                    it.variants
                        .filter { hasGlyph(it) }
                        .find {
                            EmojiSkinTone.fromEmoji(it)?.modifier == loadSkinTone()
                        } ?: it.emoji,
                    it.variants.filter { hasGlyph(it) }
                )
            }
        }
    }

    /**
     * The row keeps the catalog's base emoji when the lookup succeeds, and otherwise the string as
     * typed, together with the exact variant used and the current time.
     */
    override suspend fun recordUsage(emoji: String) {
        withContext(dispatcher) {
            val emoji2 = mochaEmojiDataSource.getEmoji(emoji).firstOrNull()
            recentEmojisDao.insert(
                RecentEmoji(
                    emoji2?.emoji ?: emoji,
                    emoji,
                    System.currentTimeMillis()
                )
            )
            // With 100 rows stored, this insert makes 101, which exceeds 100 and triggers
            // deleteOldest.
            if (recentEmojisDao.getCount() > 100) {
                recentEmojisDao.deleteOldest()
            }
        }
    }

    override fun observeEmojis(categoryId: String): Single<List<EmojiRepository.Emoji>> = RxBuilder.rxSingle(dispatcher) {
        // Category ids are the enum names produced by observeCategories. An unknown id gives a
        // null category and an empty list.
        val category = mochaEmojiDataSource.getCategories()
            .find { it.name == categoryId }
        val list = category
            ?.let { mochaEmojiDataSource.getEmojisForCategory(it) }
            .orEmpty()
            .filter { hasGlyph(it.emoji) }
        list.map { bundle ->
            EmojiRepository.Emoji(
                bundle.variants
                    .filter { hasGlyph(it) }
                    .find {
                        EmojiSkinTone.fromEmoji(it)?.modifier == loadSkinTone()
                    } ?: bundle.emoji,
                bundle.variants.filter { hasGlyph(it) }
            )
        }
    }

    /**
     * Counts every stored row, including ones hasGlyph would filter out, so this can be true while
     * observeRecent emits an empty list.
     */
    override fun observeHasRecent(): Single<Boolean> = RxBuilder.rxSingle(dispatcher) {
        recentEmojisDao.getCount() > 0
    }

    override suspend fun saveSkinTone(skinTone: Int?) {
        withContext(dispatcher) {
            sharedPreferences.edit {
                putInt(
                    "EMOJI_SKIN_TONE",
                    skinTone ?: -1
                )
            }
            // Logs the EmojiSkinTone for the saved modifier, or null when the tone was cleared.
            AppLog.debug("skin tone saved ${skinTone?.let{EmojiSkinTone.fromModifier(it)}}")
        }
    }

    override fun observeCategories(): Single<List<EmojiRepository.Category>> = RxBuilder.rxSingle(dispatcher) {
        mochaEmojiDataSource.getCategories().map {
            EmojiRepository.Category(
                it.name,
                categoryTitleRes(it)
            )
        }
    }

    /**
     * Gives null when the catalog has no entry or its base emoji cannot be drawn. Unlike the list
     * methods, the base emoji is returned as-is, without choosing a skin-tone variant.
     */
    override suspend fun getEmoji(emoji: String): EmojiRepository.Emoji? {
        return mochaEmojiDataSource.getEmoji(emoji).firstOrNull()
            ?.takeIf { hasGlyph(it.emoji) }
            ?.let {
                EmojiRepository.Emoji(
                    it.emoji, it.variants.filter
                    { hasGlyph(it) })
            }
    }

    private companion object
}
