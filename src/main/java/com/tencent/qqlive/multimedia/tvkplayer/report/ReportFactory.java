/*
 * Static entry points that each return a new reporter factory: the default one, the command-based
 * quality reporter factory, or the report-sink factory.
 */
package com.tencent.qqlive.multimedia.tvkplayer.report;

/**
 *  @ingroup Framework
 *  report factory,create default&boss&feitian report,
 */
public class ReportFactory {

    public static BaseReporterFactory createDefault() {
        return new ReporterFactory();
    }

    public static BaseReporterFactory createBoss() {
        return new BossReportFactory();
    }

    public static BaseReporterFactory createFeitian() {
        return new  FeitianReportFactory();
    }

}
