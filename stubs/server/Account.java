// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.Backend.Fail;
import server.State.Access;
import server.State.Session;
import server.State.User;

/** Stand-in for the backend (see Backend): the token endpoint and the account segment (register, verify, codes, sessions). */
final class Account {
    private Account() {}

    static void register(Backend b) {
        State st = b.state;
        b.route("/api/token", false, c -> token(st, c));
        b.route("/api/account/sendRegistrationCode", false, c -> {
            String phone = c.s("phoneNumber");
            if (phone == null || phone.isEmpty()) throw Fail.bad("InvalidPhoneNumber", "A phone number is needed.");
            if (st.byPhone(phone) != null) throw Fail.bad("AlreadyRegistered", "This number is already registered; signing in.");
            st.sendCode(phone, "SMS");
            return J.o("alreadyRegistered", false);
        });
        b.route("/api/account/sendRegistrationCodeViaCall", false, c -> call(st, c.s("phoneNumber")));
        b.route("/api/account/sendOtpViaCall", false, c -> call(st, c.s("phoneNumber")));
        b.route("/api/account/sendPasswordRecoveryCodeViaCall", false, c -> call(st, phoneOf(st, c)));
        b.route("/api/account/verifyRegistrationCode", false, c -> {
            if (!st.checkCode(c.s("phoneNumber"), c.s("verificationCode"))) throw Fail.bad("InvalidCode", "The verification code is not correct.");
            return J.o();
        });
        b.route("/api/account/checkUsername", false, c -> {
            String name = c.s("username", "");
            String e = usernameProblem(st, name, c.user);
            return J.o("e", e, "su", e == null ? new ArrayList<>() : suggestions(st, name));
        });
        b.route("/api/account/usernameSuggestion", false, c -> J.o("su", suggestions(st, c.s("fullName", "user"))));
        b.route("/api/account/register", false, c -> {
            String phone = c.s("phoneNumber"), name = c.s("userName");
            if (!st.checkCode(phone, c.s("verificationCode"))) throw Fail.bad("InvalidCode", "The verification code is not correct.");
            User u = st.byPhone(phone);
            if (u == null) {
                if (name == null) throw Fail.bad("InvalidUsername", "A username is needed.");
                String e = usernameProblem(st, name, null);
                if (e != null) throw Fail.bad("InvalidUsername", e);
                u = st.newUser();
                u.phone = phone;
                u.username = name;
                u.fullName = c.s("fullName", name);
                User inviter = st.byName(c.s("invitationCode"));
                if (inviter == null) inviter = st.user(c.s("invitationCode"));
                if (inviter != null && inviter.referred.add(u.id)) { // she earns her inviter the award
                    st.coins(inviter, Profile.INVITE_AWARD);
                    inviter.transactions.add(0, J.o("t", "Invited " + name, "d", System.currentTimeMillis() / 1000, "c", Profile.INVITE_AWARD, "a", 0));
                }
            }
            if (c.s("password") != null) u.password = c.s("password");
            if (c.s("idToken") != null) u.googleId = c.s("idToken");
            st.codes.remove(phone);
            return J.o();
        });
        b.route("/api/account/profilePicture", true, c -> {
            User u = c.me();
            Call.Part p = c.files.get("pictureFile");
            if (p == null) throw Fail.bad("NoPicture", "No picture was sent.");
            u.picture = State.userPicture(u);
            st.files.put(u.picture, new State.Raw(p.type, p.data));
            Call.Part t = c.files.get("pictureThumbFile");
            if (t != null) st.files.put(u.picture.replace(".jpg", "_t.jpg"), new State.Raw(t.type, t.data));
            u.pictureVersion++;
            return J.o("p", u.picture, "pv", u.pictureVersion);
        });
        b.route("/api/account/sendPasswordRecoveryCode", false, c -> {
            String phone = phoneOf(st, c);
            if (st.byPhone(phone) == null) throw Fail.bad("NotRegistered", "This number is not registered.");
            st.sendCode(phone, "SMS");
            return J.o("n", phone);
        });
        b.route("/api/account/recoverPassword", false, c -> {
            String phone = phoneOf(st, c);
            // The Google unlink screen (UnlinkGoogleAccountRequest) sends no number and no token: the code names the number.
            if (phone == null)
                for (java.util.Map.Entry<String, String> e : st.codes.entrySet()) if (e.getValue().equals(c.s("verificationCode"))) phone = e.getKey();
            User u = st.byPhone(phone);
            if (u == null || !st.checkCode(phone, c.s("verificationCode"))) throw Fail.bad("InvalidCode", "The verification code is not correct.");
            u.password = c.s("password");
            if (c.b("removeLinkedAccount")) u.googleId = null;
            st.codes.remove(phone);
            return J.o("n", u.phone);
        });
        b.route("/api/account/requestNumberChange", true, c -> {
            String number = c.s("newNumber");
            if (st.byPhone(number) != null) throw Fail.bad("AlreadyRegistered", "This number is already registered.");
            st.sendCode(c.me().phone, "SMS");
            st.sendCode(number, "SMS");
            return J.o("n", number);
        });
        b.route("/api/account/changeNumber", true, c -> {
            User u = c.me();
            String number = c.s("newNumber");
            if (!st.checkCode(u.phone, c.s("oldVerificationCode")) || !st.checkCode(number, c.s("newVerificationCode")))
                throw Fail.bad("InvalidCode", "The verification code is not correct.");
            st.codes.remove(u.phone);
            st.codes.remove(number);
            u.phone = number;
            return J.o("n", number);
        });
        b.route("/api/account/requestDeletion", true, c -> {
            User u = c.me();
            checkPassword(u, c.s("password"));
            st.sendCode(u.phone, "SMS");
            return J.o("n", u.phone);
        });
        b.route("/api/account/delete", true, c -> {
            User u = c.me();
            checkPassword(u, c.s("password"));
            if (!st.checkCode(u.phone, c.s("verificationCode"))) throw Fail.bad("InvalidCode", "The verification code is not correct.");
            st.users.remove(u.id);
            st.tokens.values().removeIf(a -> a.user == u);
            for (User o : st.users.values()) {
                o.followers.remove(u.id);
                o.followings.remove(u.id);
            }
            return J.o();
        });
        b.route("/api/account/signOut", false, c -> {
            String refresh = c.s("RefreshToken");
            User u = c.user;
            for (User o : st.users.values()) o.sessions.removeIf(s -> s.refreshToken.equals(refresh));
            st.tokens.values().removeIf(a -> a.session != null && a.session.refreshToken.equals(refresh));
            return J.o("u", u == null ? null : u.sid());
        });
        b.route("/api/account/activeSessions", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Session s : c.me().sessions)
                list.add(J.o("ci", s.clientId, "cv", s.version, "di", s.device, "od", s.online / 1000));
            return J.o("s", list);
        });
        b.route("/api/account/terminateSession", true, c -> {
            String client = c.s("clientId");
            c.me().sessions.removeIf(s -> {
                if (!s.clientId.equals(client)) return false;
                st.tokens.values().removeIf(a -> a.session == s);
                return true;
            });
            return J.o();
        });
        b.route("/api/account/setFcmInstanceId", true, c -> {
            c.me().fcm = c.s("instanceId");
            return J.o();
        });
        b.route("/api/account/notifyInstallation", false, c -> {
            System.out.println("[backend] installation of client " + c.s("clientId"));
            return J.o();
        });
        b.route("/api/account/latestVersion", false, c -> {
            int version = Integer.parseInt(c.headers.getOrDefault("x-client-version", "0").replaceAll("\\D", "0"));
            return J.o("latestVersion", Math.max(version, st.latestVersion), "if", false, "uc", version < st.supportedVersion,
                    "f", c.i("flavor", 0), "t", version < st.latestVersion ? "Version " + st.latestVersion + " is out." : null);
        });
        b.route("/api/account/linkedAccount", true, c -> J.o("ga", c.me().googleId, "hp", c.me().password != null));
        b.route("/api/account/linkAccount", true, c -> {
            String it = c.s("it");
            for (User o : st.users.values())
                if (it != null && it.equals(o.googleId) && o != c.me()) throw Fail.bad("AlreadyLinked", "This Google account is linked to another user.");
            c.me().googleId = it;
            return J.o("ga", it);
        });
        b.route("/api/account/removeLinkedAccount", true, c -> {
            if (c.me().password == null) throw Fail.bad("NoPassword", "Set a password before removing the linked account.");
            c.me().googleId = null;
            return J.o();
        });
        b.route("/api/account/requestVerification", true, c -> {
            User u = c.me();
            if (st.store(c.files.get("IdDocument"), "verification") == null) throw Fail.bad("NoDocument", "No document was sent.");
            u.verification = 2; // VERIFIED_AND_PENDING: sent, waiting for review
            return J.o("s", 1, "d", "Your document was received and waits for review.");
        });
        b.route("/api/account/transactions", true, c -> Misc.transactions(c));
        // These pages hold one fixed sentence about this local server, not the backend's own terms
        // or policy; only the theme and lang parameters change them.
        b.route("/api/account/termsOfUse", false, c -> page(c, "Terms of use",
                "This local stand-in server keeps everything in memory on this machine and forgets it when it stops."));
        b.route("/api/account/privacyPolicy", false, c -> page(c, "Privacy policy",
                "Nothing leaves this machine: the stand-in server listens on the loopback address only."));
    }

    private static Object token(State st, Call c) {
        String grant = c.s("grant_type", "");
        User u;
        Session session = null;
        switch (grant) {
            case "password": {
                u = st.byPhone(c.s("userName"));
                if (u == null)
                    throw new Fail(400, J.o("error", "invalid_grant", "error_reason", "not_registered", "error_description", "This number is not registered."));
                if (u.password == null || !u.password.equals(c.s("password")))
                    throw new Fail(400, J.o("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
                break;
            }
            case "authorization_code": {
                u = null;
                for (User o : st.users.values()) if (o.googleId != null && o.googleId.equals(c.s("code"))) u = o;
                if (u == null)
                    throw new Fail(400, J.o("error", "invalid_grant", "error_reason", "not_registered", "error_description", "No account is linked to this Google account."));
                break;
            }
            case "refresh_token": {
                String refresh = c.s("refresh_token");
                u = null;
                for (User o : st.users.values())
                    for (Session s : o.sessions) if (s.refreshToken.equals(refresh)) {
                        u = o;
                        session = s;
                    }
                if (u == null) throw new Fail(400, J.o("error", "invalid_grant", "error_description", "The session has ended."));
                break;
            }
            default:
                throw new Fail(400, J.o("error", "unsupported_grant_type", "error_description", "Unknown grant type."));
        }
        if (session == null) {
            session = new Session();
            session.clientId = c.s("client_id", st.secret());
            session.refreshToken = st.secret();
            u.sessions.removeIf(s -> s.clientId.equals(c.s("client_id")));
            u.sessions.add(session);
        }
        session.device = (c.headers.getOrDefault("x-device-brand", "") + " " + c.headers.getOrDefault("x-device-model", "")).trim();
        session.version = c.headers.getOrDefault("x-client-version-name", c.headers.get("x-client-version"));
        session.mdi = c.headers.get("x-client-mdi");
        session.online = System.currentTimeMillis();
        String access = st.secret();
        st.tokens.put(access, new Access(u, System.currentTimeMillis() + State.TOKEN_SECONDS * 1000, session));
        return J.o("access_token", access, "token_type", "bearer", "expires_in", State.TOKEN_SECONDS, "refresh_token", session.refreshToken,
                "time", System.currentTimeMillis() / 1000, "userId", u.sid(), "userSId", u.id, "userName", u.username, "fullName", u.fullName,
                "picture", u.picture, "pictureVersion", u.pictureVersion, "coins", u.coins,
                "config", J.o("lcv", st.latestVersion, "sai", st.support().sid(), "sasi", st.support().id, "mp", Extras.vipPlans(),
                        "li", J.o("tp", Social.LOTTERY_PRIZES.length)));
    }

    private static JsonObject call(State st, String phone) {
        if (phone == null) throw Fail.bad("InvalidPhoneNumber", "A phone number is needed.");
        st.sendCode(phone, "Voice call");
        return J.o("message", "You will get a call with the code shortly.");
    }

    /** The phone named by the request, else the signed-in user's. */
    private static String phoneOf(State st, Call c) {
        String phone = c.s("phoneNumber");
        if (phone == null && c.user == null) c.user = st.userOfToken(c.headers.get("authorization"));
        return phone != null ? phone : c.user != null ? c.user.phone : null;
    }

    private static void checkPassword(User u, String password) {
        if (u.password != null && !u.password.equals(password)) throw Fail.bad("InvalidPassword", "The password is not correct.");
    }

    /** Null when the name is free and well-formed, else why not. */
    static String usernameProblem(State st, String name, User self) {
        if (!name.matches("[A-Za-z][A-Za-z0-9_.]{2,29}")) return "A username has 3 to 30 letters, digits, '_' or '.', and starts with a letter.";
        User o = st.byName(name);
        return o != null && o != self ? "This username is taken." : null;
    }

    static List<String> suggestions(State st, String base) {
        String stem = base.replaceAll("[^A-Za-z0-9_]", "").toLowerCase();
        if (stem.isEmpty() || !Character.isLetter(stem.charAt(0))) stem = "user" + stem;
        List<String> out = new ArrayList<>();
        for (int n = 0; out.size() < 3; n++) {
            String s = n == 0 ? stem : stem + (n < 3 ? "_" + n : String.valueOf(st.users.size() + n));
            if (usernameProblem(st, s, null) == null) out.add(s);
        }
        return out;
    }

    private static Backend.Raw page(Call c, String title, String text) {
        boolean dark = "1".equals(c.s("theme"));
        String html = "<!DOCTYPE html><html lang=\"" + c.s("lang", "en") + "\"><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"background:" + (dark ? "#121212;color:#eeeeee" : "#ffffff;color:#222222") + "\"><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        return new Backend.Raw(200, "text/html; charset=utf-8", State.utf8(html));
    }
}
