package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** One request per segment, answered from what earlier requests stored. */
public class SegmentsTest {
    private Backend backend;
    private Client ali, sara;

    @Before
    public void start() throws Exception {
        backend = Backend.start(0);
        ali = new Client(backend);
        ali.signUp("0911", "ali");
        sara = new Client(backend);
        sara.signUp("0912", "sara");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private String id(Client c) throws Exception {
        return c.get("/api/profile/digest").get("i").getAsString();
    }

    @Test
    public void profileShowsEditsAndFollowingsPosts() throws Exception {
        ali.upload("PUT", "/api/profile/info", "pictureFile", new byte[]{1, 2}, "fullName", "Ali A", "userName", "ali2", "biography", "hi");
        JsonObject info = ali.get("/api/profile/info");
        assertEquals("ali2", info.get("u").getAsString());
        assertEquals(1, info.get("pv").getAsInt());
        ali.get(info.get("p").getAsString()); // the content URL serves the uploaded picture
        assertEquals(200, ali.status);

        sara.json("PUT", "/api/user/follow", "userId", id(ali), "follow", true);
        long post = ali.upload("POST", "/api/post/create", "picture", new byte[]{3}, "type", "0", "text", "first").get("i").getAsLong();
        JsonArray timeline = sara.get("/api/profile/followingsTimeline").getAsJsonArray("p");
        assertEquals(post, timeline.get(0).getAsJsonObject().get("i").getAsLong());
        assertEquals("sara", ali.get("/api/profile/notifications").getAsJsonArray("n").get(0).getAsJsonObject().get("sn").getAsString());
    }

    @Test
    public void userFollowListsAndPrivateRequests() throws Exception {
        ali.json("PUT", "/api/user/follow", "userId", id(sara), "follow", true);
        JsonObject followers = sara.get("/api/user/followers?id=" + id(sara));
        assertEquals("ali", followers.getAsJsonArray("u").get(0).getAsJsonObject().get("u").getAsString());
        assertEquals(5, followers.getAsJsonArray("u").get(0).getAsJsonObject().get("fs").getAsInt()); // not following back
        assertEquals(1, ali.get("/api/user/info?username=sara").get("fr").getAsInt());
    }

    @Test
    public void postsStoriesAndCommentsAreListed() throws Exception {
        long post = ali.upload("POST", "/api/post/create", "picture", new byte[]{3}, "type", "0", "text", "hello").get("i").getAsLong();
        assertEquals(1, sara.json("PUT", "/api/post/like", "postId", post, "like", true).get("lc").getAsInt());
        long comment = sara.json("POST", "/api/comment/post", "postId", post, "text", "nice", "requestId", 7).get("i").getAsLong();
        JsonObject list = ali.get("/api/comment/list?postId=" + post);
        assertEquals(comment, list.getAsJsonArray("c").get(0).getAsJsonObject().get("i").getAsLong());
        assertEquals(1, ali.get("/api/post/details?id=" + post).getAsJsonArray("p").get(0).getAsJsonObject().get("cc").getAsInt());

        long story = ali.upload("POST", "/api/story/create", "picture", new byte[]{4}, "type", "0").getAsJsonObject("sd").get("li").getAsLong();
        sara.json("PUT", "/api/user/follow", "userId", id(ali), "follow", true);
        JsonObject set = sara.get("/api/user/stories?id=" + id(ali));
        assertEquals(story, set.getAsJsonArray("s").get(0).getAsJsonObject().get("i").getAsLong());
        assertTrue(sara.get("/api/profile/followingsTimeline").getAsJsonArray("s").size() > 0);
    }

    @Test
    public void messageSentIsDeliveredOnConnect() throws Exception {
        int aliSid = ali.get("/api/profile/digest").get("si").getAsInt();
        WsClient s = new WsClient(backend, sara.token);
        s.call("Message.send", 42, "t", 0, "te", "salam", "re", J.o("usi", aliSid));
        JsonObject sent = s.next("Message.markAsSent");
        assertEquals(42, sent.get("i").getAsLong());
        long conv = sent.getAsJsonObject("p").getAsJsonArray("m").get(0).getAsJsonObject().get("c").getAsLong();

        WsClient a = new WsClient(backend, ali.token); // ali was offline when it was sent
        a.call("N.a", 1, "tc", new JsonArray(), "oc", true, "ri", "r1");
        JsonObject news = a.next("Message.handleNew").getAsJsonObject("p");
        assertEquals("salam", news.getAsJsonArray("m").get(0).getAsJsonObject().get("te").getAsString());
        a.call("Conversation.getList", 2);
        JsonObject list = a.next("Conversation.loadList").getAsJsonObject("p");
        assertEquals(conv, list.getAsJsonArray("c").get(0).getAsJsonObject().get("i").getAsLong());
        assertEquals(1, list.getAsJsonArray("c").get(0).getAsJsonObject().get("uc").getAsInt());
        s.close();
        a.close();
    }

    @Test
    public void exploreFindsUsersTagsAndSuggestedPosts() throws Exception {
        long post = ali.upload("POST", "/api/post/create", "picture", new byte[]{5}, "type", "0", "text", "sunset #Sky").get("i").getAsLong();
        assertEquals("ali", sara.get("/api/explore/searchUsers?term=al").getAsJsonArray("results").get(0).getAsJsonObject().get("u").getAsString());
        assertEquals(post, sara.get("/api/explore/tag?title=sky").getAsJsonArray("posts").get(0).getAsJsonObject().get("i").getAsLong());
        assertEquals(post, sara.get("/api/explore/suggestions").getAsJsonArray("p").get(0).getAsJsonObject().get("i").getAsLong());
    }

    @Test
    public void adminAndStaticSegments() throws Exception {
        long post = ali.upload("POST", "/api/post/create", "picture", new byte[]{6}, "type", "0").get("i").getAsLong();
        sara.json("POST", "/api/admin/deletePosts", "posts", new JsonArray());
        assertEquals(403, sara.status);
        backend.admin("sara");
        JsonArray posts = new JsonArray();
        posts.add(post);
        sara.json("POST", "/api/admin/deletePosts", "posts", posts, "assessment", "spam");
        ali.get("/api/post/details?id=" + post);
        assertEquals(404, ali.status);
        javax.net.ssl.HttpsURLConnection r = (javax.net.ssl.HttpsURLConnection) new java.net.URL(backend.url() + "/static/redirect?link=https%3A%2F%2Fexample.org%2F").openConnection();
        r.setSSLSocketFactory(WsClient.TRUST_ALL.getSocketFactory());
        r.setHostnameVerifier((h, s) -> true);
        r.setInstanceFollowRedirects(false);
        assertEquals("https://example.org/", r.getHeaderField("Location"));
    }

    @Test
    public void gameHubMatchesPlayersAndScoresTheWinner() throws Exception {
        WsClient a = new WsClient(backend, ali.token), s = new WsClient(backend, sara.token);
        a.call("Snakes.startGame", 1, "c", 1);
        assertEquals(0, a.next("Snakes.handleNewGameResult").getAsJsonObject("p").get("r").getAsInt()); // searching
        s.call("Snakes.startGame", 2, "c", 1);
        JsonObject game = s.next("Snakes.startGame").getAsJsonObject("p");
        assertEquals(game.get("i"), a.next("Snakes.startGame").getAsJsonObject("p").get("i"));
        s.call("Snakes.chat", 0, "g", game.get("i").getAsLong(), "ph", 3);
        assertEquals(3, a.next("Snakes.handleChat").getAsJsonObject("p").get("ph").getAsInt());
        a.call("Snakes.surrender", 3, "p", game.get("p").toString(), "s", game.get("s").getAsString()); // the board's payload as the app sends it back
        int saraSid = sara.get("/api/profile/digest").get("si").getAsInt();
        assertEquals(saraSid, s.next("Snakes.handleEndedGame").getAsJsonObject("p").get("w").getAsInt());
        s.call("Snakes.getLeaderboard", 4, "i", 1);
        assertEquals(saraSid, s.next("Snakes.loadLeaderboard").getAsJsonObject("p").getAsJsonArray("cl").get(0).getAsJsonObject().get("si").getAsInt());
        a.close();
        s.close();
    }

    @Test
    public void marketAndInspectorHubsAnswerFromState() throws Exception {
        sara.get("/api/user/info?username=ali");
        int coins = ali.json("POST", "/api/profile/spinJackpot", "paid", false, "mode", 0).get("wp").getAsInt();
        WsClient a = new WsClient(backend, ali.token), s = new WsClient(backend, sara.token);
        a.call("Inspector.getOverview", 1);
        assertEquals(1, a.next("Inspector.loadOverview").getAsJsonObject("p").get("tpv").getAsInt());
        a.call("Market.giftCoins", 2, "u", id(sara), "c", coins);
        assertEquals(0, a.next("Market.setCoins").getAsJsonObject("p").get("cb").getAsInt());
        assertEquals(coins, s.next("Market.setCoins").getAsJsonObject("p").get("cb").getAsInt());
        a.close();
        s.close();
    }
}
