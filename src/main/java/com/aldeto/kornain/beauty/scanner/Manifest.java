/*
 * Exposes one custom permission name as a string constant, nested under a permission class.
 */
package com.aldeto.kornain.beauty.scanner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.aldeto.kornain.beauty.scanner.permission.C2D_MESSAGE";
    }
}
