/*
 * Wraps a Baidu LocationClient. The constructor builds the client, applies one cached option set
 * and registers one listener. startLocation and stopLocation switch the client on and off, and
 * each usable fix goes to the single OnLocationGetListener the caller set. destroyLocation stops
 * and detaches everything and nulls the client, so that helper cannot be restarted. A separate
 * static client answers last-known-location queries. If building the client throws, the helper
 * stays inert and its start, stop and destroy calls do nothing.
 */
package com.galravio.guardian_fp279;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BDLocationHelper {
    private LocationClient locationClient ;
    private LocationClientOption locationOption;
    private boolean is_default_once_location = false;
    private final int time_location_interval = 2*1000;


    private final BDAbstractLocationListener bdLocationListener = new BDAbstractLocationListener(){

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);

        }

        @Override
        public void onReceiveVdrLocation(BDLocation bdLocation) {
            super.onReceiveVdrLocation(bdLocation);
        }

        @Override
        public void onReceiveLocString(String s) {
            super.onReceiveLocString(s);
        }

        // Null results and TypeServerError are dropped with no callback, so onLocationGetFail is not
        // called from here.
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
           
            if (bdLocation != null) {
                if(bdLocation.getLocType()== BDLocation.TypeServerError){
                    // location failed (server error): not reported
                }else{
                    // The listener may never have been set, or destroyLocation may have cleared
                    // it, so it is checked on every callback.
                    if (onLocationGetListener!=null) onLocationGetListener.onLocationGetSuccess(bdLocation);
                }
            }
        }


    };


    public BDLocationHelper(Context context) {
        initLocation(context);

    }

    /**
     * An exception here leaves locationClient null and skips option setup and listener
     * registration, and the null checks elsewhere rely on that.
     */
    private void initLocation(Context context) {
        try {
            locationClient = new LocationClient(context);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        // The getter stores its result in locationOption itself, so this assignment keeps the same
        // cached object.
        locationOption = getDefaultLocationClientOption();
        locationClient.setLocOption(locationOption);

        locationClient.registerLocationListener(bdLocationListener);


    }


    /**
     * Builds the option once and then returns the cached copy. After destroyLocation nulls it, the
     * next call builds a fresh one. Results use bd09ll coordinates.
     */
    public LocationClientOption getDefaultLocationClientOption(){
        if(locationOption == null){
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            locationOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            // 10*1000 ms means a periodic request every 10 seconds while the client is started.
            locationOption.setScanSpan(10*1000);
            locationOption.setIsNeedAddress(true);
            locationOption.setIsNeedLocationDescribe(false);
            locationOption.setNeedDeviceDirect(true);
            locationOption.setLocationNotify(true);
            locationOption.setIgnoreKillProcess(true);
            // Overrides the false set above, so location descriptions are requested.
            locationOption.setIsNeedLocationDescribe(true);
            locationOption.setIsNeedLocationPoiList(true);
            locationOption.SetIgnoreCacheException(false);
            locationOption.setOpenGnss(true);
            locationOption.setIsNeedAltitude(false);
        }
        return locationOption;
    }




    public void startLocation(){

        // The isStarted check makes repeated calls harmless.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void destroyLocation(){


        // The client is nulled, so a later startLocation does nothing; a new helper is needed.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(bdLocationListener);
            locationClient = null;
            locationOption = null;
            onLocationGetListener = null;
        }
    }

    public void stopLocation(){

        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    private static LocationClient LastKnowBDLocationClient;
    /**
     * Created with the first context passed and kept for the whole process, so later contexts are
     * ignored.
     */
    public static BDLocation getLastKnownLocation(Context context) throws Exception {

        if(LastKnowBDLocationClient==null)LastKnowBDLocationClient = new LocationClient(context);
        return LastKnowBDLocationClient.getLastKnownLocation();

    }


    private OnLocationGetListener onLocationGetListener;
    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setOnLocationGetListener(OnLocationGetListener listener) {
        onLocationGetListener = listener;
    }

    public interface OnLocationGetListener {

        public void onLocationGetSuccess(BDLocation location);

        public void onLocationGetFail(BDLocation location);

    }

}
