package com.ixvonix.lib;

/**
 * Builds messages from text and numbers.
 */
public final class Messages {

    public static String concat(String first, int firstNumber, String second, int secondNumber) {
        return first + firstNumber + second + secondNumber;
    }
}
