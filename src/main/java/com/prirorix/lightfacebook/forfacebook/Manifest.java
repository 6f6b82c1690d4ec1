/*
 * Holds a custom permission name as a compile-time string constant.
 */
package com.prirorix.lightfacebook.forfacebook;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.prirorix.lightfacebook.forfacebook.permission.C2D_MESSAGE";
    }
}
