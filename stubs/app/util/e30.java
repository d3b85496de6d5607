package app.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/** Stand-in for the Mobile Ads SDK's background executor. */
public class e30 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
}
