/*
 * Turns every VastError into the same code string "-1", whatever the error holds.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError

private object DefaultErrorCodeMapper : (VastError) -> String {
    override fun invoke(error: VastError): String {
        return "-1"
    }
}
