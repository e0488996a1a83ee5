/*
 * Static helpers: hashPassword turns a salt and a password into a SHA-256 hex string, and
 * resultConcatPregMatch joins every match of a regex found in a text.
 */
package fr.brivotra.fise2.pip.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tools shared by the application
 */
public class Utils {

    /**
     * Function to hash a password with a salt (SHA-256)
     *
     * @param password  the password to hash
     * @param salt      the salt added to the password
     *
     * @return String   the hash in hexadecimal
     */
    public static String hashPassword(String password, String salt) {
        try {
            // Every Java platform must support SHA-256, so the catch is not expected to run. It is
            // rethrown unchecked so callers need no throws clause.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The salt goes before the password, so a stored hash only matches if the same order
            // is used. The 32-byte digest becomes 64 lowercase hex characters.
            return HexFormat.of().formatHex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Function to concatenate every match of a regex in a text
     *
     * @param input     the text to search
     * @param regex     the regex to match
     *
     * @return String   all the matches concatenated, "" if there is none
     */
    public static String resultConcatPregMatch(String input, String regex) {
        StringBuilder result = new StringBuilder();
        // The regex is compiled on every call, and an invalid one throws PatternSyntaxException.
        // For example, "a1b22" with "\\d+" finds "1" and then "22", giving "122".
        Matcher matcher = Pattern.compile(regex).matcher(input);
        while (matcher.find()) {
            result.append(matcher.group());
        }
        return result.toString();
    }
}
