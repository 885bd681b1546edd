package app.stickers

import com.qualeren.sdk.Pack
import com.qualeren.sdk.Vibe
import io.reactivex.Observable

/**
 * Offline copies of sticker packs: downloading a pack's creatives reports progress from 0 to 1.
 */
interface StickerRepository {
    /** The packs of [type], read when subscribed. */
    fun observePacks(type: Vibe.Type): Observable<List<Pack>>

    fun fetchVibes(type: Vibe.Type, packId: String): Observable<Float>

    fun emptyVibes(type: Vibe.Type): Observable<Float>
}
