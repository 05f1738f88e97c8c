// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): an action on one value.
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
