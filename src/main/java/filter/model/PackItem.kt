package filter.model

import com.qualeren.sdk.Pack

/**
 * Pack item that has a pack name.
 */
class PackItem(val pack: Pack) :
    NamedItem(
        pack.name.let {
            /**
             * Capitalizes only the first character, so "pack" becomes "Pack"; empty names stay
             * empty.
             */
            if (it.isNotEmpty()) it.substring(0, 1).uppercase() + it.substring(1)
            else it
        }
    )
