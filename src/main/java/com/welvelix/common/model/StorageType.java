/*
 * Maps storage locations to fixed integer codes and back.
 */
package com.welvelix.common.model;

public enum StorageType {
    InternalStorage(0),
    ExternalStorage(1),
    SdCard(2);

    int mValue;

    StorageType(int value) {
        mValue = value;
    }

    /**
     * Finds the constant whose code equals value; an unknown code such as 5 falls back to
     * ExternalStorage instead of failing.
     */
    public static StorageType valueOf(int value) {
        for(StorageType storageType : StorageType.values()) {
            if(storageType.getValue() == value) {
                return storageType;
            }
        }
        return ExternalStorage;
    }

    public int getValue() {
        return mValue;
    }
}
