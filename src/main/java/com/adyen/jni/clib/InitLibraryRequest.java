package com.adyen.jni.clib;

/**
 * This class holds parameters required for initialization and activation of the ADYTransactionLib.
 */
public final class InitLibraryRequest {

    /**
     * The environment in which to start (Test or Live).
     */
    private Environment libraryEnvironment;

    /**
     * Optional Proxy url (format = http://proxy_ip_or_name:port).
     *
     * <p>You can use this to connect via a proxy if no direct outbound connection is possible.</p>
     */
    private String proxyUrl;

    /**
     * Name of the point of sales (POS) software, which integrates the ADYTransactionLib
     * ("integrator").
     */
    private String posName;

    /**
     * Name of the POS application or middleware in use.
     */
    private String appName;

    /**
     * Unique serial number of the POS hardware, if any.
     */
    private String posId;

    /**
     * Name of the integrator.
     */
    private String integratorName;

    /**
     * Endpoint URL used by the ADYTransactionLib CA interface.
     */
    private String urlCA;

    /**
     * Endpoint URL used by the ADYTransactionLib PAL interface.
     */
    private String urlPAL;

    /**
     * Configuration of the ADYTransactionLib logging handler.
     */
    private LogConfig logConfig;

    /**
     * Builder class for the initialization request.
     */
    public static class InitLibraryRequestBuilder {

        /**
         * Package-private so the enclosing constructor can read the builder state directly.
         */
        Environment libraryEnvironment;
        String proxyUrl;
        String posName;
        String appName;
        String posId;
        String integratorName;
        String urlCA;
        String urlPAL;
        LogConfig logConfig;

        /**
         * Environment, posId, integratorName and logConfig are taken as constructor arguments; the
         * other fields are optional and stay null unless set.
         */
        public InitLibraryRequestBuilder(Environment libraryEnvironment, String posId, String integratorName, LogConfig logConfig) {
            this.libraryEnvironment = libraryEnvironment;
            this.posId = posId;
            this.integratorName = integratorName;
            this.logConfig = logConfig;
        }

        public InitLibraryRequestBuilder posName(String posName) {
            this.posName = posName;
            return this;
        }

        public InitLibraryRequestBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public InitLibraryRequestBuilder proxyUrl(String proxyUrl) {
            this.proxyUrl = proxyUrl;
            return this;
        }

        public InitLibraryRequestBuilder urlCA(String urlCA) {
            this.urlCA = urlCA;
            return this;
        }

        public InitLibraryRequestBuilder urlPAL(String urlPAL) {
            this.urlPAL = urlPAL;
            return this;
        }

        /**
         * No validation happens here; null values are passed through unchanged.
         */
        public InitLibraryRequest build() {
            return new InitLibraryRequest(this);
        }
    }

    /**
     * Only the builder can create an instance, and the request has no setters, so its fields
     * cannot be changed afterwards.
     */
    private InitLibraryRequest(InitLibraryRequestBuilder initLibraryRequestBuilder) {
        this.libraryEnvironment = initLibraryRequestBuilder.libraryEnvironment;
        this.proxyUrl = initLibraryRequestBuilder.proxyUrl;
        this.posName = initLibraryRequestBuilder.posName;
        this.appName = initLibraryRequestBuilder.appName;
        this.posId = initLibraryRequestBuilder.posId;
        this.integratorName = initLibraryRequestBuilder.integratorName;
        this.urlCA = initLibraryRequestBuilder.urlCA;
        this.urlPAL = initLibraryRequestBuilder.urlPAL;
        this.logConfig = initLibraryRequestBuilder.logConfig;
    }

    public Environment getLibraryEnvironment() {
        return libraryEnvironment;
    }

    public String getPosName() {
        return posName;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPosId() {
        return posId;
    }

    public String getIntegratorName() {
        return integratorName;
    }

    public String getUrlCA() {
        return urlCA;
    }

    public String getUrlPAL() {
        return urlPAL;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

}
