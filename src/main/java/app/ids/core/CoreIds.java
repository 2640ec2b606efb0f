/*
 * Three public static int values, assigned by the static initializer when the class initializes.
 */
package app.ids.core;

public abstract class CoreIds {
    public static int idLowerA;
    public static int idLowerB;
    public static int idLowerC;

    static {
        CoreIds.idLowerA = 2130903089;
        CoreIds.idLowerB = 2130903628;
        CoreIds.idLowerC = 2130903849;
    }
}
