/*
 * String constants in which each value is exactly its field's name, collected in one class so
 * other code can refer to the codes through fields instead of repeating literals.
 */
package com.obmebex.lib.gdx.core;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that uses it;
 * changing a value has no effect in those classes until they are recompiled.
 */
public class ModelCodes {

    /**
     * Because each value equals its field name and field names in a class are unique, no two
     * constants here share a value, and a switch over them has no duplicate labels.
     */
    public static final String VIO = "VIO";

    public static final String JAR = "JAR";

    /**
     * VIO2 is a separate code from VIO: a string-equality test against VIO does not match "VIO2",
     * and neither does a test against VIO2 match "VIO".
     */
    public static final String VIO2 = "VIO2";

    /**
     * The D codes run from D01 to D10 with a leading zero, so a string such as "D1" matches none
     * of them.
     */
    public static final String D01 = "D01";

    public static final String VIK = "VIK";

    public static final String D02 = "D02";

    public static final String WAA = "WAA";

    public static final String D03 = "D03";

    public static final String XII = "XII";

    public static final String D04 = "D04";

    public static final String XIK = "XIK";

    public static final String D05 = "D05";

    public static final String XIKT = "XIKT";

    public static final String D06 = "D06";

    public static final String XIE = "XIE";

    public static final String D07 = "D07";

    public static final String SES = "SES";

    public static final String D08 = "D08";

    public static final String SAG = "SAG";

    public static final String D09 = "D09";

    public static final String SHN = "SHN";

    public static final String D10 = "D10";

    public static final String SKH = "SKH";

    /**
     * The Q codes run from Q00 to Q05, starting at zero unlike the D series.
     */
    public static final String Q00 = "Q00";

    public static final String Q01 = "Q01";

    public static final String Q02 = "Q02";

    public static final String Q03 = "Q03";

    public static final String Q04 = "Q04";

    public static final String Q05 = "Q05";

    public static final String XHA = "XHA";

    public static final String YIO = "YIO";

    public static final String LIE = "LIE";

    public static final String WAG = "WAG";

    public static final String YXP = "YXP";

    public static final String KEE = "KEE";

    public static final String TWE = "TWE";

    public static final String GETV = "GETV";

    public static final String OTR = "OTR";

    public static final String BETV = "BETV";

    public static final String AMN = "AMN";

    public static final String DATV = "DATV";

    public static final String BAU = "BAU";

    public static final String DATVT = "DATVT";

    public static final String BBK = "BBK";

    public static final String HITV = "HITV";

    /**
     * Matching is exact and case-sensitive, so "demo" or " DEMO" matches no constant here.
     */
    public static final String DEMO = "DEMO";

    public static final String HNTV = "HNTV";

    /**
     * DEV and DEV2 to DEV9 are ten separate values; a test against DEV matches only the exact
     * string "DEV", not the numbered ones.
     */
    public static final String DEV = "DEV";

    public static final String HUTV = "HUTV";

    public static final String DEV2 = "DEV2";

    public static final String KOTV = "KOTV";

    public static final String DEV3 = "DEV3";

    public static final String LETV = "LETV";

    public static final String DEV4 = "DEV4";

    public static final String OPTV = "OPTV";

    public static final String DEV5 = "DEV5";

    public static final String QITV = "QITV";

    public static final String DEV6 = "DEV6";

    public static final String TMTV = "TMTV";

    public static final String DEV7 = "DEV7";

    public static final String SHTV = "SHTV";

    public static final String DEV8 = "DEV8";

    public static final String SKTV = "SKTV";

    public static final String DEV9 = "DEV9";

    public static final String SKBOX = "SKBOX";

    public static final String DSL = "DSL";

    public static final String XITV = "XITV";

    public static final String GOE = "GOE";

    public static final String XITVT = "XITVT";

    public static final String HTL = "HTL";

    public static final String CMTV = "CMTV";

    public static final String HUI = "HUI";

    public static final String NETV = "NETV";

    public static final String HUI2 = "HUI2";

    public static final String SOTV = "SOTV";

    public static final String HUR = "HUR";

    public static final String JMTV = "JMTV";

    public static final String NAX = "NAX";

    public static final String BASP = "BASP";

    public static final String NAX2 = "NAX2";

    public static final String TMSP = "TMSP";

    public static final String OPO = "OPO";

    public static final String XISP = "XISP";

    public static final String OPK = "OPK";

    public static final String APE = "APE";

    public static final String QIU = "QIU";

    public static final String NAS = "NAS";

    public static final String TRN = "TRN";

    /**
     * The only two-letter code in the class; all the others have three to five characters.
     */
    public static final String PC = "PC";
}
