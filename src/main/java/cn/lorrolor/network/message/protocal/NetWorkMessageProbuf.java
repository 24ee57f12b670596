/*
 * Hand-written protocol-buffer codec for the IM packet. Every message class keeps fields with
 * empty defaults, a Builder that fills them, writeTo that emits each non-default field under its
 * field number, parseFrom that reads tags back into fields, and getAllFields and toString for
 * inspection. toByteArray on any class runs its writeTo through the shared toBytes helper.
 * NetworkMessage carries header strings, a type number and up to six nested bodies, each written
 * as a length-delimited byte string holding that body's own encoding. String fields are never
 * null, since builders map null to the empty string.
 */
package cn.lorrolor.network.message.protocal;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM connection's packets in protocol-buffer wire format: a NetworkMessage with its ids and
 * type (0 handshake, 1 keep-alive, 2 disconnect, 5 order, 6 document, 8 result) and the body of
 * that type as a nested message.
 */
public final class NetWorkMessageProbuf {

    /**
     * No instances: a holder for the nested classes.
     */
    private NetWorkMessageProbuf() {
    }

    /**
     * Lets toBytes take any class's writeTo as a method reference.
     */
    interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    /**
     * Serialises whatever the writer writes into a fresh in-memory buffer; an IOException becomes
     * an unchecked IllegalStateException, so toByteArray needs no throws clause.
     */
    static byte[] toBytes(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.writeTo(out);
            // CodedOutputStream buffers internally; without flush the trailing bytes would be
            // missing from the array.
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class NetworkMessage {
        /**
         * Header fields start empty and type starts at 0, matching the protobuf defaults, so an
         * unset field and one set to its default look the same on the wire.
         */
        private String messageid = "";
        private String fromUser = "";
        private String toUser = "";
        private String fromConversation = "";
        private String toConversation = "";
        private int type = 0;
        /**
         * Each nested body is null until set; null means absent, and writeTo and getAllFields skip
         * it.
         */
        private HandshakeMessage handshakeMessage;
        private KeepAliveMessage keepaliveMessage;
        private DisconnectMessage disconnectMessage;
        private OrderMessage orderMessage;
        private DocumentMessage documentMessage;
        private ResultMessage resultMessage;

        /**
         * Built only through newBuilder() or parseFrom.
         */
        private NetworkMessage() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getMessageid() {
            return messageid;
        }

        public String getFromUser() {
            return fromUser;
        }

        public String getToUser() {
            return toUser;
        }

        public String getFromConversation() {
            return fromConversation;
        }

        public String getToConversation() {
            return toConversation;
        }

        public int getType() {
            return type;
        }

        /**
         * When absent, returns a new empty HandshakeMessage on each call, never null; use
         * hasHandshakeMessage to tell an absent body from an empty one.
         */
        public HandshakeMessage getHandshakeMessage() {
            return handshakeMessage != null ? handshakeMessage : HandshakeMessage.newBuilder().build();
        }

        /**
         * True whenever a body was set or parsed, even an empty one: an empty body is still
         * written, as a zero-length field, and parses back as present.
         */
        public boolean hasHandshakeMessage() {
            return handshakeMessage != null;
        }

        /**
         * Same pattern as getHandshakeMessage: a fresh empty instance when none is present.
         */
        public KeepAliveMessage getKeepaliveMessage() {
            return keepaliveMessage != null ? keepaliveMessage : KeepAliveMessage.newBuilder().build();
        }

        public boolean hasKeepaliveMessage() {
            return keepaliveMessage != null;
        }

        /**
         * Stands in with a fresh empty DisconnectMessage when none was parsed; its getSessionid()
         * then returns the empty string.
         */
        public DisconnectMessage getDisconnectMessage() {
            return disconnectMessage != null ? disconnectMessage : DisconnectMessage.newBuilder().build();
        }

        public boolean hasDisconnectMessage() {
            return disconnectMessage != null;
        }

        /**
         * An absent order body reads as type 0, empty strings and zero times, the same values a
         * present but empty one gives.
         */
        public OrderMessage getOrderMessage() {
            return orderMessage != null ? orderMessage : OrderMessage.newBuilder().build();
        }

        public boolean hasOrderMessage() {
            return orderMessage != null;
        }

        /**
         * A fresh empty DocumentMessage stands in when absent, so chained reads like
         * getDocumentMessage().getContentString() give an empty string rather than failing.
         */
        public DocumentMessage getDocumentMessage() {
            return documentMessage != null ? documentMessage : DocumentMessage.newBuilder().build();
        }

        public boolean hasDocumentMessage() {
            return documentMessage != null;
        }

        /**
         * getResultMessage().getResult() is false both when the body is absent and when it says
         * false; check hasResultMessage to tell them apart.
         */
        public ResultMessage getResultMessage() {
            return resultMessage != null ? resultMessage : ResultMessage.newBuilder().build();
        }

        public boolean hasResultMessage() {
            return resultMessage != null;
        }

        /**
         * Writes the fields in field-number order, skipping empty strings and a zero type; for
         * example a messageid of "m1" becomes tag byte 10, length 2, then its two bytes.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            if (!messageid.isEmpty()) out.writeString(1, messageid);
            if (!fromUser.isEmpty()) out.writeString(2, fromUser);
            if (!toUser.isEmpty()) out.writeString(3, toUser);
            if (!fromConversation.isEmpty()) out.writeString(4, fromConversation);
            if (!toConversation.isEmpty()) out.writeString(5, toConversation);
            // A type of 0 is never written, so a packet of type 0 carries no type field and parses
            // back as 0 anyway.
            if (type != 0) out.writeInt32(6, type);
            if (handshakeMessage != null) {
                // Nested bodies are encoded first and written as length-prefixed bytes; field 7
                // with wire type 2 gives tag byte 58.
                byte[] b = handshakeMessage.toByteArray();
                out.writeByteArray(7, b);
            }
            if (keepaliveMessage != null) {
                // Field 8, wire type 2: tag byte 66 comes before the keep-alive's length and
                // bytes.
                byte[] b = keepaliveMessage.toByteArray();
                out.writeByteArray(8, b);
            }
            if (disconnectMessage != null) {
                // Tag 74 (9 × 8 + 2) introduces the disconnect body.
                byte[] b = disconnectMessage.toByteArray();
                out.writeByteArray(9, b);
            }
            if (orderMessage != null) {
                // The order body goes out under tag 82, 10 × 8 + 2.
                byte[] b = orderMessage.toByteArray();
                out.writeByteArray(10, b);
            }
            if (documentMessage != null) {
                // Tag 90 carries the document body, field 11.
                byte[] b = documentMessage.toByteArray();
                out.writeByteArray(11, b);
            }
            if (resultMessage != null) {
                // Field 12 gives tag 98 (12 × 8 + 2), the highest tag parseFrom recognises.
                byte[] b = resultMessage.toByteArray();
                out.writeByteArray(12, b);
            }
        }

        /**
         * Each call re-encodes from scratch; nothing is cached.
         */
        public byte[] toByteArray() {
            return NetWorkMessageProbuf.toBytes(this::writeTo);
        }

        /**
         * Reads tag after tag until readTag returns 0 at the end of input; each known tag fills
         * one field, so a repeated field keeps its last value and a repeated nested body replaces
         * the earlier one rather than merging with it.
         */
        public static NetworkMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            NetworkMessage m = new NetworkMessage();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag) {
                        // Tags are field number times 8 plus wire type: 10 is field 1 as a
                        // length-delimited string, and 48 below is field 6 as a varint.
                        case 10:
                            m.messageid = in.readString();
                            break;
                        case 18:
                            m.fromUser = in.readString();
                            break;
                        case 26:
                            m.toUser = in.readString();
                            break;
                        case 34:
                            m.fromConversation = in.readString();
                            break;
                        case 42:
                            m.toConversation = in.readString();
                            break;
                        case 48:
                            // readInt32 takes the varint as a signed 32-bit value, matching
                            // writeInt32 in writeTo.
                            m.type = in.readInt32();
                            break;
                        case 58:
                            // The nested body's bytes are parsed separately; an empty byte string
                            // still yields an empty body, so hasHandshakeMessage is true after the
                            // round trip.
                            m.handshakeMessage = HandshakeMessage.parseFrom(in.readByteArray());
                            break;
                        case 66:
                            m.keepaliveMessage = KeepAliveMessage.parseFrom(in.readByteArray());
                            break;
                        case 74:
                            m.disconnectMessage = DisconnectMessage.parseFrom(in.readByteArray());
                            break;
                        case 82:
                            // The order body arrives under tag 82; a second order body in the same
                            // packet replaces the first.
                            m.orderMessage = OrderMessage.parseFrom(in.readByteArray());
                            break;
                        case 90:
                            m.documentMessage = DocumentMessage.parseFrom(in.readByteArray());
                            break;
                        case 98:
                            // Tag 98, field 12: the result body, the last known field.
                            m.resultMessage = ResultMessage.parseFrom(in.readByteArray());
                            break;
                        default:
                            // Unknown fields are skipped and dropped, not kept, so re-encoding
                            // this message loses them; skipField returns false on an end-group
                            // tag, and parsing stops there with what was read so far.
                            if (!in.skipField(tag)) return m;
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Caught first because it is itself an IOException; the next clause would
                // otherwise wrap it a second time.
                throw e;
            } catch (IOException e) {
                // Any other IOException from the reader surfaces as the declared
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e);
            }
            return m;
        }

        /** The fields that are set, by name. */
        public Map<String, Object> getAllFields() {
            // A LinkedHashMap keeps field-number order; nested bodies are stored as objects, so
            // toString prints them through their own toString.
            Map<String, Object> fields = new LinkedHashMap<>();
            if (!messageid.isEmpty()) fields.put("messageid", messageid);
            if (!fromUser.isEmpty()) fields.put("fromUser", fromUser);
            if (!toUser.isEmpty()) fields.put("toUser", toUser);
            if (!fromConversation.isEmpty()) fields.put("fromConversation", fromConversation);
            if (!toConversation.isEmpty()) fields.put("toConversation", toConversation);
            if (type != 0) fields.put("type", type);
            if (handshakeMessage != null) fields.put("handshakeMessage", handshakeMessage);
            if (keepaliveMessage != null) fields.put("keepaliveMessage", keepaliveMessage);
            if (disconnectMessage != null) fields.put("disconnectMessage", disconnectMessage);
            if (orderMessage != null) fields.put("orderMessage", orderMessage);
            if (documentMessage != null) fields.put("documentMessage", documentMessage);
            if (resultMessage != null) fields.put("resultMessage", resultMessage);
            return fields;
        }

        @Override
        public String toString() {
            // For example a type-5 packet with an id prints as NetworkMessage{messageid=m1,
            // type=5, orderMessage=OrderMessage{...}}.
            return "NetworkMessage" + getAllFields();
        }

        public static final class Builder {
            /**
             * The builder owns one message from the start, and its setters write straight into it.
             */
            private final NetworkMessage m = new NetworkMessage();

            public Builder setMessageid(String value) {
                // Null becomes the empty string, keeping string fields non-null for writeTo's
                // isEmpty checks.
                m.messageid = value == null ? "" : value;
                return this;
            }

            public Builder setFromUser(String value) {
                m.fromUser = value == null ? "" : value;
                return this;
            }

            public Builder setToUser(String value) {
                m.toUser = value == null ? "" : value;
                return this;
            }

            public Builder setFromConversation(String value) {
                m.fromConversation = value == null ? "" : value;
                return this;
            }

            public Builder setToConversation(String value) {
                m.toConversation = value == null ? "" : value;
                return this;
            }

            public Builder setType(int value) {
                // Any int is accepted; the builder does not check it against known packet types.
                m.type = value;
                return this;
            }

            public Builder setHandshakeMessage(HandshakeMessage value) {
                // Accepts null, which clears the body so it is neither written nor reported by
                // hasHandshakeMessage.
                m.handshakeMessage = value;
                return this;
            }

            public Builder setHandshakeMessage(HandshakeMessage.Builder value) {
                // Stores the nested builder's own instance, so later changes to that builder also
                // show in this packet; a null builder throws NullPointerException.
                m.handshakeMessage = value.build();
                return this;
            }

            public Builder setKeepaliveMessage(KeepAliveMessage value) {
                // Passing null removes a previously set keep-alive body.
                m.keepaliveMessage = value;
                return this;
            }

            public Builder setKeepaliveMessage(KeepAliveMessage.Builder value) {
                // The nested builder's own instance is stored, so changing that builder afterwards
                // also changes this packet's keep-alive body.
                m.keepaliveMessage = value.build();
                return this;
            }

            public Builder setDisconnectMessage(DisconnectMessage value) {
                m.disconnectMessage = value;
                return this;
            }

            public Builder setDisconnectMessage(DisconnectMessage.Builder value) {
                m.disconnectMessage = value.build();
                return this;
            }

            public Builder setOrderMessage(OrderMessage value) {
                m.orderMessage = value;
                return this;
            }

            public Builder setOrderMessage(OrderMessage.Builder value) {
                m.orderMessage = value.build();
                return this;
            }

            public Builder setDocumentMessage(DocumentMessage value) {
                m.documentMessage = value;
                return this;
            }

            public Builder setDocumentMessage(DocumentMessage.Builder value) {
                m.documentMessage = value.build();
                return this;
            }

            public Builder setResultMessage(ResultMessage value) {
                // Replaces any result body set before; only the last call counts.
                m.resultMessage = value;
                return this;
            }

            public Builder setResultMessage(ResultMessage.Builder value) {
                m.resultMessage = value.build();
                return this;
            }

            /**
             * Returns the builder's own instance, not a copy: setter calls on this builder after
             * build() change the message already returned, so use one builder per message.
             */
            public NetworkMessage build() {
                return m;
            }

            @Override
            public String toString() {
                // Prints the message being built, with its fields as they stand now.
                return m.toString();
            }
        }

        /**
         * Handshake body: six strings, fields 1 to 6, all length-delimited.
         */
        public static final class HandshakeMessage {
            /**
             * All six start empty, and writeTo and getAllFields treat empty as unset.
             */
            private String device = "";
            private String appkey = "";
            private String token = "";
            private String sessionid = "";
            private String ip = "";
            private String userid = "";

            private HandshakeMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getDevice() {
                return device;
            }

            public String getAppkey() {
                return appkey;
            }

            /**
             * Empty string when the token was absent from the input or set to null.
             */
            public String getToken() {
                return token;
            }

            public String getSessionid() {
                return sessionid;
            }

            public String getIp() {
                return ip;
            }

            public String getUserid() {
                return userid;
            }

            /**
             * Fields 1 to 6 in order, each only when non-empty; a handshake with just a token
             * encodes as tag 26, its length and its bytes.
             */
            void writeTo(CodedOutputStream out) throws IOException {
                if (!device.isEmpty()) out.writeString(1, device);
                if (!appkey.isEmpty()) out.writeString(2, appkey);
                if (!token.isEmpty()) out.writeString(3, token);
                if (!sessionid.isEmpty()) out.writeString(4, sessionid);
                if (!ip.isEmpty()) out.writeString(5, ip);
                if (!userid.isEmpty()) out.writeString(6, userid);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * Same loop as NetworkMessage.parseFrom: read until tag 0, one field per known tag,
             * and later duplicates win.
             */
            public static HandshakeMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                HandshakeMessage m = new HandshakeMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            // 10, 18, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, that
                            // is field × 8 + 2.
                            case 10:
                                m.device = in.readString();
                                break;
                            case 18:
                                m.appkey = in.readString();
                                break;
                            case 26:
                                m.token = in.readString();
                                break;
                            case 34:
                                m.sessionid = in.readString();
                                break;
                            case 42:
                                m.ip = in.readString();
                                break;
                            case 50:
                                m.userid = in.readString();
                                break;
                            default:
                                // As in NetworkMessage, unknown fields are skipped and lost, and
                                // an end-group tag ends parsing early.
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                // Reports only non-empty strings, so an empty handshake gives an empty map and
                // prints as HandshakeMessage{}.
                Map<String, Object> fields = new LinkedHashMap<>();
                if (!device.isEmpty()) fields.put("device", device);
                if (!appkey.isEmpty()) fields.put("appkey", appkey);
                if (!token.isEmpty()) fields.put("token", token);
                if (!sessionid.isEmpty()) fields.put("sessionid", sessionid);
                if (!ip.isEmpty()) fields.put("ip", ip);
                if (!userid.isEmpty()) fields.put("userid", userid);
                return fields;
            }

            @Override
            public String toString() {
                return "HandshakeMessage" + getAllFields();
            }

            public static final class Builder {
                private final HandshakeMessage m = new HandshakeMessage();

                public Builder setDevice(String value) {
                    // Null is stored as the empty string, so the field is then left out of the
                    // encoding.
                    m.device = value == null ? "" : value;
                    return this;
                }

                public Builder setAppkey(String value) {
                    m.appkey = value == null ? "" : value;
                    return this;
                }

                public Builder setToken(String value) {
                    m.token = value == null ? "" : value;
                    return this;
                }

                public Builder setSessionid(String value) {
                    m.sessionid = value == null ? "" : value;
                    return this;
                }

                public Builder setIp(String value) {
                    m.ip = value == null ? "" : value;
                    return this;
                }

                public Builder setUserid(String value) {
                    m.userid = value == null ? "" : value;
                    return this;
                }

                /**
                 * Hands out the builder's own instance; later setters on this builder still change
                 * it.
                 */
                public HandshakeMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }

        /**
         * Keep-alive body: a session id (field 1, string) and a 64-bit last version (field 2,
         * varint).
         */
        public static final class KeepAliveMessage {
            private String sessionid = "";
            /**
             * 0 doubles as unset, and writeTo and getAllFields skip it.
             */
            private long lastversion = 0L;

            private KeepAliveMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getSessionid() {
                return sessionid;
            }

            /**
             * 0 when the field was absent from the parsed bytes.
             */
            public long getLastversion() {
                return lastversion;
            }

            void writeTo(CodedOutputStream out) throws IOException {
                if (!sessionid.isEmpty()) out.writeString(1, sessionid);
                // Zero is skipped; a negative version takes ten bytes, since int64 varints
                // sign-extend to 64 bits.
                if (lastversion != 0L) out.writeInt64(2, lastversion);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * Reads the two keep-alive fields; anything else is skipped.
             */
            public static KeepAliveMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                KeepAliveMessage m = new KeepAliveMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            case 10:
                                m.sessionid = in.readString();
                                break;
                            // 16 is field 2 with wire type 0 (2 × 8 + 0), the varint holding
                            // lastversion.
                            case 16:
                                m.lastversion = in.readInt64();
                                break;
                            default:
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                Map<String, Object> fields = new LinkedHashMap<>();
                if (!sessionid.isEmpty()) fields.put("sessionid", sessionid);
                // A last version of 0 cannot be told from none and is left out.
                if (lastversion != 0L) fields.put("lastversion", lastversion);
                return fields;
            }

            @Override
            public String toString() {
                return "KeepAliveMessage" + getAllFields();
            }

            public static final class Builder {
                private final KeepAliveMessage m = new KeepAliveMessage();

                public Builder setSessionid(String value) {
                    // Null becomes empty, which drops the session id from the encoding.
                    m.sessionid = value == null ? "" : value;
                    return this;
                }

                /**
                 * Any long is accepted, including 0, which means the field is not encoded.
                 */
                public Builder setLastversion(long value) {
                    m.lastversion = value;
                    return this;
                }

                public KeepAliveMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }

        /**
         * Disconnect body: session id (field 1), content text (field 2) and a 64-bit version id
         * (field 3).
         */
        public static final class DisconnectMessage {
            private String sessionid = "";
            private String content = "";
            private long versionid = 0L;

            private DisconnectMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getSessionid() {
                return sessionid;
            }

            public String getContent() {
                return content;
            }

            public long getVersionid() {
                return versionid;
            }

            /**
             * Empty strings and a zero version id are omitted, as in the other bodies.
             */
            void writeTo(CodedOutputStream out) throws IOException {
                if (!sessionid.isEmpty()) out.writeString(1, sessionid);
                if (!content.isEmpty()) out.writeString(2, content);
                if (versionid != 0L) out.writeInt64(3, versionid);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * Returns a message with whatever fields were present; missing ones keep their
             * defaults.
             */
            public static DisconnectMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                DisconnectMessage m = new DisconnectMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            case 10:
                                m.sessionid = in.readString();
                                break;
                            case 18:
                                m.content = in.readString();
                                break;
                            // 24 is field 3 as a varint (3 × 8 + 0): the version id.
                            case 24:
                                m.versionid = in.readInt64();
                                break;
                            default:
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                // Empty map when all three fields hold defaults.
                Map<String, Object> fields = new LinkedHashMap<>();
                if (!sessionid.isEmpty()) fields.put("sessionid", sessionid);
                if (!content.isEmpty()) fields.put("content", content);
                if (versionid != 0L) fields.put("versionid", versionid);
                return fields;
            }

            @Override
            public String toString() {
                return "DisconnectMessage" + getAllFields();
            }

            public static final class Builder {
                private final DisconnectMessage m = new DisconnectMessage();

                public Builder setSessionid(String value) {
                    m.sessionid = value == null ? "" : value;
                    return this;
                }

                public Builder setContent(String value) {
                    // Null content becomes empty and is then not encoded.
                    m.content = value == null ? "" : value;
                    return this;
                }

                public Builder setVersionid(long value) {
                    m.versionid = value;
                    return this;
                }

                /**
                 * Returns the builder's instance, shared with any later setter calls.
                 */
                public DisconnectMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }

        /**
         * Order body: a type number, target id, three 64-bit numbers (expire, versionid,
         * validtime), content text and reviceMsgTime, fields 1 to 7 in that order.
         */
        public static final class OrderMessage {
            private int type = 0;
            private String targetid = "";
            /**
             * The three 64-bit values default to 0 and are left out of the encoding while 0.
             */
            private long expire = 0L;
            private long versionid = 0L;
            private long validtime = 0L;
            private String content = "";
            private long reviceMsgTime = 0L;

            private OrderMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public int getType() {
                return type;
            }

            public String getTargetid() {
                return targetid;
            }

            public long getExpire() {
                return expire;
            }

            public long getVersionid() {
                return versionid;
            }

            public long getValidtime() {
                return validtime;
            }

            public String getContent() {
                return content;
            }

            public long getReviceMsgTime() {
                return reviceMsgTime;
            }

            /**
             * Written in field order with defaults left out, so an order of type 0 with no other
             * data encodes as zero bytes, and the outer packet then carries it as tag 82 with
             * length 0.
             */
            void writeTo(CodedOutputStream out) throws IOException {
                if (type != 0) out.writeInt32(1, type);
                if (!targetid.isEmpty()) out.writeString(2, targetid);
                if (expire != 0L) out.writeInt64(3, expire);
                if (versionid != 0L) out.writeInt64(4, versionid);
                if (validtime != 0L) out.writeInt64(5, validtime);
                if (!content.isEmpty()) out.writeString(6, content);
                if (reviceMsgTime != 0L) out.writeInt64(7, reviceMsgTime);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * Parses the seven order fields; fields absent from the input keep 0 or the empty
             * string.
             */
            public static OrderMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                OrderMessage m = new OrderMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            // Tags 8, 24, 32, 40 and 56 are the varint fields 1, 3, 4, 5 and 7; 18
                            // and 50 are the strings at fields 2 and 6.
                            case 8:
                                m.type = in.readInt32();
                                break;
                            case 18:
                                m.targetid = in.readString();
                                break;
                            // expire is read as a signed 64-bit varint, as writeInt64 wrote it.
                            case 24:
                                m.expire = in.readInt64();
                                break;
                            case 32:
                                m.versionid = in.readInt64();
                                break;
                            case 40:
                                m.validtime = in.readInt64();
                                break;
                            case 50:
                                m.content = in.readString();
                                break;
                            case 56:
                                m.reviceMsgTime = in.readInt64();
                                break;
                            default:
                                // Skipped unknown fields are not carried into the result.
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                // Inserted in field-number order, so toString lists type first and reviceMsgTime
                // last.
                Map<String, Object> fields = new LinkedHashMap<>();
                if (type != 0) fields.put("type", type);
                if (!targetid.isEmpty()) fields.put("targetid", targetid);
                if (expire != 0L) fields.put("expire", expire);
                if (versionid != 0L) fields.put("versionid", versionid);
                if (validtime != 0L) fields.put("validtime", validtime);
                if (!content.isEmpty()) fields.put("content", content);
                if (reviceMsgTime != 0L) fields.put("reviceMsgTime", reviceMsgTime);
                return fields;
            }

            @Override
            public String toString() {
                return "OrderMessage" + getAllFields();
            }

            public static final class Builder {
                private final OrderMessage m = new OrderMessage();

                /**
                 * Stored as given; 0 keeps the type out of the encoding.
                 */
                public Builder setType(int value) {
                    m.type = value;
                    return this;
                }

                public Builder setTargetid(String value) {
                    m.targetid = value == null ? "" : value;
                    return this;
                }

                public Builder setExpire(long value) {
                    m.expire = value;
                    return this;
                }

                public Builder setVersionid(long value) {
                    m.versionid = value;
                    return this;
                }

                public Builder setValidtime(long value) {
                    m.validtime = value;
                    return this;
                }

                /**
                 * Null content becomes the empty string and is then left out of the encoding.
                 */
                public Builder setContent(String value) {
                    m.content = value == null ? "" : value;
                    return this;
                }

                public Builder setReviceMsgTime(long value) {
                    m.reviceMsgTime = value;
                    return this;
                }

                /**
                 * The returned order message stays tied to this builder.
                 */
                public OrderMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }

        /**
         * Document body: content string (field 1), an int type (field 2) and a 64-bit version id
         * (field 3).
         */
        public static final class DocumentMessage {
            private String contentString = "";
            private int type = 0;
            private long versionid = 0L;

            private DocumentMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public String getContentString() {
                return contentString;
            }

            public int getType() {
                return type;
            }

            public long getVersionid() {
                return versionid;
            }

            /**
             * A document with only a contentString of "ab" encodes as 10, 2, then the two
             * characters' bytes.
             */
            void writeTo(CodedOutputStream out) throws IOException {
                if (!contentString.isEmpty()) out.writeString(1, contentString);
                // Only a non-zero type is written, as field 2 with tag 16.
                if (type != 0) out.writeInt32(2, type);
                if (versionid != 0L) out.writeInt64(3, versionid);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * Missing fields keep their defaults, so parsing an empty array gives an empty
             * document.
             */
            public static DocumentMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                DocumentMessage m = new DocumentMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            case 10:
                                m.contentString = in.readString();
                                break;
                            // 16 here is field 2 as a varint, the document's own type, separate
                            // from the packet's type.
                            case 16:
                                m.type = in.readInt32();
                                break;
                            case 24:
                                // The version id is read as a signed 64-bit varint.
                                m.versionid = in.readInt64();
                                break;
                            default:
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                // Only non-default fields appear; type 0 and version 0 are left out.
                Map<String, Object> fields = new LinkedHashMap<>();
                if (!contentString.isEmpty()) fields.put("contentString", contentString);
                if (type != 0) fields.put("type", type);
                if (versionid != 0L) fields.put("versionid", versionid);
                return fields;
            }

            @Override
            public String toString() {
                return "DocumentMessage" + getAllFields();
            }

            public static final class Builder {
                private final DocumentMessage m = new DocumentMessage();

                /**
                 * Null becomes the empty string, which keeps contentString out of the encoding.
                 */
                public Builder setContentString(String value) {
                    m.contentString = value == null ? "" : value;
                    return this;
                }

                public Builder setType(int value) {
                    m.type = value;
                    return this;
                }

                public Builder setVersionid(long value) {
                    m.versionid = value;
                    return this;
                }

                public DocumentMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }

        /**
         * Result body: an int type (field 1), content text (field 2) and a boolean result (field
         * 3).
         */
        public static final class ResultMessage {
            private int type = 0;
            private String content = "";
            /**
             * False by default, and only true ever reaches the wire.
             */
            private boolean result = false;

            private ResultMessage() {
            }

            public static Builder newBuilder() {
                return new Builder();
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public boolean getResult() {
                return result;
            }

            void writeTo(CodedOutputStream out) throws IOException {
                if (type != 0) out.writeInt32(1, type);
                // content is field 2, tag 18, written only when non-empty.
                if (!content.isEmpty()) out.writeString(2, content);
                // Only true is written, as tag 24 followed by the byte 1; false is the default and
                // is left out.
                if (result) out.writeBool(3, true);
            }

            public byte[] toByteArray() {
                return NetWorkMessageProbuf.toBytes(this::writeTo);
            }

            /**
             * An empty input returns a ResultMessage with type 0, empty content and result false.
             */
            public static ResultMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
                ResultMessage m = new ResultMessage();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag) {
                            case 8:
                                // 8 is field 1 as a varint, the result's type.
                                m.type = in.readInt32();
                                break;
                            case 18:
                                m.content = in.readString();
                                break;
                            case 24:
                                // readBool treats any non-zero varint as true.
                                m.result = in.readBool();
                                break;
                            default:
                                if (!in.skipField(tag)) return m;
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return m;
            }

            /** The fields that are set, by name. */
            public Map<String, Object> getAllFields() {
                Map<String, Object> fields = new LinkedHashMap<>();
                if (type != 0) fields.put("type", type);
                if (!content.isEmpty()) fields.put("content", content);
                // The result key appears only when true, so an absent key means false.
                if (result) fields.put("result", result);
                return fields;
            }

            @Override
            public String toString() {
                return "ResultMessage" + getAllFields();
            }

            public static final class Builder {
                private final ResultMessage m = new ResultMessage();

                /**
                 * Stored as given; 0 keeps it off the wire.
                 */
                public Builder setType(int value) {
                    m.type = value;
                    return this;
                }

                public Builder setContent(String value) {
                    m.content = value == null ? "" : value;
                    return this;
                }

                /**
                 * Setting false is the same as never setting it, on the wire and in getAllFields.
                 */
                public Builder setResult(boolean value) {
                    m.result = value;
                    return this;
                }

                /**
                 * As with every builder here, the same instance is returned each time build() is
                 * called.
                 */
                public ResultMessage build() {
                    return m;
                }

                @Override
                public String toString() {
                    return m.toString();
                }
            }
        }
    }
}
