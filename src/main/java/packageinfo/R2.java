/*
 * Holds integer resource ids as constants, one nested holder class per resource kind, plus
 * attribute-id arrays and index constants for reading styled attributes. Each value is the decimal
 * form of the hexadecimal id in its name, which follows the Android 0xPPTTEEEE layout of package,
 * type and entry bytes. Code reads them statically, such as R2.Id.id_7f0900d3, and nothing here
 * holds state or runs logic. Every int field is a static final with a literal initializer, so Java
 * treats it as a constant expression: its value is copied into using classes, it is legal in
 * annotation values and switch labels, and changing one means rebuilding those users.
 */
package packageinfo;

/*
    Resource ids; constants are named after their hexadecimal id value.
 */
public final class R2 {
    /**
     * Private so R2 can never be instantiated; it only namespaces the nested holders, each of
     * which likewise has a private constructor.
     */
    private R2() {
    }

    /**
     * Animation ids. Worked check of the naming rule: 0x7f000000 is 2130706432 and 0x010029 is
     * 65536 + 41 = 65577, so 0x7f010029 = 2130772009. The type byte, here 0x01, is the same inside
     * each holder and differs between holders.
     */
    public static final class Anim {
        private Anim() {}

        public static final int anim_7f010029 = 2130772009;
    }

    /**
     * Mipmap ids, type byte 0x02: six consecutive entries 0x0003 to 0x0008, so the values step by
     * one from 2130837507 to 2130837512.
     */
    public static final class Mipmap {
        private Mipmap() {}

        public static final int mipmap_7f020003 = 2130837507;
        public static final int mipmap_7f020004 = 2130837508;
        public static final int mipmap_7f020005 = 2130837509;
        public static final int mipmap_7f020006 = 2130837510;
        public static final int mipmap_7f020007 = 2130837511;
        public static final int mipmap_7f020008 = 2130837512;
    }

    /**
     * View ids, type byte 0x09. Fields are listed in no numeric order, which does not matter
     * because each is an independent constant, but each value must still equal the hex in its
     * name, for example 0x0900d3 = 9 × 65536 + 211 = 590035, plus 2130706432 = 2131296467.
     */
    public static final class Id {
        private Id() {}

        public static final int id_7f0900d3 = 2131296467;
        public static final int id_7f0909a5 = 2131298725;
        public static final int id_7f0900d4 = 2131296468;
        public static final int id_7f0909a6 = 2131298726;
        public static final int id_7f0900d5 = 2131296469;
        public static final int id_7f0909a7 = 2131298727;
        public static final int id_7f0900d6 = 2131296470;
        public static final int id_7f0909a8 = 2131298728;
        public static final int id_7f0900d7 = 2131296471;
        public static final int id_7f0909a9 = 2131298729;
        public static final int id_7f0900d8 = 2131296472;
        public static final int id_7f0909b2 = 2131298738;
        public static final int id_7f0900d9 = 2131296473;
        public static final int id_7f0909b3 = 2131298739;
        public static final int id_7f0900e6 = 2131296486;
        public static final int id_7f0909cd = 2131298765;
        public static final int id_7f0900e8 = 2131296488;
        public static final int id_7f0909d5 = 2131298773;
        public static final int id_7f0900ea = 2131296490;
        public static final int id_7f0909f8 = 2131298808;
        public static final int id_7f0900f1 = 2131296497;
        public static final int id_7f090ccc = 2131299532;
        public static final int id_7f0900f2 = 2131296498;
        public static final int id_7f090ccd = 2131299533;
        public static final int id_7f0900f9 = 2131296505;
        public static final int id_7f090cce = 2131299534;
        public static final int id_7f090101 = 2131296513;
        public static final int id_7f090ccf = 2131299535;
        public static final int id_7f090102 = 2131296514;
        public static final int id_7f090cd3 = 2131299539;
        public static final int id_7f090103 = 2131296515;
        public static final int id_7f090104 = 2131296516;
        public static final int id_7f090116 = 2131296534;
        public static final int id_7f090134 = 2131296564;
        public static final int id_7f090138 = 2131296568;
        public static final int id_7f0901ba = 2131296698;
        public static final int id_7f09021a = 2131296794;
        public static final int id_7f09025c = 2131296860;
        public static final int id_7f0902d5 = 2131296981;
        public static final int id_7f0902eb = 2131297003;
        public static final int id_7f09035a = 2131297114;
        /**
         * The 0x7f0900b9 to 0x7f0900d2 entries join the 0x7f0900d3 to 0x7f0900d9 entries above
         * with no gap, and likewise 0x7f09099d to 0x7f0909a4 below join 0x7f0909a5 to 0x7f0909a9
         * above into one unbroken run.
         */
        public static final int id_7f0900b9 = 2131296441;
        public static final int id_7f090366 = 2131297126;
        public static final int id_7f0900ba = 2131296442;
        public static final int id_7f090369 = 2131297129;
        public static final int id_7f0900bb = 2131296443;
        public static final int id_7f0903d6 = 2131297238;
        public static final int id_7f0900bc = 2131296444;
        public static final int id_7f0903e8 = 2131297256;
        public static final int id_7f0900bd = 2131296445;
        public static final int id_7f090548 = 2131297608;
        public static final int id_7f0900be = 2131296446;
        public static final int id_7f090549 = 2131297609;
        public static final int id_7f0900bf = 2131296447;
        public static final int id_7f09062f = 2131297839;
        public static final int id_7f0900c0 = 2131296448;
        public static final int id_7f090633 = 2131297843;
        public static final int id_7f0900c1 = 2131296449;
        public static final int id_7f0906d8 = 2131298008;
        public static final int id_7f0900c2 = 2131296450;
        public static final int id_7f0906ea = 2131298026;
        public static final int id_7f0900c3 = 2131296451;
        public static final int id_7f0906f2 = 2131298034;
        public static final int id_7f0900c4 = 2131296452;
        public static final int id_7f0906f3 = 2131298035;
        public static final int id_7f0900c5 = 2131296453;
        public static final int id_7f0906f4 = 2131298036;
        public static final int id_7f0900c6 = 2131296454;
        public static final int id_7f0908a0 = 2131298464;
        public static final int id_7f0900c7 = 2131296455;
        public static final int id_7f0908b2 = 2131298482;
        public static final int id_7f0900c8 = 2131296456;
        public static final int id_7f0908b3 = 2131298483;
        public static final int id_7f0900c9 = 2131296457;
        public static final int id_7f0908d6 = 2131298518;
        public static final int id_7f0900ca = 2131296458;
        public static final int id_7f090961 = 2131298657;
        public static final int id_7f0900cb = 2131296459;
        public static final int id_7f09099d = 2131298717;
        public static final int id_7f0900cc = 2131296460;
        public static final int id_7f09099e = 2131298718;
        public static final int id_7f0900cd = 2131296461;
        public static final int id_7f09099f = 2131298719;
        public static final int id_7f0900ce = 2131296462;
        public static final int id_7f0909a0 = 2131298720;
        public static final int id_7f0900cf = 2131296463;
        public static final int id_7f0909a1 = 2131298721;
        public static final int id_7f0900d0 = 2131296464;
        public static final int id_7f0909a2 = 2131298722;
        public static final int id_7f0900d1 = 2131296465;
        public static final int id_7f0909a3 = 2131298723;
        public static final int id_7f0900d2 = 2131296466;
        public static final int id_7f0909a4 = 2131298724;
    }

    /**
     * Attribute ids, type byte 0x04. The same numbers reappear inside the Styleable arrays, for
     * example 2130969077 (attr_7f0401f5) sits at index 1 of attrs_7f040044_7f0401f5, so changing a
     * value here without matching the arrays would make the two disagree.
     */
    public static final class Attr {
        private Attr() {}

        /**
         * 0x0403b8 = 4 × 65536 + 952 = 263096, and 2130706432 + 263096 = 2130969528.
         */
        public static final int attr_7f0403b8 = 2130969528;
        public static final int attr_7f0403c9 = 2130969545;
        public static final int attr_7f0403e6 = 2130969574;
        public static final int attr_7f0403e7 = 2130969575;
        public static final int attr_7f0403e8 = 2130969576;
        public static final int attr_7f0403e9 = 2130969577;
        public static final int attr_7f0403ea = 2130969578;
        public static final int attr_7f0403eb = 2130969579;
        public static final int attr_7f0403ec = 2130969580;
        public static final int attr_7f040404 = 2130969604;
        public static final int attr_7f04043c = 2130969660;
        public static final int attr_7f0404b2 = 2130969778;
        public static final int attr_7f040031 = 2130968625;
        public static final int attr_7f040033 = 2130968627;
        public static final int attr_7f04003d = 2130968637;
        public static final int attr_7f040040 = 2130968640;
        public static final int attr_7f040044 = 2130968644;
        public static final int attr_7f0400f8 = 2130968824;
        public static final int attr_7f0401f5 = 2130969077;
        public static final int attr_7f0401f6 = 2130969078;
        public static final int attr_7f0401f7 = 2130969079;
        public static final int attr_7f040210 = 2130969104;
        public static final int attr_7f040213 = 2130969107;
        public static final int attr_7f040214 = 2130969108;
        public static final int attr_7f040215 = 2130969109;
        public static final int attr_7f040216 = 2130969110;
        public static final int attr_7f040217 = 2130969111;
        public static final int attr_7f040218 = 2130969112;
        public static final int attr_7f040219 = 2130969113;
        public static final int attr_7f04021b = 2130969115;
        public static final int attr_7f04021c = 2130969116;
        public static final int attr_7f04021d = 2130969117;
        public static final int attr_7f040284 = 2130969220;
        public static final int attr_7f040341 = 2130969409;
        public static final int attr_7f04036a = 2130969450;
        public static final int attr_7f040384 = 2130969476;
        public static final int attr_7f04038f = 2130969487;
        public static final int attr_7f0403b7 = 2130969527;
    }

    /**
     * Boolean ids, type byte 0x06: 0x060022 = 393216 + 34 = 393250, giving 2131099682.
     */
    public static final class Bool {
        private Bool() {}

        public static final int bool_7f060022 = 2131099682;
        public static final int bool_7f060023 = 2131099683;
        public static final int bool_7f060047 = 2131099719;
        public static final int bool_7f060048 = 2131099720;
        public static final int bool_7f0601cb = 2131100107;
        public static final int bool_7f0601cc = 2131100108;
        public static final int bool_7f0601f1 = 2131100145;
        public static final int bool_7f0601f6 = 2131100150;
    }

    /**
     * Dimension ids, type byte 0x07, in two consecutive runs, 0x7f070080 to 0x7f070086 and
     * 0x7f07041a to 0x7f070428; 0x070080 = 458752 + 128, so the first is 2131165312.
     */
    public static final class Dimen {
        private Dimen() {}

        public static final int dimen_7f070080 = 2131165312;
        public static final int dimen_7f070081 = 2131165313;
        public static final int dimen_7f070082 = 2131165314;
        public static final int dimen_7f070083 = 2131165315;
        public static final int dimen_7f070084 = 2131165316;
        public static final int dimen_7f070085 = 2131165317;
        public static final int dimen_7f070086 = 2131165318;
        public static final int dimen_7f07041a = 2131166234;
        public static final int dimen_7f07041b = 2131166235;
        public static final int dimen_7f07041c = 2131166236;
        public static final int dimen_7f07041d = 2131166237;
        public static final int dimen_7f07041e = 2131166238;
        public static final int dimen_7f07041f = 2131166239;
        public static final int dimen_7f070420 = 2131166240;
        public static final int dimen_7f070421 = 2131166241;
        public static final int dimen_7f070422 = 2131166242;
        public static final int dimen_7f070423 = 2131166243;
        public static final int dimen_7f070424 = 2131166244;
        public static final int dimen_7f070425 = 2131166245;
        public static final int dimen_7f070426 = 2131166246;
        public static final int dimen_7f070427 = 2131166247;
        public static final int dimen_7f070428 = 2131166248;
    }

    /**
     * Layout ids, type byte 0x0c: 0x0c00d8 = 786432 + 216 = 786648, giving 2131493080.
     */
    public static final class Layout {
        private Layout() {}

        public static final int layout_7f0c00d8 = 2131493080;
        public static final int layout_7f0c015e = 2131493214;
        public static final int layout_7f0c015f = 2131493215;
        public static final int layout_7f0c0217 = 2131493399;
        public static final int layout_7f0c0218 = 2131493400;
        public static final int layout_7f0c021f = 2131493407;
        public static final int layout_7f0c0220 = 2131493408;
        public static final int layout_7f0c0224 = 2131493412;
        public static final int layout_7f0c0225 = 2131493413;
    }

    /**
     * Drawable ids carry the prefix drawable_ and type byte 0x08, in runs 0x7f080212 to 0x7f080217
     * and 0x7f08027c to 0x7f080288; 0x080212 = 524288 + 530, giving 2131231250.
     */
    public static final class Drawable2 {
        private Drawable2() {}

        public static final int drawable_7f080212 = 2131231250;
        public static final int drawable_7f080213 = 2131231251;
        public static final int drawable_7f080214 = 2131231252;
        public static final int drawable_7f080215 = 2131231253;
        public static final int drawable_7f080216 = 2131231254;
        public static final int drawable_7f080217 = 2131231255;
        public static final int drawable_7f08027c = 2131231356;
        public static final int drawable_7f08027d = 2131231357;
        public static final int drawable_7f08027e = 2131231358;
        public static final int drawable_7f08027f = 2131231359;
        public static final int drawable_7f080280 = 2131231360;
        public static final int drawable_7f080281 = 2131231361;
        public static final int drawable_7f080282 = 2131231362;
        public static final int drawable_7f080283 = 2131231363;
        public static final int drawable_7f080284 = 2131231364;
        public static final int drawable_7f080285 = 2131231365;
        public static final int drawable_7f080286 = 2131231366;
        public static final int drawable_7f080287 = 2131231367;
        public static final int drawable_7f080288 = 2131231368;
    }

    /**
     * String ids carry the prefix string_ and type byte 0x11 (17): 0x11015b = 1114112 + 347,
     * giving 2131820891.
     */
    public static final class Str {
        private Str() {}

        public static final int string_7f11015b = 2131820891;
        public static final int string_7f11017e = 2131820926;
        public static final int string_7f11017f = 2131820927;
        public static final int string_7f110180 = 2131820928;
        public static final int string_7f110181 = 2131820929;
        public static final int string_7f110182 = 2131820930;
        public static final int string_7f110183 = 2131820931;
        public static final int string_7f110184 = 2131820932;
        public static final int string_7f110414 = 2131821588;
    }

    /**
     * Style ids, type byte 0x12 (18): 0x1201ad = 1179648 + 429, giving 2131886509.
     */
    public static final class Style {
        private Style() {}

        public static final int style_7f1201ad = 2131886509;
        public static final int style_7f1201ae = 2131886510;
        public static final int style_7f1201b0 = 2131886512;
        public static final int style_7f1201b3 = 2131886515;
        public static final int style_7f1201b5 = 2131886517;
        public static final int style_7f1202a4 = 2131886756;
        public static final int style_7f1202a5 = 2131886757;
    }

    /**
     * Font ids, type byte 0x0a: 0x0a0016 = 655360 + 22, giving 2131361814.
     */
    public static final class Font {
        private Font() {}

        public static final int font_7f0a0016 = 2131361814;
    }

    /*
        Attribute arrays are named after their leading attribute ids; each index constant
        is named after its array followed by the attribute id found at that index.
     */
    public static final class Styleable {
        private Styleable() {}

        /**
         * An index constant gives the position of one attribute in its array, which is also where
         * a styled-attribute lookup made with that array holds that attribute's value. Example:
         * attrs_01010532 begins 16844082 (0x01010532), 16844083, 16844095; 16844095 is 16842752 +
         * 1343 = 0x0101053f, so attrs_01010532_0101053f = 2. Constants for different arrays are
         * interleaved here; the array named by the prefix, not the line order, decides which array
         * an index belongs to.
         */
        public static final int attrs_01010532_0101053f = 2;
        public static final int attrs_7f040044_7f0401f5_7f0403e6 = 3;
        public static final int attrs_01010532_0101056f = 3;
        public static final int attrs_7f040044_7f0401f5_7f0403e7 = 4;
        public static final int attrs_01010532_01010570 = 4;
        public static final int attrs_7f040044_7f0401f5_7f0403e8 = 5;
        public static final int attrs_01010532_7f040210 = 5;
        public static final int attrs_7f040044_7f0401f5_7f0403e9 = 6;
        public static final int attrs_01010532_7f04021b = 6;
        public static final int attrs_7f040044_7f0401f5_7f0403ea = 7;
        public static final int attrs_01010532_7f04021c = 7;
        public static final int attrs_7f040044_7f0401f5_7f0403eb = 8;
        public static final int attrs_01010532_7f04021d = 8;
        public static final int attrs_7f040044_7f0401f5_7f0403ec = 9;
        public static final int attrs_01010532_7f0404b2 = 9;
        public static final int attrs_7f040044_7f0401f5_7f040404 = 10;
        public static final int attrs_7f040044_7f0401f5_7f04043c = 11;
        /**
         * The same attribute can sit at the same or a different index in several arrays:
         * 0x01010003 is index 0 of both attrs_01010003_010100d0 and attrs_01010003_010100d1, while
         * 0x010100d1 is index 2 in the first and 1 in the second, so an index is only valid with
         * its own array.
         */
        public static final int attrs_01010003_010100d0_01010003 = 0;
        public static final int attrs_01010003_010100d0_010100d0 = 1;
        public static final int attrs_01010003_010100d0_010100d1 = 2;
        public static final int attrs_01010003_010100d1_01010003 = 0;
        public static final int attrs_01010003_010100d1_010100d1 = 1;
        /**
         * attrs_0101019d has 12 entries, indexed 0 to 11. Each array in this class has exactly one
         * index constant per entry, so every index lies between 0 and the array length minus 1.
         */
        public static final int attrs_0101019d_0101019d = 0;
        public static final int attrs_0101019d_0101019e = 1;
        public static final int attrs_0101019d_010101a1 = 2;
        public static final int attrs_0101019d_010101a2 = 3;
        public static final int attrs_0101019d_010101a3 = 4;
        public static final int attrs_0101019d_010101a4 = 5;
        public static final int attrs_0101019d_01010201 = 6;
        public static final int attrs_0101019d_0101020b = 7;
        public static final int attrs_0101019d_01010510 = 8;
        public static final int attrs_0101019d_01010511 = 9;
        public static final int attrs_0101019d_01010512 = 10;
        public static final int attrs_7f040031_7f040031 = 0;
        public static final int attrs_0101019d_01010513 = 11;
        public static final int attrs_7f040031_7f040033 = 1;
        public static final int attrs_010101a5_01010514_010101a5 = 0;
        public static final int attrs_7f040040_7f040040 = 0;
        public static final int attrs_010101a5_01010514_01010514 = 1;
        public static final int attrs_7f040040_7f04043c = 1;
        public static final int attrs_7f040384_7f040384 = 0;
        public static final int attrs_7f04038f_7f04038f = 0;
        public static final int attrs_7f040384_7f0403b7 = 1;
        public static final int attrs_7f04038f_7f0403c9 = 1;
        public static final int attrs_7f040384_7f0403b8 = 2;
        /**
         * Array names use two leading ids where one would clash: attrs_010101a5_0101031f and
         * attrs_010101a5_01010514 both begin with 0x010101a5, and attrs_01010003_010100d0 and
         * attrs_01010003_010100d1 both begin with 0x01010003.
         */
        public static final int attrs_010101a5_0101031f_010101a5 = 0;
        public static final int attrs_7f040044_7f0400f8_7f040044 = 0;
        public static final int attrs_010101a5_0101031f_0101031f = 1;
        public static final int attrs_7f040044_7f0400f8_7f0400f8 = 1;
        public static final int attrs_010101a5_0101031f_01010647 = 2;
        public static final int attrs_7f040044_7f0400f8_7f0401f6 = 2;
        public static final int attrs_010101a5_0101031f_7f04003d = 3;
        public static final int attrs_7f040044_7f0400f8_7f0401f7 = 3;
        public static final int attrs_010101a5_0101031f_7f040284 = 4;
        /**
         * The two 0x7f040044 arrays share ids but not positions: 0x7f0403e6 is index 4 here and
         * index 3 in attrs_7f040044_7f0401f5, because this array has 0x7f0400f8, 0x7f0401f6 and
         * 0x7f0401f7 ahead of it while the other has only 0x7f0401f5 and 0x7f04036a.
         */
        public static final int attrs_7f040044_7f0400f8_7f0403e6 = 4;
        public static final int attrs_7f040044_7f0400f8_7f0403e7 = 5;
        public static final int attrs_7f040213_7f040213 = 0;
        public static final int attrs_7f040044_7f0400f8_7f0403e8 = 6;
        public static final int attrs_7f040213_7f040214 = 1;
        public static final int attrs_7f040044_7f0400f8_7f0403e9 = 7;
        public static final int attrs_7f040213_7f040215 = 2;
        public static final int attrs_7f040044_7f0400f8_7f0403ea = 8;
        public static final int attrs_7f040213_7f040216 = 3;
        public static final int attrs_7f040044_7f0400f8_7f0403eb = 9;
        public static final int attrs_7f040213_7f040217 = 4;
        public static final int attrs_7f040044_7f0400f8_7f0403ec = 10;
        public static final int attrs_7f040213_7f040218 = 5;
        /**
         * 0x7f04043c closes three arrays: it is index 11 here and in attrs_7f040044_7f0401f5, but
         * index 1 in the two-entry attrs_7f040040.
         */
        public static final int attrs_7f040044_7f0400f8_7f04043c = 11;
        public static final int attrs_7f040213_7f040219 = 6;
        public static final int attrs_7f040044_7f0401f5_7f040044 = 0;
        public static final int attrs_01010532_01010532 = 0;
        public static final int attrs_7f040044_7f0401f5_7f0401f5 = 1;
        public static final int attrs_01010532_01010533 = 1;
        public static final int attrs_7f040044_7f0401f5_7f04036a = 2;
        /**
         * Each array lists its ids in ascending numeric order, which puts platform ids (package
         * byte 0x01, around 16.8 million) ahead of app ids (0x7f, around 2.13 billion). The index
         * constants above depend on this exact order, so adding or removing an id means
         * renumbering every index after it.
         */
        public static final int[] attrs_7f040031 = {2130968625, 2130968627};
        public static final int[] attrs_7f040040 = {2130968640, 2130969660};
        public static final int[] attrs_7f04038f = {2130969487, 2130969545};
        /**
         * Five entries: platform ids 0x010101a5, 0x0101031f and 0x01010647 (16842752 + 1607 =
         * 16844359), then app ids 0x7f04003d and 0x7f040284, matching index constants 0 to 4.
         */
        public static final int[] attrs_010101a5_0101031f = {16843173, 16843551, 16844359, 2130968637, 2130969220};
        public static final int[] attrs_7f040213 = {2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113};
        /**
         * Ten entries: five platform ids from 0x01010532 up, then five app ids that also appear as
         * constants in Attr, such as 2130969778 (attr_7f0404b2) at index 9.
         */
        public static final int[] attrs_01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969104, 2130969115, 2130969116, 2130969117, 2130969778};
        public static final int[] attrs_01010003_010100d0 = {16842755, 16842960, 16842961};
        public static final int[] attrs_01010003_010100d1 = {16842755, 16842961};
        public static final int[] attrs_0101019d = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] attrs_010101a5_01010514 = {16843173, 16844052};
        public static final int[] attrs_7f040384 = {2130969476, 2130969527, 2130969528};
        public static final int[] attrs_7f040044_7f0400f8 = {2130968644, 2130968824, 2130969078, 2130969079, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969660};
        /**
         * This array differs from the one above after index 0, so an index taken from one of these
         * two arrays is wrong for the other except for 0x7f040044 at 0 and 0x7f04043c at 11.
         */
        public static final int[] attrs_7f040044_7f0401f5 = {2130968644, 2130969077, 2130969450, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969604, 2130969660};
    }
}
