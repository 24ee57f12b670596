/*
 * Stand-in for the chat SDK's IM servers: a Moquette MQTT broker in this JVM on 127.0.0.1 at a
 * free port, and the chat server behind it, an MQTT client of that broker. The server reads the
 * SDK's packets (protocol-buffer NetworkMessages on s/im/SITE/route|message/USER/PULL), answers
 * each on c/im/SITE/message/USER/PULL, keeps every conversation in memory and answers from it:
 * the handshake, a receipt for each packet, the conversation's information when a chat is
 * requested, a greeting, and a reply to each visitor message (the robot table's answer when a
 * keyword matches, else a reply that counts the visitor's lines). It keeps each user's packets with
 * their versions, so the messages a device missed can be pulled (ChatEndpoints serves them, and
 * the conversations' history, over HTTP).
 */
package backend;

import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatBroker implements MqttCallback {

    /** One visitor's conversation: its ids, whether the robot serves it, and its messages. */
    public static final class Conversation {
        public final String converid;
        public final String visitor;
        public final String templateid;
        public final boolean robot;
        public final List<JsonObject> messages = new ArrayList<>();
        public int evaluation = -1;
        public String evaluationText;
        public boolean ended;

        Conversation(String converid, String visitor, String templateid, boolean robot) {
            this.converid = converid;
            this.visitor = visitor;
            this.templateid = templateid;
            this.robot = robot;
        }
    }

    private JsonObject seed;
    private final Server broker = new Server();
    private final int port;
    private final MqttClient server;
    private final AtomicLong version = new AtomicLong();
    private final AtomicLong ids = new AtomicLong();
    /** Conversations by converid, in the order they began; the visitor's current one by visitor id. */
    private final Map<String, Conversation> conversations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Conversation> current = new ConcurrentHashMap<>();
    /** The chat packets sent to each user, in the order of their versions. */
    private final Map<String, List<NetWorkMessageProbuf.NetworkMessage>> delivered = new ConcurrentHashMap<>();

    ChatBroker(JsonObject seed) {
        this.seed = seed;
        try {
            port = freePort();
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(port));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("data_path", Files.createTempDirectory("chat-broker").toString());
            broker.startServer(new MemoryConfig(p));
            server = new MqttClient(url(), "chat-server", new MemoryPersistence());
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            server.setCallback(this);
            server.connect(o);
            server.subscribe("s/im/#", 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back to the seed: no conversations. */
    synchronized void reset(JsonObject seed) {
        this.seed = seed;
        conversations.clear();
        current.clear();
        delivered.clear();
    }

    /** tcp://127.0.0.1:PORT */
    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    /** The visitor's current conversation, or null. */
    public Conversation conversationOf(String visitor) {
        return current.get(visitor);
    }

    public Conversation conversation(String converid) {
        return conversations.get(converid);
    }

    /** The visitor's conversations, the latest first. */
    public List<Conversation> conversationsOf(String visitor) {
        List<Conversation> out = new ArrayList<>();
        synchronized (conversations) {
            for (Conversation c : conversations.values()) {
                if (c.visitor.equals(visitor)) out.add(0, c);
            }
        }
        return out;
    }

    /** The chat packets sent to the user from the version on. */
    public List<NetWorkMessageProbuf.NetworkMessage> deliveredFrom(String user, long version) {
        List<NetWorkMessageProbuf.NetworkMessage> out = new ArrayList<>();
        List<NetWorkMessageProbuf.NetworkMessage> all = delivered.getOrDefault(user, Collections.emptyList());
        synchronized (all) {
            for (NetWorkMessageProbuf.NetworkMessage m : all) {
                if (m.getDocumentMessage().getVersionid() >= version) out.add(m);
            }
        }
        return out;
    }

    /** The latest version this server gave a packet. */
    public long maxVersion() {
        return version.get();
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // s/im/SITE/route|message/USER/PULL
        String[] t = topic.split("/");
        if (t.length < 6) return;
        String reply = "c/im/" + t[2] + "/message/" + t[4] + "/" + t[5];
        try {
            NetWorkMessageProbuf.NetworkMessage in = NetWorkMessageProbuf.NetworkMessage.parseFrom(message.getPayload());
            switch (in.getType()) {
                case 0:
                    JsonObject hello = new JsonObject();
                    hello.addProperty("serverTime", System.currentTimeMillis());
                    JsonObject sw = new JsonObject();
                    sw.addProperty("typingSwitch", "on");
                    sw.addProperty("orderSwitch", "on");
                    hello.add("messageSwitch", sw);
                    result(reply, 61, true, hello.toString());
                    break;
                case 1:
                    result(reply, 63, true, "");
                    break;
                case 6:
                    receipt(reply, in.getMessageid());
                    handle(reply, t[4], JsonParser.parseString(in.getDocumentMessage().getContentString()).getAsJsonObject());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One of the SDK's chat packets ({"head": {"m"...}, "body": {...}}). */
    private void handle(String reply, String visitor, JsonObject packet) {
        int m = packet.getAsJsonObject("head").get("m").getAsInt();
        JsonObject body = packet.has("body") ? packet.getAsJsonObject("body") : new JsonObject();
        switch (m) {
            case 4001:
                requestChat(reply, visitor, body);
                break;
            case 4002:
                visitorMessage(reply, visitor, body);
                break;
            case 4012: {
                Conversation c = conversations.get(str(body, "converid"));
                if (c != null) {
                    c.evaluation = body.has("solve") ? body.get("solve").getAsInt() : 0;
                    c.evaluationText = str(body, "description");
                }
                break;
            }
            case 4005: {
                Conversation c = conversations.get(str(body, "converid"));
                if (c != null) {
                    c.ended = true;
                    current.remove(visitor);
                    JsonObject b = new JsonObject();
                    b.addProperty("converid", c.converid);
                    send(reply, 5007, b);
                }
                break;
            }
            default:
                break;
        }
    }

    /** A chat request: the visitor's open conversation, or a new one with the group's agent (or the robot). */
    private void requestChat(String reply, String visitor, JsonObject body) {
        String template = body.has("templateid") ? str(body, "templateid") : str(seed.getAsJsonObject("template"), "templateid");
        String robotTemplate = str(seed, "robotTemplate");
        Conversation c = current.get(visitor);
        boolean fresh = c == null || !c.templateid.equals(template);
        if (fresh) {
            // the SDK files a conversation's messages under its group, the id before its last "_"
            c = new Conversation(template + "_conv" + ids.incrementAndGet(), visitor, template,
                    !robotTemplate.isEmpty() && robotTemplate.equals(template));
            conversations.put(c.converid, c);
            current.put(visitor, c);
        }
        JsonObject agent = seed.getAsJsonObject("agent");
        JsonObject member = new JsonObject();
        member.addProperty("type", c.robot ? 3 : 1);
        member.addProperty("chatstatus", 1);
        member.addProperty("userid", str(agent, "userid"));
        member.addProperty("showname", str(agent, "showname"));
        member.addProperty("signature", str(agent, "signature"));
        member.addProperty("portrait", str(agent, "portrait"));
        JsonArray members = new JsonArray();
        members.add(member);
        JsonObject usable = new JsonObject();
        usable.addProperty("useable", 1);
        JsonArray terminals = new JsonArray();
        terminals.add(1);
        terminals.add(2);
        usable.add("terminal", terminals);
        JsonObject off = new JsonObject();
        off.addProperty("useable", 0);
        off.add("terminal", new JsonArray());
        JsonObject method = new JsonObject();
        method.add("initiative", usable);
        method.add("enforcement", off);
        JsonObject info = new JsonObject();
        info.addProperty("newconver", fresh ? 1 : 0);
        info.addProperty("servertime", System.currentTimeMillis());
        info.addProperty("starttime", System.currentTimeMillis());
        info.addProperty("templateid", template);
        info.addProperty("templatenane", str(seed.getAsJsonObject("template"), "name"));
        info.addProperty("convertype", 1);
        info.addProperty("requestid", str(body, "requestid"));
        info.addProperty("name", str(agent, "showname"));
        info.addProperty("customerid", visitor);
        info.addProperty("evaluated", c.evaluation >= 0 ? 1 : 0);
        info.addProperty("status", 1);
        info.addProperty("forbiddend", 0);
        info.add("evaluatemethod", method);
        info.add("members", members);
        JsonObject b = new JsonObject();
        b.addProperty("converid", c.converid);
        b.addProperty("type", 1);
        b.add("conversationInfo", info);
        send(reply, 5001, b);
        if (fresh) {
            agentSays(reply, c, str(seed, "greeting"));
        }
    }

    /** A visitor message: kept in the conversation and answered. */
    private void visitorMessage(String reply, String visitor, JsonObject body) {
        Conversation c = conversations.get(str(body, "converid"));
        if (c == null) c = current.get(visitor);
        if (c == null) {
            // a message of a conversation this server doesn't hold (it was reset): it opens one
            String template = str(seed.getAsJsonObject("template"), "templateid");
            String id = str(body, "converid").isEmpty() ? template + "_conv" + ids.incrementAndGet() : str(body, "converid");
            c = new Conversation(id, visitor, template, false);
            conversations.put(c.converid, c);
            current.put(visitor, c);
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("from", visitor);
        int count;
        synchronized (c.messages) {
            c.messages.add(kept);
            count = (int) c.messages.stream().filter(x -> visitor.equals(str(x, "from"))).count();
        }
        int type = body.has("msgtype") ? body.get("msgtype").getAsInt() : 11;
        String text = str(body, "message");
        String answer;
        if (type == 12) {
            answer = "Thanks, your picture arrived.";
        } else {
            answer = robotAnswer(text);
            if (answer == null) {
                answer = c.robot ? str(seed, "robotFallback")
                        : "Noted, your " + ordinal(count) + " line: " + text;
            }
        }
        agentSays(reply, c, answer);
    }

    private static String ordinal(int n) {
        return n + (n % 100 >= 11 && n % 100 <= 13 ? "th" : n % 10 == 1 ? "st" : n % 10 == 2 ? "nd" : n % 10 == 3 ? "rd" : "th");
    }

    /** The robot table's answer for the text, or null. */
    private String robotAnswer(String text) {
        String lower = text.toLowerCase();
        for (JsonElement e : seed.getAsJsonArray("robot")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keywords")) {
                if (lower.contains(k.getAsString())) return e.getAsJsonObject().get("answer").getAsString();
            }
        }
        return null;
    }

    /** Sends a text of the agent (or the robot, as its sender type says) and keeps it in the conversation. */
    private void agentSays(String reply, Conversation c, String text) {
        JsonObject agent = seed.getAsJsonObject("agent");
        JsonObject from = new JsonObject();
        from.addProperty("userid", str(agent, "userid"));
        from.addProperty("type", c.robot ? 3 : 1);
        from.addProperty("username", str(agent, "showname"));
        JsonObject b = new JsonObject();
        b.addProperty("converid", c.converid);
        b.addProperty("messageid", "srv_" + ids.incrementAndGet());
        b.addProperty("createat", System.currentTimeMillis());
        b.addProperty("msgtype", 11);
        b.addProperty("sys", 0);
        b.addProperty("message", text);
        b.add("fromuser", from);
        JsonObject kept = b.deepCopy();
        kept.addProperty("from", str(agent, "userid"));
        kept.addProperty("text", text);
        synchronized (c.messages) {
            c.messages.add(kept);
        }
        send(reply, 5003, b);
    }

    private void send(String topic, int m, JsonObject body) {
        JsonObject packet = new JsonObject();
        packet.addProperty("m", m);
        packet.add("body", body);
        NetWorkMessageProbuf.NetworkMessage out = NetWorkMessageProbuf.NetworkMessage.newBuilder()
                .setMessageid("srv_" + ids.incrementAndGet())
                .setType(6)
                .setDocumentMessage(NetWorkMessageProbuf.NetworkMessage.DocumentMessage.newBuilder()
                        .setContentString(packet.toString())
                        .setType(11)
                        .setVersionid(version.incrementAndGet()))
                .build();
        // c/im/SITE/message/USER/PULL
        delivered.computeIfAbsent(topic.split("/")[4], u -> Collections.synchronizedList(new ArrayList<>())).add(out);
        publish(topic, out);
    }

    private void receipt(String topic, String messageid) {
        publish(topic, NetWorkMessageProbuf.NetworkMessage.newBuilder()
                .setMessageid("srv_" + ids.incrementAndGet())
                .setType(5)
                .setOrderMessage(NetWorkMessageProbuf.NetworkMessage.OrderMessage.newBuilder()
                        .setTargetid(messageid)
                        .setVersionid(version.incrementAndGet())
                        .setReviceMsgTime(System.currentTimeMillis()))
                .build());
    }

    private void result(String topic, int type, boolean ok, String content) {
        publish(topic, NetWorkMessageProbuf.NetworkMessage.newBuilder()
                .setMessageid("srv_" + ids.incrementAndGet())
                .setType(8)
                .setResultMessage(NetWorkMessageProbuf.NetworkMessage.ResultMessage.newBuilder()
                        .setType(type).setResult(ok).setContent(content))
                .build());
    }

    private void publish(String topic, NetWorkMessageProbuf.NetworkMessage message) {
        try {
            server.publish(topic, message.toByteArray(), 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
