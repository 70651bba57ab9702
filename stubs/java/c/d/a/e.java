// Stand-in for the consent library's consent status; a() tells whether personalized ads are allowed.
package c.d.a;

public enum e {
    UNKNOWN(false), NO_CONSENT(false), NON_PERSONAL_CONSENT_ONLY(false), PERSONAL_CONSENT(true),
    AUTOMATIC_PERSONAL_CONSENT(true);

    private final boolean personal;

    e(boolean personal) {
        this.personal = personal;
    }

    public boolean a() {
        return personal;
    }
}
