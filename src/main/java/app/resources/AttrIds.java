/*
 * Holds twelve fixed tables of integer attribute ids, plus int constants that give positions
 * inside those tables. A caller picks a table and reads one entry by position, for example
 * attrIdsCommon[COMMON_INDEX_30], which yields 2130968662. The constants hold positions, not ids.
 * Many ids appear in several tables at different positions, so a constant gives the right id only
 * with its own table. No code here reads or writes the tables, and no state belongs to an
 * instance.
 */
package app.resources;

/**
 * Final and built only from static members, so callers use AttrIds.name rather than instances or
 * subclasses. Each int constant below is a compile-time constant, so Java copies its value into
 * every class that reads it. After one is changed, those classes must be recompiled, or they keep
 * the old position.
 */
public final class AttrIds {

    // Positions inside the attribute id arrays below; the prefix names the array, the number is the position.
    public static final int COMMON_INDEX_30 = 30;
    /**
     * attrIdsCommon[101] is 2130969216, right after 2130969214 at position 100. The ids are not
     * consecutive, so a position has to be looked up; it cannot be worked out from the id.
     */
    public static final int COMMON_INDEX_101 = 101;
    public static final int SECONDARY_INDEX_73 = 73;
    /**
     * attrIdsExtended[13] is 16843551, the same id attrIdsCommon[13] holds. The same id sits at
     * FULL_INDEX_15 in attrIdsFull and at FIVE_INDEX_1 in attrIdsFive.
     */
    public static final int EXTENDED_INDEX_13 = 13;
    public static final int EXTENDED_INDEX_90 = 90;
    /**
     * attrIdsMedium[10] is 2130968662, the same id that COMMON_INDEX_30 selects from
     * attrIdsCommon. Equal ids land at different positions in different tables.
     */
    public static final int MEDIUM_INDEX_10 = 10;
    /**
     * attrIdsTiny[0] is 2130968626, which attrIdsCommon also holds, at position 27.
     */
    public static final int TINY_INDEX_0 = 0;
    public static final int COMMON_INDEX_31 = 31;
    public static final int COMMON_INDEX_102 = 102;
    public static final int SECONDARY_INDEX_74 = 74;
    public static final int EXTENDED_INDEX_14 = 14;
    public static final int EXTENDED_INDEX_91 = 91;
    public static final int MEDIUM_INDEX_11 = 11;
    public static final int TINY_INDEX_1 = 1;
    public static final int COMMON_INDEX_32 = 32;
    /**
     * No COMMON_INDEX_103 is declared, so position 103 (2130969218) has no name here. This
     * constant, 104, selects 2130969219.
     */
    public static final int COMMON_INDEX_104 = 104;
    public static final int SECONDARY_INDEX_75 = 75;
    public static final int EXTENDED_INDEX_15 = 15;
    public static final int EXTENDED_INDEX_92 = 92;
    public static final int MEDIUM_INDEX_12 = 12;
    public static final int TINY_INDEX_2 = 2;
    public static final int COMMON_INDEX_33 = 33;
    public static final int COMMON_INDEX_105 = 105;
    public static final int SECONDARY_INDEX_76 = 76;
    public static final int EXTENDED_INDEX_16 = 16;
    public static final int EXTENDED_INDEX_94 = 94;
    public static final int MEDIUM_INDEX_13 = 13;
    public static final int TINY_INDEX_3 = 3;
    /**
     * attrIdsCommon[35] is 2130968945. Position 34 (2130968849) has no constant, and the next
     * named Common position is 54.
     */
    public static final int COMMON_INDEX_35 = 35;
    public static final int COMMON_INDEX_106 = 106;
    public static final int SECONDARY_INDEX_77 = 77;
    public static final int EXTENDED_INDEX_17 = 17;
    public static final int EXTENDED_INDEX_95 = 95;
    public static final int MEDIUM_INDEX_15 = 15;
    public static final int TINY_INDEX_4 = 4;
    /**
     * attrIdsCommon[54] is 2130969065, the first named position after 35. Positions 36 to 53 have
     * no constant here.
     */
    public static final int COMMON_INDEX_54 = 54;
    public static final int COMMON_INDEX_107 = 107;
    public static final int SECONDARY_INDEX_78 = 78;
    public static final int EXTENDED_INDEX_18 = 18;
    public static final int EXTENDED_INDEX_96 = 96;
    public static final int MEDIUM_INDEX_16 = 16;
    public static final int TINY_INDEX_5 = 5;
    public static final int COMMON_INDEX_55 = 55;
    public static final int COMMON_INDEX_108 = 108;
    public static final int SECONDARY_INDEX_79 = 79;
    public static final int EXTENDED_INDEX_19 = 19;
    public static final int EXTENDED_INDEX_97 = 97;
    public static final int MEDIUM_INDEX_17 = 17;
    public static final int TINY_INDEX_6 = 6;
    public static final int COMMON_INDEX_56 = 56;
    public static final int COMMON_INDEX_109 = 109;
    public static final int SECONDARY_INDEX_80 = 80;
    public static final int EXTENDED_INDEX_20 = 20;
    public static final int EXTENDED_INDEX_98 = 98;
    public static final int MEDIUM_INDEX_18 = 18;
    public static final int TINY_INDEX_7 = 7;
    public static final int COMMON_INDEX_57 = 57;
    /**
     * attrIdsCommon[111] is 2130969232. Position 110 (2130969227) has no name among these
     * constants.
     */
    public static final int COMMON_INDEX_111 = 111;
    public static final int SECONDARY_INDEX_81 = 81;
    public static final int EXTENDED_INDEX_21 = 21;
    public static final int EXTENDED_INDEX_100 = 100;
    public static final int MEDIUM_INDEX_19 = 19;
    public static final int TINY_INDEX_8 = 8;
    public static final int COMMON_INDEX_58 = 58;
    public static final int COMMON_INDEX_112 = 112;
    public static final int SECONDARY_INDEX_82 = 82;
    public static final int EXTENDED_INDEX_22 = 22;
    public static final int EXTENDED_INDEX_101 = 101;
    public static final int MEDIUM_INDEX_22 = 22;
    public static final int TINY_INDEX_9 = 9;
    public static final int COMMON_INDEX_59 = 59;
    public static final int COMMON_INDEX_113 = 113;
    public static final int SECONDARY_INDEX_83 = 83;
    public static final int EXTENDED_INDEX_23 = 23;
    public static final int EXTENDED_INDEX_102 = 102;
    public static final int MEDIUM_INDEX_23 = 23;
    public static final int COMMON_INDEX_60 = 60;
    public static final int COMMON_INDEX_114 = 114;
    public static final int SECONDARY_INDEX_84 = 84;
    public static final int EXTENDED_INDEX_24 = 24;
    public static final int EXTENDED_INDEX_103 = 103;
    public static final int MEDIUM_INDEX_24 = 24;
    /**
     * attrIdsPair[0] is 2130969446. With PAIR_INDEX_1, this names both entries of attrIdsPair.
     */
    public static final int PAIR_INDEX_0 = 0;
    public static final int COMMON_INDEX_61 = 61;
    public static final int COMMON_INDEX_116 = 116;
    public static final int SECONDARY_INDEX_85 = 85;
    public static final int EXTENDED_INDEX_25 = 25;
    public static final int EXTENDED_INDEX_104 = 104;
    public static final int MEDIUM_INDEX_25 = 25;
    public static final int PAIR_INDEX_1 = 1;
    public static final int COMMON_INDEX_62 = 62;
    public static final int COMMON_INDEX_117 = 117;
    public static final int SECONDARY_INDEX_86 = 86;
    public static final int EXTENDED_INDEX_26 = 26;
    public static final int EXTENDED_INDEX_105 = 105;
    public static final int MEDIUM_INDEX_26 = 26;
    public static final int COMMON_INDEX_63 = 63;
    public static final int COMMON_INDEX_118 = 118;
    public static final int SECONDARY_INDEX_87 = 87;
    public static final int EXTENDED_INDEX_28 = 28;
    public static final int EXTENDED_INDEX_106 = 106;
    public static final int MEDIUM_INDEX_27 = 27;
    /**
     * attrIdsFive[0] is 16842972. attrIdsCommon holds the same id at position 2, and
     * attrIdsSecondary holds it at position 6.
     */
    public static final int FIVE_INDEX_0 = 0;
    public static final int COMMON_INDEX_64 = 64;
    public static final int COMMON_INDEX_119 = 119;
    public static final int SECONDARY_INDEX_88 = 88;
    public static final int EXTENDED_INDEX_29 = 29;
    public static final int EXTENDED_INDEX_107 = 107;
    public static final int MEDIUM_INDEX_28 = 28;
    public static final int FIVE_INDEX_1 = 1;
    public static final int COMMON_INDEX_65 = 65;
    public static final int COMMON_INDEX_120 = 120;
    public static final int SECONDARY_INDEX_89 = 89;
    public static final int EXTENDED_INDEX_30 = 30;
    public static final int MEDIUM_INDEX_29 = 29;
    /**
     * No FIVE_INDEX_2 is declared, so attrIdsFive[2] (2130969203) is left unnamed. Position 3 is
     * 2130969414, which attrIdsCommon keeps at position 112.
     */
    public static final int FIVE_INDEX_3 = 3;
    public static final int COMMON_INDEX_66 = 66;
    public static final int COMMON_INDEX_121 = 121;
    public static final int SECONDARY_INDEX_90 = 90;
    public static final int EXTENDED_INDEX_31 = 31;
    /**
     * attrIdsFull[15] is 16843551. Full places two extra ids, 16843189 and 16843190, at positions
     * 13 and 14, so this id sits two places later than in attrIdsCommon.
     */
    public static final int FULL_INDEX_15 = 15;
    public static final int MEDIUM_INDEX_30 = 30;
    public static final int FIVE_INDEX_4 = 4;
    public static final int COMMON_INDEX_67 = 67;
    public static final int COMMON_INDEX_122 = 122;
    public static final int SECONDARY_INDEX_91 = 91;
    public static final int EXTENDED_INDEX_32 = 32;
    public static final int FULL_INDEX_16 = 16;
    public static final int MEDIUM_INDEX_31 = 31;
    public static final int COMMON_INDEX_68 = 68;
    /**
     * 123 is the last position of attrIdsCommon, which holds 124 ids. This constant selects
     * 2130969857.
     */
    public static final int COMMON_INDEX_123 = 123;
    public static final int SECONDARY_INDEX_92 = 92;
    public static final int EXTENDED_INDEX_33 = 33;
    public static final int FULL_INDEX_17 = 17;
    public static final int MEDIUM_INDEX_32 = 32;
    /**
     * attrIdsDuo[0] is 16842960, the id found at position 1 of attrIdsCommon.
     */
    public static final int DUO_INDEX_0 = 0;
    public static final int COMMON_INDEX_69 = 69;
    public static final int SECONDARY_INDEX_93 = 93;
    /**
     * attrIdsExtended[34] is 2130968945. Extended lacks the 2130968849 that Common keeps at 34, so
     * from this point Extended positions run one below Common's. This id is COMMON_INDEX_35 in
     * Common.
     */
    public static final int EXTENDED_INDEX_34 = 34;
    public static final int FULL_INDEX_18 = 18;
    public static final int MEDIUM_INDEX_33 = 33;
    /**
     * attrIdsDuo[1] is 2130968850, the same id TAIL_INDEX_0 selects from attrIdsTail. None of the
     * larger tables contain it.
     */
    public static final int DUO_INDEX_1 = 1;
    public static final int COMMON_INDEX_70 = 70;
    /**
     * attrIdsSecondary[0] is 16842948, which is also position 0 of Common, Extended, Full and
     * Medium.
     */
    public static final int SECONDARY_INDEX_0 = 0;
    public static final int SECONDARY_INDEX_94 = 94;
    /**
     * attrIdsExtended[54] is 2130969169, which Common holds at 55. This is an example of the
     * one-place shift that starts at position 34.
     */
    public static final int EXTENDED_INDEX_54 = 54;
    public static final int FULL_INDEX_19 = 19;
    public static final int MEDIUM_INDEX_34 = 34;
    public static final int COMMON_INDEX_71 = 71;
    /**
     * attrIdsSecondary[6] is 16842972. Secondary puts five ids, 16842965 to 16842969, after its
     * first entry, so this id sits four places later here than at Common's position 2.
     */
    public static final int SECONDARY_INDEX_6 = 6;
    public static final int SECONDARY_INDEX_95 = 95;
    public static final int EXTENDED_INDEX_55 = 55;
    public static final int FULL_INDEX_20 = 20;
    public static final int MEDIUM_INDEX_38 = 38;
    /**
     * attrIdsLate[0] is 16843552, which attrIdsCommon holds at position 14.
     */
    public static final int LATE_INDEX_0 = 0;
    public static final int COMMON_INDEX_72 = 72;
    public static final int SECONDARY_INDEX_14 = 14;
    public static final int SECONDARY_INDEX_96 = 96;
    public static final int EXTENDED_INDEX_56 = 56;
    public static final int FULL_INDEX_21 = 21;
    public static final int MEDIUM_INDEX_39 = 39;
    public static final int LATE_INDEX_1 = 1;
    public static final int COMMON_INDEX_73 = 73;
    public static final int SECONDARY_INDEX_15 = 15;
    public static final int SECONDARY_INDEX_97 = 97;
    public static final int EXTENDED_INDEX_57 = 57;
    public static final int FULL_INDEX_22 = 22;
    public static final int MEDIUM_INDEX_40 = 40;
    public static final int LATE_INDEX_2 = 2;
    public static final int COMMON_INDEX_74 = 74;
    public static final int SECONDARY_INDEX_16 = 16;
    public static final int SECONDARY_INDEX_98 = 98;
    public static final int EXTENDED_INDEX_58 = 58;
    public static final int FULL_INDEX_23 = 23;
    public static final int MEDIUM_INDEX_41 = 41;
    public static final int LATE_INDEX_3 = 3;
    public static final int COMMON_INDEX_75 = 75;
    public static final int SECONDARY_INDEX_17 = 17;
    public static final int SECONDARY_INDEX_99 = 99;
    public static final int EXTENDED_INDEX_59 = 59;
    public static final int FULL_INDEX_24 = 24;
    public static final int MEDIUM_INDEX_42 = 42;
    public static final int LATE_INDEX_4 = 4;
    /**
     * attrIdsCommon[0] is 16842948, the smallest id in that table.
     */
    public static final int COMMON_INDEX_0 = 0;
    public static final int COMMON_INDEX_76 = 76;
    public static final int SECONDARY_INDEX_22 = 22;
    public static final int SECONDARY_INDEX_100 = 100;
    public static final int EXTENDED_INDEX_60 = 60;
    public static final int FULL_INDEX_27 = 27;
    public static final int MEDIUM_INDEX_43 = 43;
    public static final int LATE_INDEX_5 = 5;
    public static final int COMMON_INDEX_1 = 1;
    public static final int COMMON_INDEX_77 = 77;
    public static final int SECONDARY_INDEX_25 = 25;
    public static final int SECONDARY_INDEX_101 = 101;
    public static final int EXTENDED_INDEX_64 = 64;
    public static final int FULL_INDEX_28 = 28;
    public static final int MEDIUM_INDEX_44 = 44;
    public static final int LATE_INDEX_6 = 6;
    public static final int COMMON_INDEX_2 = 2;
    public static final int COMMON_INDEX_78 = 78;
    public static final int SECONDARY_INDEX_26 = 26;
    public static final int SECONDARY_INDEX_102 = 102;
    public static final int EXTENDED_INDEX_65 = 65;
    public static final int MEDIUM_INDEX_45 = 45;
    public static final int LATE_INDEX_7 = 7;
    public static final int COMMON_INDEX_3 = 3;
    public static final int COMMON_INDEX_79 = 79;
    public static final int SECONDARY_INDEX_27 = 27;
    public static final int SECONDARY_INDEX_103 = 103;
    public static final int EXTENDED_INDEX_66 = 66;
    /**
     * attrIdsSmall[0] is 2130968634. SMALL_INDEX_0 through SMALL_INDEX_10 name all 11 entries of
     * that table.
     */
    public static final int SMALL_INDEX_0 = 0;
    public static final int MEDIUM_INDEX_46 = 46;
    public static final int LATE_INDEX_8 = 8;
    public static final int COMMON_INDEX_4 = 4;
    public static final int COMMON_INDEX_80 = 80;
    public static final int SECONDARY_INDEX_34 = 34;
    public static final int SECONDARY_INDEX_104 = 104;
    public static final int EXTENDED_INDEX_67 = 67;
    public static final int SMALL_INDEX_1 = 1;
    public static final int MEDIUM_INDEX_47 = 47;
    public static final int LATE_INDEX_9 = 9;
    public static final int COMMON_INDEX_5 = 5;
    public static final int COMMON_INDEX_81 = 81;
    public static final int SECONDARY_INDEX_35 = 35;
    public static final int SECONDARY_INDEX_105 = 105;
    public static final int EXTENDED_INDEX_68 = 68;
    public static final int SMALL_INDEX_2 = 2;
    public static final int MEDIUM_INDEX_48 = 48;
    public static final int LATE_INDEX_10 = 10;
    public static final int COMMON_INDEX_6 = 6;
    public static final int COMMON_INDEX_82 = 82;
    public static final int SECONDARY_INDEX_36 = 36;
    public static final int SECONDARY_INDEX_106 = 106;
    public static final int EXTENDED_INDEX_69 = 69;
    public static final int SMALL_INDEX_3 = 3;
    public static final int MEDIUM_INDEX_49 = 49;
    public static final int LATE_INDEX_11 = 11;
    public static final int COMMON_INDEX_7 = 7;
    public static final int COMMON_INDEX_83 = 83;
    public static final int SECONDARY_INDEX_55 = 55;
    public static final int SECONDARY_INDEX_107 = 107;
    public static final int EXTENDED_INDEX_70 = 70;
    public static final int SMALL_INDEX_4 = 4;
    public static final int MEDIUM_INDEX_50 = 50;
    public static final int COMMON_INDEX_8 = 8;
    public static final int COMMON_INDEX_84 = 84;
    public static final int SECONDARY_INDEX_56 = 56;
    public static final int SECONDARY_INDEX_108 = 108;
    public static final int EXTENDED_INDEX_71 = 71;
    public static final int SMALL_INDEX_5 = 5;
    public static final int MEDIUM_INDEX_51 = 51;
    /**
     * attrIdsTail[0] is 2130968850, the same id that DUO_INDEX_1 selects.
     */
    public static final int TAIL_INDEX_0 = 0;
    public static final int COMMON_INDEX_13 = 13;
    public static final int COMMON_INDEX_85 = 85;
    public static final int SECONDARY_INDEX_57 = 57;
    public static final int SECONDARY_INDEX_109 = 109;
    public static final int EXTENDED_INDEX_72 = 72;
    public static final int SMALL_INDEX_6 = 6;
    public static final int MEDIUM_INDEX_52 = 52;
    public static final int TAIL_INDEX_1 = 1;
    public static final int COMMON_INDEX_14 = 14;
    public static final int COMMON_INDEX_86 = 86;
    public static final int SECONDARY_INDEX_58 = 58;
    public static final int SECONDARY_INDEX_110 = 110;
    public static final int EXTENDED_INDEX_73 = 73;
    public static final int SMALL_INDEX_7 = 7;
    public static final int MEDIUM_INDEX_53 = 53;
    public static final int TAIL_INDEX_2 = 2;
    public static final int COMMON_INDEX_15 = 15;
    public static final int COMMON_INDEX_87 = 87;
    public static final int SECONDARY_INDEX_59 = 59;
    public static final int SECONDARY_INDEX_111 = 111;
    public static final int EXTENDED_INDEX_74 = 74;
    public static final int SMALL_INDEX_8 = 8;
    public static final int MEDIUM_INDEX_54 = 54;
    public static final int TAIL_INDEX_3 = 3;
    public static final int COMMON_INDEX_16 = 16;
    public static final int COMMON_INDEX_88 = 88;
    public static final int SECONDARY_INDEX_60 = 60;
    public static final int SECONDARY_INDEX_112 = 112;
    public static final int EXTENDED_INDEX_75 = 75;
    public static final int SMALL_INDEX_9 = 9;
    public static final int MEDIUM_INDEX_55 = 55;
    public static final int TAIL_INDEX_4 = 4;
    public static final int COMMON_INDEX_17 = 17;
    public static final int COMMON_INDEX_89 = 89;
    public static final int SECONDARY_INDEX_61 = 61;
    public static final int SECONDARY_INDEX_113 = 113;
    public static final int EXTENDED_INDEX_76 = 76;
    public static final int SMALL_INDEX_10 = 10;
    public static final int MEDIUM_INDEX_56 = 56;
    public static final int COMMON_INDEX_18 = 18;
    public static final int COMMON_INDEX_90 = 90;
    public static final int SECONDARY_INDEX_62 = 62;
    public static final int SECONDARY_INDEX_114 = 114;
    public static final int EXTENDED_INDEX_77 = 77;
    /**
     * attrIdsMedium[60] is 2130969214. MEDIUM_INDEX_57 to MEDIUM_INDEX_59 are not declared.
     */
    public static final int MEDIUM_INDEX_60 = 60;
    public static final int COMMON_INDEX_19 = 19;
    public static final int COMMON_INDEX_91 = 91;
    public static final int SECONDARY_INDEX_63 = 63;
    public static final int EXTENDED_INDEX_78 = 78;
    public static final int MEDIUM_INDEX_0 = 0;
    public static final int MEDIUM_INDEX_61 = 61;
    public static final int COMMON_INDEX_20 = 20;
    public static final int COMMON_INDEX_92 = 92;
    public static final int SECONDARY_INDEX_64 = 64;
    /**
     * attrIdsExtended[0] is 16842948, the same first id as in Common, Full, Medium and Secondary.
     */
    public static final int EXTENDED_INDEX_0 = 0;
    public static final int EXTENDED_INDEX_79 = 79;
    public static final int MEDIUM_INDEX_1 = 1;
    public static final int MEDIUM_INDEX_62 = 62;
    public static final int COMMON_INDEX_21 = 21;
    public static final int COMMON_INDEX_93 = 93;
    public static final int SECONDARY_INDEX_65 = 65;
    public static final int EXTENDED_INDEX_1 = 1;
    public static final int EXTENDED_INDEX_80 = 80;
    public static final int MEDIUM_INDEX_2 = 2;
    public static final int MEDIUM_INDEX_64 = 64;
    public static final int COMMON_INDEX_22 = 22;
    public static final int COMMON_INDEX_94 = 94;
    public static final int SECONDARY_INDEX_66 = 66;
    public static final int EXTENDED_INDEX_2 = 2;
    public static final int EXTENDED_INDEX_81 = 81;
    public static final int MEDIUM_INDEX_3 = 3;
    public static final int MEDIUM_INDEX_65 = 65;
    public static final int COMMON_INDEX_23 = 23;
    public static final int COMMON_INDEX_95 = 95;
    public static final int SECONDARY_INDEX_67 = 67;
    public static final int EXTENDED_INDEX_3 = 3;
    public static final int EXTENDED_INDEX_82 = 82;
    public static final int MEDIUM_INDEX_4 = 4;
    public static final int MEDIUM_INDEX_66 = 66;
    public static final int COMMON_INDEX_24 = 24;
    public static final int COMMON_INDEX_96 = 96;
    public static final int SECONDARY_INDEX_68 = 68;
    public static final int EXTENDED_INDEX_4 = 4;
    public static final int EXTENDED_INDEX_83 = 83;
    public static final int MEDIUM_INDEX_5 = 5;
    public static final int MEDIUM_INDEX_67 = 67;
    public static final int COMMON_INDEX_25 = 25;
    public static final int COMMON_INDEX_97 = 97;
    public static final int SECONDARY_INDEX_69 = 69;
    public static final int EXTENDED_INDEX_5 = 5;
    public static final int EXTENDED_INDEX_85 = 85;
    public static final int MEDIUM_INDEX_6 = 6;
    public static final int MEDIUM_INDEX_68 = 68;
    public static final int COMMON_INDEX_26 = 26;
    public static final int COMMON_INDEX_98 = 98;
    public static final int SECONDARY_INDEX_70 = 70;
    public static final int EXTENDED_INDEX_6 = 6;
    public static final int EXTENDED_INDEX_87 = 87;
    public static final int MEDIUM_INDEX_7 = 7;
    public static final int MEDIUM_INDEX_69 = 69;
    public static final int COMMON_INDEX_28 = 28;
    public static final int COMMON_INDEX_99 = 99;
    public static final int SECONDARY_INDEX_71 = 71;
    public static final int EXTENDED_INDEX_7 = 7;
    public static final int EXTENDED_INDEX_88 = 88;
    public static final int MEDIUM_INDEX_8 = 8;
    /**
     * attrIdsMedium[71] is 2130969232, the highest Medium position with a name. Positions 72 to 75
     * exist in the table but have no constant.
     */
    public static final int MEDIUM_INDEX_71 = 71;
    public static final int COMMON_INDEX_29 = 29;
    public static final int COMMON_INDEX_100 = 100;
    public static final int SECONDARY_INDEX_72 = 72;
    public static final int EXTENDED_INDEX_8 = 8;
    public static final int EXTENDED_INDEX_89 = 89;
    /**
     * attrIdsMedium[9] is 2130968661. Positions 0 to 8 of that table hold the nine smaller ids,
     * 16842948 to 16843702.
     */
    public static final int MEDIUM_INDEX_9 = 9;

    /**
     * Holds 124 ids in ascending order, so valid positions run from 0 to 123. The first 27 are the
     * values from 16842948 to 16843840, and the rest start at 2130968626. Many of the other tables
     * reuse ids from this one, each at positions of its own.
     */
    public static final int[] attrIdsCommon = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
        16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
        16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968661,
        2130968662, 2130968663, 2130968730, 2130968848, 2130968849, 2130968945,
        2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033,
        2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039,
        2130969040, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046,
        2130969065, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
        2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
        2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
        2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191,
        2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197,
        2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203,
        2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209,
        2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969216,
        2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222,
        2130969223, 2130969224, 2130969227, 2130969232, 2130969414, 2130969415,
        2130969470, 2130969494, 2130969499, 2130969512, 2130969513, 2130969514,
        2130969835, 2130969837, 2130969839, 2130969857
    };

    /**
     * Holds 115 ids in ascending order, at positions 0 to 114. It shares many ids with
     * attrIdsCommon but adds others, such as 16842965 to 16842969 and 16844091, so a shared id
     * usually sits at a different position here.
     */
    public static final int[] attrIdsSecondary = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
        16842972, 16842996, 16842997, 16842998, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
        16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
        16844092, 2130968661, 2130968662, 2130968663, 2130968730, 2130968768,
        2130968769, 2130968770, 2130968771, 2130968772, 2130968845, 2130968848,
        2130968849, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032,
        2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
        2130969039, 2130969040, 2130969042, 2130969043, 2130969044, 2130969045,
        2130969046, 2130969065, 2130969161, 2130969169, 2130969170, 2130969171,
        2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
        2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
        2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
        2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
        2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
        2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
        2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
        2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
        2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969228,
        2130969232
    };

    /**
     * Holds 108 ids in ascending order, at positions 0 to 107. It matches attrIdsCommon at
     * positions 0 to 33 and then differs. So past that point, EXTENDED and COMMON constants with
     * the same number can point at different ids.
     */
    public static final int[] attrIdsExtended = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
        16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
        16843702, 16843770, 16843840, 2130968626, 2130968627, 2130968661,
        2130968662, 2130968663, 2130968730, 2130968848, 2130968945, 2130969028,
        2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
        2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969040,
        2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969065,
        2130969169, 2130969170, 2130969171, 2130969175, 2130969179, 2130969180,
        2130969181, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
        2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
        2130969195, 2130969198, 2130969203, 2130969204, 2130969207, 2130969208,
        2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
        2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
        2130969222, 2130969223, 2130969224, 2130969227, 2130969232, 2130969414,
        2130969415, 2130969416, 2130969470, 2130969494, 2130969499, 2130969512,
        2130969513, 2130969514, 2130969835, 2130969837, 2130969839, 2130969857
    };

    /**
     * Holds 122 ids in ascending order, at positions 0 to 121. Only positions 15 to 24, 27 and 28
     * are named. They select 16843551 to 16843560, 16843770 and 16843840.
     */
    public static final int[] attrIdsFull = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999,
        16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843701, 16843702, 16843770, 16843840, 2130968626,
        2130968627, 2130968661, 2130968662, 2130968663, 2130968730, 2130968844,
        2130968848, 2130968849, 2130968920, 2130968945, 2130969028, 2130969029,
        2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035,
        2130969036, 2130969037, 2130969038, 2130969039, 2130969040, 2130969042,
        2130969043, 2130969044, 2130969045, 2130969046, 2130969065, 2130969169,
        2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175,
        2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
        2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969188,
        2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
        2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
        2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206,
        2130969207, 2130969208, 2130969209, 2130969211, 2130969212, 2130969213,
        2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
        2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969232,
        2130969414, 2130969415, 2130969470, 2130969494, 2130969499, 2130969514,
        2130969837, 2130969839
    };

    /**
     * Holds 11 ids in ascending order. 2130968906 is absent, so position 6 holds 2130968905 and
     * position 7 holds 2130968907.
     */
    public static final int[] attrIdsSmall = {
        2130968634, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904,
        2130968905, 2130968907, 2130968908, 2130968909, 2130969379
    };

    /**
     * Holds 76 ids in ascending order, at positions 0 to 75. Unlike Common, it has no 2130969203,
     * so 2130969204 sits at position 50, right after 2130969202 at 49.
     */
    public static final int[] attrIdsMedium = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843701, 16843702, 2130968661, 2130968662, 2130968663,
        2130968730, 2130968848, 2130968849, 2130969065, 2130969169, 2130969170,
        2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
        2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
        2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188,
        2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194,
        2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200,
        2130969201, 2130969202, 2130969204, 2130969205, 2130969206, 2130969207,
        2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
        2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
        2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969232,
        2130969323, 2130969327, 2130969380, 2130969384
    };

    /**
     * Holds 10 ids in ascending order, named by TINY_INDEX_0 to TINY_INDEX_9. All but 2130969413
     * also appear in attrIdsCommon.
     */
    public static final int[] attrIdsTiny = {
        2130968626, 2130968627, 2130968945, 2130969413, 2130969415, 2130969470,
        2130969512, 2130969513, 2130969514, 2130969837
    };

    /**
     * Holds two ids, 2130969446 and 2130969449, and neither appears in any other table here.
     */
    public static final int[] attrIdsPair = {
        2130969446, 2130969449
    };

    /**
     * Holds five ids, and each one also appears in attrIdsCommon, at positions 2, 13, 89, 112 and
     * 123. Only four of them are named, since FIVE_INDEX_2 is not declared.
     */
    public static final int[] attrIdsFive = {
        16842972, 16843551, 2130969203, 2130969414, 2130969857
    };

    /**
     * Holds two ids. Position 0 matches Common's position 1, and position 1 matches Tail's
     * position 0.
     */
    public static final int[] attrIdsDuo = {
        16842960, 2130968850
    };

    /**
     * Holds 12 ids, and all of them also appear in attrIdsCommon. 16843552 to 16843560 sit at
     * Common positions 14 to 22, 16843770 at 25, 16843840 at 26 and 2130969835 at 120.
     */
    public static final int[] attrIdsLate = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
        16843558, 16843559, 16843560, 16843770, 16843840, 2130969835
    };

    /**
     * Holds five ids: 2130968850, which attrIdsDuo shares, then the consecutive run 2130969528 to
     * 2130969531.
     */
    public static final int[] attrIdsTail = {
        2130968850, 2130969528, 2130969529, 2130969530, 2130969531
    };

    /**
     * Public no-argument constructor with an empty body. An instance holds nothing, since every
     * field of the class is static.
     */
    public AttrIds() {
    }

}
