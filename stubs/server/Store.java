// Stand-in for the app's backend (local test server): in-memory users, tokens, OTPs and enquiries.
// Only the server's single request thread touches it, so it needs no locking.
package server;

import java.security.SecureRandom;
import java.util.*;

final class Store {
    static final long MINUTE = 60_000, DAY = 1440 * MINUTE;
    static final long GUEST_TOKEN_LIFE = DAY, USER_TOKEN_LIFE = 30 * DAY, OTP_LIFE = 5 * MINUTE;

    static final class User {
        final String id;
        String vendorId, mobile, username, businessName, address;
        String email = "", dob = "", anniversary = "", isSpecial = "0", pushToken = "";
        User(String id) { this.id = id; }
    }
    record Token(String userId, long expiresAt) {} // userId is null for a guest token
    record Otp(String code, long expiresAt) {}
    record Enquiry(int id, String userId, String description, Map<String, Integer> quantities) {}

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>(), userByMobile = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    final List<Enquiry> enquiries = new ArrayList<>();

    /** Stand-in for the SMS gateway: the text goes to the server's console. */
    static void sms(String mobile, String text) {
        System.out.println("SMS to " + mobile + ": " + text);
    }

    String issueToken(String userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String t = HexFormat.of().formatHex(b);
        tokens.put(t, new Token(userId, now() + (userId == null ? GUEST_TOKEN_LIFE : USER_TOKEN_LIFE)));
        return t;
    }

    /** The live token with this value, or null; an expired token is dropped. */
    Token token(String value) {
        Token t = tokens.get(value);
        if (t != null && t.expiresAt() < now()) tokens.remove(value);
        return tokens.get(value);
    }

    User user(String id) { return users.get(id); }

    User userByMobile(String mobile) { return userByMobile.get(mobile); }

    User register(String vendorId, String mobile, String username, String business, String address) {
        User u = new User(String.valueOf(users.size() + 1));
        u.vendorId = vendorId; u.mobile = mobile; u.username = username;
        u.businessName = business; u.address = address;
        users.put(u.id, u);
        userByMobile.put(mobile, u);
        return u;
    }

    /** Moves the user to another number; false if someone else has it. */
    boolean changeMobile(User u, String mobile) {
        if (userByMobile.getOrDefault(mobile, u) != u) return false;
        userByMobile.remove(u.mobile);
        userByMobile.put(u.mobile = mobile, u);
        return true;
    }

    /** A fresh 6-digit OTP for the user, replacing any earlier one, sent by SMS. */
    void sendOtp(User u) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        otps.put(u.id, new Otp(code, now() + OTP_LIFE));
        sms(u.mobile, "your OTP is " + code + " (valid " + OTP_LIFE / MINUTE + " minutes)");
    }

    /** True if code is the user's live OTP, which is then used up. */
    boolean checkOtp(String userId, String code) {
        Otp o = otps.get(userId);
        if (o == null || o.expiresAt() < now() || !o.code().equals(code)) return false;
        otps.remove(userId);
        return true;
    }

    Enquiry addEnquiry(String userId, String description, Map<String, Integer> quantities) {
        Enquiry e = new Enquiry(enquiries.size() + 1, userId, description, quantities);
        enquiries.add(e);
        return e;
    }

    static long now() { return System.currentTimeMillis(); }
}
