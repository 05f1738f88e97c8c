/*
 * Validates HTTP header names and values one character at a time and throws the ktor exception
 * with the position of the first bad character. Names reject space, control characters and
 * separator symbols. Values reject only control characters other than tab, so spaces are allowed
 * in values.
 */
package com.ixvonix.lib;

import io.ktor.http.IllegalHeaderNameException;
import io.ktor.http.IllegalHeaderValueException;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HeaderFieldValidator extends ValuesBuilder {
    public HeaderFieldValidator(int i) {
        super(8);
    }

    public HeaderFieldValidator() {
        this(0);
    }

    @Override
    public final void validateName(@NotNull String name) {
        Checks.checkParameterNotNull(name, "name");
        List<String> headerNames = HeaderConstants.names;
        int index = 0;
        int position = 0;
        // position always equals index, so the reported offset is the zero-based index of the bad
        // character; for the name "a b" it is 1.
        while (index < name.length()) {
            char charAt = name.charAt(index);
            int next = position + 1;
            if (Checks.compare(charAt, 32) <= 0 || StringTrim.contains("\"(),/:;<=>?@[\\]{}", charAt)) {
                throw new IllegalHeaderNameException(name, position);
            }
            index++;
            position = next;
        }
    }

    @Override
    public final void validateValue(@NotNull String value) {
        Checks.checkParameterNotNull(value, "value");
        List<String> headerNames = HeaderConstants.names;
        int index = 0;
        int position = 0;
        while (index < value.length()) {
            char charAt = value.charAt(index);
            int next = position + 1;
            // Only codes below 32 fail and tab is exempt, so "a\tb c" passes while any string with
            // a newline fails.
            if (Checks.compare(charAt, 32) < 0 && charAt != '\t') {
                throw new IllegalHeaderValueException(value, position);
            }
            index++;
            position = next;
        }
    }
}
