/*
 * Publishes a NetworkType to each registered NetworkListener. The first observer starts the
 * TelephonyState and registers a default-network callback, and removing the last observer undoes
 * both in reverse order. Each capability change or loss recomputes the type from the active
 * network and pushes it to every listener. A new observer gets the current type at once.
 */
package telephony;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers the current network type: Wi-Fi, Ethernet, Bluetooth, the cellular type of the
 * TelephonyState, or disconnected. It listens to the ConnectivityManager while it has observers.
 */
public final class ConnectivityMonitor implements TelephonyMonitor {
  private final ConnectivityManager connectivityManager;
  private final TelephonyState telephonyState;
  /**
   * Copy-on-write, so refresh can iterate without the lock while observers are added or removed. A
   * listener added twice is held twice and told twice on each refresh.
   */
  private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();
  private final ConnectivityManager.NetworkCallback networkCallback =
      new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
          refresh();
        }

        @Override
        public void onLost(Network network) {
          refresh();
        }
      };

  public ConnectivityMonitor(ConnectivityManager connectivityManager,
      TelephonyState telephonyState) {
    this.connectivityManager = connectivityManager;
    this.telephonyState = telephonyState;
  }

  @Override
  public synchronized void addObserver(NetworkListener networkListener) {
    // Checked before the add, so the set-up runs only when the count goes from zero to one.
    if (listeners.isEmpty()) {
      telephonyState.start();
      connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
    listeners.add(networkListener);
    networkListener.onNetworkChanged(currentType());
  }

  @Override
  public synchronized void removeObserver(NetworkListener networkListener) {
    // An unknown listener makes remove return false, so the callback stays registered.
    if (listeners.remove(networkListener) && listeners.isEmpty()) {
      connectivityManager.unregisterNetworkCallback(networkCallback);
      telephonyState.stop();
    }
  }

  @Override
  public String getOperatorName() {
    return telephonyState.getOperatorName();
  }

  @Override
  public void refresh() {
    NetworkType type = currentType();
    for (NetworkListener listener : listeners) {
      listener.onNetworkChanged(type);
    }
  }

  /**
   * The checks run in order, so a network with both Wi-Fi and cellular reports Wi-Fi. No active
   * network gives null capabilities and counts as disconnected, and so does any transport not
   * listed.
   */
  private NetworkType currentType() {
    NetworkCapabilities capabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    if (capabilities == null) {
      return NetworkType.DisconnectedType.INSTANCE;
    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      return NetworkType.WifiType.INSTANCE;
    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
      return NetworkType.EthernetType.INSTANCE;
    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
      return NetworkType.BluetoothType.INSTANCE;
    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
      // Cellular takes the TelephonyState's last value, which stays at its initial value until
      // that state reports a change.
      return (NetworkType) telephonyState.getObservable().getValue();
    }
    return NetworkType.DisconnectedType.INSTANCE;
  }
}
