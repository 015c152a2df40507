/*
 * Validates an 18-character resident ID in three steps: format, a real birth date that is not in
 * the future, and the ISO 7064 MOD 11-2 check character.
 */
package com.lanveza.ayc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验（18 位：前 17 位数字，出生日期有效，末位校验码正确）
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final String idCard;

    public IdCardUtil(String idCard) {
        // Null becomes "", which fails the format test. Upper-casing lets a trailing lowercase x
        // pass.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    public boolean validate() {
        if (!idCard.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects a month of 13 or a February 30 instead of rolling them into the
        // next month.
        format.setLenient(false);
        try {
            // Characters 7–14 hold the birth date as yyyyMMdd.
            Date birth = format.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The format test makes the first 17 characters digits, so charAt − '0' gives 0–9.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder picks the expected last character. A sum of 189 leaves 189 % 11 = 2, so it
        // must end in X; a remainder of 0 needs 1.
        return CHECK_CODES.charAt(sum % 11) == idCard.charAt(17);
    }
}
