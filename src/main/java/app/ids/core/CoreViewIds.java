/*
 * Publishes forty-five int values as public static fields that any code can read or reassign,
 * because none is final. The static initializer fills them when the class is first used. Since
 * they are not compile-time constants, every read goes through this class at run time and is never
 * copied into the caller as a constant.
 */
package app.ids.core;

/**
 * Abstract with no abstract members, so it cannot be instantiated directly and carries state only
 * in its static fields.
 */
public abstract class CoreViewIds {
    /**
     * A field declared here without a matching assignment in the static block keeps Java's default
     * of 0.
     */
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
        // The uppercase fields hold the larger values. idA through idG run one apart from
        // 2131230761 to 2131230767, directly after idLowerZ at 2131230760.
        CoreViewIds.idA = 2131230761;
        CoreViewIds.idB = 2131230762;
        CoreViewIds.idC = 2131230763;
        CoreViewIds.idD = 2131230764;
        CoreViewIds.idE = 2131230765;
        CoreViewIds.idF = 2131230766;
        CoreViewIds.idG = 2131230767;
        // idH through idQ are consecutive, from 2131231124 to 2131231133. idR then jumps to
        // 2131231135, so no field here holds 2131231134.
        CoreViewIds.idH = 2131231124;
        CoreViewIds.idI = 2131231125;
        CoreViewIds.idJ = 2131231126;
        CoreViewIds.idK = 2131231127;
        CoreViewIds.idL = 2131231128;
        CoreViewIds.idM = 2131231129;
        CoreViewIds.idN = 2131231130;
        CoreViewIds.idO = 2131231131;
        CoreViewIds.idP = 2131231132;
        CoreViewIds.idQ = 2131231133;
        CoreViewIds.idR = 2131231135;
        CoreViewIds.idS = 2131231136;
        // The lowercase fields run without gaps from 2131230735 for idLowerA to 2131230760 for
        // idLowerZ, one step per letter. With idA through idG they form a single run of 33 values.
        CoreViewIds.idLowerA = 2131230735;
        CoreViewIds.idLowerB = 2131230736;
        CoreViewIds.idLowerC = 2131230737;
        CoreViewIds.idLowerD = 2131230738;
        CoreViewIds.idLowerE = 2131230739;
        CoreViewIds.idLowerF = 2131230740;
        CoreViewIds.idLowerG = 2131230741;
        CoreViewIds.idLowerH = 2131230742;
        CoreViewIds.idLowerI = 2131230743;
        CoreViewIds.idLowerJ = 2131230744;
        CoreViewIds.idLowerK = 2131230745;
        CoreViewIds.idLowerL = 2131230746;
        CoreViewIds.idLowerM = 2131230747;
        CoreViewIds.idLowerN = 2131230748;
        CoreViewIds.idLowerO = 2131230749;
        CoreViewIds.idLowerP = 2131230750;
        CoreViewIds.idLowerQ = 2131230751;
        CoreViewIds.idLowerR = 2131230752;
        CoreViewIds.idLowerS = 2131230753;
        CoreViewIds.idLowerT = 2131230754;
        CoreViewIds.idLowerU = 2131230755;
        CoreViewIds.idLowerV = 2131230756;
        CoreViewIds.idLowerW = 2131230757;
        CoreViewIds.idLowerX = 2131230758;
        CoreViewIds.idLowerY = 2131230759;
        CoreViewIds.idLowerZ = 2131230760;
    }
}
