/*
 * Fills each source the device screen reads (build fields, the GPU strings in DeviceConstans, a
 * light sensor, one back camera, storage and memory sizes, phone state, NFC, network and a sticky
 * battery broadcast), then starts DeviceMainActivity_ and reads rows back as title=content pairs
 * through row. Expected sizes are built through size, and values the host decides, such as
 * resolution, density and clock range, are checked only by pattern. The camera rows are read
 * twice, before and after a permission result is delivered to the activity.
 */
package com.garlator.wanjiandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.asdj.afjiasdf.R;
import com.garlator.wanjiandroid.ui.device.DeviceConstans;
import com.garlator.wanjiandroid.ui.device.DeviceMainActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

public class DeviceInfoTest extends AppTestBase {

    /**
     * Inflates a fresh child view from the adapter, with no view to reuse, and joins the tvTitle
     * and tvContent texts with "=", so one assertion checks both that a row exists at (group,
     * child) and that its value sits under the expected title.
     */
    private static String row(ExpandableListView list, int group, int child) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        View view = adapter.getChildView(group, child, false, null, list);
        return ((TextView) view.findViewById(R.id.tvTitle)).getText() + "="
                + ((TextView) view.findViewById(R.id.tvContent)).getText();
    }

    /**
     * Formats with the app context, so an expected value such as 250 × 4096 = 1,024,000 bytes
     * comes out in the units and locale Formatter uses for that context.
     */
    private String size(long bytes) {
        return Formatter.formatFileSize(app, bytes);
    }

    /**
     * Each row shows the value of its own title, the camera rows once the permission is granted.
     */
    @Test
    public void deviceScreenShowsEachValueUnderItsOwnTitle() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setModel("MI 4W");
        DeviceConstans.gpuRenderer = "Adreno 330";
        DeviceConstans.gpuVendor = "Qualcomm";
        DeviceConstans.gpuVersion = "OpenGL ES 3.0";
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Robolectric's StatFs uses 4096-byte blocks, so the data partition is 1000 blocks in
        // total with 250 available, and the phone storage row expects 250 × 4096 over 1000 × 4096.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000, 600, 500);
        // Total 2 GiB with 512 MiB available; the memory row shows available over total.
        setMemory(2L << 30, 512L << 20);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        ShadowNfcAdapter.setNfcHardwareExists(false);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // Sticky, so a receiver registered later still gets this intent: temperature 312 is
        // expected as 31.2°C and voltage 4123 as 4.12v.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100)
                .putExtra("voltage", 4123).putExtra("temperature", 312).putExtra("technology", "Li-poly"));

        DeviceMainActivity_ activity = Robolectric.buildActivity(DeviceMainActivity_.class).setup().get();
        idle();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.epContent);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());

        assertEquals("品牌=Xiaomi", row(list, 0, 0));
        assertEquals("型号=MI 4W", row(list, 0, 1));
        assertEquals("GPU型号=Adreno 330", row(list, 0, 4));
        assertTrue(row(list, 0, 5).matches("分辨率=\\d+ x \\d+"));
        assertEquals("IMEI=861234567890123", row(list, 0, 6));
        assertEquals("ROOT状态=未ROOT", row(list, 0, 7));
        assertEquals("手机存储=" + size(250 * 4096L) + " / " + size(1000 * 4096L), row(list, 1, 0));
        assertEquals("运行内存=" + size(512L << 20) + " / " + size(2L << 30), row(list, 1, 1));
        // The external directory registered above feeds this built-in storage row, 500 of 2000
        // blocks, while the SD row below expects none.
        assertEquals("内置存储=" + size(500 * 4096L) + " / " + size(2000 * 4096L), row(list, 1, 2));
        assertEquals("SD卡=无", row(list, 1, 3));
        assertTrue(row(list, 2, 3).matches("主频=-?\\d+ ~ -?\\d+ MHz"));
        assertEquals("GPU厂商=Qualcomm", row(list, 3, 1));
        assertEquals("GPU版本=OpenGL ES 3.0", row(list, 3, 2));
        assertTrue(row(list, 3, 4).matches("像素密度=\\d+ dpi"));
        assertTrue(row(list, 3, 5).matches("多点触控=(支持|不支持)"));
        assertEquals("电池电量=45%", row(list, 5, 0));
        assertEquals("电池温度=31.2°C", row(list, 5, 1));
        assertEquals("电池电压=4.12v", row(list, 5, 2));
        assertEquals("电池类型=Li-poly", row(list, 5, 3));
        assertEquals("NFC=不支持", row(list, 7, 0));
        assertEquals("网络类型=WiFi", row(list, 8, 0));
        // Only the light sensor was added above, so it reads supported and the gyroscope row does
        // not.
        assertEquals("光线传感器=支持", row(list, 9, 3));
        assertEquals("陀螺仪=不支持", row(list, 9, 6));

        // Until the camera permission result arrives, both camera rows read unknown. The result
        // for request code 100 makes the activity fill them, and only the back row changes because
        // the one registered camera, id 0, faces back.
        assertEquals("前置摄像头=未知", row(list, 4, 0));
        assertEquals("后置摄像头=未知", row(list, 4, 1));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("前置摄像头=未知", row(list, 4, 0));
        assertTrue(row(list, 4, 1).matches("后置摄像头=\\d+万像素"));
    }
}
