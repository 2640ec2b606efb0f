/*
 * Holds one public static int, assigned by the static initializer when the class initializes.
 */
package app.ids.misc;

public abstract class MiscIds {
    public static int idLowerA;

    static {
        MiscIds.idLowerA = 2130903353;
    }
}
