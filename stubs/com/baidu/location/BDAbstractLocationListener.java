/* Device stand-in for Baidu's location SDK (not served by Maven Central): receives fixes. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }

    public void onReceiveVdrLocation(BDLocation location) {
    }

    public void onReceiveLocString(String locString) {
    }
}
