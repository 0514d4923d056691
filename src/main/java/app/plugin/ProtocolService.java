/*
 * Two calls the host implements, each opening one legal text.
 */
package app.plugin;

/**
 * Shows the terms of use and the privacy policy.
 */
public interface ProtocolService {

    void openTerms();

    void openPrivacy();
}
