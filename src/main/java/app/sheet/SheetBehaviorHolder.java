/*
 * Wraps a BottomSheetBehavior, given at construction and never reassigned, as an n_2.a_2
 * implementation.
 */
package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import o4.n_2;

public class SheetBehaviorHolder implements n_2.a_2 {
  public final BottomSheetBehavior behavior;

  public SheetBehaviorHolder(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }
}
