/*
 * Shows a screen of hardware and system facts grouped in an expandable list. Once the views are
 * bound, loadDeviceInfo runs off the UI thread. It builds ten groups of row labels in deviceInfos
 * and writes each measured value into static fields of DeviceConstans. It then hands over to
 * showDeviceList on the UI thread, which creates the adapter and expands every group. Injection in
 * onCreate must finish before that load starts, because the load reads osHelper and networkHelper.
 * From Android M, camera facts need the camera permission, so they may be filled later in
 * onRequestPermissionsResult.
 */
package com.garlator.wanjiandroid.ui.device;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.PointF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.App;
import com.garlator.wanjiandroid.base.DeviceUtils;
import com.garlator.wanjiandroid.base.NetworkHelper;
import com.garlator.wanjiandroid.base.OSHelper;
import com.garlator.wanjiandroid.components.stat.UmAgent;
import com.garlator.wanjiandroid.ui.base.BaseActivity;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_device_main)
public class DeviceMainActivity extends BaseActivity {
    /**
     * Request code sent with the camera permission request and matched again in
     * onRequestPermissionsResult; results with any other code are ignored there.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    @ViewById(R.id.epContent)
    ExpandableListView contentList;

    @ViewById(R.id.pbLoading)
    ProgressBar loadingBar;

    @Inject
    OSHelper osHelper;

    @Inject
    NetworkHelper networkHelper;

    /**
     * Child graph that extends the application's graph with DeviceMainActivityModule, built in
     * initInjection.
     */
    private ObjectGraph objectGraph;

    @Override
    protected final String getTitleText() {
        return getString(R.string.device_main_title);
    }

    private void initInjection() {
        // plus layers this activity's module over the application graph, then inject fills the
        // @Inject fields osHelper and networkHelper.
        objectGraph = ((App) getApplication()).getObjectGraph().plus(new DeviceMainActivityModule(this));
        objectGraph.inject(this);
    }

    /**
     * Fills DeviceConstans.frontCamera and backCamera with each camera's largest picture size,
     * counted in units of ten thousand pixels. Both fields start as the unknown label, so a
     * missing camera, or an exception (which is swallowed), leaves that label in place.
     */
    private void loadCameraInfo() {
        DeviceConstans.frontCamera = DeviceConstans.backCamera = getString(R.string.base_unknown);
        try {

            int numberOfCameras = Camera.getNumberOfCameras();
            // Walks camera indexes from the highest down to 0. When two cameras face the same way,
            // the lower index is written last and wins.
            for (int i = numberOfCameras - 1; i != -1; --i) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                // The camera has to be opened to read its parameters; it is released further down
                // once its sizes have been read.
                Camera curCamera = Camera.open(i);
                Camera.Parameters parameters = curCamera.getParameters();

                List<Camera.Size> cameraSizes = parameters.getSupportedPictureSizes();
                if (null != cameraSizes && cameraSizes.size() > 0) {
                    // Only the largest pixel count is kept. The first size seeds the maximum, so a
                    // list with one entry still gives a value.
                    Camera.Size maxSize = cameraSizes.get(0);
                    int maxPixels = maxSize.height * maxSize.width;
                    for (Camera.Size cameraSize : cameraSizes) {
                        int curMaxPixels = cameraSize.height * cameraSize.width;
                        if (curMaxPixels > maxPixels) {
                            maxPixels = curMaxPixels;
                        }
                    }

                    // Integer division truncates: a 4000 x 3000 size gives 12000000 pixels, stored
                    // as 1200 followed by the ten-thousand-pixel label.
                    int tenThousandPixels = maxPixels / 10000;

                    // Only back and front facing are recognised; any other facing value leaves
                    // both fields unchanged.
                    if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                        DeviceConstans.backCamera = tenThousandPixels + getString(R.string.device_ten_toushand_pixel);
                    } else if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        DeviceConstans.frontCamera = tenThousandPixels + getString(R.string.device_ten_toushand_pixel);
                    }
                }

                if (curCamera != null) {
                    curCamera.release();
                }
            }
        } catch (Exception ex) {

        }
    }

    @AfterViews
    @Background
    void loadDeviceInfo() {
        // Group children are row labels only; the value for each row is computed further down into
        // DeviceConstans.
        DeviceInfo deviceBaseInfo = new DeviceInfo();
        deviceBaseInfo.groupTitle = getString(R.string.device_list_group_base);
        deviceBaseInfo.children.add(getString(R.string.device_list_child_brand));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_type));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_android_version));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_cpu_type));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_gpu_type));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_resolution));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_device_imei));
        deviceBaseInfo.children.add(getString(R.string.device_list_child_root));
        deviceInfos.add(deviceBaseInfo);

        DeviceInfo deviceStorageInfo = new DeviceInfo();
        deviceStorageInfo.groupTitle = getString(R.string.device_list_group_storage);
        deviceStorageInfo.children.add(getString(R.string.device_list_child_device_storage));
        deviceStorageInfo.children.add(getString(R.string.device_list_child_device_memory));
        deviceStorageInfo.children.add(getString(R.string.device_list_child_inner_storage));
        deviceStorageInfo.children.add(getString(R.string.device_list_child_ext_storage));
        deviceInfos.add(deviceStorageInfo);

        DeviceInfo cpuStorgeInfo = new DeviceInfo();
        cpuStorgeInfo.groupTitle = getString(R.string.device_list_group_cpu);
        cpuStorgeInfo.children.add(getString(R.string.device_list_child_cpu_type));
        cpuStorgeInfo.children.add(getString(R.string.device_list_child_cpu_arch));
        cpuStorgeInfo.children.add(getString(R.string.device_list_child_cpu_sum));
        cpuStorgeInfo.children.add(getString(R.string.device_list_child_cpu_frequence));
        deviceInfos.add(cpuStorgeInfo);

        DeviceInfo displayInfo = new DeviceInfo();
        displayInfo.groupTitle = getString(R.string.device_list_group_display);
        displayInfo.children.add(getString(R.string.device_list_child_gpu_type));
        displayInfo.children.add(getString(R.string.device_list_child_gpu_provider));
        displayInfo.children.add(getString(R.string.device_list_child_gpu_version));
        displayInfo.children.add(getString(R.string.device_list_child_resolution));
        displayInfo.children.add(getString(R.string.device_list_child_display_density));
        displayInfo.children.add(getString(R.string.device_list_child_multi_touch));
        deviceInfos.add(displayInfo);

        DeviceInfo cameraInfo = new DeviceInfo();
        cameraInfo.groupTitle = getString(R.string.device_list_group_camera);
        cameraInfo.children.add(getString(R.string.device_list_child_camera_front));
        cameraInfo.children.add(getString(R.string.device_list_child_camera_back));
        deviceInfos.add(cameraInfo);

        DeviceInfo batteryInfo = new DeviceInfo();
        batteryInfo.groupTitle = getString(R.string.device_list_group_battery);
        batteryInfo.children.add(getString(R.string.device_list_child_battery_capacity));
        batteryInfo.children.add(getString(R.string.device_list_child_battery_temperature));
        batteryInfo.children.add(getString(R.string.device_list_child_battery_voltage));
        batteryInfo.children.add(getString(R.string.device_list_child_battery_technology));
        deviceInfos.add(batteryInfo);

        DeviceInfo androidInfo = new DeviceInfo();
        androidInfo.groupTitle = getString(R.string.device_list_group_os);
        androidInfo.children.add(getString(R.string.device_list_child_android_version));
        androidInfo.children.add(getString(R.string.device_list_child_andrid_sdk_version));
        androidInfo.children.add(getString(R.string.device_list_child_andrid_core));
        deviceInfos.add(androidInfo);

        DeviceInfo transmission = new DeviceInfo();
        transmission.groupTitle = getString(R.string.device_list_group_transmission);
        transmission.children.add(getString(R.string.device_list_child_nfc));
        deviceInfos.add(transmission);

        DeviceInfo network = new DeviceInfo();
        network.groupTitle = getString(R.string.device_list_group_network);
        network.children.add(getString(R.string.device_list_child_network_interface));
        deviceInfos.add(network);

        DeviceInfo devInfo = new DeviceInfo();
        devInfo.groupTitle = getString(R.string.device_list_group_other);
        devInfo.children.add(getString(R.string.device_list_child_sensor_orientation));
        devInfo.children.add(getString(R.string.device_list_child_sensor_gravity));
        devInfo.children.add(getString(R.string.device_list_child_sensor_acceleromerer));
        devInfo.children.add(getString(R.string.device_list_child_sensor_light));
        devInfo.children.add(getString(R.string.device_list_child_sensor_magnetic_field));
        devInfo.children.add(getString(R.string.device_list_child_sensor_proximity));
        devInfo.children.add(getString(R.string.device_list_child_sensor_gyroscope));
        devInfo.children.add(getString(R.string.device_list_child_sensor_ambient_temperature));
        devInfo.children.add(getString(R.string.device_list_child_sensor_pressure));
        devInfo.children.add(getString(R.string.device_list_child_sensor_relative_humidity));
        devInfo.children.add(getString(R.string.device_list_child_sensor_linear_acceleration));
        devInfo.children.add(getString(R.string.device_list_child_sensor_rotation_vector));
        deviceInfos.add(devInfo);

        // Screen facts: resolution as width x height, size in inches to two decimals, density in
        // dpi, and multi-touch as a supported or unsupported label.
        Point screenPoint = ShowUtils.getRealScreenSize(this);
        DeviceConstans.resolution = screenPoint.x + " x " + screenPoint.y;
        DeviceConstans.screenSize = String.format("%.2f", ShowUtils.getScreenInches(this)) + getString(R.string.base_inch);
        DeviceConstans.displayDensity = ShowUtils.getDensityDpi() + " dpi";
        DeviceConstans.multiTouch = (ShowUtils.hasMultiTouch(this) ? getString(R.string.base_support) : getString(R.string.base_nonsupport));

        // From Android M the camera permission is checked at run time. Without it the camera
        // fields are not filled here; showDeviceList asks for the permission and
        // onRequestPermissionsResult fills them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                loadCameraInfo();
            }
        } else {
            loadCameraInfo();
        }
        // 内存

        PointF memorySize = osHelper.getMemory();
        // x of the returned point is used as total memory and y as free memory. A null result
        // leaves both memory fields untouched.
        if (null != memorySize) {
            DeviceConstans.memoryTotal = Formatter.formatFileSize(this, (long) memorySize.x);
            DeviceConstans.memoryFree = Formatter.formatFileSize(this, (long) memorySize.y);
        }

        // 存
        long externalFreeSize = DeviceUtils.getExternalFreeSize(this);
        long externalTotalSize = DeviceUtils.getExternalTotalSize(this);

        // Each storage pair is written only when both sizes are non-negative, so a negative size
        // from DeviceUtils leaves that pair as it was.
        if (externalTotalSize >= 0 && externalFreeSize >= 0) {
            DeviceConstans.externalTotal = Formatter.formatFileSize(this, externalTotalSize);
            DeviceConstans.externalFree = Formatter.formatFileSize(this, externalFreeSize);
        }

        long freeSdcard = DeviceUtils.getSdCardFreeSize(this);
        long totalSdcard = DeviceUtils.getSdCardTotalSize(this);
        if (freeSdcard >= 0 && totalSdcard >= 0) {
            DeviceConstans.sdCardFree = Formatter.formatFileSize(this, freeSdcard);
            DeviceConstans.sdCardTotal = Formatter.formatFileSize(this, totalSdcard);
        }

        long dataTotal = DeviceUtils.getDataTotalSize();
        long dataFree = DeviceUtils.getDataFreeSize();
        if (dataTotal >= 0 && dataFree >= 0) {
            DeviceConstans.dataTotal = Formatter.formatFileSize(this, dataTotal);
            DeviceConstans.dataFree = Formatter.formatFileSize(this, dataFree);
        }

        // Root state is shown as a rooted or unrooted label; OSHelper.isRooted is called
        // statically, not through the injected instance.
        DeviceConstans.rootState = OSHelper.isRooted() ? getString(R.string.device_rooted) : getString(R.string.device_unroot);

        CPUUtils.CPU cpuInfo = CPUUtils.getCpuInfo();
        DeviceConstans.cpuModel = cpuInfo.model;
        DeviceConstans.cpuCores = cpuInfo.cores + "";
        DeviceConstans.cpuBits = cpuInfo.bits + "";
        // Frequencies are divided by 1000 with integer division, so a reading of 1804800 is shown
        // as 1804.
        DeviceConstans.cpuMaxFrequency = cpuInfo.maxFreq / 1000 + "";
        DeviceConstans.cpuMinFrequency = cpuInfo.minFreq / 1000 + "";

        SensorManager sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
        List<Sensor> sensorList = sensorMgr.getSensorList(Sensor.TYPE_ALL);

        // A new map replaces the old one on each run. The twelve listed types start as false so
        // each has an entry, then every type the device reports is set true. Reported types
        // outside the list are added as true too.
        DeviceConstans.sensorSupport = new HashMap<Integer, Boolean>();
        DeviceConstans.sensorSupport.put(Sensor.TYPE_ORIENTATION, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_GRAVITY, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_ACCELEROMETER, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_LIGHT, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_MAGNETIC_FIELD, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_PROXIMITY, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_GYROSCOPE, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_PRESSURE, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_AMBIENT_TEMPERATURE, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_RELATIVE_HUMIDITY, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_LINEAR_ACCELERATION, false);
        DeviceConstans.sensorSupport.put(Sensor.TYPE_ROTATION_VECTOR, false);

        for (Sensor curSensor : sensorList) {
            DeviceConstans.sensorSupport.put(curSensor.getType(), true);
        }

        DeviceConstans.deviceId = osHelper.getDeviceId();

        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without subscribing to later updates.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        String technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        int health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

        // The level is scaled to a percentage: level 45 with scale 100 gives 45%. Temperature
        // arrives in tenths of a degree, so 285 becomes 28.5°C.
        DeviceConstans.batteryLevel = String.valueOf(level * 100 / scale) + "%";
        DeviceConstans.batteryTemperature = String.valueOf(temperature / 10.0f) + "°C";
        // Voltage values below 100 are not in millivolts, so it is estimated from the charge level instead
        double voltageDouble = voltage >= 100 ? (voltage / 1000.0) : level * 0.01f * 0.7072 + 3.5451;
        // A reported 4123 becomes 4.12v. A value below 100 uses the raw level instead: level 50
        // gives 50 × 0.01 × 0.7072 + 3.5451, shown as 3.90v.
        DeviceConstans.batteryVoltage = String.format("%.2f", voltageDouble) + "v";
        DeviceConstans.batteryTechnology = technology;

        try {
            // NFC counts as unsupported when there is no default adapter. An exception is
            // swallowed and leaves nfcSupport as it was.
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            DeviceConstans.nfcSupport = nfcAdapter == null ? getString(R.string.base_nonsupport) : getString(R.string.base_support);
        } catch (Exception e) {

        }

        String netWorkType = networkHelper.getNetworkTypeName();
        // Only the WiFi and 3G type names get their own label; every other name falls through to
        // the default none label.
        switch (netWorkType) {
            default:
                DeviceConstans.networkType = getString(R.string.network_speed_type_none);
                break;
            case NetworkHelper.TYPE_WIFI:
                DeviceConstans.networkType = getString(R.string.network_speed_type_wifi);
                break;
            case NetworkHelper.TYPE_3G:
                DeviceConstans.networkType = getString(R.string.network_speed_type_mobile);
                break;
        }

        DeviceConstans.kernelVersion = OSHelper.getKernelVersion();


        // Called from the background thread; the subclass's UI thread variant posts the real work
        // to the main looper.
        showDeviceList();
    }

    @UiThread
    void showDeviceList() {
        // Hides the progress bar and reveals the list now that all values are in place.
        loadingBar.setVisibility(View.GONE);
        contentList.setVisibility(View.VISIBLE);

        contentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the user cannot collapse the groups
                // expanded below.
                return true;
            }
        });

        adapter = new DeviceExpandAdapter(this, deviceInfos);

        contentList.setAdapter(adapter);
        // Read before any group is expanded, so the count covers groups only and every group gets
        // expanded.
        int groupCount = contentList.getCount();
        for (int i = 0; i < groupCount; ++i) {
            contentList.expandGroup(i);
        }

        // The request is made only after the adapter exists, since onRequestPermissionsResult
        // calls adapter.notifyDataSetChanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before the subclass sets the content view, so
        // osHelper and networkHelper are set before loadDeviceInfo starts.
        initInjection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the statistics session; paired with resumeSession in onResume.
        UmAgent.pauseSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmAgent.resumeSession(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE:
                // Acts only when the first result is a grant. The camera fields are then read on
                // the UI thread and the adapter is told to redraw.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadCameraInfo();
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Groups shown by the list, filled by loadDeviceInfo and given to the adapter in
     * showDeviceList.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
    /**
     * Created in showDeviceList and null until then.
     */
    private DeviceExpandAdapter adapter;
}
