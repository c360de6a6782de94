package com.calvotra.fishin2go_lite;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Stand-in for the device's spinners and galleries (the host's part, tests only): Robolectric's
 * own shadow tells the listener of every setSelection at once, even of the item already selected.
 * A device reports a new selection after the next layout, and none for the same item; this shadow
 * adds nothing to the adapter view's, so the framework's own AbsSpinner code runs.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinnerShadow extends ShadowAdapterView {
}
