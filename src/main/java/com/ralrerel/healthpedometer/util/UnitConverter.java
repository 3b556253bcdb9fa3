/*
 * Converts heights between cm and inches, and weights between kg and pounds, according to the
 * mode. Any mode a method does not handle returns the input unchanged.
 */
package com.ralrerel.healthpedometer.util;

public class UnitConverter {
    public static final int KG_TO_LB = 1;
    public static final int LB_TO_KG = 2;
    public static final int INCH_TO_CM = 3;
    public static final int CM_TO_INCH = 4;

    private static final float CM_PER_INCH = 2.54f;
    private static final float LB_PER_KG = 2.2046226f;

    public static float convertHeight(float height, int mode) {
        if (mode == CM_TO_INCH) {
            // For example, 170 cm / 2.54 gives about 66.93 inches.
            return height / CM_PER_INCH;
        } else if (mode == INCH_TO_CM) {
            return height * CM_PER_INCH;
        }
        return height;
    }

    public static float convertWeight(float weight, int mode) {
        if (mode == KG_TO_LB) {
            // For example, 60 kg gives about 132.28 lb.
            return weight * LB_PER_KG;
        } else if (mode == LB_TO_KG) {
            return weight / LB_PER_KG;
        }
        return weight;
    }
}
