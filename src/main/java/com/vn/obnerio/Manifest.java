/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.vn.obnerio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.vn.obnerio.permission.C2D_MESSAGE";
    }
}
