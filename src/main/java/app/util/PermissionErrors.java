/*
 * Treats a throwable as a permission failure only when it is an ErrnoException whose errno equals
 * EACCES.
 */
package app.util;

import android.system.ErrnoException;
import android.system.OsConstants;

public final class PermissionErrors {
  public static boolean isPermissionDenied(Throwable throwable) {
    return hasAccessDeniedErrno(throwable);
  }

  private static boolean hasAccessDeniedErrno(Throwable throwable) {
    // A null throwable also returns false here, since instanceof is false for null.
    if (!(throwable instanceof ErrnoException)) return false;

    return ((ErrnoException) throwable).errno == OsConstants.EACCES;
  }
}
