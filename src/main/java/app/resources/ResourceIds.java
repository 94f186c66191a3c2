/*
 * Holds fixed lookup tables: int arrays named STYLEABLE_n that list numeric identifiers, and int
 * constants STYLEABLE_n_INDEX_i whose value i picks one slot of the array with the same n. The two
 * kinds work as a pair: a reader takes STYLEABLE_n[STYLEABLE_n_INDEX_i], or uses the constant to
 * pick the matching slot of any structure laid out in the same order as STYLEABLE_n. There are no
 * methods, and all state is static and set once when the class initializes. Order is the contract:
 * reordering, inserting into or removing from an array shifts every later slot, while the
 * constants that point at those slots keep their old numbers.
 */
package app.resources;

/**
 * Styleable attribute sets and the positions of single attributes within them.
 * Each STYLEABLE_n_INDEX_i constant is the position of an attribute in STYLEABLE_n.
 */
public final class ResourceIds {
  /**
   * Index constants like this one are compile-time constants, so javac copies the literal into
   * each class that reads it instead of loading it from here at run time. Renumbering therefore
   * means recompiling every user, or old classes keep reading the old slot. STYLEABLE_11 has nine
   * entries, and the constants 0 through 8 name every one of them.
   */
  public static final int STYLEABLE_11_INDEX_0 = 0;

  public static final int STYLEABLE_11_INDEX_1 = 1;

  /**
   * Worked example: STYLEABLE_11[STYLEABLE_11_INDEX_2] reads 16844096, the last of the three
   * smaller leading values; slot 3 onward holds the larger ones, starting with 2130968995.
   */
  public static final int STYLEABLE_11_INDEX_2 = 2;

  public static final int STYLEABLE_11_INDEX_3 = 3;

  /**
   * STYLEABLE_11[STYLEABLE_11_INDEX_4] reads 2130969023, and slots 5, 6 and 7 follow with the
   * consecutive values 2130969263, 2130969264 and 2130969265.
   */
  public static final int STYLEABLE_11_INDEX_4 = 4;

  public static final int STYLEABLE_11_INDEX_5 = 5;

  public static final int STYLEABLE_11_INDEX_6 = 6;

  public static final int STYLEABLE_11_INDEX_7 = 7;

  /**
   * Highest valid slot of STYLEABLE_11: its length is 9, so 8 is length minus one and reads
   * 2130969573; a value of 9 here would make every read throw ArrayIndexOutOfBoundsException.
   */
  public static final int STYLEABLE_11_INDEX_8 = 8;

  /**
   * STYLEABLE_13 holds three consecutive values, so slot i reads 2130969258 plus i;
   * STYLEABLE_13_INDEX_2 reads 2130969260. These three constants cover the whole array.
   */
  public static final int STYLEABLE_13_INDEX_0 = 0;

  public static final int STYLEABLE_13_INDEX_1 = 1;

  public static final int STYLEABLE_13_INDEX_2 = 2;

  /**
   * STYLEABLE_20 has 27 entries, and the constants 0 through 26 name each slot. Slots 0 to 17 hold
   * values from 2130968633 to 2130968670; slot 18 jumps to 2130969129.
   */
  public static final int STYLEABLE_20_INDEX_0 = 0;

  public static final int STYLEABLE_20_INDEX_1 = 1;

  public static final int STYLEABLE_20_INDEX_2 = 2;

  public static final int STYLEABLE_20_INDEX_3 = 3;

  public static final int STYLEABLE_20_INDEX_4 = 4;

  public static final int STYLEABLE_20_INDEX_5 = 5;

  public static final int STYLEABLE_20_INDEX_6 = 6;

  public static final int STYLEABLE_20_INDEX_7 = 7;

  public static final int STYLEABLE_20_INDEX_8 = 8;

  public static final int STYLEABLE_20_INDEX_9 = 9;

  /**
   * From slot 7 to slot 17 of STYLEABLE_20 the values rise by one per slot, so slot i reads
   * 2130968653 plus i; STYLEABLE_20_INDEX_10 reads 2130968663. Slot 6 reads 2130968658, which
   * breaks that run.
   */
  public static final int STYLEABLE_20_INDEX_10 = 10;

  public static final int STYLEABLE_20_INDEX_11 = 11;

  public static final int STYLEABLE_20_INDEX_12 = 12;

  public static final int STYLEABLE_20_INDEX_13 = 13;

  public static final int STYLEABLE_20_INDEX_14 = 14;

  public static final int STYLEABLE_20_INDEX_15 = 15;

  public static final int STYLEABLE_20_INDEX_16 = 16;

  public static final int STYLEABLE_20_INDEX_17 = 17;

  /**
   * First slot of STYLEABLE_20 past the jump: it reads 2130969129, with 2130969130 at slot 19 and
   * 2130969192 at slot 20.
   */
  public static final int STYLEABLE_20_INDEX_18 = 18;

  public static final int STYLEABLE_20_INDEX_19 = 19;

  public static final int STYLEABLE_20_INDEX_20 = 20;

  public static final int STYLEABLE_20_INDEX_21 = 21;

  public static final int STYLEABLE_20_INDEX_22 = 22;

  public static final int STYLEABLE_20_INDEX_23 = 23;

  public static final int STYLEABLE_20_INDEX_24 = 24;

  public static final int STYLEABLE_20_INDEX_25 = 25;

  /**
   * Last slot of STYLEABLE_20, reading 2130969778; 26 is the array length 27 minus one.
   */
  public static final int STYLEABLE_20_INDEX_26 = 26;

  /**
   * STYLEABLE_23 has five entries, yet constants name only slots 0 to 2. Slot 2 reads 2130969159,
   * while slots 3 and 4, holding 2130969512 and 2130969520, have no constant in this class.
   */
  public static final int STYLEABLE_23_INDEX_0 = 0;

  public static final int STYLEABLE_23_INDEX_1 = 1;

  public static final int STYLEABLE_23_INDEX_2 = 2;

  /**
   * STYLEABLE_24 has 24 entries, and constants name slots 0 to 21 and 23. Slots 0 to 2 hold the
   * three smaller values starting at 16843039, and slot 3 reads 2130968652, the first of the
   * larger ones.
   */
  public static final int STYLEABLE_24_INDEX_0 = 0;

  public static final int STYLEABLE_24_INDEX_1 = 1;

  public static final int STYLEABLE_24_INDEX_2 = 2;

  public static final int STYLEABLE_24_INDEX_3 = 3;

  public static final int STYLEABLE_24_INDEX_4 = 4;

  public static final int STYLEABLE_24_INDEX_5 = 5;

  public static final int STYLEABLE_24_INDEX_6 = 6;

  public static final int STYLEABLE_24_INDEX_7 = 7;

  public static final int STYLEABLE_24_INDEX_8 = 8;

  public static final int STYLEABLE_24_INDEX_9 = 9;

  /**
   * Slots 8 and 9 of STYLEABLE_24 read 2130968710 and 2130968712, so consecutive slots do not mean
   * consecutive values; STYLEABLE_24_INDEX_10 reads 2130968713.
   */
  public static final int STYLEABLE_24_INDEX_10 = 10;

  public static final int STYLEABLE_24_INDEX_11 = 11;

  public static final int STYLEABLE_24_INDEX_12 = 12;

  public static final int STYLEABLE_24_INDEX_13 = 13;

  public static final int STYLEABLE_24_INDEX_14 = 14;

  public static final int STYLEABLE_24_INDEX_15 = 15;

  public static final int STYLEABLE_24_INDEX_16 = 16;

  public static final int STYLEABLE_24_INDEX_17 = 17;

  public static final int STYLEABLE_24_INDEX_18 = 18;

  public static final int STYLEABLE_24_INDEX_19 = 19;

  /**
   * STYLEABLE_24[STYLEABLE_24_INDEX_20] reads 2130969433, the slot just before 2130969512 at slot
   * 21.
   */
  public static final int STYLEABLE_24_INDEX_20 = 20;

  public static final int STYLEABLE_24_INDEX_21 = 21;

  /**
   * The value jumps from 21 to 23 because each constant is the literal slot number, not a count of
   * named slots. Slot 22 of STYLEABLE_24 holds 2130969520 and has no constant; slot 23, the last,
   * reads 2130969524.
   */
  public static final int STYLEABLE_24_INDEX_23 = 23;

  /**
   * The only named slot of STYLEABLE_27, a 13-entry array; slot 3 reads 2130968753, the second of
   * the larger values that follow its two leading entries.
   */
  public static final int STYLEABLE_27_INDEX_3 = 3;

  /**
   * STYLEABLE_29 has 42 entries, and constants name slots 0 to 37 and 39 to 41. Slot 0 reads
   * 16842804, the same number that opens STYLEABLE_17, 18 and 113.
   */
  public static final int STYLEABLE_29_INDEX_0 = 0;

  public static final int STYLEABLE_29_INDEX_1 = 1;

  public static final int STYLEABLE_29_INDEX_2 = 2;

  public static final int STYLEABLE_29_INDEX_3 = 3;

  public static final int STYLEABLE_29_INDEX_4 = 4;

  public static final int STYLEABLE_29_INDEX_5 = 5;

  public static final int STYLEABLE_29_INDEX_6 = 6;

  /**
   * Slots 0 to 6 of STYLEABLE_29 hold the seven smaller values, from 16842804 to 16843237, so
   * STYLEABLE_29_INDEX_7 is the first slot that reads a larger value, 2130968768.
   */
  public static final int STYLEABLE_29_INDEX_7 = 7;

  public static final int STYLEABLE_29_INDEX_8 = 8;

  public static final int STYLEABLE_29_INDEX_9 = 9;

  public static final int STYLEABLE_29_INDEX_10 = 10;

  public static final int STYLEABLE_29_INDEX_11 = 11;

  public static final int STYLEABLE_29_INDEX_12 = 12;

  public static final int STYLEABLE_29_INDEX_13 = 13;

  public static final int STYLEABLE_29_INDEX_14 = 14;

  public static final int STYLEABLE_29_INDEX_15 = 15;

  public static final int STYLEABLE_29_INDEX_16 = 16;

  public static final int STYLEABLE_29_INDEX_17 = 17;

  public static final int STYLEABLE_29_INDEX_18 = 18;

  public static final int STYLEABLE_29_INDEX_19 = 19;

  /**
   * Slots 14 to 20 of STYLEABLE_29 read 2130968781 to 2130968787, one apart, so this constant
   * reads 2130968787; slot 21 then skips to 2130968792.
   */
  public static final int STYLEABLE_29_INDEX_20 = 20;

  public static final int STYLEABLE_29_INDEX_21 = 21;

  public static final int STYLEABLE_29_INDEX_22 = 22;

  public static final int STYLEABLE_29_INDEX_23 = 23;

  public static final int STYLEABLE_29_INDEX_24 = 24;

  public static final int STYLEABLE_29_INDEX_25 = 25;

  public static final int STYLEABLE_29_INDEX_26 = 26;

  public static final int STYLEABLE_29_INDEX_27 = 27;

  public static final int STYLEABLE_29_INDEX_28 = 28;

  public static final int STYLEABLE_29_INDEX_29 = 29;

  public static final int STYLEABLE_29_INDEX_30 = 30;

  public static final int STYLEABLE_29_INDEX_31 = 31;

  /**
   * Slot 31 of STYLEABLE_29 reads 2130968812, and slot 32 jumps to 2130969011.
   */
  public static final int STYLEABLE_29_INDEX_32 = 32;

  public static final int STYLEABLE_29_INDEX_33 = 33;

  public static final int STYLEABLE_29_INDEX_34 = 34;

  public static final int STYLEABLE_29_INDEX_35 = 35;

  public static final int STYLEABLE_29_INDEX_36 = 36;

  /**
   * STYLEABLE_29[STYLEABLE_29_INDEX_37] reads 2130969512; slot 38 after it holds 2130969520 and
   * has no constant.
   */
  public static final int STYLEABLE_29_INDEX_37 = 37;

  /**
   * Skips 38 for the same reason as STYLEABLE_24_INDEX_23: each value is a slot number. Slot 39
   * reads 2130969529.
   */
  public static final int STYLEABLE_29_INDEX_39 = 39;

  public static final int STYLEABLE_29_INDEX_40 = 40;

  /**
   * Last slot of STYLEABLE_29 (length 42), reading 2130969679.
   */
  public static final int STYLEABLE_29_INDEX_41 = 41;

  /**
   * STYLEABLE_32 has exactly two entries, 2130968802 and 2130968805, and both are named.
   */
  public static final int STYLEABLE_32_INDEX_0 = 0;

  public static final int STYLEABLE_32_INDEX_1 = 1;

  /**
   * All three slots of STYLEABLE_33 are named; slot 1 reads 2130969321, the same value that makes
   * up the whole of STYLEABLE_107.
   */
  public static final int STYLEABLE_33_INDEX_0 = 0;

  public static final int STYLEABLE_33_INDEX_1 = 1;

  public static final int STYLEABLE_33_INDEX_2 = 2;

  /**
   * STYLEABLE_48 is {2130968704, 2130968705}. Its slot 0 value is also the single entry of
   * STYLEABLE_50, so index 0 reads the same number from both arrays.
   */
  public static final int STYLEABLE_48_INDEX_0 = 0;

  public static final int STYLEABLE_48_INDEX_1 = 1;

  /**
   * STYLEABLE_49 has 17 entries, and constants name slots 0 to 12, 15 and 16. Slot 0 reads
   * 16842766, the array's only smaller value, and slots 13 and 14 hold 2130969512 and 2130969520
   * with no constant.
   */
  public static final int STYLEABLE_49_INDEX_0 = 0;

  public static final int STYLEABLE_49_INDEX_1 = 1;

  public static final int STYLEABLE_49_INDEX_2 = 2;

  public static final int STYLEABLE_49_INDEX_3 = 3;

  public static final int STYLEABLE_49_INDEX_4 = 4;

  public static final int STYLEABLE_49_INDEX_5 = 5;

  public static final int STYLEABLE_49_INDEX_6 = 6;

  public static final int STYLEABLE_49_INDEX_7 = 7;

  public static final int STYLEABLE_49_INDEX_8 = 8;

  public static final int STYLEABLE_49_INDEX_9 = 9;

  public static final int STYLEABLE_49_INDEX_10 = 10;

  public static final int STYLEABLE_49_INDEX_11 = 11;

  /**
   * STYLEABLE_49[STYLEABLE_49_INDEX_12] reads 2130969494, the last slot before that unnamed pair.
   */
  public static final int STYLEABLE_49_INDEX_12 = 12;

  /**
   * Jumps over 13 and 14: STYLEABLE_49[STYLEABLE_49_INDEX_15] reads 2130969529, and slot 16, the
   * last, reads 2130969773.
   */
  public static final int STYLEABLE_49_INDEX_15 = 15;

  public static final int STYLEABLE_49_INDEX_16 = 16;

  /**
   * STYLEABLE_50 has length 1, so 0 is its only valid slot, reading 2130968704.
   */
  public static final int STYLEABLE_50_INDEX_0 = 0;

  /**
   * STYLEABLE_54 is {16843017, 16843264, 2130969104}, and constants 0 to 2 name all three entries.
   */
  public static final int STYLEABLE_54_INDEX_0 = 0;

  public static final int STYLEABLE_54_INDEX_1 = 1;

  public static final int STYLEABLE_54_INDEX_2 = 2;

  /**
   * STYLEABLE_73 has seven entries, all named. Slots 3 to 6 hold the consecutive values 2130969536
   * to 2130969539, so slot i there reads 2130969533 plus i.
   */
  public static final int STYLEABLE_73_INDEX_0 = 0;

  public static final int STYLEABLE_73_INDEX_1 = 1;

  public static final int STYLEABLE_73_INDEX_2 = 2;

  public static final int STYLEABLE_73_INDEX_3 = 3;

  public static final int STYLEABLE_73_INDEX_4 = 4;

  public static final int STYLEABLE_73_INDEX_5 = 5;

  public static final int STYLEABLE_73_INDEX_6 = 6;

  /**
   * STYLEABLE_74 has 22 entries, and constants name slots 0 to 16 and 19 to 21. Slots 1 to 4 read
   * 16843191 to 16843194, the same four values that open STYLEABLE_77, so STYLEABLE_74_INDEX_1 and
   * STYLEABLE_77_INDEX_0 read the same number from their arrays.
   */
  public static final int STYLEABLE_74_INDEX_0 = 0;

  public static final int STYLEABLE_74_INDEX_1 = 1;

  public static final int STYLEABLE_74_INDEX_2 = 2;

  public static final int STYLEABLE_74_INDEX_3 = 3;

  public static final int STYLEABLE_74_INDEX_4 = 4;

  public static final int STYLEABLE_74_INDEX_5 = 5;

  public static final int STYLEABLE_74_INDEX_6 = 6;

  public static final int STYLEABLE_74_INDEX_7 = 7;

  public static final int STYLEABLE_74_INDEX_8 = 8;

  public static final int STYLEABLE_74_INDEX_9 = 9;

  public static final int STYLEABLE_74_INDEX_10 = 10;

  public static final int STYLEABLE_74_INDEX_11 = 11;

  public static final int STYLEABLE_74_INDEX_12 = 12;

  public static final int STYLEABLE_74_INDEX_13 = 13;

  public static final int STYLEABLE_74_INDEX_14 = 14;

  public static final int STYLEABLE_74_INDEX_15 = 15;

  /**
   * STYLEABLE_74[STYLEABLE_74_INDEX_16] reads 2130969494; slots 17 and 18 after it hold 2130969512
   * and 2130969520 with no constant.
   */
  public static final int STYLEABLE_74_INDEX_16 = 16;

  /**
   * Resumes after the unnamed pair: slot 19 reads 2130969575, slot 20 reads 2130969576 and slot
   * 21, the last, reads 2130969723.
   */
  public static final int STYLEABLE_74_INDEX_19 = 19;

  public static final int STYLEABLE_74_INDEX_20 = 20;

  public static final int STYLEABLE_74_INDEX_21 = 21;

  /**
   * STYLEABLE_75 has four entries, all named; slots 2 and 3 read 2130969510 and 2130969542, two
   * values that also appear in STYLEABLE_30.
   */
  public static final int STYLEABLE_75_INDEX_0 = 0;

  public static final int STYLEABLE_75_INDEX_1 = 1;

  public static final int STYLEABLE_75_INDEX_2 = 2;

  public static final int STYLEABLE_75_INDEX_3 = 3;

  /**
   * STYLEABLE_76 has 11 entries. Constants start at slot 1 and skip slot 6, so slot 0 (16843277)
   * and slot 6 (2130969412) have no constant; STYLEABLE_76_INDEX_1 reads 2130968652.
   */
  public static final int STYLEABLE_76_INDEX_1 = 1;

  public static final int STYLEABLE_76_INDEX_2 = 2;

  public static final int STYLEABLE_76_INDEX_3 = 3;

  public static final int STYLEABLE_76_INDEX_4 = 4;

  public static final int STYLEABLE_76_INDEX_5 = 5;

  /**
   * Resumes after slot 6 and reads 2130969479. Slots 8 to 10 read 2130969804 to 2130969806;
   * 2130969806 is the largest number in this class and is still below Integer.MAX_VALUE,
   * 2147483647, so every entry is a positive int.
   */
  public static final int STYLEABLE_76_INDEX_7 = 7;

  public static final int STYLEABLE_76_INDEX_8 = 8;

  public static final int STYLEABLE_76_INDEX_9 = 9;

  public static final int STYLEABLE_76_INDEX_10 = 10;

  /**
   * STYLEABLE_77 has ten entries, all named; slot 4 reads 2130969157, and slot 9, the last, reads
   * 2130969183.
   */
  public static final int STYLEABLE_77_INDEX_0 = 0;

  public static final int STYLEABLE_77_INDEX_1 = 1;

  public static final int STYLEABLE_77_INDEX_2 = 2;

  public static final int STYLEABLE_77_INDEX_3 = 3;

  public static final int STYLEABLE_77_INDEX_4 = 4;

  public static final int STYLEABLE_77_INDEX_5 = 5;

  public static final int STYLEABLE_77_INDEX_6 = 6;

  public static final int STYLEABLE_77_INDEX_7 = 7;

  public static final int STYLEABLE_77_INDEX_8 = 8;

  public static final int STYLEABLE_77_INDEX_9 = 9;

  /**
   * STYLEABLE_78 has 13 entries, and constants name slots 0 to 7, 11 and 12. Slot 0 reads
   * 16843237; slot 2 reads 2130968768, then slots 3 to 6 read 2130968770 to 2130968773.
   */
  public static final int STYLEABLE_78_INDEX_0 = 0;

  public static final int STYLEABLE_78_INDEX_1 = 1;

  public static final int STYLEABLE_78_INDEX_2 = 2;

  public static final int STYLEABLE_78_INDEX_3 = 3;

  public static final int STYLEABLE_78_INDEX_4 = 4;

  public static final int STYLEABLE_78_INDEX_5 = 5;

  public static final int STYLEABLE_78_INDEX_6 = 6;

  /**
   * STYLEABLE_78[STYLEABLE_78_INDEX_7] reads 2130969494.
   */
  public static final int STYLEABLE_78_INDEX_7 = 7;

  /**
   * Skips slots 8 to 10, which hold 2130969512, 2130969520 and 2130969566; slot 11 reads
   * 2130969575, and slot 12, the last, reads 2130969576.
   */
  public static final int STYLEABLE_78_INDEX_11 = 11;

  public static final int STYLEABLE_78_INDEX_12 = 12;

  /**
   * STYLEABLE_79 has 11 entries, and constants name every slot but slot 5, which holds 2130968750.
   * Slots 0 and 1 read 16843015 and 2130968741, the same pair that opens STYLEABLE_37.
   */
  public static final int STYLEABLE_79_INDEX_0 = 0;

  public static final int STYLEABLE_79_INDEX_1 = 1;

  public static final int STYLEABLE_79_INDEX_2 = 2;

  public static final int STYLEABLE_79_INDEX_3 = 3;

  public static final int STYLEABLE_79_INDEX_4 = 4;

  /**
   * Resumes after slot 5 and reads 2130968760. Slot 7 reads 2130968775 and slot 10 reads
   * 2130969775, two values exactly 1000 apart.
   */
  public static final int STYLEABLE_79_INDEX_6 = 6;

  public static final int STYLEABLE_79_INDEX_7 = 7;

  public static final int STYLEABLE_79_INDEX_8 = 8;

  public static final int STYLEABLE_79_INDEX_9 = 9;

  public static final int STYLEABLE_79_INDEX_10 = 10;

  /**
   * STYLEABLE_82 is {2130968750, 2130969775}. Slot 0 holds the value at unnamed slot 5 of
   * STYLEABLE_79, and slot 1 matches slot 10 of STYLEABLE_79 and the single entry of
   * STYLEABLE_127.
   */
  public static final int STYLEABLE_82_INDEX_0 = 0;

  public static final int STYLEABLE_82_INDEX_1 = 1;

  /**
   * STYLEABLE_83 is the pair {2130969512, 2130969520}, the two values that also sit side by side
   * in larger arrays such as STYLEABLE_24, 29, 49, 74 and 132; here both slots are named.
   */
  public static final int STYLEABLE_83_INDEX_0 = 0;

  public static final int STYLEABLE_83_INDEX_1 = 1;

  /**
   * STYLEABLE_85 and STYLEABLE_86 differ only in slot 0 (16843958 against 16842804); index 1 reads
   * 16844159 and index 2 reads 2130969267 in both arrays.
   */
  public static final int STYLEABLE_85_INDEX_0 = 0;

  public static final int STYLEABLE_85_INDEX_1 = 1;

  public static final int STYLEABLE_85_INDEX_2 = 2;

  /**
   * Same slot layout as STYLEABLE_85, so the three constants here carry the same values as the
   * three there.
   */
  public static final int STYLEABLE_86_INDEX_0 = 0;

  public static final int STYLEABLE_86_INDEX_1 = 1;

  public static final int STYLEABLE_86_INDEX_2 = 2;

  /**
   * STYLEABLE_88 has five entries, all named: 2130969286, 2130969288, 2130969406, 2130969584 and
   * 2130969709, in that order.
   */
  public static final int STYLEABLE_88_INDEX_0 = 0;

  public static final int STYLEABLE_88_INDEX_1 = 1;

  public static final int STYLEABLE_88_INDEX_2 = 2;

  public static final int STYLEABLE_88_INDEX_3 = 3;

  public static final int STYLEABLE_88_INDEX_4 = 4;

  /**
   * STYLEABLE_98 has five entries, all named. Slots 0 to 2 read 16843093, 16843097 and 16843173,
   * and slots 3 and 4 read 2130969289 and 2130969512.
   */
  public static final int STYLEABLE_98_INDEX_0 = 0;

  public static final int STYLEABLE_98_INDEX_1 = 1;

  public static final int STYLEABLE_98_INDEX_2 = 2;

  public static final int STYLEABLE_98_INDEX_3 = 3;

  public static final int STYLEABLE_98_INDEX_4 = 4;

  /**
   * STYLEABLE_99 has 16 entries, and constants 0 to 15 name every slot; slot 0 reads 2130968612
   * and slot 15 reads 2130969351.
   */
  public static final int STYLEABLE_99_INDEX_0 = 0;

  public static final int STYLEABLE_99_INDEX_1 = 1;

  public static final int STYLEABLE_99_INDEX_2 = 2;

  public static final int STYLEABLE_99_INDEX_3 = 3;

  public static final int STYLEABLE_99_INDEX_4 = 4;

  public static final int STYLEABLE_99_INDEX_5 = 5;

  public static final int STYLEABLE_99_INDEX_6 = 6;

  public static final int STYLEABLE_99_INDEX_7 = 7;

  public static final int STYLEABLE_99_INDEX_8 = 8;

  /**
   * Slots 7 to 9 of STYLEABLE_99 read 2130969166 to 2130969168, so this constant reads 2130969168;
   * slot 10 then jumps to 2130969180.
   */
  public static final int STYLEABLE_99_INDEX_9 = 9;

  public static final int STYLEABLE_99_INDEX_10 = 10;

  public static final int STYLEABLE_99_INDEX_11 = 11;

  public static final int STYLEABLE_99_INDEX_12 = 12;

  public static final int STYLEABLE_99_INDEX_13 = 13;

  public static final int STYLEABLE_99_INDEX_14 = 14;

  public static final int STYLEABLE_99_INDEX_15 = 15;

  /**
   * STYLEABLE_107 has length 1; slot 0 reads 2130969321.
   */
  public static final int STYLEABLE_107_INDEX_0 = 0;

  /**
   * STYLEABLE_112 has length 1; slot 0 reads 2130968711.
   */
  public static final int STYLEABLE_112_INDEX_0 = 0;

  /**
   * STYLEABLE_115 has ten entries, all named. Slots 0 to 4 read 2130968914 plus i; 2130968919 is
   * skipped, so slots 5 to 9 read 2130968915 plus i, and for example slot 7 reads 2130968922.
   */
  public static final int STYLEABLE_115_INDEX_0 = 0;

  public static final int STYLEABLE_115_INDEX_1 = 1;

  public static final int STYLEABLE_115_INDEX_2 = 2;

  public static final int STYLEABLE_115_INDEX_3 = 3;

  public static final int STYLEABLE_115_INDEX_4 = 4;

  public static final int STYLEABLE_115_INDEX_5 = 5;

  public static final int STYLEABLE_115_INDEX_6 = 6;

  public static final int STYLEABLE_115_INDEX_7 = 7;

  public static final int STYLEABLE_115_INDEX_8 = 8;

  public static final int STYLEABLE_115_INDEX_9 = 9;

  /**
   * STYLEABLE_117 has eight entries, and constants name slots 2 to 6 only. Slot 2 reads 16843840,
   * and slot 6 reads 2130969512, which is named in this array; slot 7 (2130969520) is not.
   */
  public static final int STYLEABLE_117_INDEX_2 = 2;

  public static final int STYLEABLE_117_INDEX_3 = 3;

  public static final int STYLEABLE_117_INDEX_4 = 4;

  public static final int STYLEABLE_117_INDEX_5 = 5;

  public static final int STYLEABLE_117_INDEX_6 = 6;

  /**
   * STYLEABLE_120 has ten entries, all named; slot 0 reads 16843039, and slots 8 and 9 read
   * 2130969512 and 2130969520.
   */
  public static final int STYLEABLE_120_INDEX_0 = 0;

  public static final int STYLEABLE_120_INDEX_1 = 1;

  public static final int STYLEABLE_120_INDEX_2 = 2;

  public static final int STYLEABLE_120_INDEX_3 = 3;

  public static final int STYLEABLE_120_INDEX_4 = 4;

  public static final int STYLEABLE_120_INDEX_5 = 5;

  public static final int STYLEABLE_120_INDEX_6 = 6;

  public static final int STYLEABLE_120_INDEX_7 = 7;

  public static final int STYLEABLE_120_INDEX_8 = 8;

  public static final int STYLEABLE_120_INDEX_9 = 9;

  /**
   * STYLEABLE_129 has 27 entries, all named. For slots 0 to 21 the value is 2130969596 plus the
   * slot, so slot 21 reads 2130969617; after that 2130969618 and 2130969621 are skipped, so slots
   * 22 to 26 read 2130969619, 2130969620, 2130969622, 2130969623 and 2130969624.
   */
  public static final int STYLEABLE_129_INDEX_0 = 0;

  public static final int STYLEABLE_129_INDEX_1 = 1;

  public static final int STYLEABLE_129_INDEX_2 = 2;

  public static final int STYLEABLE_129_INDEX_3 = 3;

  public static final int STYLEABLE_129_INDEX_4 = 4;

  public static final int STYLEABLE_129_INDEX_5 = 5;

  public static final int STYLEABLE_129_INDEX_6 = 6;

  public static final int STYLEABLE_129_INDEX_7 = 7;

  public static final int STYLEABLE_129_INDEX_8 = 8;

  public static final int STYLEABLE_129_INDEX_9 = 9;

  public static final int STYLEABLE_129_INDEX_10 = 10;

  public static final int STYLEABLE_129_INDEX_11 = 11;

  public static final int STYLEABLE_129_INDEX_12 = 12;

  public static final int STYLEABLE_129_INDEX_13 = 13;

  public static final int STYLEABLE_129_INDEX_14 = 14;

  public static final int STYLEABLE_129_INDEX_15 = 15;

  public static final int STYLEABLE_129_INDEX_16 = 16;

  public static final int STYLEABLE_129_INDEX_17 = 17;

  public static final int STYLEABLE_129_INDEX_18 = 18;

  public static final int STYLEABLE_129_INDEX_19 = 19;

  public static final int STYLEABLE_129_INDEX_20 = 20;

  public static final int STYLEABLE_129_INDEX_21 = 21;

  /**
   * First slot past the first gap in STYLEABLE_129: it reads 2130969619, not 2130969618 as the
   * plus-i rule of the earlier slots would give.
   */
  public static final int STYLEABLE_129_INDEX_22 = 22;

  public static final int STYLEABLE_129_INDEX_23 = 23;

  public static final int STYLEABLE_129_INDEX_24 = 24;

  public static final int STYLEABLE_129_INDEX_25 = 25;

  public static final int STYLEABLE_129_INDEX_26 = 26;

  /**
   * STYLEABLE_130 has 16 entries, and constants name slots 0 to 10, 12 and 14. Slots 0 to 3 read
   * 16842901 to 16842904, then slot 4 skips to 16842906.
   */
  public static final int STYLEABLE_130_INDEX_0 = 0;

  public static final int STYLEABLE_130_INDEX_1 = 1;

  public static final int STYLEABLE_130_INDEX_2 = 2;

  public static final int STYLEABLE_130_INDEX_3 = 3;

  public static final int STYLEABLE_130_INDEX_4 = 4;

  public static final int STYLEABLE_130_INDEX_5 = 5;

  public static final int STYLEABLE_130_INDEX_6 = 6;

  public static final int STYLEABLE_130_INDEX_7 = 7;

  public static final int STYLEABLE_130_INDEX_8 = 8;

  public static final int STYLEABLE_130_INDEX_9 = 9;

  /**
   * STYLEABLE_130[STYLEABLE_130_INDEX_10] reads 16843692.
   */
  public static final int STYLEABLE_130_INDEX_10 = 10;

  /**
   * Slot 11 of STYLEABLE_130, holding 16844165, has no constant; slot 12 reads 2130969091.
   */
  public static final int STYLEABLE_130_INDEX_12 = 12;

  /**
   * Slot 13 (2130969100) and slot 15 (2130969678), the last, have no constant; slot 14 reads
   * 2130969629.
   */
  public static final int STYLEABLE_130_INDEX_14 = 14;

  /**
   * STYLEABLE_131 has length 1; slot 0 reads 2130969673.
   */
  public static final int STYLEABLE_131_INDEX_0 = 0;

  /**
   * STYLEABLE_132 has 74 entries, and constants name slots 0 to 61 and 64 to 73. Slots 0 to 6 hold
   * the seven smaller values, and slots 7 to 17 hold the run 2130968724 to 2130968734, so slot i
   * there reads 2130968717 plus i.
   */
  public static final int STYLEABLE_132_INDEX_0 = 0;

  public static final int STYLEABLE_132_INDEX_1 = 1;

  public static final int STYLEABLE_132_INDEX_2 = 2;

  public static final int STYLEABLE_132_INDEX_3 = 3;

  public static final int STYLEABLE_132_INDEX_4 = 4;

  public static final int STYLEABLE_132_INDEX_5 = 5;

  public static final int STYLEABLE_132_INDEX_6 = 6;

  public static final int STYLEABLE_132_INDEX_7 = 7;

  public static final int STYLEABLE_132_INDEX_8 = 8;

  public static final int STYLEABLE_132_INDEX_9 = 9;

  public static final int STYLEABLE_132_INDEX_10 = 10;

  public static final int STYLEABLE_132_INDEX_11 = 11;

  public static final int STYLEABLE_132_INDEX_12 = 12;

  public static final int STYLEABLE_132_INDEX_13 = 13;

  public static final int STYLEABLE_132_INDEX_14 = 14;

  public static final int STYLEABLE_132_INDEX_15 = 15;

  public static final int STYLEABLE_132_INDEX_16 = 16;

  public static final int STYLEABLE_132_INDEX_17 = 17;

  /**
   * Slots 18 to 23 of STYLEABLE_132 read 2130968925 to 2130968930, so this constant reads
   * 2130968925; slot 24 skips to 2130968933.
   */
  public static final int STYLEABLE_132_INDEX_18 = 18;

  public static final int STYLEABLE_132_INDEX_19 = 19;

  public static final int STYLEABLE_132_INDEX_20 = 20;

  public static final int STYLEABLE_132_INDEX_21 = 21;

  public static final int STYLEABLE_132_INDEX_22 = 22;

  public static final int STYLEABLE_132_INDEX_23 = 23;

  public static final int STYLEABLE_132_INDEX_24 = 24;

  public static final int STYLEABLE_132_INDEX_25 = 25;

  public static final int STYLEABLE_132_INDEX_26 = 26;

  public static final int STYLEABLE_132_INDEX_27 = 27;

  public static final int STYLEABLE_132_INDEX_28 = 28;

  public static final int STYLEABLE_132_INDEX_29 = 29;

  public static final int STYLEABLE_132_INDEX_30 = 30;

  /**
   * Slots 26 to 33 of STYLEABLE_132 run from 2130969001 to 2130969008, so STYLEABLE_132_INDEX_31
   * reads 2130969006; slot 34 skips to 2130969013.
   */
  public static final int STYLEABLE_132_INDEX_31 = 31;

  public static final int STYLEABLE_132_INDEX_32 = 32;

  public static final int STYLEABLE_132_INDEX_33 = 33;

  public static final int STYLEABLE_132_INDEX_34 = 34;

  public static final int STYLEABLE_132_INDEX_35 = 35;

  public static final int STYLEABLE_132_INDEX_36 = 36;

  public static final int STYLEABLE_132_INDEX_37 = 37;

  public static final int STYLEABLE_132_INDEX_38 = 38;

  public static final int STYLEABLE_132_INDEX_39 = 39;

  public static final int STYLEABLE_132_INDEX_40 = 40;

  public static final int STYLEABLE_132_INDEX_41 = 41;

  public static final int STYLEABLE_132_INDEX_42 = 42;

  public static final int STYLEABLE_132_INDEX_43 = 43;

  public static final int STYLEABLE_132_INDEX_44 = 44;

  public static final int STYLEABLE_132_INDEX_45 = 45;

  public static final int STYLEABLE_132_INDEX_46 = 46;

  public static final int STYLEABLE_132_INDEX_47 = 47;

  public static final int STYLEABLE_132_INDEX_48 = 48;

  public static final int STYLEABLE_132_INDEX_49 = 49;

  public static final int STYLEABLE_132_INDEX_50 = 50;

  public static final int STYLEABLE_132_INDEX_51 = 51;

  public static final int STYLEABLE_132_INDEX_52 = 52;

  public static final int STYLEABLE_132_INDEX_53 = 53;

  public static final int STYLEABLE_132_INDEX_54 = 54;

  public static final int STYLEABLE_132_INDEX_55 = 55;

  public static final int STYLEABLE_132_INDEX_56 = 56;

  public static final int STYLEABLE_132_INDEX_57 = 57;

  public static final int STYLEABLE_132_INDEX_58 = 58;

  public static final int STYLEABLE_132_INDEX_59 = 59;

  public static final int STYLEABLE_132_INDEX_60 = 60;

  /**
   * STYLEABLE_132[STYLEABLE_132_INDEX_61] reads 2130969460; slots 62 and 63 after it hold
   * 2130969512 and 2130969520 and have no constant.
   */
  public static final int STYLEABLE_132_INDEX_61 = 61;

  /**
   * Resumes at 64: slots 64 to 70 read 2130969556 to 2130969562, so this constant reads
   * 2130969556.
   */
  public static final int STYLEABLE_132_INDEX_64 = 64;

  public static final int STYLEABLE_132_INDEX_65 = 65;

  public static final int STYLEABLE_132_INDEX_66 = 66;

  public static final int STYLEABLE_132_INDEX_67 = 67;

  public static final int STYLEABLE_132_INDEX_68 = 68;

  public static final int STYLEABLE_132_INDEX_69 = 69;

  public static final int STYLEABLE_132_INDEX_70 = 70;

  public static final int STYLEABLE_132_INDEX_71 = 71;

  public static final int STYLEABLE_132_INDEX_72 = 72;

  /**
   * Last slot of STYLEABLE_132, reading 2130969590; 73 is the length 74 minus one.
   */
  public static final int STYLEABLE_132_INDEX_73 = 73;

  /**
   * STYLEABLE_133 is {16842804, 2130969009, 2130969010}, and the three constants cover it.
   */
  public static final int STYLEABLE_133_INDEX_0 = 0;

  public static final int STYLEABLE_133_INDEX_1 = 1;

  public static final int STYLEABLE_133_INDEX_2 = 2;

  /**
   * The final modifier fixes only the reference, so the elements of this and every other array
   * here can still be written by any code in the program, and all readers then see the change.
   * STYLEABLE_1 has 29 entries, and no index constant in this class names its slots.
   */
  public static final int[] STYLEABLE_1 = {
    2130968643,
    2130968650,
    2130968651,
    2130968896,
    2130968897,
    2130968898,
    2130968899,
    2130968900,
    2130968901,
    2130968942,
    2130968960,
    2130968961,
    2130968995,
    2130969112,
    2130969121,
    2130969127,
    2130969128,
    2130969132,
    2130969143,
    2130969165,
    2130969285,
    2130969407,
    2130969456,
    2130969463,
    2130969464,
    2130969583,
    2130969587,
    2130969708,
    2130969722
  };

  /**
   * A one-element array: length 1, so index 0 is its only slot. It reads 16842931, also the first
   * value of STYLEABLE_43, 68 and 101.
   */
  public static final int[] STYLEABLE_2 = {16842931};

  /**
   * Single entry 16843071, the same number held at slot 0 of STYLEABLE_27 and slot 11 of
   * STYLEABLE_38.
   */
  public static final int[] STYLEABLE_3 = {16843071};

  /**
   * Empty array: its length is 0, a loop over it runs zero times, and any subscript, even 0,
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_4 = {};

  /**
   * Six entries; slots 0 and 1 (2130968643, 2130968650) match slots 0 and 1 of STYLEABLE_1, and
   * its last value, 2130969722, is also the last of STYLEABLE_1.
   */
  public static final int[] STYLEABLE_5 = {
    2130968643,
    2130968650,
    2130968813,
    2130969112,
    2130969587,
    2130969722
  };

  public static final int[] STYLEABLE_6 = {
    2130969022,
    2130969149
  };

  public static final int[] STYLEABLE_7 = {
    16842994,
    2130968744,
    2130968747,
    2130969274,
    2130969275,
    2130969403,
    2130969532,
    2130969540
  };

  /**
   * Holds the same six values in the same order as STYLEABLE_123, but the two initializers build
   * two separate arrays: STYLEABLE_8 == STYLEABLE_123 is false, Arrays.equals on them is true, and
   * a write into one leaves the other unchanged.
   */
  public static final int[] STYLEABLE_8 = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  /**
   * Two entries; 16843161 at slot 1 is also slot 0 of STYLEABLE_10 and the only value of
   * STYLEABLE_124.
   */
  public static final int[] STYLEABLE_9 = {
    16842960,
    16843161
  };

  public static final int[] STYLEABLE_10 = {
    16843161,
    16843849,
    16843850,
    16843851
  };

  /**
   * Read through STYLEABLE_11_INDEX_0 to _8, one constant per slot. Inserting a value before slot
   * 3 would move 2130968995 to slot 4 while STYLEABLE_11_INDEX_3 still holds 3, so every later
   * read would pick the wrong value.
   */
  public static final int[] STYLEABLE_11 = {
    16842964,
    16843919,
    16844096,
    2130968995,
    2130969023,
    2130969263,
    2130969264,
    2130969265,
    2130969573
  };

  public static final int[] STYLEABLE_12 = {
    2130969564,
    2130969565,
    2130969569,
    2130969570
  };

  /**
   * Three consecutive values, read through STYLEABLE_13_INDEX_0 to _2.
   */
  public static final int[] STYLEABLE_13 = {
    2130969258,
    2130969259,
    2130969260
  };

  /**
   * Second empty array; the {} initializer creates a new array, so this is a distinct object from
   * STYLEABLE_4 even though both have length 0.
   */
  public static final int[] STYLEABLE_14 = {};

  public static final int[] STYLEABLE_15 = {
    16843033,
    2130969553,
    2130969705,
    2130969706
  };

  public static final int[] STYLEABLE_16 = {
    16843074,
    2130969699,
    2130969700,
    2130969701
  };

  public static final int[] STYLEABLE_17 = {
    16842804,
    16843117,
    16843118,
    16843119,
    16843120,
    16843666,
    16843667
  };

  /**
   * STYLEABLE_18 has 22 entries; slots 1 to 5 read the consecutive values 2130968636 to
   * 2130968640, so slot i there reads 2130968635 plus i.
   */
  public static final int[] STYLEABLE_18 = {
    16842804,
    2130968636,
    2130968637,
    2130968638,
    2130968639,
    2130968640,
    2130968975,
    2130968976,
    2130968977,
    2130968978,
    2130968980,
    2130968981,
    2130968982,
    2130968983,
    2130968999,
    2130969055,
    2130969091,
    2130969100,
    2130969193,
    2130969267,
    2130969629,
    2130969678
  };

  /**
   * At 127 entries the longest array in this class. Slots 2 to 14 hold the run 2130968576 to
   * 2130968588, so slot i there reads 2130968574 plus i; no index constant here names its slots.
   */
  public static final int[] STYLEABLE_19 = {
    16842839,
    16842926,
    2130968576,
    2130968577,
    2130968578,
    2130968579,
    2130968580,
    2130968581,
    2130968582,
    2130968583,
    2130968584,
    2130968585,
    2130968586,
    2130968587,
    2130968588,
    2130968590,
    2130968591,
    2130968592,
    2130968593,
    2130968594,
    2130968595,
    2130968596,
    2130968597,
    2130968598,
    2130968599,
    2130968600,
    2130968601,
    2130968602,
    2130968603,
    2130968604,
    2130968605,
    2130968606,
    2130968607,
    2130968608,
    2130968613,
    2130968615,
    2130968616,
    2130968617,
    2130968618,
    2130968634,
    2130968717,
    2130968736,
    2130968737,
    2130968738,
    2130968739,
    2130968740,
    2130968748,
    2130968749,
    2130968765,
    2130968776,
    2130968827,
    2130968828,
    2130968829,
    2130968831,
    2130968832,
    2130968833,
    2130968834,
    2130968859,
    2130968861,
    2130968882,
    2130968911,
    2130968957,
    2130968958,
    2130968959,
    2130968963,
    2130968968,
    2130968988,
    2130968989,
    2130968992,
    2130968993,
    2130968994,
    2130969127,
    2130969141,
    2130969270,
    2130969271,
    2130969272,
    2130969273,
    2130969276,
    2130969277,
    2130969278,
    2130969279,
    2130969280,
    2130969281,
    2130969282,
    2130969283,
    2130969284,
    2130969434,
    2130969435,
    2130969436,
    2130969455,
    2130969457,
    2130969478,
    2130969480,
    2130969481,
    2130969482,
    2130969505,
    2130969506,
    2130969507,
    2130969508,
    2130969550,
    2130969551,
    2130969594,
    2130969652,
    2130969654,
    2130969655,
    2130969656,
    2130969658,
    2130969659,
    2130969660,
    2130969661,
    2130969667,
    2130969668,
    2130969725,
    2130969726,
    2130969728,
    2130969729,
    2130969779,
    2130969794,
    2130969795,
    2130969796,
    2130969797,
    2130969798,
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803
  };

  /**
   * The 27 entries give each of STYLEABLE_20_INDEX_0 to _26 a slot, so any insertion or removal
   * here shifts the values those constants read.
   */
  public static final int[] STYLEABLE_20 = {
    2130968633,
    2130968644,
    2130968654,
    2130968655,
    2130968656,
    2130968657,
    2130968658,
    2130968660,
    2130968661,
    2130968662,
    2130968663,
    2130968664,
    2130968665,
    2130968666,
    2130968667,
    2130968668,
    2130968669,
    2130968670,
    2130969129,
    2130969130,
    2130969192,
    2130969343,
    2130969347,
    2130969414,
    2130969416,
    2130969777,
    2130969778
  };

  public static final int[] STYLEABLE_21 = {
    16843065,
    2130969118,
    2130969144,
    2130969355,
    2130969525,
    2130969527,
    2130969737,
    2130969740,
    2130969745
  };

  /**
   * STYLEABLE_22 has 17 entries; slots 3 to 9 read 2130969041 to 2130969047, one apart.
   */
  public static final int[] STYLEABLE_22 = {
    2130968614,
    2130968652,
    2130968995,
    2130969041,
    2130969042,
    2130969043,
    2130969044,
    2130969045,
    2130969046,
    2130969047,
    2130969122,
    2130969352,
    2130969406,
    2130969426,
    2130969428,
    2130969429,
    2130969488
  };

  public static final int[] STYLEABLE_23 = {
    16843072,
    2130968888,
    2130969159,
    2130969512,
    2130969520
  };

  /**
   * Read through the STYLEABLE_24_INDEX_ constants. Removing any one value would leave 23 entries,
   * so STYLEABLE_24_INDEX_23, still 23, would then throw ArrayIndexOutOfBoundsException.
   */
  public static final int[] STYLEABLE_24 = {
    16843039,
    16843040,
    16843840,
    2130968652,
    2130968706,
    2130968707,
    2130968708,
    2130968709,
    2130968710,
    2130968712,
    2130968713,
    2130968714,
    2130968715,
    2130969107,
    2130969290,
    2130969291,
    2130969292,
    2130969426,
    2130969428,
    2130969429,
    2130969433,
    2130969512,
    2130969520,
    2130969524
  };

  public static final int[] STYLEABLE_25 = {2130968619};

  public static final int[] STYLEABLE_26 = {
    2130969477,
    2130969523
  };

  /**
   * Thirteen entries, of which only slot 3 has an index constant.
   */
  public static final int[] STYLEABLE_27 = {
    16843071,
    16843072,
    2130968752,
    2130968753,
    2130968754,
    2130968756,
    2130968757,
    2130968758,
    2130968902,
    2130968903,
    2130968905,
    2130968906,
    2130968908
  };

  public static final int[] STYLEABLE_28 = {
    16843016,
    2130968762,
    2130968763,
    2130968764
  };

  /**
   * 42 entries read through the STYLEABLE_29_INDEX_ constants: seven smaller values first, then 35
   * larger ones in rising order.
   */
  public static final int[] STYLEABLE_29 = {
    16842804,
    16842901,
    16842904,
    16842923,
    16843039,
    16843087,
    16843237,
    2130968768,
    2130968769,
    2130968773,
    2130968774,
    2130968777,
    2130968778,
    2130968779,
    2130968781,
    2130968782,
    2130968783,
    2130968784,
    2130968785,
    2130968786,
    2130968787,
    2130968792,
    2130968793,
    2130968794,
    2130968796,
    2130968806,
    2130968807,
    2130968808,
    2130968809,
    2130968810,
    2130968811,
    2130968812,
    2130969011,
    2130969119,
    2130969133,
    2130969137,
    2130969494,
    2130969512,
    2130969520,
    2130969529,
    2130969669,
    2130969679
  };

  public static final int[] STYLEABLE_30 = {
    2130968767,
    2130968788,
    2130968789,
    2130968790,
    2130969510,
    2130969541,
    2130969542
  };

  public static final int[] STYLEABLE_31 = {
    2130969145,
    2130969147,
    2130969148
  };

  public static final int[] STYLEABLE_32 = {
    2130968802,
    2130968805
  };

  public static final int[] STYLEABLE_33 = {
    2130968803,
    2130969321,
    2130969511
  };

  /**
   * STYLEABLE_34 has 24 entries; slots 4 to 11 read 2130969025 to 2130969032, one apart.
   */
  public static final int[] STYLEABLE_34 = {
    2130968818,
    2130968819,
    2130968820,
    2130968909,
    2130969025,
    2130969026,
    2130969027,
    2130969028,
    2130969029,
    2130969030,
    2130969031,
    2130969032,
    2130969040,
    2130969102,
    2130969346,
    2130969499,
    2130969501,
    2130969574,
    2130969708,
    2130969710,
    2130969711,
    2130969718,
    2130969721,
    2130969724
  };

  public static final int[] STYLEABLE_35 = {
    2130969202,
    2130969203
  };

  public static final int[] STYLEABLE_36 = {
    16843173,
    16843551,
    16844359,
    2130968620,
    2130969188
  };

  /**
   * STYLEABLE_37 is four entries; its first two, 16843015 and 2130968741, are also the first two
   * of STYLEABLE_79.
   */
  public static final int[] STYLEABLE_37 = {
    16843015,
    2130968741,
    2130968750,
    2130968751
  };

  /**
   * 109 entries. STYLEABLE_41 holds the same values in the same order, plus 16843189, 16843190 and
   * 2130968956 and without this array's last entry, 2130969780, giving 109 plus 3 minus 1 = 111;
   * from slot 13 onward the two arrays do not line up slot for slot.
   */
  public static final int[] STYLEABLE_38 = {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968625,
    2130968701,
    2130968702,
    2130968703,
    2130968761,
    2130968892,
    2130968974,
    2130969071,
    2130969072,
    2130969073,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969079,
    2130969080,
    2130969081,
    2130969082,
    2130969083,
    2130969085,
    2130969086,
    2130969087,
    2130969088,
    2130969089,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969254,
    2130969397,
    2130969398,
    2130969442,
    2130969449,
    2130969749,
    2130969751,
    2130969780
  };

  public static final int[] STYLEABLE_39 = {
    16842948,
    16842965,
    16842966,
    16842967,
    16842968,
    16842969,
    16842972,
    16843039,
    16843040,
    16843071,
    16843072,
    16843699,
    16843700,
    16843840,
    2130968701,
    2130968702,
    2130968703,
    2130968761,
    2130968889,
    2130968892,
    2130969071,
    2130969072,
    2130969073,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969079,
    2130969080,
    2130969081,
    2130969082,
    2130969083,
    2130969085,
    2130969086,
    2130969087,
    2130969088,
    2130969089,
    2130969196,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969254,
    2130969257
  };

  public static final int[] STYLEABLE_40 = {
    2130968894,
    2130969453
  };

  /**
   * 111 entries; slot 13 reads 16843189 here but 16843551 in STYLEABLE_38, because of the two
   * values inserted after slot 12.
   */
  public static final int[] STYLEABLE_41 = {
    16842948,
    16842960,
    16842972,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843039,
    16843040,
    16843071,
    16843072,
    16843189,
    16843190,
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843701,
    16843702,
    16843770,
    16843840,
    2130968625,
    2130968701,
    2130968702,
    2130968703,
    2130968761,
    2130968892,
    2130968956,
    2130968974,
    2130969071,
    2130969072,
    2130969073,
    2130969074,
    2130969075,
    2130969076,
    2130969077,
    2130969078,
    2130969079,
    2130969080,
    2130969081,
    2130969082,
    2130969083,
    2130969085,
    2130969086,
    2130969087,
    2130969088,
    2130969089,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969235,
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969254,
    2130969397,
    2130969398,
    2130969442,
    2130969449,
    2130969749,
    2130969751
  };

  public static final int[] STYLEABLE_42 = {
    2130969187,
    2130969572
  };

  public static final int[] STYLEABLE_43 = {
    16842931,
    2130969199,
    2130969200,
    2130969201,
    2130969246,
    2130969255,
    2130969256
  };

  public static final int[] STYLEABLE_44 = {
    2130968632,
    2130968936,
    2130968937,
    2130968938,
    2130968939,
    2130968940,
    2130968941,
    2130968943,
    2130968944
  };

  public static final int[] STYLEABLE_45 = {
    2130968630,
    2130968631,
    2130968697,
    2130968826,
    2130968979,
    2130969106,
    2130969549,
    2130969683
  };

  /**
   * Single entry 2130968995, the same value found at slot 3 of STYLEABLE_11 and slot 4 of
   * STYLEABLE_49.
   */
  public static final int[] STYLEABLE_46 = {2130968995};

  public static final int[] STYLEABLE_47 = {
    2130968817,
    2130968995,
    2130969033,
    2130969034,
    2130969119,
    2130969529,
    2130969533
  };

  public static final int[] STYLEABLE_48 = {
    2130968704,
    2130968705
  };

  public static final int[] STYLEABLE_49 = {
    16842766,
    2130968652,
    2130968653,
    2130968716,
    2130968995,
    2130969011,
    2130969048,
    2130969049,
    2130969119,
    2130969131,
    2130969345,
    2130969462,
    2130969494,
    2130969512,
    2130969520,
    2130969529,
    2130969773
  };

  public static final int[] STYLEABLE_50 = {2130968704};

  public static final int[] STYLEABLE_51 = {
    2130969176,
    2130969268
  };

  /**
   * Seven consecutive values, so slot i reads 2130969092 plus i for every slot, from 2130969092 to
   * 2130969098.
   */
  public static final int[] STYLEABLE_52 = {
    2130969092,
    2130969093,
    2130969094,
    2130969095,
    2130969096,
    2130969097,
    2130969098
  };

  public static final int[] STYLEABLE_53 = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969090,
    2130969099,
    2130969100,
    2130969101,
    2130969756
  };

  public static final int[] STYLEABLE_54 = {
    16843017,
    16843264,
    2130969104
  };

  /**
   * STYLEABLE_56 is this array without its middle value, so index 1 reads 16842960 here but
   * 16842961 there; a slot number taken from one array does not carry over to the other.
   */
  public static final int[] STYLEABLE_55 = {
    16842755,
    16842960,
    16842961
  };

  public static final int[] STYLEABLE_56 = {
    16842755,
    16842961
  };

  public static final int[] STYLEABLE_57 = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] STYLEABLE_58 = {
    16843173,
    16844052
  };

  public static final int[] STYLEABLE_59 = {
    2130968622,
    2130968735,
    2130968910,
    2130968931,
    2130969424,
    2130969495,
    2130969496,
    2130969497,
    2130969782
  };

  /**
   * Eight entries; slots 0 to 2 (2130969290 to 2130969292) hold the same values as slots 14 to 16
   * of STYLEABLE_24.
   */
  public static final int[] STYLEABLE_60 = {
    2130969290,
    2130969291,
    2130969292,
    2130969426,
    2130969428,
    2130969429,
    2130969431,
    2130969433
  };

  /**
   * STYLEABLE_61 has 18 entries; its slots 1 to 11 equal STYLEABLE_136 slot for slot, so
   * STYLEABLE_136[i] matches STYLEABLE_61[i + 1] for i from 0 to 10.
   */
  public static final int[] STYLEABLE_61 = {
    16843551,
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968935,
    2130969105,
    2130969397,
    2130969399,
    2130969749,
    2130969751
  };

  /**
   * STYLEABLE_62 and STYLEABLE_64 share their first 16 entries and differ in the last four:
   * 2130969784 to 2130969787 here, 2130969783 to 2130969786 there, so slot 16 reads 2130969784
   * here and 2130969783 there.
   */
  public static final int[] STYLEABLE_62 = {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968935,
    2130969105,
    2130969397,
    2130969399,
    2130969749,
    2130969751,
    2130969784,
    2130969785,
    2130969786,
    2130969787
  };

  public static final int[] STYLEABLE_63 = {
    2130968935,
    2130968974,
    2130969105,
    2130969185,
    2130969399,
    2130969442,
    2130969444,
    2130969445,
    2130969446,
    2130969447,
    2130969543,
    2130969749
  };

  public static final int[] STYLEABLE_64 = {
    16843551,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840,
    2130968935,
    2130969105,
    2130969397,
    2130969399,
    2130969749,
    2130969751,
    2130969783,
    2130969784,
    2130969785,
    2130969786
  };

  public static final int[] STYLEABLE_65 = {
    2130969105,
    2130969399,
    2130969400,
    2130969401,
    2130969417,
    2130969419,
    2130969420,
    2130969753,
    2130969754,
    2130969755
  };

  /**
   * 67 entries; the run from 2130969204 to 2130969254 here leaves out 2130969235 and 2130969246.
   */
  public static final int[] STYLEABLE_66 = {
    16842948,
    16842996,
    16842997,
    16842999,
    16843000,
    16843001,
    16843002,
    16843701,
    16843702,
    2130968701,
    2130968702,
    2130968703,
    2130968761,
    2130968892,
    2130969204,
    2130969205,
    2130969206,
    2130969207,
    2130969208,
    2130969209,
    2130969210,
    2130969211,
    2130969212,
    2130969213,
    2130969214,
    2130969215,
    2130969216,
    2130969217,
    2130969218,
    2130969219,
    2130969220,
    2130969221,
    2130969222,
    2130969223,
    2130969224,
    2130969225,
    2130969226,
    2130969227,
    2130969228,
    2130969229,
    2130969230,
    2130969231,
    2130969232,
    2130969233,
    2130969234,
    2130969236,
    2130969237,
    2130969238,
    2130969239,
    2130969240,
    2130969241,
    2130969242,
    2130969243,
    2130969244,
    2130969245,
    2130969247,
    2130969248,
    2130969249,
    2130969250,
    2130969251,
    2130969252,
    2130969253,
    2130969254,
    2130969344,
    2130969349,
    2130969354,
    2130969358
  };

  public static final int[] STYLEABLE_67 = {
    16842927,
    16842948,
    16843046,
    16843047,
    16843048,
    2130968961,
    2130968966,
    2130969350,
    2130969528
  };

  public static final int[] STYLEABLE_68 = {
    16842931,
    16842996,
    16842997,
    16843137
  };

  public static final int[] STYLEABLE_69 = {
    2130969142,
    2130969146
  };

  public static final int[] STYLEABLE_70 = {
    16843436,
    16843437
  };

  /**
   * STYLEABLE_71 has five entries; slots 0 to 3 read 2130968645 to 2130968648 and slot 4 reads
   * 2130968652.
   */
  public static final int[] STYLEABLE_71 = {
    2130968645,
    2130968646,
    2130968647,
    2130968648,
    2130968652
  };

  /**
   * Six consecutive values, so slot i reads 2130969293 plus i.
   */
  public static final int[] STYLEABLE_72 = {
    2130969293,
    2130969294,
    2130969295,
    2130969296,
    2130969297,
    2130969298
  };

  public static final int[] STYLEABLE_73 = {
    16843296,
    16843916,
    2130968987,
    2130969536,
    2130969537,
    2130969538,
    2130969539
  };

  /**
   * 22 entries read through the STYLEABLE_74_INDEX_ constants; slots 17 and 18 are the two without
   * one.
   */
  public static final int[] STYLEABLE_74 = {
    16842964,
    16843191,
    16843192,
    16843193,
    16843194,
    16843237,
    2130968652,
    2130968653,
    2130968919,
    2130968995,
    2130969132,
    2130969134,
    2130969135,
    2130969136,
    2130969138,
    2130969139,
    2130969494,
    2130969512,
    2130969520,
    2130969575,
    2130969576,
    2130969723
  };

  public static final int[] STYLEABLE_75 = {
    16842766,
    2130968766,
    2130969510,
    2130969542
  };

  public static final int[] STYLEABLE_76 = {
    16843277,
    2130968652,
    2130968945,
    2130968946,
    2130968947,
    2130968948,
    2130969412,
    2130969479,
    2130969804,
    2130969805,
    2130969806
  };

  public static final int[] STYLEABLE_77 = {
    16843191,
    16843192,
    16843193,
    16843194,
    2130969157,
    2130969169,
    2130969170,
    2130969177,
    2130969178,
    2130969183
  };

  /**
   * 13 entries; slots 8 to 10 are the ones without an index constant.
   */
  public static final int[] STYLEABLE_78 = {
    16843237,
    2130968755,
    2130968768,
    2130968770,
    2130968771,
    2130968772,
    2130968773,
    2130969494,
    2130969512,
    2130969520,
    2130969566,
    2130969575,
    2130969576
  };

  public static final int[] STYLEABLE_79 = {
    16843015,
    2130968741,
    2130968743,
    2130968745,
    2130968746,
    2130968750,
    2130968760,
    2130968775,
    2130969012,
    2130969019,
    2130969775
  };

  public static final int[] STYLEABLE_80 = {
    2130969567,
    2130969568
  };

  public static final int[] STYLEABLE_81 = {
    2130968962,
    2130968964,
    2130968965,
    2130968967,
    2130969194
  };

  public static final int[] STYLEABLE_82 = {
    2130968750,
    2130969775
  };

  public static final int[] STYLEABLE_83 = {
    2130969512,
    2130969520
  };

  public static final int[] STYLEABLE_84 = {
    2130969686,
    2130969687,
    2130969688,
    2130969689,
    2130969741,
    2130969742,
    2130969743
  };

  public static final int[] STYLEABLE_85 = {
    16843958,
    16844159,
    2130969267
  };

  public static final int[] STYLEABLE_86 = {
    16842804,
    16844159,
    2130969267
  };

  public static final int[] STYLEABLE_87 = {
    2130968652,
    2130968804,
    2130969186
  };

  public static final int[] STYLEABLE_88 = {
    2130969286,
    2130969288,
    2130969406,
    2130969584,
    2130969709
  };

  public static final int[] STYLEABLE_89 = {
    16842766,
    16842960,
    16843156,
    16843230,
    16843231,
    16843232
  };

  public static final int[] STYLEABLE_90 = {
    16842754,
    16842766,
    16842960,
    16843014,
    16843156,
    16843230,
    16843231,
    16843233,
    16843234,
    16843235,
    16843236,
    16843237,
    16843375,
    2130968589,
    2130968609,
    2130968611,
    2130968621,
    2130968895,
    2130969138,
    2130969139,
    2130969415,
    2130969526,
    2130969731
  };

  public static final int[] STYLEABLE_91 = {
    16842926,
    16843052,
    16843053,
    16843054,
    16843055,
    16843056,
    16843057,
    2130969461,
    2130969577
  };

  /**
   * Six consecutive values, so slot i reads 2130969359 plus i.
   */
  public static final int[] STYLEABLE_92 = {
    2130969359,
    2130969360,
    2130969361,
    2130969362,
    2130969363,
    2130969364
  };

  public static final int[] STYLEABLE_93 = {
    2130968625,
    2130968974,
    2130969396,
    2130969398,
    2130969442,
    2130969749
  };

  public static final int[] STYLEABLE_94 = {
    2130969418,
    2130969421
  };

  public static final int[] STYLEABLE_95 = {
    2130968628,
    2130968932,
    2130969196,
    2130969365,
    2130969397,
    2130969530
  };

  public static final int[] STYLEABLE_96 = {
    2130968949,
    2130969197
  };

  /**
   * Three consecutive values, 2130969626 to 2130969628.
   */
  public static final int[] STYLEABLE_97 = {
    2130969626,
    2130969627,
    2130969628
  };

  public static final int[] STYLEABLE_98 = {
    16843093,
    16843097,
    16843173,
    2130969289,
    2130969512
  };

  public static final int[] STYLEABLE_99 = {
    2130968612,
    2130968652,
    2130968995,
    2130969155,
    2130969156,
    2130969161,
    2130969162,
    2130969166,
    2130969167,
    2130969168,
    2130969180,
    2130969181,
    2130969182,
    2130969183,
    2130969191,
    2130969351
  };

  public static final int[] STYLEABLE_100 = {
    2130969111,
    2130969164,
    2130969353,
    2130969426,
    2130969431,
    2130969433,
    2130969512,
    2130969520
  };

  /**
   * STYLEABLE_101 has 36 entries; slots 16 to 23 read 2130969168 to 2130969175, one apart.
   */
  public static final int[] STYLEABLE_101 = {
    16842931,
    16842964,
    16842973,
    16843039,
    2130968719,
    2130968964,
    2130968965,
    2130968985,
    2130968995,
    2130969111,
    2130969156,
    2130969158,
    2130969160,
    2130969161,
    2130969162,
    2130969163,
    2130969168,
    2130969169,
    2130969170,
    2130969171,
    2130969172,
    2130969173,
    2130969174,
    2130969175,
    2130969179,
    2130969181,
    2130969183,
    2130969184,
    2130969351,
    2130969512,
    2130969520,
    2130969578,
    2130969579,
    2130969580,
    2130969581,
    2130969732
  };

  public static final int[] STYLEABLE_102 = {
    2130968801,
    2130969625
  };

  public static final int[] STYLEABLE_103 = {
    2130968971,
    2130968972,
    2130968973,
    2130969266,
    2130969340,
    2130969348,
    2130969402,
    2130969410,
    2130969422,
    2130969733,
    2130969734,
    2130969735
  };

  public static final int[] STYLEABLE_104 = {
    16843126,
    16843465,
    2130969423
  };

  public static final int[] STYLEABLE_105 = {2130969563};

  public static final int[] STYLEABLE_106 = {
    16842972,
    16843551,
    2130969235,
    2130969397,
    2130969780
  };

  public static final int[] STYLEABLE_107 = {2130969321};

  public static final int[] STYLEABLE_108 = {
    2130969356,
    2130969776
  };

  public static final int[] STYLEABLE_109 = {
    2130969425,
    2130969432
  };

  public static final int[] STYLEABLE_110 = {
    16842948,
    16842987,
    16842993,
    2130969050,
    2130969051,
    2130969052,
    2130969053,
    2130969054,
    2130969198,
    2130969489,
    2130969548,
    2130969554
  };

  public static final int[] STYLEABLE_111 = {2130969150};

  public static final int[] STYLEABLE_112 = {2130968711};

  public static final int[] STYLEABLE_113 = {
    16842804,
    16843087,
    16843088,
    2130968652,
    2130968950,
    2130968952,
    2130968995,
    2130969103,
    2130969120,
    2130969406,
    2130969575,
    2130969576,
    2130969707
  };

  public static final int[] STYLEABLE_114 = {
    16842804,
    16842970,
    16843039,
    16843087,
    16843088,
    16843296,
    16843364,
    2130968623,
    2130968624,
    2130968635,
    2130968642,
    2130968652,
    2130968806,
    2130968887,
    2130968951,
    2130969108,
    2130969111,
    2130969120,
    2130969140,
    2130969195,
    2130969475,
    2130969476,
    2130969502,
    2130969503,
    2130969504,
    2130969582,
    2130969591,
    2130969774,
    2130969781
  };

  public static final int[] STYLEABLE_115 = {
    2130968914,
    2130968915,
    2130968916,
    2130968917,
    2130968918,
    2130968920,
    2130968921,
    2130968922,
    2130968923,
    2130968924
  };

  /**
   * STYLEABLE_116 has 11 entries; slots 0 to 6 read 2130968902 to 2130968908, so slot i there
   * reads 2130968902 plus i.
   */
  public static final int[] STYLEABLE_116 = {
    2130968902,
    2130968903,
    2130968904,
    2130968905,
    2130968906,
    2130968907,
    2130968908,
    2130969512,
    2130969520,
    2130969575,
    2130969576
  };

  public static final int[] STYLEABLE_117 = {
    16843039,
    16843040,
    16843840,
    2130968652,
    2130968706,
    2130968913,
    2130969512,
    2130969520
  };

  public static final int[] STYLEABLE_118 = {
    16842766,
    16842788,
    16843078,
    16843486,
    16843487,
    2130969109,
    2130969110,
    2130969189,
    2130969190,
    2130969357,
    2130969684,
    2130969685,
    2130969690,
    2130969691,
    2130969692,
    2130969696,
    2130969697,
    2130969698,
    2130969702,
    2130969703,
    2130969704,
    2130969737,
    2130969738,
    2130969739,
    2130969744
  };

  /**
   * Three consecutive values, 2130969545 to 2130969547.
   */
  public static final int[] STYLEABLE_119 = {
    2130969545,
    2130969546,
    2130969547
  };

  public static final int[] STYLEABLE_120 = {
    16843039,
    2130968610,
    2130968626,
    2130968649,
    2130968652,
    2130968653,
    2130968995,
    2130969341,
    2130969512,
    2130969520
  };

  public static final int[] STYLEABLE_121 = {
    16842930,
    16843126,
    16843131,
    16843362,
    2130969456
  };

  public static final int[] STYLEABLE_122 = {
    16842960,
    2130968893
  };

  /**
   * Same contents as STYLEABLE_8, but a separate array object; see the note there.
   */
  public static final int[] STYLEABLE_123 = {
    16843036,
    16843156,
    16843157,
    16843158,
    16843532,
    16843533
  };

  public static final int[] STYLEABLE_124 = {16843161};

  public static final int[] STYLEABLE_125 = {2130968953};

  public static final int[] STYLEABLE_126 = {
    16843044,
    16843045,
    16843074,
    2130969531,
    2130969552,
    2130969592,
    2130969593,
    2130969595,
    2130969693,
    2130969694,
    2130969695,
    2130969736,
    2130969746,
    2130969747
  };

  public static final int[] STYLEABLE_127 = {2130969775};

  public static final int[] STYLEABLE_128 = {
    16842754,
    16842994,
    16843087
  };

  /**
   * 27 entries read through STYLEABLE_129_INDEX_0 to _26.
   */
  public static final int[] STYLEABLE_129 = {
    2130969596,
    2130969597,
    2130969598,
    2130969599,
    2130969600,
    2130969601,
    2130969602,
    2130969603,
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612,
    2130969613,
    2130969614,
    2130969615,
    2130969616,
    2130969617,
    2130969619,
    2130969620,
    2130969622,
    2130969623,
    2130969624
  };

  public static final int[] STYLEABLE_130 = {
    16842901,
    16842902,
    16842903,
    16842904,
    16842906,
    16842907,
    16843105,
    16843106,
    16843107,
    16843108,
    16843692,
    16844165,
    2130969091,
    2130969100,
    2130969629,
    2130969678
  };

  public static final int[] STYLEABLE_131 = {2130969673};

  /**
   * 74 entries read through the STYLEABLE_132_INDEX_ constants; slots 62 and 63 are the two
   * without one.
   */
  public static final int[] STYLEABLE_132 = {
    16842766,
    16842906,
    16843039,
    16843071,
    16843088,
    16843095,
    16843098,
    2130968724,
    2130968725,
    2130968726,
    2130968727,
    2130968728,
    2130968729,
    2130968730,
    2130968731,
    2130968732,
    2130968733,
    2130968734,
    2130968925,
    2130968926,
    2130968927,
    2130968928,
    2130968929,
    2130968930,
    2130968933,
    2130968934,
    2130969001,
    2130969002,
    2130969003,
    2130969004,
    2130969005,
    2130969006,
    2130969007,
    2130969008,
    2130969013,
    2130969014,
    2130969015,
    2130969016,
    2130969017,
    2130969018,
    2130969020,
    2130969021,
    2130969024,
    2130969113,
    2130969115,
    2130969116,
    2130969117,
    2130969123,
    2130969124,
    2130969125,
    2130969126,
    2130969437,
    2130969438,
    2130969439,
    2130969440,
    2130969441,
    2130969450,
    2130969451,
    2130969452,
    2130969458,
    2130969459,
    2130969460,
    2130969512,
    2130969520,
    2130969556,
    2130969557,
    2130969558,
    2130969559,
    2130969560,
    2130969561,
    2130969562,
    2130969588,
    2130969589,
    2130969590
  };

  public static final int[] STYLEABLE_133 = {
    16842804,
    2130969009,
    2130969010
  };

  /**
   * STYLEABLE_134 has 30 entries; slots 5 to 10 (2130968896 to 2130968901) equal slots 3 to 8 of
   * STYLEABLE_1.
   */
  public static final int[] STYLEABLE_134 = {
    16842927,
    16843072,
    2130968742,
    2130968815,
    2130968816,
    2130968896,
    2130968897,
    2130968898,
    2130968899,
    2130968900,
    2130968901,
    2130969285,
    2130969287,
    2130969342,
    2130969351,
    2130969404,
    2130969405,
    2130969456,
    2130969583,
    2130969585,
    2130969586,
    2130969708,
    2130969712,
    2130969713,
    2130969714,
    2130969715,
    2130969716,
    2130969717,
    2130969719,
    2130969720
  };

  public static final int[] STYLEABLE_135 = {
    16842804,
    16842904,
    16842965,
    16842998,
    16843071,
    16843072,
    16843087,
    2130968652
  };

  /**
   * Eleven entries equal to slots 1 to 11 of STYLEABLE_61, in the same order.
   */
  public static final int[] STYLEABLE_136 = {
    16843552,
    16843553,
    16843554,
    16843555,
    16843556,
    16843557,
    16843558,
    16843559,
    16843560,
    16843770,
    16843840
  };

  public static final int[] STYLEABLE_137 = {
    16842960,
    2130968641,
    2130968890,
    2130968891,
    2130968990,
    2130969197,
    2130969394,
    2130969442,
    2130969555,
    2130969748,
    2130969750
  };

  public static final int[] STYLEABLE_138 = {
    2130968893,
    2130969484,
    2130969485,
    2130969486,
    2130969487
  };

  public static final int[] STYLEABLE_139 = {
    16842752,
    16842970,
    2130969427,
    2130969430,
    2130969682
  };

  /**
   * STYLEABLE_140 is {16842964, 2130968652, 2130968653}, one smaller value followed by two
   * consecutive larger ones.
   */
  public static final int[] STYLEABLE_140 = {
    16842964,
    2130968652,
    2130968653
  };

  public static final int[] STYLEABLE_141 = {16842948};

  /**
   * STYLEABLE_142 has three entries; its last two, 16842994 and 16842995, are one apart.
   */
  public static final int[] STYLEABLE_142 = {
    16842960,
    16842994,
    16842995
  };
}
