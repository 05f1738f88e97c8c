// Stand-in for an AppLovin SDK internal class (ad service, not rebuilt; obfuscated name kept): a conversion of one value.
package com.applovin.impl;

public interface q4 {
    Object a_5(Object value);
}
