/*
 * Converts a weight value into display text for a selected unit and formats numbers with one or
 * two decimals. The "kg" case prints the value unchanged, while the other cases multiply it by the
 * conversion factors above. changTxt chooses the conversion by unit string, and the two format
 * methods share the static formatters.
 */
package com.drarivo.jgraph;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Appconstants {
    public static int jinSale = 2;
    public static double lbSale = 2.2046226;
    public static double stSale = 0.157473;

    public static String unitJIN = "斤";
    public static String unitKG = "kg";
    public static String unitLB = "lb";
    public static String unitST = "st:lb";
    /**
     * Chinese symbols fix '.' as the decimal separator whatever the device locale; "0.0" keeps one
     * decimal using DecimalFormat's default half-even rounding, so 72.46 prints "72.5".
     */
    public static DecimalFormat decimalFormat2 = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.CHINESE));
    public static DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.CHINESE));

    /**
     * A unit string matching no case returns "".
     */
    public static String changTxt(double weight,String currentUnit) {
        String unitTxt = "";
        switch (currentUnit){
            case "斤" :
                unitTxt = Appconstants.formatWeightText(weight * Appconstants.jinSale);
                break;
            case "kg":
                unitTxt = ""+Appconstants.formatWeightText(weight);
                break;
            case "lb":
                unitTxt = Appconstants.formatWeightText(weight * Appconstants.lbSale);
                break;
            // The integer part of lb/14 gives stones, and the rounded remainder gives pounds
            // padded to two digits. For example, 50 gives 110.23 lb, then 7 stones and 12.23
            // rounded to 12, so "7:12".
            case "ST":
                double lb = weight * Appconstants.lbSale;
                String st = (lb / 14) + "";
                st = st.split("\\.")[0];
                int xx = (int) Math.round(lb % 14);
                String lbNew = (xx  > 9) ? (xx + "") : "0" + xx;
                unitTxt = st + ":" + lbNew;
                break;
        }

        return unitTxt;
    }

    public static String formatWeightText(double text) {
        return decimalFormat2.format(text);
    }

    public static String formatWeightText2(double text) {
        return decimalFormat.format(text);
    }
}
