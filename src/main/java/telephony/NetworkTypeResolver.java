/*
 * Maps a TelephonyDisplayInfo to a cellular generation. Override types 3 to 5 give FiveG directly,
 * and any other override falls back to matching the raw network type code against per-generation
 * lists. The lists depend on the running SDK level, so the same code can resolve differently
 * across Android versions.
 */
package telephony;

import android.os.Build;
import android.telephony.TelephonyDisplayInfo;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class NetworkTypeResolver {
    public static final NetworkType.CellularType resolve(TelephonyDisplayInfo info) {
        return resolveOverride(info);
    }

    /**
     * The lists are rebuilt on each call and checked in the order 2G, 3G, 4G, 5G, so a code found
     * in none of them yields CellularUnknownType.
     */
    private static final NetworkType.CellularType resolveFromNetworkType(int networkType) {
        List list = CollectionsKt.createListBuilder();
        list.add(1);
        list.add(2);
        list.add(4);
        list.add(7);
        // Code 11 counts as 2G only up to SDK 33; on SDK 34 it matches no list and resolves to
        // CellularUnknownType.
        if (Build.VERSION.SDK_INT <= 33) {
            list.add(11);
        }

        if (Build.VERSION.SDK_INT >= 25) {
            list.add(16);
        }

        List twoG = CollectionsKt.build(list);
        list = CollectionsKt.createListBuilder();
        list.add(3);
        list.add(5);
        list.add(6);
        list.add(8);
        list.add(9);
        list.add(10);
        list.add(12);
        list.add(14);
        list.add(15);
        if (Build.VERSION.SDK_INT >= 25) {
            list.add(17);
        }

        List threeG = CollectionsKt.build(list);
        List fourG = CollectionsKt.listOf(13);
        list = CollectionsKt.createListBuilder();
        // Below SDK 29 this list stays empty, so code 20 resolves to CellularUnknownType there.
        if (Build.VERSION.SDK_INT >= 29) {
            list.add(20);
        }

        List fiveG = CollectionsKt.build(list);
        return twoG.contains(networkType) ? (NetworkType.CellularType) NetworkType.CellularType.TwoGType.INSTANCE : (threeG.contains(networkType) ? (NetworkType.CellularType) NetworkType.CellularType.ThreeGType.INSTANCE : (fourG.contains(networkType) ? (NetworkType.CellularType) NetworkType.CellularType.FourGType.INSTANCE : (fiveG.contains(networkType) ? (NetworkType.CellularType) NetworkType.CellularType.FiveGType.INSTANCE : (NetworkType.CellularType) NetworkType.CellularType.CellularUnknownType.INSTANCE)));
    }

    private static final NetworkType.CellularType resolveOverride(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        // These override types are reported as 5G regardless of the underlying network type.
        switch (overrideNetworkType) {
            case 3:
            case 4:
            case 5:
                return NetworkType.CellularType.FiveGType.INSTANCE;
            default:
                return resolveFromNetworkType(info.getNetworkType());
        }
    }
}
