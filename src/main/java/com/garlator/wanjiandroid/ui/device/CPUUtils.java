/*
 * Gathers CPU facts for a device screen from Linux text files and an Android system property.
 * getCpuInfo calls one private helper per field, and each helper reads through readCpuFile or
 * getSystemProperty and parses the text. Failures are caught inside the helpers, so a missing or
 * unreadable source gives -1 for the numbers, 32 bits, or a null model, and never an exception.
 * The class keeps no state, so the helpers can run in any order.
 */
package com.garlator.wanjiandroid.ui.device;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class CPUUtils {

    // readCpuFile 的读取类型
    public static final int cpuInfoType = 1;
    public static final int kernelMaxType = 2;
    public static final int maxFreqType = 3;
    public static final int minFreqType = 4;

    /**
     * getCpuInfo fills this holder once. The frequencies and core count are -1 when their file
     * could not be read or parsed.
     */
    public static class CPU {
        public String model; // 型号
        public int bits; // 位数
        public int cores; // 核数
        public int minFreq; // 最小频率
        public int maxFreq; // 最大频率
    }

    public static CPU getCpuInfo() {
        CPU cpu = new CPU();
        cpu.model = readCpuInfo();
        cpu.bits = getCpuBits();
        cpu.cores = getCoreCount();
        cpu.minFreq = getMinFreq();
        cpu.maxFreq = getMaxFreq();
        return cpu;
    }


    /**
     * 读取CPU文件
     *
     * @param cpuFilePath 文件路径
     * @param type        读取类型
     */
    private static String readCpuFile(String cpuFilePath, final int type) {
        // Stays null if the file can't be opened. For cpuInfoType it is also null when no line
        // matches, because the loop only ends on readLine returning null.
        String cpuInfo = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(cpuFilePath));

            switch (type) {
                case cpuInfoType:
                    while ((cpuInfo = bufferedReader.readLine()) != null) {
                        // Takes the text after the first colon, so "model name : ABC" gives "ABC".
                        // Only arr[1] is kept, so a value that holds a further colon is cut at
                        // that colon.
                        if (cpuInfo.startsWith("Processor") || cpuInfo.startsWith("model name")) {
                            String[] arr = cpuInfo.split(":");
                            // split drops trailing empty parts, so a line such as "Processor :"
                            // has length 1 and is skipped.
                            if (arr.length > 1) {
                                cpuInfo = arr[1].trim();
                                // This break leaves only the while loop and keeps the matched
                                // value in cpuInfo. The break below it leaves the switch.
                                break;
                            }
                        }
                    }
                    break;
                case kernelMaxType:
                case minFreqType:
                case maxFreqType:
                    // These sysfs files hold one number on their first line. The raw line is
                    // returned, and the caller parses it.
                    cpuInfo = bufferedReader.readLine();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cpuInfo;
    }

    /**
     * 读取系统属性，用于读取cpu位数
     */
    private static String getSystemProperty(String propName, String defValue) {
        String value = defValue;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Any
            // failure, such as the class or method not being found, returns defValue.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(c, propName, ""));
        } catch (Exception e) {
            value = defValue;
        }
        return value;
    }

    /**
     * 获取cpu的最小频率
     */
    private static int getMinFreq() {
        int minFreq = -1;
        try {
            String cpuInfo = readCpuFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq", minFreqType);
            // parseInt throws on null or non-numeric text, and the empty catch turns that into the
            // -1 result.
            minFreq = Integer.parseInt(cpuInfo);
        } catch (Exception e) {

        }
        return minFreq;
    }

    /**
     * 获取cpu的最大频率
     */
    private static int getMaxFreq() {
        int maxFreq = -1;
        try {
            String cpuInfo = readCpuFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", maxFreqType);
            maxFreq = Integer.parseInt(cpuInfo);
        } catch (Exception e) {

        }
        return maxFreq;
    }

    /**
     * 读取获得CPU型号信息
     */
    private static String readCpuInfo() {
        String cpuInfo = "";
        try {
            cpuInfo = readCpuFile("/proc/cpuinfo", cpuInfoType);
        } catch (Exception e) {

        }
        return cpuInfo;
    }

    /**
     * 从文件获取核数
     */
    private static int getCoreCount() {
        int cpuNum = -1;
        try {
            String cpuInfo = readCpuFile("/sys/devices/system/cpu/kernel_max", kernelMaxType);
            int kernelMax = Integer.parseInt(cpuInfo);
            // kernel_max holds the highest CPU index counted from zero, so a file holding "7"
            // gives 8.
            cpuNum = kernelMax + 1;
        } catch (Exception e) {

        }
        return cpuNum;
    }

    /**
     * 获取cpu位数
     */
    private static int getCpuBits() {
        // A non-empty 64-bit ABI list means 64. An empty value, including the "" fallback when
        // reflection fails, means 32.
        int cpuBits = getSystemProperty("ro.product.cpu.abilist64", "").length() > 0 ? 64 : 32;
        return cpuBits;
    }
}
