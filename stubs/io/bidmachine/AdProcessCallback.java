// Stand-in for a BidMachine SDK class (ad service, not rebuilt; obfuscated member names kept): told how an ad's processing went.
package io.bidmachine;

public interface AdProcessCallback {
    void processFinished();

    void processFillAd();
}
