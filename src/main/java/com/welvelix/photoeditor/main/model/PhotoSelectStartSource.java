/*
 * Four marker constants with no fields or methods, and name() returns them in their mixed casing.
 */
package com.welvelix.photoeditor.main.model;

/**
 * Where the photo picker was started from: the app itself, the plus page, or another app's share
 * or quick-start intent.
 */
public enum PhotoSelectStartSource {
    NORMAL, FromPlusPage, FromExternShareEdit, FromExternQuickStart
}
