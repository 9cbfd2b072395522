package config;

/** The payment server's address (handed in by the code that starts the SDK) and the client's version. */
public final class ApiConfig {

    private static final ApiConfig instance = new ApiConfig();

    private String baseUrl;

    private ApiConfig() {
    }

    public static ApiConfig getInstance() { return instance; }

    public final String getBaseUrl() { return this.baseUrl; }

    public final void setBaseUrl(final String baseUrl) { this.baseUrl = baseUrl; }

    public final String getClientVersion() { return "1.0"; }

    public final String getUsername() { return ""; }

    public final String getPassword() { return ""; }
}
