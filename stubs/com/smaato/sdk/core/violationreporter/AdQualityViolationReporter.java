// Stand-in for the Smaato SDK (ad service, not rebuilt; obfuscated member name kept): reports ad quality violations; keeps the last.
package com.smaato.sdk.core.violationreporter;

public final class AdQualityViolationReporter {
    public String lastReport;

    public static void a(AdQualityViolationReporter reporter, String report) {
        reporter.lastReport = report;
    }
}
