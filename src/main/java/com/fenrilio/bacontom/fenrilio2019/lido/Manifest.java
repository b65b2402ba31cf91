/*
 * Declares one permission name as a string constant inside a nested permission class.
 */
package com.fenrilio.bacontom.fenrilio2019.lido;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenrilio.bacontom.fenrilio2019.lido.permission.C2D_MESSAGE";
    }
}
