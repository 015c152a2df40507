// Part of the stand-in for the app's backend (not to be had); see StubServer.
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SMS gateway the app's backend sends verification codes through (not to be had): the code is
 * logged to stdout and kept, so tests can read it with {@link #lastCode(String)}.
 */
public final class SmsGateway {

    private static final Map<String, String> SENT = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsGateway() {
    }

    /** "Sends" a fresh 6-digit code to the phone. */
    static synchronized void send(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SENT.put(phone, code);
        System.out.println("[sms-gateway] to " + phone + ": 您的验证码是 " + code);
    }

    /** The last code sent to the phone, or null. */
    public static synchronized String lastCode(String phone) {
        return SENT.get(phone);
    }

    /** Forgets the code once it has been used. */
    static synchronized void used(String phone) {
        SENT.remove(phone);
    }
}
