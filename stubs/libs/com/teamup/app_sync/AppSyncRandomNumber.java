/*
 * Stand-in for com.teamup.app_sync.AppSyncRandomNumber (the library is not served here).
 * A random string of the given number of decimal digits.
 */
package com.teamup.app_sync;

import java.security.SecureRandom;

public class AppSyncRandomNumber {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateRandomNumber(int digits) {
        StringBuilder sb = new StringBuilder(digits);
        for (int i = 0; i < digits; i++) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
