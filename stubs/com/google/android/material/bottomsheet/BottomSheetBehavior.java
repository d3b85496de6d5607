package com.google.android.material.bottomsheet;

/** Stand-in for Material's BottomSheetBehavior: only the type is used. */
public class BottomSheetBehavior {
}
