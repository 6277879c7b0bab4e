/*
 * Deployment environments, each printing its lowercase label through toString.
 */
package app.metrics;

public enum Environment2 {
    PRE("pre"),
    DEV("dev"),
    PRO("pro");

    private final String mEnvironment;

    private Environment2(String env) { mEnvironment = env; }

    /**
     * Matches constant names ignoring case, so "dev" or "DEV" gives DEV; unknown or null input
     * gives null.
     */
    public static Environment2 isEnvironmentEnabled(String env){
        for(Environment2 e : values()) {
            if(e.name().equalsIgnoreCase(env)) return e;
        }
        return null;
    }

    public String toString(){ return mEnvironment; }
}
