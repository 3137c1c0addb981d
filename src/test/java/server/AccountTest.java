package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

public class AccountTest {
    private final Backend backend;

    public AccountTest() throws Exception {
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void registeredUserLogsInAndRefreshes() throws Exception {
        Client c = new Client(backend);
        JsonObject unknown = c.form("/api/token", "grant_type", "password", "userName", "0912", "password", "x", "client_id", "c1");
        assertEquals("not_registered", unknown.get("error_reason").getAsString());

        assertFalse(c.json("POST", "/api/account/sendRegistrationCode", "phoneNumber", "0912", "password", "secret").get("alreadyRegistered").getAsBoolean());
        c.json("POST", "/api/account/verifyRegistrationCode", "phoneNumber", "0912", "verificationCode", "00000");
        assertEquals(400, c.status);
        assertFalse(c.get("/api/account/checkUsername?username=sara").has("e"));
        c.json("POST", "/api/account/register", "phoneNumber", "0912", "password", "secret", "verificationCode", backend.state.lastCode("0912"),
                "userName", "sara", "fullName", "Sara");
        assertEquals(200, c.status);
        assertEquals("This username is taken.", c.get("/api/account/checkUsername?username=sara").get("e").getAsString());

        JsonObject t = c.form("/api/token", "grant_type", "password", "userName", "0912", "password", "secret", "client_id", "c1");
        assertEquals("sara", t.get("userName").getAsString());
        JsonObject r = c.form("/api/token", "grant_type", "refresh_token", "refresh_token", t.get("refresh_token").getAsString(), "client_id", "c1");
        c.token = r.get("access_token").getAsString();
        assertEquals(t.get("userId"), r.get("userId"));
        assertEquals("c1", c.get("/api/account/activeSessions").getAsJsonArray("s").get(0).getAsJsonObject().get("ci").getAsString());
    }
}
