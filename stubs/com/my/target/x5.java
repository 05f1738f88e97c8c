// Stand-in for a myTarget SDK internal class (ad service, not rebuilt; obfuscated names kept): a part told of a text value.
package com.my.target;

public final class x5 {
    public static final class d {
        public String value;

        public void a(String value) {
            this.value = value;
        }
    }
}
