/*
 * Routes log lines from the C library to one slf4j logger. log reads the level from the first
 * letter found in the header and picks the matching logger method. That method writes the header,
 * with everything up to its level marker cut off, then ">", then the message. All shared state is
 * the static logger and two precompiled patterns.
 */
package com.adyen.jni.clib;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple formatter for the C library logs, that prints a String to the slf4j {@link Logger}.
 */
public final class ClibLogHandler {

    private static Logger log = LoggerFactory.getLogger(ClibLogHandler.class);
    /**
     * Matches a single letter; getLogLevel uses only its first hit in the header.
     */
    private static Pattern logLevelPattern = Pattern.compile("\\p{Alpha}");
    /**
     * Matches a space, a letter and a hyphen, such as " W-"; everything up to and including the
     * hyphen is dropped from the header.
     */
    private static Pattern dateAndLogLevelPattern = Pattern.compile(" \\p{Alpha}-");

    private ClibLogHandler() {
    }

    /**
     * Method that formats a C library log entry to the logger
     *
     * @param header the log header, containing date and log level
     * @param data the log message
     *
     * @return always true
     */
    public static boolean log(String header, String data) {
        char type = getLogLevel(header);

        if ('E' == type) {
            errorLog(header, data);
        } else if ('W' == type) {
            warnLog(header, data);
        } else if ('I' == type) {
            infoLog(header, data);
        } else {
            debugLog(header, data);
        }

        return true;
    }

    private static String stripDateAndLogLevel(String header) {

        // For the header "10:15:02 W-net" the match ends after the hyphen, leaving "net", so the
        // line becomes "net>" plus the data; without a match the header is kept whole.
        Matcher m = dateAndLogLevelPattern.matcher(header);
        if (m.find()) {
            return header.substring(m.end());
        }
        else {
            return header;
        }
    }

    private static char getLogLevel(String header) {
        char logLevel = 'D';
        Matcher m = logLevelPattern.matcher(header);
        if (m.find()) {
            logLevel = header.charAt(m.start());
        }

        return logLevel;
    }

    private static String getFormattedLine(final String header, final String data) {
        return stripDateAndLogLevel(header) + ">" + data;
    }

    /**
     * Each level method checks the logger first, so the formatted line is only built when that
     * level will actually be written.
     */
    private static void debugLog(final String header, final String data) {
        if (log.isDebugEnabled()) {
            log.debug(getFormattedLine(header, data));
        }
    }

    private static void infoLog(final String header, final String data) {
        if (log.isInfoEnabled()) {
            log.info(getFormattedLine(header, data));
        }
    }

    private static void warnLog(final String header, final String data) {
        if (log.isWarnEnabled()) {
            log.warn(getFormattedLine(header, data));
        }
    }

    private static void errorLog(final String header, final String data) {
        if (log.isErrorEnabled()) {
            log.error(getFormattedLine(header, data));
        }
    }
}
