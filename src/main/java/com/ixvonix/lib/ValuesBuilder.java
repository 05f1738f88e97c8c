package com.ixvonix.lib;

import io.ktor.util.StringValuesBuilderImpl;

/**
 * A builder of header-like values whose names are matched without regard to case. Subclasses
 * check each name and value as it is added.
 */
public class ValuesBuilder extends StringValuesBuilderImpl {

    public ValuesBuilder(int size) {
        super(true, size);
    }
}
