/*
 * Returns the licence list through the Companion singleton as an immutable empty list, so any
 * membership check against it is false and any attempt to add to it throws.
 */
package com.tst.vcp2plibrary.util;

import java.util.Collections;
import java.util.List;

/**
 * The licence check: only host applications on this list may use the library. No host is licensed
 * in this build, so every host is refused.
 */
public final class AppValidator {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final List<String> getAllowedPackages() {
            return Collections.emptyList();
        }
    }
}
