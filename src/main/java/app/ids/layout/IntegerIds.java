/*
 * Twenty int values held in public static non-final fields and assigned, in ascending order, by
 * the static initializer when the class initializes.
 */
package app.ids.layout;

/**
 * Abstract with no abstract members, so it cannot be instantiated directly and carries only static
 * state.
 */
public abstract class IntegerIds {
    public static int idLowerA;
    public static int idLowerB;
    public static int idLowerC;
    public static int idLowerD;
    public static int idLowerE;
    public static int idLowerF;
    public static int idLowerG;
    public static int idLowerH;
    public static int idLowerI;
    public static int idLowerJ;
    public static int idLowerK;
    public static int idLowerL;
    public static int idLowerM;
    public static int idLowerN;
    public static int idLowerO;
    public static int idLowerP;
    public static int idLowerQ;
    public static int idLowerR;
    public static int idLowerS;
    public static int idLowerT;

    static {
        // Values increase from 2131755042 to 2131755234 with gaps. idLowerB through idLowerE form
        // the run 2131755048 to 2131755051, and idLowerN through idLowerR form the run 2131755179
        // to 2131755183.
        IntegerIds.idLowerA = 2131755042;
        IntegerIds.idLowerB = 2131755048;
        IntegerIds.idLowerC = 2131755049;
        IntegerIds.idLowerD = 2131755050;
        IntegerIds.idLowerE = 2131755051;
        IntegerIds.idLowerF = 2131755075;
        IntegerIds.idLowerG = 2131755078;
        IntegerIds.idLowerH = 2131755144;
        IntegerIds.idLowerI = 2131755157;
        IntegerIds.idLowerJ = 2131755158;
        IntegerIds.idLowerK = 2131755163;
        IntegerIds.idLowerL = 2131755164;
        IntegerIds.idLowerM = 2131755172;
        IntegerIds.idLowerN = 2131755179;
        IntegerIds.idLowerO = 2131755180;
        IntegerIds.idLowerP = 2131755181;
        IntegerIds.idLowerQ = 2131755182;
        IntegerIds.idLowerR = 2131755183;
        IntegerIds.idLowerS = 2131755208;
        IntegerIds.idLowerT = 2131755234;
    }
}
