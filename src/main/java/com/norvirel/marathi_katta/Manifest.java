/*
 * Exposes this package's C2D_MESSAGE permission name as a static string constant.
 */
package com.norvirel.marathi_katta;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.norvirel.marathi_katta.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
