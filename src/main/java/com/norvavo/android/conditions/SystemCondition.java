/*
 * Gathers a snapshot of the device and runtime: model and device id and OS version always, and in
 * QA mode also CPU, memory, storage, a hash of the app package, environment variables, system
 * properties and the locale. Each value goes into a Tree under slash-separated paths such as
 * "memory/free" and into a nested JSONObject that toJson returns. The constructor injects
 * dependencies and then fetches at once, so the injected Configuration must be in place before
 * fetchSystemConditionInfo reads its mode. acquire repeats the whole fetch into the same tree and
 * JSON objects.
 */
package com.norvavo.android.conditions;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.device.DeviceUtils;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.util.Files;

import com.google.inject.Inject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.json.JSONObject;

/**
 * Collects data about Environment of the Android device on which SDK is running
 */
public class SystemCondition extends Condition implements ConditionModel {
    private static final String TAG = SystemCondition.class.getSimpleName();
    /**
     * Root JSON object; each section adds its own nested object under a key such as "device", "os"
     * or "memory".
     */
    JSONObject systemConditionJson = new JSONObject();
    @Inject
    Configuration configuration;
    private Tree resultTree;

    public SystemCondition(Context context) {
        super(context);
        // Must come first, because fetchSystemConditionInfo below dereferences the injected
        // configuration.
        AppInjector.injectMembers(this);
        resultTree = new Tree();
        fetchSystemConditionInfo();
    }

    /* (non-Javadoc)
     * @see com.norvavo.android.conditions.ConditionModel#asTree()
     */
    @Override
    public Tree asTree() {
        return resultTree;
    }

    private void fetchSystemConditionInfo() {
        fetchDeviceData();
        fetchOperatingSystemVersion();
        // Outside QA mode only device and OS data are collected.
        if (configuration.mode == Applause.Mode.QA) {
            fetchCpuString();
            fetchMemoryState();
            fetchStorageState();
            fetchEnvironment();
            fetchLocale();
        }
    }

    void fetchEnvironment() {
        JSONObject environmentJson = new JSONObject();
        fetchUuid(environmentJson);
        fetchEnvironmentVariables(environmentJson);
        fetchEnvironmentProperties(environmentJson);
        JsonUtils.safePut(systemConditionJson, "environment", environmentJson);
    }

    private void fetchUuid(JSONObject environmentJson) {
        String apkPath = getContext().getApplicationInfo().sourceDir;
        // One-byte fallback input, hashed instead if the APK or its manifest entry cannot be read.
        byte[] buf = new byte[1];
        buf[0] = (byte) 'a';

        // Reads the whole META-INF/MANIFEST.MF of the installed APK into memory in 16384-byte
        // chunks; an I/O error, or the NullPointerException from a missing entry, leaves the
        // fallback byte in place.
        try (JarFile jarFile = new JarFile(apkPath)) {
            ZipEntry je = jarFile.getEntry("META-INF/MANIFEST.MF");
            InputStream input = jarFile.getInputStream(je);
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            int i = 0;
            byte[] buffer = new byte[0x4000];
            while ((i = input.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, i);
            }
            out.flush();
            buf = out.toByteArray();
        } catch (IOException | NullPointerException e1) {
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.reset();
        byte[] digest = md.digest(buf);
        // Formats the digest as uppercase hex zero-padded to two digits per byte; SHA-256 gives 32
        // bytes, so the width is 64 and leading zero bytes still appear as "00".
        final String uuidString = String.format("%0" + (digest.length << 1) + "X",
                new BigInteger(1, digest));
        resultTree.setValue("environment/uuid", uuidString);
        JsonUtils.safePut(environmentJson, "uuid", uuidString);
    }

    private void fetchDeviceData() {
        JSONObject deviceJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "device", deviceJson);
        resultTree.setValue("device/model", Build.MODEL);
        JsonUtils.safePut(deviceJson, "model", Build.MODEL);
        String deviceId = DeviceUtils.getDeviceId(getContext());
        resultTree.setValue("device/id", deviceId);
        JsonUtils.safePut(deviceJson, "id", (deviceId));
    }

    /**
     * Builds one line from /proc/cpuinfo in the order Processor; Hardware; Features; BogoMIPS,
     * adding each optional field only when its key is present, giving a line like "A; B; C; 38.40
     * bogoMIPS". If Processor is absent, StringBuilder appends the text "null".
     */
    private void fetchCpuString() {
        Map<String, String> cpuMap = Files.readMap(new File("/proc/cpuinfo"));

        StringBuilder cpuStringBuilder = new StringBuilder();
        cpuStringBuilder.append(cpuMap.get("Processor"));

        if (cpuMap.containsKey("Hardware")) {
            cpuStringBuilder.append("; " + cpuMap.get("Hardware"));
        }

        if (cpuMap.containsKey("Features")) {
            cpuStringBuilder.append("; " + cpuMap.get("Features"));
        }

        if (cpuMap.containsKey("BogoMIPS")) {
            cpuStringBuilder.append("; " + cpuMap.get("BogoMIPS") + " bogoMIPS");
        }

        resultTree.setValue("cpu", cpuStringBuilder.toString());
        JsonUtils.safePut(systemConditionJson, "cpu", cpuStringBuilder.toString());
    }

    private void fetchMemoryState() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // MemTotal and MemFree are stored as the strings read from /proc/meminfo, while the
        // ActivityManager figures below are numbers: availMem and threshold in bytes, and the
        // memory class in megabytes.
        Map<String, String> memInfoMap = Files.readMap(new File("/proc/meminfo"));
        JSONObject memoryJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "memory", memoryJson);
        resultTree.setValue("memory/total", memInfoMap.get("MemTotal"));
        JsonUtils.safePut(memoryJson, "total", memInfoMap.get("MemTotal"));
        resultTree.setValue("memory/free", memInfoMap.get("MemFree"));
        JsonUtils.safePut(memoryJson, "free", memInfoMap.get("MemFree"));
        resultTree.setValue("memory/available", mi.availMem);
        JsonUtils.safePut(memoryJson, "available", mi.availMem);
        resultTree.setValue("memory/is-low", mi.lowMemory);
        JsonUtils.safePut(memoryJson, "is-low", mi.lowMemory);
        resultTree.setValue("memory/low-threshold", mi.threshold);
        JsonUtils.safePut(memoryJson, "low-threshold", mi.threshold);
        resultTree.setValue("memory/class", am.getMemoryClass());
        JsonUtils.safePut(memoryJson, "class", am.getMemoryClass());
        // isLowRamDevice() is looked up reflectively since it is missing on older API levels
        try {
            Method isLowRamDeviceMethod = ActivityManager.class.getMethod("isLowRamDevice");
            // Any Throwable here, from lookup, invocation or unboxing, is swallowed, so the
            // low-RAM key is simply absent.
            Boolean isLowRamDevice = (Boolean) isLowRamDeviceMethod.invoke(am);
            resultTree.setValue("is-low-ram-device", isLowRamDevice.booleanValue());
            JsonUtils.safePut(memoryJson, "is-low-ram-device", isLowRamDevice.booleanValue());
        } catch (Throwable ignored) {
        }
    }

    private void fetchStorageState() {
        JSONObject storageJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "storage", storageJson);
        // Internal storage is always measured at /data, and external storage only when its state
        // is MEDIA_MOUNTED, so unmounted or removed media produce no "external" entry.
        fetchStorageState("internal", "/data", storageJson);
        String externalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            fetchStorageState("external", Environment.getExternalStorageDirectory().getAbsolutePath(), storageJson);
        }
    }

    private void fetchStorageState(String tag, String path, JSONObject storageJson) {
        try {
            JSONObject typeJson = new JSONObject();
            // The type object is attached before StatFs runs, so a failed statfs leaves an empty
            // object under the tag in the JSON and nothing in the tree.
            JsonUtils.safePut(storageJson, tag, typeJson);
            StatFs stat = new StatFs(path);
            // Casting before multiplying keeps the product in long arithmetic; 4,000,000 blocks of
            // 4096 bytes give 16,384,000,000, far beyond the int maximum of 2,147,483,647.
            long totalBytes = (long)stat.getBlockCount() * stat.getBlockSize();
            long availableBytes = (long)stat.getAvailableBlocks() * stat.getBlockSize();
            resultTree.setValue("storage/" + tag + "/capacity", totalBytes);
            JsonUtils.safePut(typeJson, "capacity", totalBytes);
            resultTree.setValue("storage/" + tag + "/free", availableBytes);
            JsonUtils.safePut(typeJson, "free", availableBytes);
        } catch (Exception e) {
            LibLog.e(TAG, "statfs failed - unable to get storage information");
        }
    }

    private void fetchOperatingSystemVersion() {
        JSONObject osJson = new JSONObject();
        JsonUtils.safePut(systemConditionJson, "os", osJson);
        resultTree.setValue("os/name", "Android");
        JsonUtils.safePut(osJson, "name", "Android");
        // version holds the numeric API level; info below combines release, codename and
        // incremental build as "release codename (incremental)".
        resultTree.setValue("os/version", Build.VERSION.SDK_INT);
        JsonUtils.safePut(osJson, "version", Build.VERSION.SDK_INT);
        String osVersionInfo = String.format("%s %s (%s)", Build.VERSION.RELEASE, Build.VERSION.CODENAME, Build.VERSION.INCREMENTAL);
        resultTree.setValue("os/info", osVersionInfo);
        JsonUtils.safePut(osJson, "info", osVersionInfo);
    }

    /**
     * Copies every process environment variable, each key becoming a path segment under
     * environment/variables in the tree and a key in the variables object.
     */
    private void fetchEnvironmentVariables(JSONObject environmentJson) {
        JSONObject variableJson = new JSONObject();
        Map<String, String> ev = System.getenv();
        for (String key : ev.keySet()) {
            resultTree.setValue("environment/variables/" + key, ev.get(key));
            JsonUtils.safePut(variableJson, key, ev.get(key));
        }
        JsonUtils.safePut(environmentJson, "variables", variableJson);
    }

    private void fetchEnvironmentProperties(JSONObject environmentJson) {
        Properties p = System.getProperties();
        if (p != null) {
            JSONObject propertyJson = new JSONObject();
            // Keys and values are converted with toString, so property entries that are not
            // strings are stored as their text form.
            for (Map.Entry<Object, Object> e : p.entrySet()) {
                String key = e.getKey().toString();
                String value = e.getValue().toString();
                JsonUtils.safePut(propertyJson, key, value);
                resultTree.setValue("environment/properties/" + key, value);
            }
            JsonUtils.safePut(environmentJson, "properties", propertyJson);
        }
    }

    private void fetchLocale(){
        Locale locale = Locale.getDefault();
        // getDisplayName renders the default locale in the language of that same locale, for
        // example "English (United States)".
        String localeString = locale.getDisplayName();
        resultTree.setValue("locale", localeString);
        JsonUtils.safePut(systemConditionJson, "locale", localeString);
    }

    @Override
    public void acquire() {
        // Re-runs every fetch under the same keys, and the QA gating is checked again against the
        // current mode.
        fetchSystemConditionInfo();
    }

    @Override
    public JSONObject toJson() {
        return systemConditionJson;
    }

}
