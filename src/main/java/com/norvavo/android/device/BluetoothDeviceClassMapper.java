package com.norvavo.android.device;

import android.bluetooth.BluetoothClass;

/**
 * Names the major and minor class of a Bluetooth device.
 */
public class BluetoothDeviceClassMapper {
    private final BluetoothClass bluetoothClass;

    public BluetoothDeviceClassMapper(BluetoothClass bluetoothClass) {
        this.bluetoothClass = bluetoothClass;
    }

    public String getMajorClass() {
        switch (bluetoothClass.getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                return "audio-video";
            case BluetoothClass.Device.Major.COMPUTER:
                return "computer";
            case BluetoothClass.Device.Major.HEALTH:
                return "health";
            case BluetoothClass.Device.Major.IMAGING:
                return "imaging";
            case BluetoothClass.Device.Major.MISC:
                return "misc";
            case BluetoothClass.Device.Major.NETWORKING:
                return "networking";
            case BluetoothClass.Device.Major.PERIPHERAL:
                return "peripheral";
            case BluetoothClass.Device.Major.PHONE:
                return "phone";
            case BluetoothClass.Device.Major.TOY:
                return "toy";
            case BluetoothClass.Device.Major.WEARABLE:
                return "wearable";
            default:
                return "uncategorized";
        }
    }

    /** The minor class is the device class within the major one, in hex, e.g. "0x20c" for a smartphone. */
    public String getMinorClass() {
        return "0x" + Integer.toHexString(bluetoothClass.getDeviceClass());
    }
}
