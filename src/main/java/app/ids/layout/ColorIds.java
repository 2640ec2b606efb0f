/*
 * Exposes thirty-nine int values as non-final public static fields, filled in by the static
 * initializer when the class initializes. Because they are not final, callers read the current
 * value from this class at run time, and any code can overwrite one for every later reader.
 */
package app.ids.layout;

/**
 * Abstract without abstract members, so it cannot be instantiated itself and holds only static
 * state.
 */
public abstract class ColorIds {
    public static int idA;
    public static int idB;
    public static int idC;
    public static int idD;
    public static int idE;
    public static int idF;
    public static int idG;
    public static int idH;
    public static int idI;
    public static int idJ;
    public static int idK;
    public static int idL;
    public static int idM;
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
    public static int idLowerU;
    public static int idLowerV;
    public static int idLowerW;
    public static int idLowerX;
    public static int idLowerY;
    public static int idLowerZ;

    static {
        // The uppercase values rise from 2131231001 to 2131231152 with gaps, for example
        // 2131231001 at idA to 2131231005 at idB. idF and idG sit at 2131231144 and 2131231145,
        // and idH through idM run consecutively from 2131231147 to 2131231152.
        ColorIds.idA = 2131231001;
        ColorIds.idB = 2131231005;
        ColorIds.idC = 2131231090;
        ColorIds.idD = 2131231098;
        ColorIds.idE = 2131231099;
        ColorIds.idF = 2131231144;
        ColorIds.idG = 2131231145;
        ColorIds.idH = 2131231147;
        ColorIds.idI = 2131231148;
        ColorIds.idJ = 2131231149;
        ColorIds.idK = 2131231150;
        ColorIds.idL = 2131231151;
        ColorIds.idM = 2131231152;
        // Every lowercase value is below every uppercase one, rising from 2131230823 at idLowerA
        // to 2131230999 at idLowerZ. A field added without an assignment here stays at Java's
        // default of 0.
        ColorIds.idLowerA = 2131230823;
        ColorIds.idLowerB = 2131230834;
        ColorIds.idLowerC = 2131230841;
        ColorIds.idLowerD = 2131230862;
        ColorIds.idLowerE = 2131230863;
        ColorIds.idLowerF = 2131230909;
        ColorIds.idLowerG = 2131230955;
        ColorIds.idLowerH = 2131230956;
        ColorIds.idLowerI = 2131230957;
        ColorIds.idLowerJ = 2131230960;
        ColorIds.idLowerK = 2131230962;
        ColorIds.idLowerL = 2131230963;
        ColorIds.idLowerM = 2131230965;
        ColorIds.idLowerN = 2131230972;
        ColorIds.idLowerO = 2131230977;
        ColorIds.idLowerP = 2131230979;
        ColorIds.idLowerQ = 2131230980;
        ColorIds.idLowerR = 2131230981;
        ColorIds.idLowerS = 2131230982;
        ColorIds.idLowerT = 2131230985;
        ColorIds.idLowerU = 2131230986;
        ColorIds.idLowerV = 2131230987;
        ColorIds.idLowerW = 2131230988;
        ColorIds.idLowerX = 2131230989;
        ColorIds.idLowerY = 2131230992;
        ColorIds.idLowerZ = 2131230999;
    }
}
