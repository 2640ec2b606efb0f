/*
 * Thirty-three int values held in public static fields that are not final and assigned by the
 * static initializer when the class first initializes. Reads resolve against this class at run
 * time, and any code may reassign them.
 */
package app.ids.layout;

/**
 * Abstract though it declares no abstract members, which keeps it from being instantiated
 * directly.
 */
public abstract class LayoutIds {
    public static int idA;
    public static int idB;
    public static int idC;
    public static int idD;
    public static int idE;
    public static int idF;
    public static int idG;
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
        // The seven uppercase values, 2130903827 to 2130904146, all lie above the lowercase ones
        // and rise with wide gaps, such as 2130903850 at idC to 2130903968 at idD.
        LayoutIds.idA = 2130903827;
        LayoutIds.idB = 2130903830;
        LayoutIds.idC = 2130903850;
        LayoutIds.idD = 2130903968;
        LayoutIds.idE = 2130904099;
        LayoutIds.idF = 2130904102;
        LayoutIds.idG = 2130904146;
        // Lowercase values rise from 2130903163 to 2130903825. Short runs appear, such as idLowerJ
        // through idLowerL at 2130903435 to 2130903437 and idLowerV through idLowerX at 2130903817
        // to 2130903819. Any field left out of this block reads as 0.
        LayoutIds.idLowerA = 2130903163;
        LayoutIds.idLowerB = 2130903237;
        LayoutIds.idLowerC = 2130903271;
        LayoutIds.idLowerD = 2130903272;
        LayoutIds.idLowerE = 2130903290;
        LayoutIds.idLowerF = 2130903299;
        LayoutIds.idLowerG = 2130903306;
        LayoutIds.idLowerH = 2130903313;
        LayoutIds.idLowerI = 2130903433;
        LayoutIds.idLowerJ = 2130903435;
        LayoutIds.idLowerK = 2130903436;
        LayoutIds.idLowerL = 2130903437;
        LayoutIds.idLowerM = 2130903594;
        LayoutIds.idLowerN = 2130903738;
        LayoutIds.idLowerO = 2130903739;
        LayoutIds.idLowerP = 2130903752;
        LayoutIds.idLowerQ = 2130903760;
        LayoutIds.idLowerR = 2130903774;
        LayoutIds.idLowerS = 2130903809;
        LayoutIds.idLowerT = 2130903813;
        LayoutIds.idLowerU = 2130903815;
        LayoutIds.idLowerV = 2130903817;
        LayoutIds.idLowerW = 2130903818;
        LayoutIds.idLowerX = 2130903819;
        LayoutIds.idLowerY = 2130903824;
        LayoutIds.idLowerZ = 2130903825;
    }
}
