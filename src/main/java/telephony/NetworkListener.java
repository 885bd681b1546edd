/*
 * Callback told the new NetworkType whenever the network changes.
 */
package telephony;

public interface NetworkListener {
  void onNetworkChanged(NetworkType networkType);
}
