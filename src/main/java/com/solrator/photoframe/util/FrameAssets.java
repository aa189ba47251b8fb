/*
 * Holds two static catalogs: a fixed array of font file names and a list of drawable resource IDs
 * that loadFrameIds fills. frameIds stays empty until loadFrameIds first runs, and each later call
 * rebuilds it from scratch. Both collections are public static and shared across the process, so
 * every reader sees the same contents.
 */
package com.solrator.photoframe.util;

import com.alishroot.couplephotoframes.R;

import java.util.ArrayList;

public class FrameAssets {
    /**
     * Position in this list is a frame's index, because entries keep the order of the add calls.
     * Inserting or removing a line shifts the index of every frame after it. After loadFrameIds
     * the list holds 179 IDs.
     */
    public static ArrayList<Integer> frameIds = new ArrayList<>();
    /**
     * Nineteen file names, kept exactly as written, including the mixed .ttf and .TTF extensions.
     * A name passed to FontSpan becomes the asset path fonts/<name>, and asset lookup is case
     * sensitive, so it must match the stored file's spelling exactly.
     */
    public static String[] fontFiles = new String[]{"font1.ttf", "font2.ttf",
            "font3.ttf", "font4.TTF", "font5.ttf", "font6.TTF", "font7.ttf",
            "font8.ttf", "font9.ttf", "font10.TTF", "font11.ttf", "font12.ttf",
             "font14.TTF", "font16.TTF", "font17.ttf",
            "font18.ttf", "font19.ttf", "font20.ttf", "font21.ttf"};

    /**
     * Has no instance state; every member is static, so the class is used without creating an
     * object.
     */
    public FrameAssets() {
    }

    /**
     * Rebuilds frameIds by joining the drawable groups below in a fixed order: a, monster_, l,
     * wedding, s and b. It only appends generated R constants, so calling it again is cheap.
     */
    public static void loadFrameIds() {
        // Clearing first means repeated calls give the same result; without it a second call would
        // append another 179 IDs, giving 358 with each frame listed twice. The size check only
        // skips clear on an empty list, where clear alone would behave the same.
        if (frameIds.size() > 0) {
            frameIds.clear();
        }

        // The a group contributes 47 IDs at indices 0 through 46. Some numbers in the sequence
        // have no entry, so a name's number does not equal its index; for example a17 sits at
        // index 15.
        frameIds.add(R.drawable.a1);
        frameIds.add(R.drawable.a2);
        frameIds.add(R.drawable.a3);
        frameIds.add(R.drawable.a4);
        frameIds.add(R.drawable.a5);
        frameIds.add(R.drawable.a6);
        frameIds.add(R.drawable.a7);
        frameIds.add(R.drawable.a8);

        frameIds.add(R.drawable.a9);

        frameIds.add(R.drawable.a10);
        frameIds.add(R.drawable.a11);
        frameIds.add(R.drawable.a12);
        frameIds.add(R.drawable.a13);
        frameIds.add(R.drawable.a14);
        frameIds.add(R.drawable.a15);


        frameIds.add(R.drawable.a17);
        frameIds.add(R.drawable.a18);
        frameIds.add(R.drawable.a19);
        frameIds.add(R.drawable.a20);
        frameIds.add(R.drawable.a21);
        frameIds.add(R.drawable.a22);

        frameIds.add(R.drawable.a23);
        frameIds.add(R.drawable.a24);
        frameIds.add(R.drawable.a25);
        frameIds.add(R.drawable.a26);
        frameIds.add(R.drawable.a27);
        frameIds.add(R.drawable.a28);
        frameIds.add(R.drawable.a29);

        frameIds.add(R.drawable.a30);
        frameIds.add(R.drawable.a31);
        frameIds.add(R.drawable.a32);
        frameIds.add(R.drawable.a33);

        frameIds.add(R.drawable.a34);
        frameIds.add(R.drawable.a35);
        frameIds.add(R.drawable.a36);
        frameIds.add(R.drawable.a37);
        frameIds.add(R.drawable.a38);
        frameIds.add(R.drawable.a39);
        frameIds.add(R.drawable.a40);
        frameIds.add(R.drawable.a41);
        frameIds.add(R.drawable.a42);
        frameIds.add(R.drawable.a43);

        frameIds.add(R.drawable.a44);
        frameIds.add(R.drawable.a45);
        frameIds.add(R.drawable.a46);
        frameIds.add(R.drawable.a47);
        frameIds.add(R.drawable.a49);

        // The monster_ group adds 28 IDs at indices 47 through 74.
        frameIds.add(R.drawable.monster_01);
        frameIds.add(R.drawable.monster_02);
        frameIds.add(R.drawable.monster_03);
        frameIds.add(R.drawable.monster_04);
        frameIds.add(R.drawable.monster_05);
        frameIds.add(R.drawable.monster_06);
        frameIds.add(R.drawable.monster_07);
        frameIds.add(R.drawable.monster_08);
        frameIds.add(R.drawable.monster_09);
        frameIds.add(R.drawable.monster_10);
        frameIds.add(R.drawable.monster_11);
        frameIds.add(R.drawable.monster_12);
        frameIds.add(R.drawable.monster_13);
        frameIds.add(R.drawable.monster_14);
        frameIds.add(R.drawable.monster_15);
        frameIds.add(R.drawable.monster_16);
        frameIds.add(R.drawable.monster_17);
        frameIds.add(R.drawable.monster_18);
        frameIds.add(R.drawable.monster_19);
        frameIds.add(R.drawable.monster_20);
        frameIds.add(R.drawable.monster_21);
        frameIds.add(R.drawable.monster_22);
        frameIds.add(R.drawable.monster_23);
        frameIds.add(R.drawable.monster_24);
        frameIds.add(R.drawable.monster_25);
        frameIds.add(R.drawable.monster_26);
        frameIds.add(R.drawable.monster_27);
        frameIds.add(R.drawable.monster_28);


        // The l group adds 34 IDs at indices 75 through 108; l23 has no entry, so l24 lands at
        // index 97.
        frameIds.add(R.drawable.l1);
        frameIds.add(R.drawable.l2);
        frameIds.add(R.drawable.l3);
        frameIds.add(R.drawable.l4);
        frameIds.add(R.drawable.l5);
        frameIds.add(R.drawable.l6);
        frameIds.add(R.drawable.l7);
        frameIds.add(R.drawable.l8);
        frameIds.add(R.drawable.l9);
        frameIds.add(R.drawable.l10);
        frameIds.add(R.drawable.l11);
        frameIds.add(R.drawable.l12);
        frameIds.add(R.drawable.l13);
        frameIds.add(R.drawable.l14);
        frameIds.add(R.drawable.l15);
        frameIds.add(R.drawable.l16);
        frameIds.add(R.drawable.l17);
        frameIds.add(R.drawable.l18);
        frameIds.add(R.drawable.l19);
        frameIds.add(R.drawable.l20);
        frameIds.add(R.drawable.l21);
        frameIds.add(R.drawable.l22);
        frameIds.add(R.drawable.l24);
        frameIds.add(R.drawable.l25);
        frameIds.add(R.drawable.l26);
        frameIds.add(R.drawable.l27);
        frameIds.add(R.drawable.l28);
        frameIds.add(R.drawable.l29);
        frameIds.add(R.drawable.l30);
        frameIds.add(R.drawable.l31);
        frameIds.add(R.drawable.l32);
        frameIds.add(R.drawable.l33);
        frameIds.add(R.drawable.l34);
        frameIds.add(R.drawable.l35);

        // The wedding group adds 16 IDs at indices 109 through 124.
        frameIds.add(R.drawable.wedding01);
        frameIds.add(R.drawable.wedding02);
        frameIds.add(R.drawable.wedding03);
        frameIds.add(R.drawable.wedding04);
        frameIds.add(R.drawable.wedding05);
        frameIds.add(R.drawable.wedding06);
        frameIds.add(R.drawable.wedding07);
        frameIds.add(R.drawable.wedding08);
        frameIds.add(R.drawable.wedding09);
        frameIds.add(R.drawable.wedding10);
        frameIds.add(R.drawable.wedding11);
        frameIds.add(R.drawable.wedding12);
        frameIds.add(R.drawable.wedding13);
        frameIds.add(R.drawable.wedding14);
        frameIds.add(R.drawable.wedding15);
        frameIds.add(R.drawable.wedding16);

        // The s group adds 33 IDs at indices 125 through 157.
        frameIds.add(R.drawable.s1);
        frameIds.add(R.drawable.s2);
        frameIds.add(R.drawable.s3);
        frameIds.add(R.drawable.s4);
        frameIds.add(R.drawable.s5);
        frameIds.add(R.drawable.s6);
        frameIds.add(R.drawable.s7);
        frameIds.add(R.drawable.s8);
        frameIds.add(R.drawable.s9);
        frameIds.add(R.drawable.s10);
        frameIds.add(R.drawable.s11);
        frameIds.add(R.drawable.s12);
        frameIds.add(R.drawable.s13);
        frameIds.add(R.drawable.s14);
        frameIds.add(R.drawable.s15);
        frameIds.add(R.drawable.s16);
        frameIds.add(R.drawable.s17);
        frameIds.add(R.drawable.s18);
        frameIds.add(R.drawable.s19);
        frameIds.add(R.drawable.s20);
        frameIds.add(R.drawable.s21);
        frameIds.add(R.drawable.s22);
        frameIds.add(R.drawable.s23);
        frameIds.add(R.drawable.s24);
        frameIds.add(R.drawable.s25);
        frameIds.add(R.drawable.s26);
        frameIds.add(R.drawable.s27);
        frameIds.add(R.drawable.s28);
        frameIds.add(R.drawable.s29);
        frameIds.add(R.drawable.s30);
        frameIds.add(R.drawable.s31);
        frameIds.add(R.drawable.s32);
        frameIds.add(R.drawable.s33);

        // The b group closes the list with 21 IDs at indices 158 through 178, so the last valid
        // index is frameIds.size() minus one, which is 178.
        frameIds.add(R.drawable.b1);
        frameIds.add(R.drawable.b2);
        frameIds.add(R.drawable.b3);
        frameIds.add(R.drawable.b4);

        frameIds.add(R.drawable.b6);
        frameIds.add(R.drawable.b7);
        frameIds.add(R.drawable.b8);
        frameIds.add(R.drawable.b9);
        frameIds.add(R.drawable.b10);

        frameIds.add(R.drawable.b12);

        frameIds.add(R.drawable.b14);
        frameIds.add(R.drawable.b15);
        frameIds.add(R.drawable.b16);
        frameIds.add(R.drawable.b17);
        frameIds.add(R.drawable.b18);
        frameIds.add(R.drawable.b19);
        frameIds.add(R.drawable.b20);
        frameIds.add(R.drawable.b21);
        frameIds.add(R.drawable.b22);
        frameIds.add(R.drawable.b23);
        frameIds.add(R.drawable.b24);
    }

}
