/*
 * Declares the app's C2D_MESSAGE permission name as a constant string.
 */
package es.renleza.loterialasarenasfull;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="es.renleza.loterialasarenasfull.permission.C2D_MESSAGE";
    }
}
