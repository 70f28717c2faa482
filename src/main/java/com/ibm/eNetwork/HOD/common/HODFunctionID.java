/*
 * Defines numeric IDs for product functions as int constants, one name per value. Values run from
 * 0 to 201 with no gaps or repeats, each declaration one more than the one before, and 0 is
 * reserved, so real IDs start at 1. Callers pass an ID to capability checks; for example,
 * HODVersionBase asks PkgCapability.hasSupport(FULLHOD) to choose between full and entry version
 * text. The class holds nothing but these static finals, so there is no state and no call order to
 * keep.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * This is a class whose purpose is to provide a list of Function IDs
 * which loosely correspond to products.  This is intentional due to the fact
 * that one product might have its own capability to allow functions on and
 * so on.
 *
 */

public final class HODFunctionID {
	/**
	 * Because 0 is also the default value of an int field, an ID field that was never assigned
	 * equals START_FUNCTION and never matches a real function.
	 */
	public final static int START_FUNCTION = 0;			// Not a real Function ID.
	/**
	 * Being static final ints with constant initializers, these are compile-time constants: javac
	 * copies each value into every class that uses it, so changing a number here needs those
	 * classes recompiled, and the names can serve as switch case labels.
	 */
	public final static int EMUL3270	   =  1;
	public final static int EMUL5250	   =  2;
	public final static int EMULVT		   =  3;
	public final static int EMULCICS	   =  4;
	public final static int FILEXFER3270   =  5;
	public final static int EMUL3270PRT	   =  6;
	public final static int SSL			   =  7;
	public final static int MACRO		   =  8;
	public final static int KEYMAP		   =  9;
	public final static int CLRMAP		   = 10;
	public final static int CUTPASTE 	   = 11;
	public final static int HACL         = 12;
	public final static int RESQNET      = 13;
	public final static int SAVETOSERVER = 14;
	public final static int USERAPPLET   = 15;
	public final static int HOD          = 16;  
	public final static int LUM          = 17;  
	public final static int RASTERFONT	 = 18;
	public final static int EMUL5250PRT	 = 19;
	public final static int HOSTGRAPHICS = 20;
	public final static int FILEXFER5250 = 21; 
	/**
	 * HODVersionBase.getHODVersion, getECLVersion and getVersionString test this ID; when it is
	 * supported they return the numbered version string, otherwise text built from BUILD_LEVEL or
	 * the ENTRY string.
	 */
	public final static int FULLHOD  	 = 22;
	public final static int SLP      	 = 23;
	public final static int IMPEXP   	 = 24;
	public final static int ADDSESS  	 = 25;
	public final static int ALLOWCONNECT = 26;
	public final static int ALLOWDISCONNECT = 27;
	public final static int BOOKMARK 	 = 28;
	public final static int CONFIGSESS  = 29;
	public final static int DELSESS 	= 30;
	public final static int EDITBIDIOPTS = 31;
	public final static int EXITDESKTOP = 32;
	public final static int EXPSESS  	= 33;
	/**
	 * File-transfer actions have their own IDs per host type (3270 at 34 to 38, 5250 at 39 to 43)
	 * plus a generic set at 44 to 48, and each value is distinct, so a check on one never matches
	 * another.
	 */
	public final static int FILEXFER3270CHGDEF = 34;
	public final static int FILEXFER3270CHGLST = 35;
	public final static int FILEXFER3270RCV 	= 36;
	public final static int FILEXFER3270SND = 37;
	public final static int FILEXFER3270WRKLST = 38;
	public final static int FILEXFER5250CHGDEF = 39;
	public final static int FILEXFER5250CHGLST = 40;
	public final static int FILEXFER5250RCV = 41;
	public final static int FILEXFER5250SND = 42;
	public final static int FILEXFER5250WRKLST = 43;
	public final static int FILEXFERCHGDEF = 44;
	public final static int FILEXFERCHGLST = 45;
	public final static int FILEXFERRCV = 46;
	public final static int FILEXFERSND = 47;
	public final static int FILEXFERWRKLST = 48;
	public final static int IMPSESS = 49;
	public final static int JUMPTOSESSION = 50;
	public final static int KEYPAD = 51;
	public final static int LOCKNUMFLD = 52;
	public final static int MACRODEL = 53;
	public final static int MACROEDIT = 54;
	public final static int MACROELF = 55;
	public final static int MACROPLAY = 56;
	public final static int MACROREC = 57;
	public final static int MENUBAR = 58;
	public final static int PRINTSCREEN = 59;
	public final static int RUNTHESAME = 60;
	public final static int SMARTCARD = 61;
	public final static int SSLVIEWCC = 62;
	public final static int SSLVIEWIC = 63;
	public final static int STATUSBAR = 64;
	public final static int TBTEXT = 65;
	public final static int TNNEGOTIATED = 66;
	public final static int TOGGLELIGHTPEN = 67;
	public final static int TOOLBAR = 68;
	public final static int USERLOGOFF = 69;
	public final static int ENPTUI5250 = 70;
	public final static int MACROSTOP = 71;
	public final static int MACROPAUSE = 72;
	public final static int BLINKMAP = 73;
	public final static int ALWAYSENABLE = 74;
	public final static int ALWAYSDISABLE = 75;
	public final static int STARTSESSION = 76;
	public final static int CLOSESESSION = 77;
	public final static int EMUL3270BIDI = 78;
	public final static int EMUL3270THAI = 79;
	public final static int EMUL3270HINDI = 80;
	public final static int EMUL5250BIDI = 81;
	public final static int EMUL5250THAI = 82;
	public final static int EMUL5250HINDI = 83;
	public final static int EMULVTBIDI = 84;
	public final static int EMULVTTHAI = 85;
	public final static int EMULVTHINDI = 86;
	public final static int CPLATIN1A = 87;
	public final static int CPLATIN1B = 88;
	public final static int CPRUSSIAN = 89;
	public final static int CPTURKISH = 90;
	public final static int CPLATIN2 = 91;
	public final static int CPJAPANESE = 92;
	public final static int CPKOREAN = 93;
	public final static int CPCHINESE = 94;
	public final static int CPCHINESETRA = 95;
	public final static int CPHEBREW = 96;
	public final static int CPTHAI = 97;
	public final static int CPGREEK = 98;
	public final static int CPARABIC = 99;
	public final static int CI162 = 100;
	public final static int IPMON = 101;
	public final static int CLIENTAUTH = 102;
	public final static int VIEWSECURITY = 103;
	public final static int MACROMANAGER = 104;
	public final static int HELP = 105;
	public final static int EDITTHAIOPTS = 106;
	public final static int EDITHINDIIOPTS = 107;
	public final static int PRINTTESTPAGE = 108;
	public final static int EJECTPAGE = 109;
	public final static int PAGEPROPERTIES = 110;
	public final static int GRAPHICDISPLAY = 111;
	public final static int CANCELJOB = 112;
	public final static int PRINT_PA1 = 113;
	public final static int PRINT_PA2 = 114;
	/**
	 * CPHINDI sits at 115, outside the run of code-page IDs from 87 to 99, so any check written as
	 * a numeric range over that run would leave it out.
	 */
	public final static int CPHINDI = 115;
	public final static int TRACE = 116;
	public final static int HLLAPI = 117;
	public final static int BATCHMODE = 118;
	public final static int FTP = 119;
	public final static int FILEXFERFTPSND = 120;
	public final static int FILEXFERFTPRCV = 121;
	public final static int FILEXFERFTPCHGDEF = 122;
	public final static int INTEGRATEDFTP = 123;
	public final static int FTPTRANSFERMODE = 124;
	public final static int FTPVIEW = 125;
	public final static int FTPDELETE = 126;
	public final static int FTPRENAME = 127;
	public final static int FTPMKDIR = 128;
	public final static int FTPQUOTE = 129;
	public final static int PROGRESSBAR = 130;
	public final static int IBMFONTS		= 131;
	public final static int CONVERTER		= 132;	
	public final static int TOOLBARSETTING	= 133;
	public final static int PRINTERSETUP	= 134;
	public final static int SHOWURLS		= 135;
	public final static int CONFIRMEXIT		= 136;
	/**
	 * The FTP send-as and receive-as IDs (137, 138) are not next to FILEXFERFTPSND and
	 * FILEXFERFTPRCV (120, 121), so the FTP transfer IDs cannot be tested as one range either.
	 */
	public final static int FILEXFERFTPSNDAS = 137;
	public final static int FILEXFERFTPRCVAS = 138;
	public final static int PRTSCRNSETUP    = 139;
	public final static int PRTSCRNPAGE	    = 140;
	public final static int PRTSCRNOPTIONS	= 141;
	public final static int FTPTRANSFERBAR	= 142;
	public final static int FTPHOSTDIRLIST	= 143;
	public final static int RTL_PRINT		= 144;
	public final static int PROXY_SERVER	= 145;
	public final static int AUTO_IME		= 146;
	public final static int INACTIVITY_TIMEOUT = 147;
	public final static int MACROSSO = 148;
	public final static int SYMMETRIC_SWAP = 149;
	public final static int NUMERIC_SWAP = 150;
	public final static int LANGUAGE = 151;
	public final static int UNICODE_DATASTREAM = 152;
	public final static int SSH    =153;
	public final static int USER_MACRO_LIBRARY = 154;
	public final static int TEXTOIA = 155;
	public final static int PROGRAMMABLE_HOD_API = 156;
	public final static int ZIPPRINT = 157;
	public final static int MACRO_PRINT = 158;
    public final static int MACRORECORDPASSWORD = 159;
    public final static int USER_FTL_LIBRARY = 160;
    public final static int SCRNCOLEDIT = 161;
	/**
	 * The ALLOW_ IDs form one unbroken run from 162 to 182, which is 21 values.
	 */
	public final static int ALLOW_DBSEND = 162;
	public final static int ALLOW_DBRECV = 163;
	public final static int ALLOW_CHNGDEFAULTOPTS = 164;
	public final static int ALLOW_NEWSQL = 165;
	public final static int ALLOW_DELETESQL = 166;
	public final static int ALLOW_SAVESQL = 167;
	public final static int ALLOW_EDITSQL = 168;
	public final static int ALLOW_EDIT_TIMEOUT = 169;
	public final static int ALLOW_EDIT_FILTER = 170;
	public final static int ALLOW_SELECT = 171;
	public final static int ALLOW_INSERT = 172;
	public final static int ALLOW_DELETE = 173;
	public final static int ALLOW_UPDATE = 174;
	public final static int ALLOW_UPLOAD_CREATE = 175;
	public final static int ALLOW_UPLOAD_REPLACE = 176;
	public final static int ALLOW_UPLOAD_APPEND = 177;
	public final static int ALLOW_UPLOAD_UPDATE = 178;
	public final static int ALLOW_CONFIG_TABLEOPT = 179;
	public final static int ALLOW_CONFIG_JDBCDRIVER = 180;
	public final static int ALLOW_CONFIG_DEFAULTLOGON = 181;
	public final static int ALLOW_CONFIG_BIDIOPT = 182;
	public final static int PRINTANDPAGESETUP = 183;
	public final static int PRINTSCREENCOLLECTION = 184;
	public final static int DISPLAYPRINT = 185;
	public final static int SQL_ASSIST = 186;
	public final static int VTHISTORY = 187;
	public final static int DB_ACCESS = 188;
	public final static int COPYTABLE = 189;
	public final static int SESSIONCONTEXTMENU = 190;
	public final static int REUSECREDENTIALS = 191;
	/**
	 * HOD_KEYPAD through HOD_FTPTRANSFERBAR (192 to 197) are separate values from KEYPAD (51),
	 * TOOLBAR (68), MACROMANAGER (104), STATUSBAR (64), TEXTOIA (155) and FTPTRANSFERBAR (142), so
	 * a test against one name never matches its counterpart.
	 */
	public final static int HOD_KEYPAD = 192;
	public final static int HOD_TOOLBAR = 193;
	public final static int HOD_MACROMANAGER = 194;
	public final static int HOD_STATUSBAR = 195;
    public final static int HOD_TEXTOIA = 196;
    public final static int HOD_FTPTRANSFERBAR = 197;
	public final static int DBPASSWORD = 198;
    public final static int POPPAD = 199;
	public final static int MOUSE_WHEEL = 200;
    /**
     * This is the highest ID, so a new one would take 202, and a table indexed directly by ID
     * needs CMS_ZIP_PRINT + 1 = 202 entries, with slot 0 unused.
     */
    public final static int CMS_ZIP_PRINT = 201;
}
