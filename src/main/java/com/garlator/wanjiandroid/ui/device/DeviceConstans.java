/*
 * Static string fields shared across screens, with no owning object. Writers assign them and
 * readers pick them up later, so a reader that runs first sees null. Values are kept as strings,
 * so any formatting is done by the writer.
 */
package com.garlator.wanjiandroid.ui.device;

import java.util.HashMap;
import java.util.Map;

/**
 * The device facts the device screen shows, written by DeviceMainActivity (the GPU ones by the
 * splash screen's GL probe) and read by DeviceChildView.
 */
public class DeviceConstans {
    public static String frontCamera;
    public static String backCamera;
    public static String resolution;
    public static String screenSize;
    public static String displayDensity;
    public static String multiTouch;
    public static String memoryTotal;
    public static String memoryFree;
    public static String externalTotal;
    public static String externalFree;
    public static String sdCardTotal;
    public static String sdCardFree;
    public static String dataTotal;
    public static String dataFree;
    public static String rootState;
    public static String cpuModel;
    public static String cpuCores;
    public static String cpuBits;
    public static String cpuMaxFrequency;
    public static String cpuMinFrequency;
    public static String deviceId;
    public static String batteryLevel;
    public static String batteryTemperature;
    public static String batteryVoltage;
    public static String batteryTechnology;
    public static String nfcSupport;
    public static String networkType;
    public static String kernelVersion;
    public static String gpuRenderer;
    public static String gpuVendor;
    public static String gpuVersion;
    /**
     * Starts empty and is one shared instance; get on a key that was never put returns null, not
     * false.
     */
    public static Map<Integer, Boolean> sensorSupport = new HashMap<>();
}
