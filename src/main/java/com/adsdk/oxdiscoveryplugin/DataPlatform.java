/*
 * Gives each platform a fixed integer code from 1 to 6. valueOf(int) and contains(int) both scan
 * values() for a matching code: valueOf throws IllegalArgumentException for an unknown code,
 * contains returns false, and the enum overload of contains also returns false for null.
 */
package com.adsdk.oxdiscoveryplugin;

public enum DataPlatform {
    Firebase(1),
    Adjust(2),
    TA(3),
    Facebook(4),
    DataRanch(5),
    ARO(6),
    ;

    private final int value;

    DataPlatform(int value) {
        this.value = value;
    }

    public static DataPlatform valueOf(int value) {
        for (DataPlatform platform : values()) {
            if (platform.value == value) {
                return platform;
            }
        }
        throw new IllegalArgumentException("Invalid DataPlatform value: " + value);
    }

    public static boolean contains(int value) {
        for (DataPlatform platform : values()) {
            if (platform.value == value) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(DataPlatform dataPlatform) {
        return null!=dataPlatform && contains(dataPlatform.value);
    }

    public int getValue() {
        return value;
    }

}
