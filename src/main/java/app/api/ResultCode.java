/*
 * Defines named integer result codes, grouped by hundreds. They are compile-time int constants, so
 * code that uses them gets the value copied in when it is compiled; changing a value here means
 * recompiling every class that uses it. The grouping and order are layout only, and nothing
 * depends on them.
 */
package app.api;

/**
 * @Description: 后台接口返回数据结果集合.
 */
public class ResultCode {

    /**
     * This is the only negative value in the set.
     */
    public static final int CODE_MINUS_1 = -1;

    /**
     * The 100 group runs from 100 to 104 without gaps. CODE_100 and CODE_100_ALT share the value
     * 100, so they cannot both be case labels in one switch, because Java rejects duplicate case
     * values.
     */
    public static final int CODE_100 = 100;
    public static final int CODE_100_ALT = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;

    /**
     * Three names map to 200 here. Any of them matches the same value, but only one may appear as
     * a case label in a given switch.
     */
    public static final int CODE_200 = 200;
    public static final int CODE_200_ALT = 200;
    public static final int CODE_200_ALT2 = 200;
    /**
     * Numbering skips 202 and 203; a value with no constant here has no name in this set.
     */
    public static final int CODE_201 = 201;
    public static final int CODE_204 = 204;
    public static final int CODE_205 = 205;
    public static final int CODE_206 = 206;
    public static final int CODE_207 = 207;
    public static final int CODE_208 = 208;
    public static final int CODE_209 = 209;

    /**
     * Group starting at 300; it has gaps, such as 302, 303, 308 and 309, which are not defined.
     */
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_304 = 304;
    public static final int CODE_305 = 305;
    public static final int CODE_306 = 306;
    public static final int CODE_307 = 307;
    public static final int CODE_310 = 310;
    public static final int CODE_311 = 311;
    public static final int CODE_312 = 312;
    public static final int CODE_313 = 313;
    public static final int CODE_314 = 314;
    public static final int CODE_315 = 315;
    public static final int CODE_316 = 316;
    public static final int CODE_317 = 317;
    public static final int CODE_318 = 318;
    public static final int CODE_319 = 319;
    public static final int CODE_320 = 320;
    public static final int CODE_321 = 321;
    public static final int CODE_324 = 324;
    public static final int CODE_325 = 325;
    public static final int CODE_328 = 328;
    public static final int CODE_329 = 329;
    public static final int CODE_330 = 330;
    public static final int CODE_331 = 331;
    public static final int CODE_332 = 332;
    public static final int CODE_333 = 333;

    /**
     * Group starting at 400; 403 has a second name, CODE_403_ALT, which carries the same
     * duplicate-case limit described above.
     */
    public static final int CODE_400 = 400;
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_403_ALT = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_405 = 405;
    public static final int CODE_406 = 406;
    public static final int CODE_407 = 407;
    public static final int CODE_408 = 408;
    public static final int CODE_409 = 409;
    public static final int CODE_410 = 410;
    public static final int CODE_411 = 411;
    public static final int CODE_412 = 412;
    public static final int CODE_413 = 413;
    /**
     * Numbering jumps from 413 to 418.
     */
    public static final int CODE_418 = 418;
    public static final int CODE_419 = 419;

    /**
     * The largest group, from 500 to 551, has many gaps; for example, nothing is defined between
     * 505 and 508.
     */
    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;
    public static final int CODE_505 = 505;
    public static final int CODE_508 = 508;
    public static final int CODE_509 = 509;
    public static final int CODE_512 = 512;
    public static final int CODE_513 = 513;
    public static final int CODE_514 = 514;
    public static final int CODE_515 = 515;
    public static final int CODE_518 = 518;
    public static final int CODE_519 = 519;
    public static final int CODE_520 = 520;
    public static final int CODE_521 = 521;
    public static final int CODE_522 = 522;
    public static final int CODE_523 = 523;
    public static final int CODE_524 = 524;
    public static final int CODE_525 = 525;
    public static final int CODE_530 = 530;
    public static final int CODE_531 = 531;
    public static final int CODE_532 = 532;
    public static final int CODE_533 = 533;
    public static final int CODE_534 = 534;
    public static final int CODE_535 = 535;
    public static final int CODE_542 = 542;
    public static final int CODE_543 = 543;
    public static final int CODE_546 = 546;
    public static final int CODE_547 = 547;
    public static final int CODE_548 = 548;
    public static final int CODE_549 = 549;
    public static final int CODE_550 = 550;
    public static final int CODE_551 = 551;

    /**
     * Group starting at 600; it covers 600, 601 and 604 to 609.
     */
    public static final int CODE_600 = 600;
    public static final int CODE_601 = 601;
    public static final int CODE_604 = 604;
    public static final int CODE_605 = 605;
    public static final int CODE_606 = 606;
    public static final int CODE_607 = 607;
    public static final int CODE_608 = 608;
    public static final int CODE_609 = 609;

    /**
     * Group starting at 700; numbering skips 704, 705, 714, 715 and 722 to 725.
     */
    public static final int CODE_700 = 700;
    public static final int CODE_701 = 701;
    public static final int CODE_702 = 702;
    public static final int CODE_703 = 703;
    public static final int CODE_706 = 706;
    public static final int CODE_707 = 707;
    public static final int CODE_708 = 708;
    public static final int CODE_709 = 709;
    public static final int CODE_710 = 710;
    public static final int CODE_711 = 711;
    public static final int CODE_712 = 712;
    public static final int CODE_713 = 713;
    public static final int CODE_716 = 716;
    public static final int CODE_717 = 717;
    public static final int CODE_718 = 718;
    public static final int CODE_719 = 719;
    public static final int CODE_720 = 720;
    public static final int CODE_721 = 721;
    public static final int CODE_726 = 726;
    public static final int CODE_727 = 727;
    public static final int CODE_728 = 728;
    public static final int CODE_729 = 729;

    /**
     * Group starting at 802; neither 800 nor 801 is defined.
     */
    public static final int CODE_802 = 802;
    public static final int CODE_803 = 803;
    public static final int CODE_806 = 806;
    public static final int CODE_807 = 807;
    public static final int CODE_808 = 808;
    public static final int CODE_809 = 809;
    public static final int CODE_810 = 810;
    public static final int CODE_811 = 811;
    public static final int CODE_812 = 812;
    public static final int CODE_813 = 813;
    public static final int CODE_814 = 814;
    public static final int CODE_815 = 815;
    public static final int CODE_816 = 816;
    public static final int CODE_817 = 817;

    /**
     * The last group, from 900 to 903, has no gaps.
     */
    public static final int CODE_900 = 900;
    public static final int CODE_901 = 901;
    public static final int CODE_902 = 902;
    public static final int CODE_903 = 903;
}
