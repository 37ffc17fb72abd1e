/*
 * Reports the device's network state: connection class and type, SIM carrier, Wi-Fi details and
 * local IP addresses. Instance methods read the TelephonyManager, ConnectivityManager and
 * WifiManager fields that the injector fills after construction, so they work only on injected
 * instances. Static helpers instead fetch system services from a Context on every call. Local
 * addresses come from enumerating network interfaces rather than from any manager. getNetworkClass
 * combines the active connection type with the telephony network type.
 */
package com.garlator.wanjiandroid.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.log4j.Logger;

/**
 * 网络信息管理类
 */
@Singleton
public class NetworkHelper {
    private static final Logger LOG = Logger.getLogger("NetworkHelper");

    /**
     * Labels returned by getNetworkTypeName; isWifi and is3G compare against them.
     */
    public static final String TYPE_3G = "3g";
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_NON = "non";
    /**
     * findLocalIp returns this value whenever any local address starts with it, ahead of every
     * other address.
     */
    public static final String SHARED_HOTSPOT_IP = "192.168.42.129";
    /**
     * Codes returned by getNetworkClass; NET_WIFI sits between NET_UNKNOWN and NET_2G, so the
     * numbers do not rank speed.
     */
    public static final int NET_UNKNOWN = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;

    /**
     * Filled by the injection adapter after construction; an instance built outside injection has
     * them null.
     */
    @Inject
    TelephonyManager telephonyManager;
    @Inject
    ConnectivityManager connectivityManager;
    @Inject
    WifiManager wifiManager;

    @Inject
    public NetworkHelper() {
    }

    /**
     * Sets only the connectivity and Wi-Fi managers from the Context; telephonyManager stays null,
     * so the operator methods cannot run on such an instance.
     */
    private NetworkHelper(final Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Looks up services from the Context on each call instead of using injected fields. A
     * connected Wi-Fi network gives NET_WIFI. A mobile one gives NET_4G for LTE or NR, else NET_3G
     * or NET_2G from the switch below. Any other connected type, or no connection, gives
     * NET_UNKNOWN.
     */
    public static int getNetworkClass(final Context context) {
        int netWorkClass = NetworkHelper.NET_UNKNOWN;
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null here, hence the check before isConnected.
        final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if ((activeNetInfo != null) && activeNetInfo.isConnected()) {
            final String type = activeNetInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                netWorkClass = NetworkHelper.NET_WIFI;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                final boolean is4GNetwork = isLteNetwork(context);
                if (is4GNetwork) {
                    netWorkClass = NetworkHelper.NET_4G;
                } else {
                    boolean is3GNetwork;
                    final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // For example HSPA maps to NET_3G and EDGE to NET_2G; NETWORK_TYPE_UNKNOWN and
                    // every unlisted type also end as NET_2G, not NET_UNKNOWN.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            is3GNetwork = false;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            is3GNetwork = true;
                            break;
                        default:
                            is3GNetwork = false;
                            break;
                    }
                    netWorkClass = is3GNetwork ? NetworkHelper.NET_3G : NetworkHelper.NET_2G;
                }
            } else {
                netWorkClass = NetworkHelper.NET_UNKNOWN;
            }
        }
        return netWorkClass;
    }

    private static String intToIp(final int i) {
        String ip = "";
        if (i == 0) {
            ip = "";
        } else {
            final StringBuffer sbIP = new StringBuffer();
            sbIP.append(i & 0xFF).append(".");
            sbIP.append((i >> 8) & 0xFF).append(".");
            sbIP.append((i >> 16) & 0xFF).append(".");
            sbIP.append((i >> 24) & 0xFF);
            ip = sbIP.toString();
        }
        return ip;
    }

    /**
     * Blocks on a DNS lookup and returns the resolved address as text; an unknown host or any
     * other exception is logged and yields "".
     */
    private static String resolveHost(final String domainName) {
        LOG.debug("domainName : " + domainName);
        String ip = "";
        InetAddress address = null;
        try {
            address = InetAddress.getByName(domainName);
        } catch (final UnknownHostException e) {
            LOG.debug("UnknownHostException : " + e);
            e.printStackTrace();
        } catch (final Exception e) {
            LOG.debug("Exception : " + e);
        }
        LOG.debug("address : " + address);
        if (address != null) {
            ip = address.getHostAddress();
        }
        LOG.debug("ip : " + ip);
        return ip;
    }

    /**
     * A prefix test, so any entry that merely begins with SHARED_HOTSPOT_IP counts; a null array
     * throws NullPointerException.
     */
    private static boolean containsSharedIp(final String[] ips) {
        boolean containsSharedIp = false;
        for (final String ip : ips) {
            if (ip.startsWith(NetworkHelper.SHARED_HOTSPOT_IP)) {
                containsSharedIp = true;
                break;
            }
        }
        return containsSharedIp;
    }

    private static int getWifiSignalLevel(final Context context) {
        int signal;
        final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wm.getConnectionInfo();
        final int rssi = wifiInfo.getRssi();
        // Buckets RSSI in dBm: -80 gives 1, -70 and -60 give 2, -50 and above give 3.
        if (rssi < -70) {
            signal = 1;
        } else if ((rssi >= -70) && (rssi < -50)) {
            signal = 2;
        } else {
            signal = 3;
        }
        return signal;
    }

    /**
     * Fetches WifiManager from the Context rather than the injected field, so it works as a static
     * call.
     */
    private static String getWifiMacAddress(final Context context) {
        final WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo wifiInfo = wm.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    /**
     * Depends on getNetworkTypeName and therefore on the injected connectivityManager.
     */
    private boolean isWifi() {
        return NetworkHelper.TYPE_WIFI.equals(getNetworkTypeName());
    }

    /**
     * LTE returns false here, as do the 2G types, NR and anything unlisted; only the UMTS,
     * HSPA-family, EVDO and EHRPD types return true.
     */
    private static boolean isMobile3GOrBetter(final Context context) {
        boolean isMobile3G = false;
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final int networkType = telephonyManager.getNetworkType();

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                isMobile3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                isMobile3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                isMobile3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                isMobile3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                isMobile3G = false;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                isMobile3G = true;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                isMobile3G = false;
                break;
            default:
                // 未知网络类型
                isMobile3G = false;
                break;
        }
        return isMobile3G;
    }

    /**
     * True for every active connection of type TYPE_MOBILE, LTE included, because
     * getNetworkTypeName labels them all TYPE_3G.
     */
    private boolean is3G() {
        return NetworkHelper.TYPE_3G.equals(getNetworkTypeName());
    }

    /**
     * 判断当前手机是否为4G网络. 5G (NR) counts here too, as the fastest class there is.
     */
    private static boolean isLteNetwork(final Context context) {
        // The only check here that treats LTE as true; getNetworkClass consults it before its own
        // switch.
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean is4G;
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                is4G = true;
                break;
            default:
                is4G = false;
                break;
        }
        return is4G;
    }

    /**
     * Returns the Wi-Fi connection's IP address in dotted form, or an empty string.
     */
    private String getWifiIpAddress() {
        // Missing connection info leaves "", and intToIp turns the zero address into "" as well.
        String info = "";
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            info = NetworkHelper.intToIp(wifiInfo.getIpAddress());
        }
        return info;
    }

    /**
     * findLocalIp already catches its own exceptions, so this catch is a second fallback; both
     * paths end in "" when nothing is found.
     */
    private static String getLocalIpAddress() {
        try {
            final String localIp = findLocalIp();
            if (!TextUtils.isEmpty(localIp)) {
                return localIp;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prefers SHARED_HOTSPOT_IP if any local address starts with it. Otherwise returns the first
     * address starting with "192." in interface enumeration order, so IPv6 addresses never match.
     * When getAllHostAddresses returns null the loop throws, and the catch returns "".
     */
    private static String findLocalIp() {
        try {
            boolean sharedConnection = false;
            final String[] localAddresses = getAllHostAddresses();
            for (final String address : localAddresses) {
                if (address.startsWith(NetworkHelper.SHARED_HOTSPOT_IP)) {
                    sharedConnection = true;
                    break;
                }
            }
            if (sharedConnection) {
                return NetworkHelper.SHARED_HOTSPOT_IP;
            }

            for (final String address : localAddresses) {
                if (address.startsWith("192.")) {
                    return address;
                }
            }
        } catch (final Exception ignored) {
        }
        return "";
    }

    /**
     * Gathers every non-empty host address of every interface, joined with ';' and then split;
     * split drops the trailing empty piece. Returns null when there are no addresses or
     * enumeration throws SocketException, so callers must handle null.
     */
    private static String[] getAllHostAddresses() {
        final StringBuffer ret = new StringBuffer();
        String[] returnStrs = null;
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null) {
                while (networkInterfaces.hasMoreElements()) {
                    final NetworkInterface networkInterface = networkInterfaces.nextElement();
                    if (networkInterface != null) {
                        final Enumeration<InetAddress> netAddresses = networkInterface.getInetAddresses();
                        if (netAddresses != null) {
                            while (netAddresses.hasMoreElements()) {
                                final InetAddress inetAddress = netAddresses.nextElement();
                                if ((inetAddress != null) && (inetAddress.getHostAddress() != null)) {
                                    final String ia = inetAddress.getHostAddress();
                                    if (!TextUtils.isEmpty(ia)) {
                                        ret.append(ia).append(';');
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (final SocketException ex) {
            return returnStrs;
        }
        if (ret.length() > 0) {
            returnStrs = ret.toString().split(";");
        }
        return returnStrs;
    }

    /**
     * Connected means an active network exists and reports isConnected; needs the injected
     * connectivityManager.
     */
    public final boolean isNetworkConnected() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null) && networkInfo.isConnected();
    }

    /**
     * Any TYPE_MOBILE network reports TYPE_3G whatever its generation, and Wi-Fi reports
     * TYPE_WIFI. No active network, another type, or an exception gives TYPE_NON.
     */
    public final String getNetworkTypeName() {
        String netType = NetworkHelper.TYPE_NON;
        try {
            final NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
            if (networkinfo != null) {
                if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = NetworkHelper.TYPE_3G;
                } else if (ConnectivityManager.TYPE_WIFI == networkinfo.getType()) {
                    netType = NetworkHelper.TYPE_WIFI;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Maps the SIM operator code to one of three fixed names: 46000 or 46002 to the first, 46001
     * to the second, 46003 to the third. A null or other code leaves carrierType 0, which no case
     * matches, so "" is returned.
     */
    public final String getOperatorName() {
        String operatorName = "";
        final int EM_MOBILE = 1;
        final int EM_UNICOM = 2;
        final int EM_TELECOM = 3;
        int carrierType = 0;
        final String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {
                // 中国移动
                carrierType = EM_MOBILE;
            } else if (simOperator.equals("46001")) {
                // 中国联通
                carrierType = EM_UNICOM;
            } else if (simOperator.equals("46003")) {
                // 中国电信
                carrierType = EM_TELECOM;
            } else {
                carrierType = 0;
            }
        }
        switch (carrierType) {
            case EM_MOBILE:
                operatorName = "中国移动";
                break;
            case EM_UNICOM:
                operatorName = "中国联通";
                break;
            case EM_TELECOM:
                operatorName = "中国电信";
                break;
        }
        return operatorName;
    }

    /**
     * Same code mapping as getOperatorName but as numbers 1 to 3, with 0 for null or unknown
     * codes; the two must be changed together.
     */
    private int getOperatorType() {
        int operatorNum = 0;
        final String simOperator = telephonyManager.getSimOperator();
        if (simOperator != null) {
            if (simOperator.equals("46000") || simOperator.equals("46002")) {
                // 中国移动
                operatorNum = 1;
            } else if (simOperator.equals("46001")) {
                // 中国联通
                operatorNum = 2;
            } else if (simOperator.equals("46003")) {
                // 中国电信
                operatorNum = 3;
            } else {
                operatorNum = 0;
            }
        }
        return operatorNum;
    }

    private String getWifiBssid() {
        final WifiInfo info = wifiManager.getConnectionInfo();
        // Null connection info or a null BSSID both give "".
        return (info == null) ? "" :
                (info.getBSSID() == null) ? "" :
                        info.getBSSID();
    }

    private String getWifiSsid() {
        String ssid = "";
        try {
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            ssid = (wifiInfo != null) ? wifiInfo.getSSID() : "";
            ssid = (ssid == null) ? "" : ssid;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Android may report the SSID wrapped in double quotes, so every quote is removed and the
        // result lowercased in the default locale: "\"Home\"" becomes "home". No connection or an
        // exception gives "".
        return ssid.replace("\"", "").toLowerCase();
    }

    private String getSsidWithoutQuotes() {
        String ssid = getWifiSsid();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private String getWifiMac() {
        final WifiInfo info = wifiManager.getConnectionInfo();
        // Missing connection info or a null MAC both give "".
        return (info == null) ? "" :
                (info.getMacAddress() == null) ? "" :
                        info.getMacAddress();
    }
}
