/*
 * Two startup selection modes, CUT_DEMO and NORMAL, with no data attached.
 */
package com.welvelix.photoeditor.main.model;

public enum StartupSelectMode {
    CUT_DEMO, NORMAL
}
