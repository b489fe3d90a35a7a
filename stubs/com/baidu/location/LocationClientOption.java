/*
 * Device stand-in for Baidu's location SDK (not served by Maven Central): the client's options. The
 * device stand-in uses the scan span; the other options concern Baidu's servers and are accepted only.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private int scanSpan;

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {}
    public void setCoorType(String coorType) {}
    public void setIsNeedAddress(boolean isNeed) {}
    public void setIsNeedLocationDescribe(boolean isNeed) {}
    public void setNeedDeviceDirect(boolean isNeed) {}
    public void setLocationNotify(boolean notify) {}
    public void setIgnoreKillProcess(boolean ignore) {}
    public void setIsNeedLocationPoiList(boolean isNeed) {}
    public void SetIgnoreCacheException(boolean ignore) {}
    public void setOpenGnss(boolean open) {}
    public void setIsNeedAltitude(boolean isNeed) {}
}
