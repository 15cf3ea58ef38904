/*
 * Holds fixed tables of integer attribute ids, one array per STYLEABLE_nn name, plus int constants
 * that give the position of a chosen id inside its array. A caller pairs an array with one of its
 * STYLEABLE_nn_INDEX_k constants, so array[k] is the id it wants; for example STYLEABLE_27 holds
 * one id, and STYLEABLE_27_INDEX_0 selects 2130968671. Field initializers fill the arrays, and the
 * static block at the end then fills the index constants, both once during class initialization.
 * No method reads or changes either table afterwards, so callers see only the values set here.
 */
package app.res;

/**
 * Attribute-id arrays for styled-attribute lookups, each followed by the positions
 * of its attributes within that array.
 */
public final class StyleAttrIds {
    /**
     * The index constants are blank finals: they have no initializer and get their one value in
     * the static block below. Because of that they are not constant variables in the Java sense.
     * Callers read the field at run time instead of having the number copied into their own class
     * files, and none of these names can serve as a switch case label. Declaration order here has
     * no effect on the values.
     */
    public static final int STYLEABLE_03_INDEX_8;
    /**
     * Worked lookup: STYLEABLE_04 holds 42 ids, so its valid positions run from 0 to 41. This
     * constant is set to 39, which picks STYLEABLE_04[39] = 2130969581, the third id from the end.
     * Inserting an id anywhere before that slot would move 2130969581 to position 40, and this
     * constant would then pick the wrong id.
     */
    public static final int STYLEABLE_04_INDEX_39;
    public static final int STYLEABLE_14_INDEX_1;
    public static final int STYLEABLE_31_INDEX_2;
    /**
     * Worked lookup in the largest array: STYLEABLE_33[38] is 2130969070. Positions 33 through 37
     * of that array hold 2130968983, 2130968984, 2130968985, 2130968986 and 2130968989. The value
     * 38 therefore lands on the first id past that run.
     */
    public static final int STYLEABLE_33_INDEX_38;
    public static final int STYLEABLE_03_INDEX_9;
    public static final int STYLEABLE_04_INDEX_40;
    public static final int STYLEABLE_14_INDEX_2;
    /**
     * STYLEABLE_21 and STYLEABLE_22 share 16844159 at position 1 and 2130969237 at position 2, but
     * differ at position 0. So the _INDEX_1 constants of the two arrays read the same id, each
     * from its own array, while the _INDEX_0 constants read different ids.
     */
    public static final int STYLEABLE_21_INDEX_0;
    public static final int STYLEABLE_27_INDEX_0;
    public static final int STYLEABLE_31_INDEX_3;
    public static final int STYLEABLE_33_INDEX_39;
    public static final int STYLEABLE_03_INDEX_10;
    public static final int STYLEABLE_04_INDEX_41;
    public static final int STYLEABLE_14_INDEX_3;
    public static final int STYLEABLE_21_INDEX_1;
    public static final int STYLEABLE_31_INDEX_4;
    public static final int STYLEABLE_33_INDEX_40;
    public static final int STYLEABLE_03_INDEX_11;
    public static final int STYLEABLE_14_INDEX_4;
    public static final int STYLEABLE_21_INDEX_2;
    public static final int STYLEABLE_28_INDEX_0;
    public static final int STYLEABLE_31_INDEX_5;
    public static final int STYLEABLE_33_INDEX_41;
    public static final int STYLEABLE_03_INDEX_12;
    public static final int STYLEABLE_05_INDEX_0;
    public static final int STYLEABLE_14_INDEX_5;
    public static final int STYLEABLE_28_INDEX_1;
    public static final int STYLEABLE_31_INDEX_6;
    public static final int STYLEABLE_33_INDEX_42;
    public static final int STYLEABLE_03_INDEX_13;
    public static final int STYLEABLE_05_INDEX_1;
    public static final int STYLEABLE_14_INDEX_6;
    public static final int STYLEABLE_22_INDEX_0;
    public static final int STYLEABLE_28_INDEX_2;
    public static final int STYLEABLE_31_INDEX_7;
    public static final int STYLEABLE_33_INDEX_43;
    public static final int STYLEABLE_03_INDEX_14;
    public static final int STYLEABLE_05_INDEX_2;
    public static final int STYLEABLE_14_INDEX_7;
    public static final int STYLEABLE_22_INDEX_1;
    public static final int STYLEABLE_28_INDEX_3;
    public static final int STYLEABLE_31_INDEX_8;
    public static final int STYLEABLE_33_INDEX_44;
    public static final int STYLEABLE_03_INDEX_15;
    public static final int STYLEABLE_05_INDEX_3;
    public static final int STYLEABLE_14_INDEX_8;
    public static final int STYLEABLE_22_INDEX_2;
    public static final int STYLEABLE_28_INDEX_4;
    public static final int STYLEABLE_31_INDEX_9;
    public static final int STYLEABLE_33_INDEX_45;
    public static final int STYLEABLE_03_INDEX_16;
    public static final int STYLEABLE_05_INDEX_4;
    public static final int STYLEABLE_14_INDEX_9;
    public static final int STYLEABLE_28_INDEX_5;
    public static final int STYLEABLE_31_INDEX_10;
    public static final int STYLEABLE_33_INDEX_46;
    public static final int STYLEABLE_03_INDEX_17;
    public static final int STYLEABLE_05_INDEX_5;
    public static final int STYLEABLE_14_INDEX_10;
    public static final int STYLEABLE_23_INDEX_0;
    public static final int STYLEABLE_28_INDEX_6;
    /**
     * Positions in STYLEABLE_31 do not all have a constant of their own. This one picks
     * STYLEABLE_31[12] = 2130969048, and the next constant for that array is _INDEX_14. Code that
     * reads other slots of the 16-element array has to supply the position some other way.
     */
    public static final int STYLEABLE_31_INDEX_12;
    public static final int STYLEABLE_33_INDEX_47;
    public static final int STYLEABLE_03_INDEX_18;
    public static final int STYLEABLE_05_INDEX_6;
    public static final int STYLEABLE_14_INDEX_11;
    public static final int STYLEABLE_23_INDEX_1;
    public static final int STYLEABLE_28_INDEX_7;
    public static final int STYLEABLE_31_INDEX_14;
    public static final int STYLEABLE_33_INDEX_48;
    public static final int STYLEABLE_03_INDEX_19;
    public static final int STYLEABLE_14_INDEX_12;
    public static final int STYLEABLE_23_INDEX_2;
    public static final int STYLEABLE_28_INDEX_8;
    public static final int STYLEABLE_33_INDEX_49;
    public static final int STYLEABLE_03_INDEX_20;
    public static final int STYLEABLE_06_INDEX_0;
    public static final int STYLEABLE_14_INDEX_13;
    public static final int STYLEABLE_23_INDEX_3;
    public static final int STYLEABLE_28_INDEX_9;
    public static final int STYLEABLE_32_INDEX_0;
    public static final int STYLEABLE_33_INDEX_50;
    public static final int STYLEABLE_06_INDEX_1;
    public static final int STYLEABLE_14_INDEX_14;
    public static final int STYLEABLE_23_INDEX_4;
    public static final int STYLEABLE_33_INDEX_51;
    public static final int STYLEABLE_04_INDEX_0;
    public static final int STYLEABLE_14_INDEX_15;
    public static final int STYLEABLE_29_INDEX_0;
    /**
     * STYLEABLE_33[0] and STYLEABLE_09[0] both hold 16842766. So STYLEABLE_33_INDEX_0 and
     * STYLEABLE_09_INDEX_0 happen to pick the same id. That match holds only at this slot; the two
     * arrays differ from position 1 on.
     */
    public static final int STYLEABLE_33_INDEX_0;
    public static final int STYLEABLE_33_INDEX_52;
    public static final int STYLEABLE_04_INDEX_1;
    public static final int STYLEABLE_07_INDEX_0;
    public static final int STYLEABLE_14_INDEX_16;
    public static final int STYLEABLE_24_INDEX_0;
    public static final int STYLEABLE_29_INDEX_1;
    public static final int STYLEABLE_33_INDEX_1;
    public static final int STYLEABLE_33_INDEX_53;
    public static final int STYLEABLE_04_INDEX_2;
    public static final int STYLEABLE_07_INDEX_1;
    public static final int STYLEABLE_14_INDEX_19;
    public static final int STYLEABLE_24_INDEX_1;
    public static final int STYLEABLE_29_INDEX_2;
    public static final int STYLEABLE_33_INDEX_2;
    public static final int STYLEABLE_33_INDEX_54;
    public static final int STYLEABLE_04_INDEX_3;
    public static final int STYLEABLE_07_INDEX_2;
    public static final int STYLEABLE_14_INDEX_20;
    public static final int STYLEABLE_24_INDEX_2;
    public static final int STYLEABLE_29_INDEX_3;
    public static final int STYLEABLE_33_INDEX_3;
    public static final int STYLEABLE_33_INDEX_55;
    public static final int STYLEABLE_04_INDEX_4;
    public static final int STYLEABLE_24_INDEX_3;
    public static final int STYLEABLE_29_INDEX_4;
    public static final int STYLEABLE_33_INDEX_4;
    public static final int STYLEABLE_33_INDEX_56;
    public static final int STYLEABLE_04_INDEX_5;
    public static final int STYLEABLE_08_INDEX_0;
    public static final int STYLEABLE_15_INDEX_0;
    public static final int STYLEABLE_24_INDEX_4;
    public static final int STYLEABLE_29_INDEX_5;
    public static final int STYLEABLE_33_INDEX_5;
    public static final int STYLEABLE_33_INDEX_59;
    public static final int STYLEABLE_04_INDEX_6;
    public static final int STYLEABLE_08_INDEX_1;
    public static final int STYLEABLE_15_INDEX_1;
    public static final int STYLEABLE_24_INDEX_5;
    public static final int STYLEABLE_29_INDEX_6;
    public static final int STYLEABLE_33_INDEX_6;
    public static final int STYLEABLE_33_INDEX_60;
    public static final int STYLEABLE_04_INDEX_7;
    public static final int STYLEABLE_15_INDEX_2;
    public static final int STYLEABLE_24_INDEX_6;
    public static final int STYLEABLE_29_INDEX_7;
    public static final int STYLEABLE_33_INDEX_7;
    public static final int STYLEABLE_33_INDEX_61;
    public static final int STYLEABLE_04_INDEX_8;
    public static final int STYLEABLE_09_INDEX_0;
    public static final int STYLEABLE_24_INDEX_7;
    public static final int STYLEABLE_33_INDEX_8;
    public static final int STYLEABLE_33_INDEX_62;
    public static final int STYLEABLE_04_INDEX_9;
    public static final int STYLEABLE_09_INDEX_1;
    public static final int STYLEABLE_16_INDEX_1;
    public static final int STYLEABLE_24_INDEX_8;
    public static final int STYLEABLE_30_INDEX_0;
    public static final int STYLEABLE_33_INDEX_9;
    public static final int STYLEABLE_33_INDEX_63;
    public static final int STYLEABLE_04_INDEX_10;
    public static final int STYLEABLE_09_INDEX_2;
    public static final int STYLEABLE_16_INDEX_2;
    public static final int STYLEABLE_24_INDEX_9;
    public static final int STYLEABLE_30_INDEX_1;
    public static final int STYLEABLE_33_INDEX_10;
    public static final int STYLEABLE_33_INDEX_64;
    public static final int STYLEABLE_04_INDEX_11;
    public static final int STYLEABLE_09_INDEX_3;
    public static final int STYLEABLE_16_INDEX_3;
    public static final int STYLEABLE_24_INDEX_10;
    public static final int STYLEABLE_30_INDEX_2;
    public static final int STYLEABLE_33_INDEX_11;
    public static final int STYLEABLE_33_INDEX_65;
    public static final int STYLEABLE_04_INDEX_12;
    public static final int STYLEABLE_09_INDEX_4;
    public static final int STYLEABLE_16_INDEX_4;
    public static final int STYLEABLE_24_INDEX_11;
    public static final int STYLEABLE_30_INDEX_3;
    public static final int STYLEABLE_33_INDEX_12;
    public static final int STYLEABLE_33_INDEX_66;
    /**
     * STYLEABLE_01 has three ids, and its three constants, 0, 1 and 2, cover every slot. For
     * example, STYLEABLE_01_INDEX_2 picks 2130969231, the last entry.
     */
    public static final int STYLEABLE_01_INDEX_0;
    public static final int STYLEABLE_04_INDEX_13;
    public static final int STYLEABLE_09_INDEX_5;
    public static final int STYLEABLE_16_INDEX_6;
    public static final int STYLEABLE_24_INDEX_12;
    public static final int STYLEABLE_30_INDEX_4;
    public static final int STYLEABLE_33_INDEX_13;
    public static final int STYLEABLE_01_INDEX_1;
    public static final int STYLEABLE_04_INDEX_14;
    public static final int STYLEABLE_09_INDEX_6;
    public static final int STYLEABLE_16_INDEX_7;
    public static final int STYLEABLE_24_INDEX_13;
    public static final int STYLEABLE_30_INDEX_5;
    public static final int STYLEABLE_33_INDEX_14;
    public static final int STYLEABLE_34_INDEX_0;
    public static final int STYLEABLE_01_INDEX_2;
    public static final int STYLEABLE_04_INDEX_15;
    public static final int STYLEABLE_09_INDEX_7;
    public static final int STYLEABLE_16_INDEX_8;
    public static final int STYLEABLE_24_INDEX_14;
    public static final int STYLEABLE_30_INDEX_6;
    public static final int STYLEABLE_33_INDEX_15;
    public static final int STYLEABLE_34_INDEX_1;
    public static final int STYLEABLE_04_INDEX_16;
    public static final int STYLEABLE_09_INDEX_8;
    public static final int STYLEABLE_16_INDEX_9;
    public static final int STYLEABLE_24_INDEX_15;
    public static final int STYLEABLE_30_INDEX_7;
    public static final int STYLEABLE_33_INDEX_16;
    public static final int STYLEABLE_34_INDEX_2;
    public static final int STYLEABLE_02_INDEX_0;
    public static final int STYLEABLE_04_INDEX_17;
    public static final int STYLEABLE_09_INDEX_9;
    public static final int STYLEABLE_24_INDEX_16;
    public static final int STYLEABLE_30_INDEX_8;
    public static final int STYLEABLE_33_INDEX_17;
    public static final int STYLEABLE_02_INDEX_1;
    public static final int STYLEABLE_04_INDEX_18;
    public static final int STYLEABLE_09_INDEX_10;
    public static final int STYLEABLE_17_INDEX_0;
    public static final int STYLEABLE_24_INDEX_17;
    public static final int STYLEABLE_30_INDEX_9;
    public static final int STYLEABLE_33_INDEX_18;
    public static final int STYLEABLE_02_INDEX_2;
    public static final int STYLEABLE_04_INDEX_19;
    public static final int STYLEABLE_09_INDEX_11;
    public static final int STYLEABLE_17_INDEX_1;
    public static final int STYLEABLE_24_INDEX_18;
    public static final int STYLEABLE_30_INDEX_10;
    public static final int STYLEABLE_33_INDEX_19;
    public static final int STYLEABLE_02_INDEX_3;
    public static final int STYLEABLE_04_INDEX_20;
    public static final int STYLEABLE_09_INDEX_12;
    public static final int STYLEABLE_17_INDEX_2;
    public static final int STYLEABLE_24_INDEX_19;
    public static final int STYLEABLE_30_INDEX_11;
    public static final int STYLEABLE_33_INDEX_20;
    public static final int STYLEABLE_02_INDEX_4;
    public static final int STYLEABLE_04_INDEX_21;
    public static final int STYLEABLE_09_INDEX_15;
    public static final int STYLEABLE_17_INDEX_3;
    public static final int STYLEABLE_24_INDEX_20;
    public static final int STYLEABLE_30_INDEX_12;
    public static final int STYLEABLE_33_INDEX_21;
    public static final int STYLEABLE_02_INDEX_5;
    public static final int STYLEABLE_04_INDEX_22;
    public static final int STYLEABLE_09_INDEX_16;
    public static final int STYLEABLE_17_INDEX_4;
    public static final int STYLEABLE_24_INDEX_21;
    public static final int STYLEABLE_30_INDEX_13;
    public static final int STYLEABLE_33_INDEX_22;
    public static final int STYLEABLE_02_INDEX_6;
    public static final int STYLEABLE_04_INDEX_23;
    public static final int STYLEABLE_17_INDEX_5;
    public static final int STYLEABLE_24_INDEX_22;
    public static final int STYLEABLE_30_INDEX_14;
    public static final int STYLEABLE_33_INDEX_23;
    public static final int STYLEABLE_02_INDEX_7;
    public static final int STYLEABLE_04_INDEX_24;
    public static final int STYLEABLE_10_INDEX_0;
    public static final int STYLEABLE_17_INDEX_6;
    public static final int STYLEABLE_24_INDEX_23;
    public static final int STYLEABLE_30_INDEX_15;
    public static final int STYLEABLE_33_INDEX_24;
    public static final int STYLEABLE_02_INDEX_8;
    public static final int STYLEABLE_04_INDEX_25;
    public static final int STYLEABLE_17_INDEX_7;
    public static final int STYLEABLE_24_INDEX_24;
    public static final int STYLEABLE_30_INDEX_16;
    public static final int STYLEABLE_33_INDEX_25;
    public static final int STYLEABLE_02_INDEX_9;
    public static final int STYLEABLE_04_INDEX_26;
    public static final int STYLEABLE_11_INDEX_0;
    public static final int STYLEABLE_17_INDEX_8;
    public static final int STYLEABLE_24_INDEX_25;
    public static final int STYLEABLE_30_INDEX_17;
    public static final int STYLEABLE_33_INDEX_26;
    public static final int STYLEABLE_02_INDEX_10;
    public static final int STYLEABLE_04_INDEX_27;
    public static final int STYLEABLE_11_INDEX_1;
    public static final int STYLEABLE_17_INDEX_9;
    public static final int STYLEABLE_24_INDEX_26;
    public static final int STYLEABLE_30_INDEX_18;
    public static final int STYLEABLE_33_INDEX_27;
    public static final int STYLEABLE_02_INDEX_11;
    public static final int STYLEABLE_04_INDEX_28;
    public static final int STYLEABLE_24_INDEX_27;
    public static final int STYLEABLE_30_INDEX_19;
    public static final int STYLEABLE_33_INDEX_28;
    public static final int STYLEABLE_04_INDEX_29;
    public static final int STYLEABLE_12_INDEX_0;
    public static final int STYLEABLE_18_INDEX_0;
    public static final int STYLEABLE_24_INDEX_30;
    public static final int STYLEABLE_30_INDEX_20;
    public static final int STYLEABLE_33_INDEX_29;
    public static final int STYLEABLE_03_INDEX_0;
    public static final int STYLEABLE_04_INDEX_30;
    public static final int STYLEABLE_12_INDEX_1;
    public static final int STYLEABLE_18_INDEX_1;
    public static final int STYLEABLE_24_INDEX_31;
    public static final int STYLEABLE_30_INDEX_21;
    public static final int STYLEABLE_33_INDEX_30;
    public static final int STYLEABLE_03_INDEX_1;
    public static final int STYLEABLE_04_INDEX_31;
    public static final int STYLEABLE_12_INDEX_2;
    public static final int STYLEABLE_18_INDEX_2;
    public static final int STYLEABLE_24_INDEX_32;
    public static final int STYLEABLE_30_INDEX_22;
    public static final int STYLEABLE_33_INDEX_31;
    public static final int STYLEABLE_03_INDEX_2;
    public static final int STYLEABLE_04_INDEX_32;
    public static final int STYLEABLE_24_INDEX_33;
    public static final int STYLEABLE_30_INDEX_23;
    public static final int STYLEABLE_33_INDEX_32;
    public static final int STYLEABLE_03_INDEX_3;
    public static final int STYLEABLE_04_INDEX_33;
    public static final int STYLEABLE_13_INDEX_0;
    public static final int STYLEABLE_19_INDEX_0;
    public static final int STYLEABLE_24_INDEX_34;
    public static final int STYLEABLE_30_INDEX_24;
    public static final int STYLEABLE_33_INDEX_33;
    public static final int STYLEABLE_03_INDEX_4;
    public static final int STYLEABLE_04_INDEX_34;
    public static final int STYLEABLE_13_INDEX_1;
    public static final int STYLEABLE_19_INDEX_1;
    public static final int STYLEABLE_30_INDEX_25;
    public static final int STYLEABLE_33_INDEX_34;
    public static final int STYLEABLE_03_INDEX_5;
    public static final int STYLEABLE_04_INDEX_35;
    public static final int STYLEABLE_13_INDEX_2;
    public static final int STYLEABLE_25_INDEX_0;
    public static final int STYLEABLE_33_INDEX_35;
    public static final int STYLEABLE_03_INDEX_6;
    public static final int STYLEABLE_04_INDEX_36;
    public static final int STYLEABLE_20_INDEX_0;
    public static final int STYLEABLE_31_INDEX_0;
    public static final int STYLEABLE_33_INDEX_36;
    public static final int STYLEABLE_03_INDEX_7;
    public static final int STYLEABLE_04_INDEX_37;
    public static final int STYLEABLE_14_INDEX_0;
    public static final int STYLEABLE_20_INDEX_1;
    public static final int STYLEABLE_26_INDEX_0;
    public static final int STYLEABLE_31_INDEX_1;
    public static final int STYLEABLE_33_INDEX_37;
    /**
     * Every array below lists its ids in ascending numeric order; for example, STYLEABLE_01 runs
     * 2130969229, 2130969230, 2130969231. The position of each id is what the index constants
     * record. Adding, removing or reordering an entry shifts the positions of all later entries in
     * that array, so each affected constant in the static block must change with it.
     */
    public static final int[] STYLEABLE_01 = {2130969229, 2130969230, 2130969231};
    /**
     * STYLEABLE_02 holds 12 ids in positions 0 to 11, and the constants for this array cover all
     * twelve. The first is 2130968644 and the last is 2130969850.
     */
    public static final int[] STYLEABLE_02 = {2130968644, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659, 2130969085, 2130969086,
            2130969322, 2130969443, 2130969849, 2130969850};
    /**
     * STYLEABLE_03 holds 22 ids. The id 2130969567 sits at position 20 and 2130969570 at position
     * 21. The same two ids appear at other positions in several arrays below, so a position only
     * has meaning together with its own array.
     */
    public static final int[] STYLEABLE_03 = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968670, 2130968672, 2130968673, 2130968674, 2130969063, 2130969279, 2130969280, 2130969281,
            2130969455, 2130969457, 2130969458, 2130969461, 2130969567, 2130969570};
    /**
     * Worked count for STYLEABLE_04: the first line has 9 entries, the next four lines have 8
     * each, and the last has 1, giving 9 + 32 + 1 = 42 ids. Its index constants must stay within 0
     * to 41; a larger value would make the array read throw ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_04 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968737, 2130968738,
            2130968742, 2130968743, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751,
            2130968752, 2130968753, 2130968754, 2130968755, 2130968760, 2130968761, 2130968762, 2130968764,
            2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968979,
            2130969076, 2130969089, 2130969093, 2130969533, 2130969567, 2130969570, 2130969581, 2130969760,
            2130969775};
    /**
     * STYLEABLE_05 has seven ids, and constants 0 through 6 name each of them in order. For
     * example, STYLEABLE_05_INDEX_4 picks 2130969562.
     */
    public static final int[] STYLEABLE_05 = {2130968736, 2130968756, 2130968757, 2130968758, 2130969562, 2130969591, 2130969592};
    public static final int[] STYLEABLE_06 = {2130968779, 2130968782};
    public static final int[] STYLEABLE_07 = {2130968780, 2130969310, 2130969563};
    /**
     * STYLEABLE_08 and the one-element STYLEABLE_10 both begin with 2130968664. So
     * STYLEABLE_08_INDEX_0 and STYLEABLE_10_INDEX_0 read the same id from different arrays.
     */
    public static final int[] STYLEABLE_08 = {2130968664, 2130968665};
    /**
     * STYLEABLE_09 holds 17 ids. Here 2130969567 and 2130969570 sit at positions 13 and 14, and
     * its constant _INDEX_15 picks 2130969581.
     */
    public static final int[] STYLEABLE_09 = {16842766, 2130968652, 2130968653, 2130968678, 2130968965, 2130968979, 2130969010, 2130969011,
            2130969076, 2130969087, 2130969324, 2130969508, 2130969533, 2130969567, 2130969570, 2130969581,
            2130969846};
    public static final int[] STYLEABLE_10 = {2130968664};
    public static final int[] STYLEABLE_11 = {2130969142, 2130969238};
    public static final int[] STYLEABLE_12 = {16843017, 16843264, 2130969060};
    public static final int[] STYLEABLE_13 = {16843296, 2130969588, 2130969589};
    /**
     * STYLEABLE_14 holds 21 ids, in positions 0 to 20. Its constants _INDEX_19 and _INDEX_20 pick
     * the last two, 2130969661 and 2130969662. Positions 17 and 18 hold 2130969567 and 2130969570.
     */
    public static final int[] STYLEABLE_14 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968875,
            2130968965, 2130969088, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969533,
            2130969567, 2130969570, 2130969661, 2130969662};
    public static final int[] STYLEABLE_15 = {2130968735, 2130969562, 2130969592};
    /**
     * STYLEABLE_16 has ten ids. Worked lookup: STYLEABLE_16_INDEX_6 is 6, which picks 2130969519;
     * that is the entry right after 2130969442 at position 5.
     */
    public static final int[] STYLEABLE_16 = {16843277, 2130968911, 2130968912, 2130968913, 2130968914, 2130969442, 2130969519, 2130969876,
            2130969877, 2130969878};
    public static final int[] STYLEABLE_17 = {16843191, 16843192, 16843193, 16843194, 2130969121, 2130969135, 2130969136, 2130969143,
            2130969144, 2130969148};
    public static final int[] STYLEABLE_18 = {2130968709, 2130968729, 2130969847};
    public static final int[] STYLEABLE_19 = {2130968709, 2130969847};
    /**
     * STYLEABLE_20 holds only 2130969567 and 2130969570, at positions 0 and 1. The same pair sits
     * at 20 and 21 in STYLEABLE_03, 37 and 38 in STYLEABLE_04, 13 and 14 in STYLEABLE_09, 17 and
     * 18 in STYLEABLE_14, 28 and 29 in STYLEABLE_24, and 57 and 58 in STYLEABLE_33. This shows
     * that an index constant is tied to one array, not to one id.
     */
    public static final int[] STYLEABLE_20 = {2130969567, 2130969570};
    public static final int[] STYLEABLE_21 = {16843958, 16844159, 2130969237};
    public static final int[] STYLEABLE_22 = {16842804, 16844159, 2130969237};
    public static final int[] STYLEABLE_23 = {2130969257, 2130969259, 2130969436, 2130969670, 2130969801};
    /**
     * STYLEABLE_24 holds 35 ids, so positions run from 0 to 34. STYLEABLE_24_INDEX_34 picks the
     * last entry, 2130969822, and STYLEABLE_24_INDEX_30 picks 2130969664.
     */
    public static final int[] STYLEABLE_24 = {16842931, 16842964, 16842973, 16843039, 2130968681, 2130968928, 2130968929, 2130968956,
            2130968965, 2130969068, 2130969119, 2130969123, 2130969125, 2130969126, 2130969127, 2130969128,
            2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969145, 2130969148, 2130969149, 2130969346, 2130969567, 2130969570, 2130969664, 2130969665,
            2130969666, 2130969667, 2130969822};
    public static final int[] STYLEABLE_25 = {2130969310};
    public static final int[] STYLEABLE_26 = {2130969114};
    public static final int[] STYLEABLE_27 = {2130968671};
    /**
     * STYLEABLE_28 has ten ids, and constants 0 through 9 cover them all. The run is not one step
     * apart: position 4 is 2130968874 and position 5 is 2130968876.
     */
    public static final int[] STYLEABLE_28 = {2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878,
            2130968879, 2130968880};
    public static final int[] STYLEABLE_29 = {16843039, 2130968613, 2130968628, 2130968649, 2130968652, 2130968653, 2130968965, 2130969320};
    /**
     * STYLEABLE_30 holds 26 ids, and its constants 0 through 25 cover every one. The ids are not
     * evenly spaced, so a position cannot be found by subtracting the first id. For example,
     * STYLEABLE_30[22] is 2130969706 and STYLEABLE_30[23] is 2130969708, while 2130969705 and
     * 2130969707 do not appear at all.
     */
    public static final int[] STYLEABLE_30 = {2130969683, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
            2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698,
            2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969706, 2130969708,
            2130969709, 2130969710};
    /**
     * STYLEABLE_31 holds 16 ids, in positions 0 to 15. Its highest constant, _INDEX_14, picks
     * 2130969715, and position 15 holds 2130969770.
     */
    public static final int[] STYLEABLE_31 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969048, 2130969057, 2130969715, 2130969770};
    public static final int[] STYLEABLE_32 = {2130969765};
    /**
     * Worked count for STYLEABLE_33: the first line has 9 entries, the next seven lines have 8
     * each, and the last has 2, giving 9 + 56 + 2 = 67 ids in positions 0 to 66.
     * STYLEABLE_33_INDEX_66 therefore picks the last entry, 2130969676.
     */
    public static final int[] STYLEABLE_33 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968685, 2130968686,
            2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694,
            2130968695, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968971,
            2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968980, 2130968981, 2130968982,
            2130968983, 2130968984, 2130968985, 2130968986, 2130968989, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969079, 2130969080, 2130969081, 2130969082, 2130969465, 2130969466, 2130969467,
            2130969468, 2130969469, 2130969495, 2130969496, 2130969497, 2130969504, 2130969505, 2130969506,
            2130969567, 2130969570, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969674,
            2130969675, 2130969676};
    /**
     * STYLEABLE_34 has three ids, and its constants 0, 1 and 2 cover every slot. Its first entry,
     * 16842804, is also the first entry of STYLEABLE_04 and STYLEABLE_22.
     */
    public static final int[] STYLEABLE_34 = {16842804, 2130968977, 2130968978};

    static {
        // This block runs once, during class initialization. Java runs static initializers in the
        // order they appear in the source, so the arrays above are already built when it starts.
        // Each assignment stores the number its constant's name ends with. The compiler requires
        // every blank final above to be assigned exactly once by the end of this block: removing
        // an assignment or adding a second one fails to compile.
        STYLEABLE_03_INDEX_8 = 8;
        STYLEABLE_04_INDEX_39 = 39;
        STYLEABLE_14_INDEX_1 = 1;
        STYLEABLE_31_INDEX_2 = 2;
        STYLEABLE_33_INDEX_38 = 38;
        STYLEABLE_03_INDEX_9 = 9;
        STYLEABLE_04_INDEX_40 = 40;
        STYLEABLE_14_INDEX_2 = 2;
        STYLEABLE_21_INDEX_0 = 0;
        STYLEABLE_27_INDEX_0 = 0;
        STYLEABLE_31_INDEX_3 = 3;
        STYLEABLE_33_INDEX_39 = 39;
        STYLEABLE_03_INDEX_10 = 10;
        STYLEABLE_04_INDEX_41 = 41;
        STYLEABLE_14_INDEX_3 = 3;
        STYLEABLE_21_INDEX_1 = 1;
        STYLEABLE_31_INDEX_4 = 4;
        STYLEABLE_33_INDEX_40 = 40;
        STYLEABLE_03_INDEX_11 = 11;
        STYLEABLE_14_INDEX_4 = 4;
        STYLEABLE_21_INDEX_2 = 2;
        STYLEABLE_28_INDEX_0 = 0;
        STYLEABLE_31_INDEX_5 = 5;
        STYLEABLE_33_INDEX_41 = 41;
        STYLEABLE_03_INDEX_12 = 12;
        STYLEABLE_05_INDEX_0 = 0;
        STYLEABLE_14_INDEX_5 = 5;
        STYLEABLE_28_INDEX_1 = 1;
        STYLEABLE_31_INDEX_6 = 6;
        STYLEABLE_33_INDEX_42 = 42;
        STYLEABLE_03_INDEX_13 = 13;
        STYLEABLE_05_INDEX_1 = 1;
        STYLEABLE_14_INDEX_6 = 6;
        STYLEABLE_22_INDEX_0 = 0;
        STYLEABLE_28_INDEX_2 = 2;
        STYLEABLE_31_INDEX_7 = 7;
        STYLEABLE_33_INDEX_43 = 43;
        STYLEABLE_03_INDEX_14 = 14;
        STYLEABLE_05_INDEX_2 = 2;
        STYLEABLE_14_INDEX_7 = 7;
        STYLEABLE_22_INDEX_1 = 1;
        STYLEABLE_28_INDEX_3 = 3;
        STYLEABLE_31_INDEX_8 = 8;
        STYLEABLE_33_INDEX_44 = 44;
        STYLEABLE_03_INDEX_15 = 15;
        STYLEABLE_05_INDEX_3 = 3;
        STYLEABLE_14_INDEX_8 = 8;
        STYLEABLE_22_INDEX_2 = 2;
        STYLEABLE_28_INDEX_4 = 4;
        STYLEABLE_31_INDEX_9 = 9;
        STYLEABLE_33_INDEX_45 = 45;
        STYLEABLE_03_INDEX_16 = 16;
        STYLEABLE_05_INDEX_4 = 4;
        STYLEABLE_14_INDEX_9 = 9;
        STYLEABLE_28_INDEX_5 = 5;
        STYLEABLE_31_INDEX_10 = 10;
        STYLEABLE_33_INDEX_46 = 46;
        STYLEABLE_03_INDEX_17 = 17;
        STYLEABLE_05_INDEX_5 = 5;
        STYLEABLE_14_INDEX_10 = 10;
        STYLEABLE_23_INDEX_0 = 0;
        STYLEABLE_28_INDEX_6 = 6;
        STYLEABLE_31_INDEX_12 = 12;
        STYLEABLE_33_INDEX_47 = 47;
        STYLEABLE_03_INDEX_18 = 18;
        STYLEABLE_05_INDEX_6 = 6;
        STYLEABLE_14_INDEX_11 = 11;
        STYLEABLE_23_INDEX_1 = 1;
        STYLEABLE_28_INDEX_7 = 7;
        // STYLEABLE_31_INDEX_14 = 14 selects STYLEABLE_31[14], which is 2130969715.
        STYLEABLE_31_INDEX_14 = 14;
        STYLEABLE_33_INDEX_48 = 48;
        STYLEABLE_03_INDEX_19 = 19;
        STYLEABLE_14_INDEX_12 = 12;
        STYLEABLE_23_INDEX_2 = 2;
        STYLEABLE_28_INDEX_8 = 8;
        STYLEABLE_33_INDEX_49 = 49;
        STYLEABLE_03_INDEX_20 = 20;
        STYLEABLE_06_INDEX_0 = 0;
        STYLEABLE_14_INDEX_13 = 13;
        STYLEABLE_23_INDEX_3 = 3;
        STYLEABLE_28_INDEX_9 = 9;
        STYLEABLE_32_INDEX_0 = 0;
        STYLEABLE_33_INDEX_50 = 50;
        STYLEABLE_06_INDEX_1 = 1;
        STYLEABLE_14_INDEX_14 = 14;
        STYLEABLE_23_INDEX_4 = 4;
        STYLEABLE_33_INDEX_51 = 51;
        STYLEABLE_04_INDEX_0 = 0;
        STYLEABLE_14_INDEX_15 = 15;
        STYLEABLE_29_INDEX_0 = 0;
        STYLEABLE_33_INDEX_0 = 0;
        STYLEABLE_33_INDEX_52 = 52;
        STYLEABLE_04_INDEX_1 = 1;
        STYLEABLE_07_INDEX_0 = 0;
        STYLEABLE_14_INDEX_16 = 16;
        STYLEABLE_24_INDEX_0 = 0;
        STYLEABLE_29_INDEX_1 = 1;
        STYLEABLE_33_INDEX_1 = 1;
        STYLEABLE_33_INDEX_53 = 53;
        STYLEABLE_04_INDEX_2 = 2;
        STYLEABLE_07_INDEX_1 = 1;
        STYLEABLE_14_INDEX_19 = 19;
        STYLEABLE_24_INDEX_1 = 1;
        STYLEABLE_29_INDEX_2 = 2;
        STYLEABLE_33_INDEX_2 = 2;
        STYLEABLE_33_INDEX_54 = 54;
        STYLEABLE_04_INDEX_3 = 3;
        STYLEABLE_07_INDEX_2 = 2;
        STYLEABLE_14_INDEX_20 = 20;
        STYLEABLE_24_INDEX_2 = 2;
        STYLEABLE_29_INDEX_3 = 3;
        STYLEABLE_33_INDEX_3 = 3;
        STYLEABLE_33_INDEX_55 = 55;
        STYLEABLE_04_INDEX_4 = 4;
        STYLEABLE_24_INDEX_3 = 3;
        STYLEABLE_29_INDEX_4 = 4;
        STYLEABLE_33_INDEX_4 = 4;
        STYLEABLE_33_INDEX_56 = 56;
        STYLEABLE_04_INDEX_5 = 5;
        STYLEABLE_08_INDEX_0 = 0;
        STYLEABLE_15_INDEX_0 = 0;
        STYLEABLE_24_INDEX_4 = 4;
        STYLEABLE_29_INDEX_5 = 5;
        STYLEABLE_33_INDEX_5 = 5;
        // STYLEABLE_33_INDEX_59 = 59 selects 2130969646. That is the entry right after the pair
        // 2130969567 and 2130969570 at positions 57 and 58.
        STYLEABLE_33_INDEX_59 = 59;
        STYLEABLE_04_INDEX_6 = 6;
        STYLEABLE_08_INDEX_1 = 1;
        STYLEABLE_15_INDEX_1 = 1;
        STYLEABLE_24_INDEX_5 = 5;
        STYLEABLE_29_INDEX_6 = 6;
        STYLEABLE_33_INDEX_6 = 6;
        STYLEABLE_33_INDEX_60 = 60;
        STYLEABLE_04_INDEX_7 = 7;
        STYLEABLE_15_INDEX_2 = 2;
        STYLEABLE_24_INDEX_6 = 6;
        STYLEABLE_29_INDEX_7 = 7;
        STYLEABLE_33_INDEX_7 = 7;
        STYLEABLE_33_INDEX_61 = 61;
        STYLEABLE_04_INDEX_8 = 8;
        STYLEABLE_09_INDEX_0 = 0;
        STYLEABLE_24_INDEX_7 = 7;
        STYLEABLE_33_INDEX_8 = 8;
        STYLEABLE_33_INDEX_62 = 62;
        STYLEABLE_04_INDEX_9 = 9;
        STYLEABLE_09_INDEX_1 = 1;
        STYLEABLE_16_INDEX_1 = 1;
        STYLEABLE_24_INDEX_8 = 8;
        STYLEABLE_30_INDEX_0 = 0;
        STYLEABLE_33_INDEX_9 = 9;
        STYLEABLE_33_INDEX_63 = 63;
        STYLEABLE_04_INDEX_10 = 10;
        STYLEABLE_09_INDEX_2 = 2;
        STYLEABLE_16_INDEX_2 = 2;
        STYLEABLE_24_INDEX_9 = 9;
        STYLEABLE_30_INDEX_1 = 1;
        STYLEABLE_33_INDEX_10 = 10;
        STYLEABLE_33_INDEX_64 = 64;
        STYLEABLE_04_INDEX_11 = 11;
        STYLEABLE_09_INDEX_3 = 3;
        STYLEABLE_16_INDEX_3 = 3;
        STYLEABLE_24_INDEX_10 = 10;
        STYLEABLE_30_INDEX_2 = 2;
        STYLEABLE_33_INDEX_11 = 11;
        STYLEABLE_33_INDEX_65 = 65;
        STYLEABLE_04_INDEX_12 = 12;
        STYLEABLE_09_INDEX_4 = 4;
        STYLEABLE_16_INDEX_4 = 4;
        STYLEABLE_24_INDEX_11 = 11;
        STYLEABLE_30_INDEX_3 = 3;
        STYLEABLE_33_INDEX_12 = 12;
        STYLEABLE_33_INDEX_66 = 66;
        STYLEABLE_01_INDEX_0 = 0;
        STYLEABLE_04_INDEX_13 = 13;
        STYLEABLE_09_INDEX_5 = 5;
        // Worked lookup: STYLEABLE_16[6] is 2130969519.
        STYLEABLE_16_INDEX_6 = 6;
        STYLEABLE_24_INDEX_12 = 12;
        STYLEABLE_30_INDEX_4 = 4;
        STYLEABLE_33_INDEX_13 = 13;
        STYLEABLE_01_INDEX_1 = 1;
        STYLEABLE_04_INDEX_14 = 14;
        STYLEABLE_09_INDEX_6 = 6;
        STYLEABLE_16_INDEX_7 = 7;
        STYLEABLE_24_INDEX_13 = 13;
        STYLEABLE_30_INDEX_5 = 5;
        STYLEABLE_33_INDEX_14 = 14;
        STYLEABLE_34_INDEX_0 = 0;
        STYLEABLE_01_INDEX_2 = 2;
        STYLEABLE_04_INDEX_15 = 15;
        STYLEABLE_09_INDEX_7 = 7;
        STYLEABLE_16_INDEX_8 = 8;
        STYLEABLE_24_INDEX_14 = 14;
        STYLEABLE_30_INDEX_6 = 6;
        STYLEABLE_33_INDEX_15 = 15;
        STYLEABLE_34_INDEX_1 = 1;
        STYLEABLE_04_INDEX_16 = 16;
        STYLEABLE_09_INDEX_8 = 8;
        STYLEABLE_16_INDEX_9 = 9;
        STYLEABLE_24_INDEX_15 = 15;
        STYLEABLE_30_INDEX_7 = 7;
        STYLEABLE_33_INDEX_16 = 16;
        STYLEABLE_34_INDEX_2 = 2;
        // STYLEABLE_02_INDEX_0 picks 2130968644, and STYLEABLE_02_INDEX_11, set a few lines below,
        // picks the last id, 2130969850.
        STYLEABLE_02_INDEX_0 = 0;
        STYLEABLE_04_INDEX_17 = 17;
        STYLEABLE_09_INDEX_9 = 9;
        STYLEABLE_24_INDEX_16 = 16;
        STYLEABLE_30_INDEX_8 = 8;
        STYLEABLE_33_INDEX_17 = 17;
        STYLEABLE_02_INDEX_1 = 1;
        STYLEABLE_04_INDEX_18 = 18;
        STYLEABLE_09_INDEX_10 = 10;
        STYLEABLE_17_INDEX_0 = 0;
        STYLEABLE_24_INDEX_17 = 17;
        STYLEABLE_30_INDEX_9 = 9;
        STYLEABLE_33_INDEX_18 = 18;
        STYLEABLE_02_INDEX_2 = 2;
        STYLEABLE_04_INDEX_19 = 19;
        STYLEABLE_09_INDEX_11 = 11;
        STYLEABLE_17_INDEX_1 = 1;
        STYLEABLE_24_INDEX_18 = 18;
        STYLEABLE_30_INDEX_10 = 10;
        STYLEABLE_33_INDEX_19 = 19;
        STYLEABLE_02_INDEX_3 = 3;
        STYLEABLE_04_INDEX_20 = 20;
        STYLEABLE_09_INDEX_12 = 12;
        STYLEABLE_17_INDEX_2 = 2;
        STYLEABLE_24_INDEX_19 = 19;
        STYLEABLE_30_INDEX_11 = 11;
        STYLEABLE_33_INDEX_20 = 20;
        STYLEABLE_02_INDEX_4 = 4;
        STYLEABLE_04_INDEX_21 = 21;
        // STYLEABLE_09_INDEX_15 = 15 selects 2130969581. In STYLEABLE_04 the same id sits at
        // position 39, so the two constants differ even though they reach the same id.
        STYLEABLE_09_INDEX_15 = 15;
        STYLEABLE_17_INDEX_3 = 3;
        STYLEABLE_24_INDEX_20 = 20;
        STYLEABLE_30_INDEX_12 = 12;
        STYLEABLE_33_INDEX_21 = 21;
        STYLEABLE_02_INDEX_5 = 5;
        STYLEABLE_04_INDEX_22 = 22;
        STYLEABLE_09_INDEX_16 = 16;
        STYLEABLE_17_INDEX_4 = 4;
        STYLEABLE_24_INDEX_21 = 21;
        STYLEABLE_30_INDEX_13 = 13;
        STYLEABLE_33_INDEX_22 = 22;
        STYLEABLE_02_INDEX_6 = 6;
        STYLEABLE_04_INDEX_23 = 23;
        STYLEABLE_17_INDEX_5 = 5;
        STYLEABLE_24_INDEX_22 = 22;
        STYLEABLE_30_INDEX_14 = 14;
        STYLEABLE_33_INDEX_23 = 23;
        STYLEABLE_02_INDEX_7 = 7;
        STYLEABLE_04_INDEX_24 = 24;
        STYLEABLE_10_INDEX_0 = 0;
        STYLEABLE_17_INDEX_6 = 6;
        STYLEABLE_24_INDEX_23 = 23;
        STYLEABLE_30_INDEX_15 = 15;
        STYLEABLE_33_INDEX_24 = 24;
        STYLEABLE_02_INDEX_8 = 8;
        STYLEABLE_04_INDEX_25 = 25;
        STYLEABLE_17_INDEX_7 = 7;
        STYLEABLE_24_INDEX_24 = 24;
        STYLEABLE_30_INDEX_16 = 16;
        STYLEABLE_33_INDEX_25 = 25;
        STYLEABLE_02_INDEX_9 = 9;
        STYLEABLE_04_INDEX_26 = 26;
        STYLEABLE_11_INDEX_0 = 0;
        STYLEABLE_17_INDEX_8 = 8;
        STYLEABLE_24_INDEX_25 = 25;
        STYLEABLE_30_INDEX_17 = 17;
        STYLEABLE_33_INDEX_26 = 26;
        STYLEABLE_02_INDEX_10 = 10;
        STYLEABLE_04_INDEX_27 = 27;
        STYLEABLE_11_INDEX_1 = 1;
        STYLEABLE_17_INDEX_9 = 9;
        STYLEABLE_24_INDEX_26 = 26;
        STYLEABLE_30_INDEX_18 = 18;
        STYLEABLE_33_INDEX_27 = 27;
        STYLEABLE_02_INDEX_11 = 11;
        STYLEABLE_04_INDEX_28 = 28;
        STYLEABLE_24_INDEX_27 = 27;
        STYLEABLE_30_INDEX_19 = 19;
        STYLEABLE_33_INDEX_28 = 28;
        STYLEABLE_04_INDEX_29 = 29;
        STYLEABLE_12_INDEX_0 = 0;
        STYLEABLE_18_INDEX_0 = 0;
        // STYLEABLE_24_INDEX_30 = 30 selects 2130969664. This is the first of the four consecutive
        // ids 2130969664 to 2130969667 at positions 30 to 33.
        STYLEABLE_24_INDEX_30 = 30;
        STYLEABLE_30_INDEX_20 = 20;
        STYLEABLE_33_INDEX_29 = 29;
        STYLEABLE_03_INDEX_0 = 0;
        STYLEABLE_04_INDEX_30 = 30;
        STYLEABLE_12_INDEX_1 = 1;
        STYLEABLE_18_INDEX_1 = 1;
        STYLEABLE_24_INDEX_31 = 31;
        STYLEABLE_30_INDEX_21 = 21;
        STYLEABLE_33_INDEX_30 = 30;
        STYLEABLE_03_INDEX_1 = 1;
        STYLEABLE_04_INDEX_31 = 31;
        STYLEABLE_12_INDEX_2 = 2;
        STYLEABLE_18_INDEX_2 = 2;
        STYLEABLE_24_INDEX_32 = 32;
        STYLEABLE_30_INDEX_22 = 22;
        STYLEABLE_33_INDEX_31 = 31;
        STYLEABLE_03_INDEX_2 = 2;
        STYLEABLE_04_INDEX_32 = 32;
        STYLEABLE_24_INDEX_33 = 33;
        STYLEABLE_30_INDEX_23 = 23;
        STYLEABLE_33_INDEX_32 = 32;
        STYLEABLE_03_INDEX_3 = 3;
        STYLEABLE_04_INDEX_33 = 33;
        STYLEABLE_13_INDEX_0 = 0;
        STYLEABLE_19_INDEX_0 = 0;
        STYLEABLE_24_INDEX_34 = 34;
        STYLEABLE_30_INDEX_24 = 24;
        STYLEABLE_33_INDEX_33 = 33;
        STYLEABLE_03_INDEX_4 = 4;
        STYLEABLE_04_INDEX_34 = 34;
        STYLEABLE_13_INDEX_1 = 1;
        STYLEABLE_19_INDEX_1 = 1;
        // STYLEABLE_30_INDEX_25 = 25 is the last valid position of the 26-entry STYLEABLE_30, and
        // it selects 2130969710.
        STYLEABLE_30_INDEX_25 = 25;
        STYLEABLE_33_INDEX_34 = 34;
        STYLEABLE_03_INDEX_5 = 5;
        STYLEABLE_04_INDEX_35 = 35;
        STYLEABLE_13_INDEX_2 = 2;
        STYLEABLE_25_INDEX_0 = 0;
        STYLEABLE_33_INDEX_35 = 35;
        STYLEABLE_03_INDEX_6 = 6;
        STYLEABLE_04_INDEX_36 = 36;
        STYLEABLE_20_INDEX_0 = 0;
        STYLEABLE_31_INDEX_0 = 0;
        STYLEABLE_33_INDEX_36 = 36;
        STYLEABLE_03_INDEX_7 = 7;
        STYLEABLE_04_INDEX_37 = 37;
        STYLEABLE_14_INDEX_0 = 0;
        STYLEABLE_20_INDEX_1 = 1;
        STYLEABLE_26_INDEX_0 = 0;
        STYLEABLE_31_INDEX_1 = 1;
        // STYLEABLE_33_INDEX_37 = 37 selects 2130968989. This is the entry just before 2130969070,
        // which STYLEABLE_33_INDEX_38 picks.
        STYLEABLE_33_INDEX_37 = 37;
    }
}
