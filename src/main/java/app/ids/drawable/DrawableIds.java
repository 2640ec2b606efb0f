/*
 * A single public static int, set by the static initializer when the class initializes.
 */
package app.ids.drawable;

public abstract class DrawableIds {
    public static int idLowerA;

    static {
        DrawableIds.idLowerA = 2131231177;
    }
}
