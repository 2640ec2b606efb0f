/*
 * Fifty int values stored in non-final public static fields and assigned by the static initializer
 * when the class initializes. They are not compile-time constants, so each read fetches the
 * current value from this class. Any code can therefore change one, and every reader after it sees
 * the change.
 */
package app.ids.layout;

/**
 * Abstract with no abstract members, so it cannot be constructed directly and holds only static
 * state.
 */
public abstract class StringIds {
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
    public static int idN;
    public static int idO;
    public static int idP;
    public static int idQ;
    public static int idR;
    public static int idS;
    public static int idT;
    public static int idU;
    public static int idV;
    public static int idW;
    public static int idX;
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
        // The uppercase values climb from 2131100227 to 2131100421 and lie above all the lowercase
        // ones. idA directly follows idLowerZ at 2131100226, and idU through idX form the run
        // 2131100418 to 2131100421.
        StringIds.idA = 2131100227;
        StringIds.idB = 2131100228;
        StringIds.idC = 2131100229;
        StringIds.idD = 2131100233;
        StringIds.idE = 2131100234;
        StringIds.idF = 2131100281;
        StringIds.idG = 2131100282;
        StringIds.idH = 2131100284;
        StringIds.idI = 2131100288;
        StringIds.idJ = 2131100289;
        StringIds.idK = 2131100290;
        // idL through idP are consecutive, from 2131100302 to 2131100306, after a gap from idK at
        // 2131100290.
        StringIds.idL = 2131100302;
        StringIds.idM = 2131100303;
        StringIds.idN = 2131100304;
        StringIds.idO = 2131100305;
        StringIds.idP = 2131100306;
        StringIds.idQ = 2131100330;
        StringIds.idR = 2131100359;
        StringIds.idS = 2131100393;
        StringIds.idT = 2131100405;
        StringIds.idU = 2131100418;
        StringIds.idV = 2131100419;
        StringIds.idW = 2131100420;
        StringIds.idX = 2131100421;
        // Lowercase values increase from 2131099764 to 2131100226. idLowerT through idLowerZ run
        // one apart from 2131100220, and together with idA to idC they make ten consecutive values
        // ending at 2131100229.
        StringIds.idLowerA = 2131099764;
        StringIds.idLowerB = 2131099774;
        StringIds.idLowerC = 2131099789;
        StringIds.idLowerD = 2131099790;
        StringIds.idLowerE = 2131099796;
        StringIds.idLowerF = 2131099828;
        StringIds.idLowerG = 2131099829;
        StringIds.idLowerH = 2131099832;
        StringIds.idLowerI = 2131099833;
        StringIds.idLowerJ = 2131099834;
        StringIds.idLowerK = 2131099893;
        StringIds.idLowerL = 2131099895;
        StringIds.idLowerM = 2131099897;
        StringIds.idLowerN = 2131099898;
        StringIds.idLowerO = 2131099991;
        // idLowerO at 2131099991 is followed by the widest gap among the lowercase values, 213, up
        // to idLowerP at 2131100204. idLowerP through idLowerR are then consecutive.
        StringIds.idLowerP = 2131100204;
        StringIds.idLowerQ = 2131100205;
        StringIds.idLowerR = 2131100206;
        StringIds.idLowerS = 2131100212;
        StringIds.idLowerT = 2131100220;
        StringIds.idLowerU = 2131100221;
        StringIds.idLowerV = 2131100222;
        StringIds.idLowerW = 2131100223;
        StringIds.idLowerX = 2131100224;
        StringIds.idLowerY = 2131100225;
        StringIds.idLowerZ = 2131100226;
    }
}
