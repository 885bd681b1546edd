/*
 * Registers NetworkListener callbacks and reports the current operator name.
 */
package telephony;

public interface TelephonyInfo {
    void addObserver(NetworkListener networkListener);

    String getOperatorName();

    void removeObserver(NetworkListener networkListener);
}
