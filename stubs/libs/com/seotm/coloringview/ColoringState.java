/*
 * Stand-in for com.seotm.coloringview.ColoringState (the library is not served here).
 * The type of a saved colouring that ColoringView.setState takes; nothing here saves one.
 */
package com.seotm.coloringview;

public class ColoringState {
}
