/*
 * One non-final public static int, given its value by the static initializer on class
 * initialization.
 */
package app.ids.misc2;

public abstract class MiscIdsTwo {
    public static int idLowerA;

    static {
        MiscIdsTwo.idLowerA = 2130903910;
    }
}
