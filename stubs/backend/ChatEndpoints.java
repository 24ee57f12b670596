/*
 * Stand-in for the customer-service chat servers that the chat SDK (cn.lorrolor) talks to: the
 * gate that hands out the server addresses, the clock, the account centre, the chat window
 * settings, the leave-a-message store, the quick replies, the summaries, the input guide, the
 * file upload, the push server (the site's push apps, a device's status removed), the chat's
 * history (a customer's conversations and a conversation's messages, as ChatBroker keeps them) and
 * the messages a device missed, all at this back end's address, plus an MQTT broker and the chat
 * server behind it (ChatBroker), and the shop's call for a store's chat template. State lives in
 * memory, seeded from stubs/backend/chat.json.
 */
package backend;

import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatEndpoints implements BackendServer.Endpoints {

    /** The chat site's state: its seed, the messages left, the ratings, the uploaded files. */
    static final class ChatState {
        final JsonObject seed = BackendServer.seed("chat");
        final List<JsonObject> leftMessages = Collections.synchronizedList(new ArrayList<>());
        final List<JsonObject> trail = Collections.synchronizedList(new ArrayList<>());
        final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    }

    private static ChatEndpoints instance;
    final ChatState state = new ChatState();
    /** One broker for the JVM: a reset of the back end empties its conversations. */
    private static ChatBroker broker;
    private BackendServer server;

    /** The endpoints registered in this JVM's back end (null before it started). */
    public static ChatEndpoints get() {
        return instance;
    }

    public ChatBroker broker() {
        return broker;
    }

    public List<JsonObject> leftMessages() {
        return state.leftMessages;
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        instance = this;
        if (broker == null) {
            broker = new ChatBroker(state.seed);
        } else {
            broker.reset(state.seed);
        }
        server.route("GET", "/api/gate/visitant/*", this::gate);
        server.route("GET", "/api/timedifference/android/*", r -> json(clock()));
        server.route("POST", "/guest/ntid", this::ntid);
        server.route("GET", "/enterprises/*", r -> json(ok(new JsonArray())));
        server.route("GET", "/webChat/*", r -> json(ok(state.seed.getAsJsonObject("settings"))));
        server.route("POST", "/leaveMsg/addLeaveMsg/*", this::leaveMessage);
        server.route("GET", "/fastResponse/*", r -> json(ok(state.seed.getAsJsonArray("fastResponses"))));
        server.route("GET", "/summary/*", r -> json(ok(state.seed.getAsJsonArray("summaries"))));
        server.route("GET", "/guide", this::guide);
        server.route("POST", "/trail", r -> {
            state.trail.add(r.json().size() > 0 ? r.json() : form(r));
            return json(ok(null));
        });
        server.route("POST", "/file/*", this::upload);
        // the shop's own call: the chat template a store's customers are served on (all stores share the site's template)
        server.route("POST", "/api/merchants/app/stores/xiaoneng/settingId/new/*", this::storeTemplate);
        server.route("GET", "/files/*", this::download);
        // the push server: the site's push apps (one with apppushtype 0 has no push), a device's status removed at logout
        server.route("POST", "/imstatus/queryAppSecret", r -> json(ok(state.seed.getAsJsonArray("pushApps"))));
        server.route("POST", "/imstatus/removeDeviceStatus", r -> json(ok(null)));
        server.route("GET", "/evs/*", this::storage);
        server.route("POST", "/app/*", this::pullMessage);
    }

    /** The chat's history: the customer's latest conversations (a=gcc), or a page of a conversation's messages (a=gcm). */
    private Object storage(BackendServer.Request r) {
        if (!r.path.endsWith("/storage/conversationstorage")) throw new BackendServer.HttpError(404);
        if ("gcc".equals(r.param("a"))) {
            JsonArray ids = new JsonArray();
            int count = number(r.param("count"), 5);
            for (ChatBroker.Conversation c : broker.conversationsOf(String.valueOf(r.param("customerid")))) {
                if (ids.size() < count) ids.add(c.converid);
            }
            JsonObject out = new JsonObject();
            out.add("converids", ids);
            return json(out);
        }
        if (!"gcm".equals(r.param("a"))) throw new BackendServer.HttpError(400);
        ChatBroker.Conversation c = broker.conversation(String.valueOf(r.param("converid")));
        List<JsonObject> messages = new ArrayList<>();
        if (c != null) {
            synchronized (c.messages) {
                messages.addAll(c.messages);
            }
        }
        // order 0 the earliest first, else the latest first
        if (number(r.param("order"), 0) != 0) Collections.reverse(messages);
        int perPage = Math.max(1, number(r.param("per_page"), 30));
        int first = (Math.max(1, number(r.param("page"), 1)) - 1) * perPage;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(messages.size(), first + perPage); i++) {
            JsonObject m = messages.get(i).deepCopy();
            m.remove("from");
            m.remove("text");
            page.add(m);
        }
        return json(page);
    }

    /** The messages sent to the user from the version asked on; a device holding no version yet learns the latest. */
    private Object pullMessage(BackendServer.Request r) {
        if (!r.path.endsWith("/pullmessage")) throw new BackendServer.HttpError(404);
        JsonObject p = param(r);
        long from = number(str(p, "versionid"), 0);
        JsonArray data = new JsonArray();
        if (from == 0) {
            JsonObject max = new JsonObject();
            max.addProperty("maxVersion", broker.maxVersion());
            JsonObject result = new JsonObject();
            result.addProperty("type", 67);
            result.addProperty("content", max.toString());
            JsonObject e = new JsonObject();
            e.addProperty("type", 8);
            e.add("resultMessage", result);
            data.add(e);
        } else {
            for (NetWorkMessageProbuf.NetworkMessage m : broker.deliveredFrom(str(p, "userid"), from)) {
                JsonObject doc = new JsonObject();
                doc.addProperty("contentString", m.getDocumentMessage().getContentString());
                doc.addProperty("type", m.getDocumentMessage().getType());
                doc.addProperty("versionid", m.getDocumentMessage().getVersionid());
                JsonObject e = new JsonObject();
                e.addProperty("type", 6);
                e.addProperty("messageid", m.getMessageid());
                e.add("documentMessage", doc);
                data.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.add("data", data);
        return json(out);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The addresses of every chat server: all this back end, the IM long connection the broker. */
    private Object gate(BackendServer.Request r) {
        String http = server.baseUrl().substring(0, server.baseUrl().length() - 1);
        JsonObject addr = new JsonObject();
        for (String name : new String[]{"NDolphinServer", "NMagicServer", "NImstatusServer", "NTAccountCenter-Visitant",
                "NSettingServer", "NSkyEyeServer", "NFileServer", "NEagleServer"}) {
            JsonObject s = new JsonObject();
            s.addProperty("httpServer", http);
            addr.add(name, s);
        }
        JsonObject pigeon = new JsonObject();
        pigeon.addProperty("httpServer", http);
        pigeon.addProperty("socketServer", broker.url());
        addr.add("NPigeonServer", pigeon);
        JsonObject product = new JsonObject();
        for (String p : new String[]{"NPanther", "NPigeon", "NSkyEye", "NDolphin"}) product.addProperty(p, "1");
        JsonObject out = new JsonObject();
        out.add("serverAddr", addr);
        out.add("productInfo", product);
        return json(out);
    }

    private static JsonObject clock() {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("timedifference", 0);
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    /** A visitor id for the site's login: the same login id always gets the same one. */
    private Object ntid(BackendServer.Request r) {
        JsonObject p = param(r);
        String site = str(p, "siteid");
        String login = str(p, "loginid");
        if (site.isEmpty()) throw new BackendServer.HttpError(400);
        JsonObject data = new JsonObject();
        data.addProperty("ntid", site + "_ISME9754_guest" + Integer.toHexString((site + "/" + login).hashCode()));
        data.addProperty("username", p.has("username") ? str(p, "username") : "guest");
        data.addProperty("expirytime", 0);
        return json(ok(data));
    }

    /** Keeps a message left while no agent was online; the form's required fields must be there. */
    private Object leaveMessage(BackendServer.Request r) {
        JsonObject p = param(r);
        JsonArray fields = state.seed.getAsJsonObject("settings").getAsJsonObject("leaveMsg").getAsJsonArray("params");
        for (JsonElement f : fields) {
            JsonObject field = f.getAsJsonObject();
            if (field.get("isRequired").getAsInt() == 1 && str(p, field.get("title").getAsString()).isEmpty()) {
                JsonObject err = new JsonObject();
                err.addProperty("code", 400);
                err.addProperty("success", false);
                err.addProperty("msg", field.get("message").getAsString());
                return json(err);
            }
        }
        p.addProperty("time", System.currentTimeMillis());
        state.leftMessages.add(p);
        return json(ok(null));
    }

    /** The robot's questions that contain the typed words. */
    private Object guide(BackendServer.Request r) {
        String q = r.param("question") == null ? "" : r.param("question").toLowerCase();
        JsonArray hits = new JsonArray();
        if (q.length() >= 2) {
            for (JsonElement e : state.seed.getAsJsonArray("robot")) {
                for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keywords")) {
                    if (k.getAsString().contains(q) || q.contains(k.getAsString())) {
                        JsonObject question = new JsonObject();
                        question.add("question", e.getAsJsonObject().get("question"));
                        hits.add(question);
                        break;
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("guideList", hits);
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.add("data", data);
        return json(out);
    }

    /** Stores an uploaded file and answers its address here. */
    private Object upload(BackendServer.Request r) {
        int id;
        synchronized (state.uploads) {
            state.uploads.add(r.body);
            id = state.uploads.size() - 1;
        }
        String url = server.baseUrl() + "files/" + id;
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("fileName", "file" + id);
        file.addProperty("fileSize", String.valueOf(r.body.length()));
        JsonObject data = new JsonObject();
        data.add("thumbnailImage", file);
        data.add("srcFile", file);
        data.addProperty("url", url);
        data.addProperty("sourceurl", url);
        JsonObject out = ok(data);
        out.addProperty("url", url);
        return json(out);
    }

    private Object download(BackendServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        try {
            return new BackendServer.Raw("application/octet-stream",
                    state.uploads.get(Integer.parseInt(id)).getBytes(StandardCharsets.ISO_8859_1));
        } catch (RuntimeException e) {
            throw new BackendServer.HttpError(404);
        }
    }

    /** The template of the store named last in the path: the site's template, in the shop's envelope. */
    private Object storeTemplate(BackendServer.Request r) {
        String storeNo = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (storeNo.isEmpty()) throw new BackendServer.Failure("20001", "门店不存在");
        JsonObject t = new JsonObject();
        t.add("platForm", state.seed.getAsJsonObject("template").get("templateid"));
        return t;
    }

    /** The SDK's answers are bare JSON, not the shop's envelope. */
    private static BackendServer.Raw json(JsonElement body) {
        return new BackendServer.Raw("application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("msg", "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    /** The SDK posts {"action": "json", "param": {...}}, or the param as the body itself. */
    private static JsonObject param(BackendServer.Request r) {
        JsonObject body = r.json();
        JsonElement p = body.get("param");
        if (p != null && p.isJsonObject()) return p.getAsJsonObject();
        if (p != null && p.isJsonPrimitive()) {
            try {
                return JsonParser.parseString(p.getAsString()).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: fall back to the body
            }
        }
        if (r.form.containsKey("param")) {
            try {
                return JsonParser.parseString(r.form.get("param")).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON
            }
        }
        return body.size() > 0 ? body : form(r);
    }

    private static JsonObject form(BackendServer.Request r) {
        JsonObject o = new JsonObject();
        r.form.forEach(o::addProperty);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
