/*
 * Static helpers: a lazily created shared Random backs randomRange and randomBelow, decipher maps
 * a string character by character, and checkFdCount counts the lines of a shell listing of this
 * process's open descriptors.
 */
package com;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;

public abstract class SecurityUtils {

    private static Random random;

    public static int randomRange(int min, int max) {
        if (random == null) {
            random = new Random();
        }
        // Negating leaves Integer.MIN_VALUE negative, but floorMod still lands in 0 to max - min -
        // 1. max must exceed min or floorMod throws. Example: min 3, max 10, value -17 gives 17
        // mod 7 = 3, result 6.
        int value = random.nextInt();
        if (value < 0) {
            value = -value;
        }
        return Math.floorMod(value, max - min) + min;
    }

    public static int randomBelow(int max) {
        return randomRange(0, max);
    }

    // Mirrors letters and digits within their ranges and maps '^', '!', ',' to ':', '/', '.'
    public static String decipher(String rawString) {
        char[] chars = rawString.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            if (chars[i] >= 'a' && chars[i] <= 'z') {
                // 219 - c swaps 'a' (97) and 'z' (122). The result stays lowercase, so the
                // uppercase test skips it.
                chars[i] = (char) (219 - chars[i]);
            }
            if (chars[i] >= 'A' && chars[i] <= 'Z') {
                chars[i] = (char) (155 - chars[i]);
            }
            if (chars[i] == '^') {
                chars[i] = ':';
            }
            if (chars[i] == '!') {
                chars[i] = '/';
            }
            if (chars[i] == ',') {
                chars[i] = '.';
            }
            if (chars[i] >= '0' && chars[i] <= '9') {
                // 105 - c swaps '0' and '9'. The ':', '/' and '.' produced above lie outside this
                // range, so nothing maps twice.
                chars[i] = (char) ('i' - chars[i]);
            }
            i++;
        }
        return String.copyValueOf(chars);
    }


    public static void checkFdCount() {
        int fdCount = 0;
        try {
            InputStream inputStream = Runtime.getRuntime().exec("ls -l /proc/" + android.os.Process.myPid() + "/fd").getInputStream();
            StringBuilder sb = new StringBuilder();
            byte[] buf = new byte[10024];
            for (int len = 0; (len = inputStream.read(buf)) != -1; ) {
                sb.append(new String(Arrays.copyOf(buf, len), "utf-8"));
            }
            inputStream.close();
            String info = sb.toString();
            // negative number of listed lines
            int count = info.replace("\n", "").length();
            // Example: 200 output lines remove 200 newlines, so fdCount is -200.
            fdCount = count - info.length();
        } catch (Throwable t) {

        }
        String content = "... " +fdCount ;
        // True for 192 or more lines. A failed command leaves fdCount at 0.
        if (fdCount <= -192) {
            try {
                content = "fd count = " + fdCount ;
            } catch (Throwable t) {

            }
        }
    }

}
