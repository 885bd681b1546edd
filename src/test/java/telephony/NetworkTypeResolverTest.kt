/*
 * Checks how NetworkTypeResolver turns a TelephonyDisplayInfo's base network type and override
 * type into one of the NetworkType cellular singletons.
 */
package telephony

import android.telephony.TelephonyDisplayInfo
import android.telephony.TelephonyManager
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkTypeResolverTest {
    /**
     * Builds the display info straight from its (network type, override type) constructor, so each
     * case needs no TelephonyManager state.
     */
    private fun resolve(networkType: Int, override: Int) =
        NetworkTypeResolver.resolve(TelephonyDisplayInfo(networkType, override))

    @Test
    fun lteCarrierAggregationStaysFourGAndNrOverridesAreFiveG() {
        // assertSame checks identity, so each result must be the very INSTANCE object and not just
        // an equal one.
        val lte = TelephonyManager.NETWORK_TYPE_LTE
        // An LTE base type stays 4G under the carrier aggregation and advanced pro overrides,
        // while the NR NSA override lifts it to 5G.
        assertSame(NetworkType.CellularType.FourGType.INSTANCE, resolve(lte, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA))
        assertSame(NetworkType.CellularType.FourGType.INSTANCE, resolve(lte, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO))
        assertSame(NetworkType.CellularType.FiveGType.INSTANCE, resolve(lte, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA))
        // With no override the base type decides: HSPA gives 3G.
        assertSame(NetworkType.CellularType.ThreeGType.INSTANCE, resolve(TelephonyManager.NETWORK_TYPE_HSPA, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NONE))
    }
}
