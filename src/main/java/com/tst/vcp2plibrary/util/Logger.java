/*
 * Forwards tagged messages straight to android.util.Log through the Companion singleton. d and
 * debug both write at debug priority and i and info at info priority, while w and error write
 * warnings and errors. No level filter or formatting is applied here.
 */
package com.tst.vcp2plibrary.util;

import android.util.Log;

/**
 * The library's log, written to android.util.Log.
 */
public final class Logger {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void d(String tag, String message) {
            Log.d(tag, message);
        }

        public final void i(String tag, String message) {
            Log.i(tag, message);
        }

        public final void w(String tag, String message) {
            Log.w(tag, message);
        }

        public final void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public final void info(String tag, String message) {
            Log.i(tag, message);
        }

        public final void error(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
