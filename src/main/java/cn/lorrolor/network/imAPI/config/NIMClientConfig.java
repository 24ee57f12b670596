/*
 * Holds the mutable settings of one client session: user identity (id, name, appkey, token,
 * portrait), server endpoints, IP, version, CA, the device description and the local maximum
 * message version. MessageCreater reads the user id, appkey, token, IP and device from it when
 * building handshake, keep-alive and disconnect messages. IMMessageRouter passes the same instance
 * to both MessageCreater and PullMessageTask, so a change made through a setter is seen by both.
 * Fields are plain values behind getters and setters with no validation.
 */
package cn.lorrolor.network.imAPI.config;

public class NIMClientConfig {

    /**
     * Plain int defaulting to 0; the setter accepts any value.
     */
    private int connectionType = 0;
    /**
     * 用户id
     */
    private String _userId = "";
    /**
     * 用户昵称
     */
    private String _userName;
    /**
     * appkey
     */
    private String _appkey = "";
    /**
     * token
     */
    private String _token = "";
    /**
     * 用户头像
     */
    private String _portraitUri;

    /**
     * Public and created eagerly, so get_device() is non-null unless set_device(null) is called;
     * MessageCreater calls toString on it with no null check.
     */
    public Device _device = new Device();
    /**
     * 聊天服务器地址
     */
    private String _http_serverUrl = "";

    /**
     * Starts empty rather than null.
     */
    private String _mqtt_brokerUrl = "";

    /**
     * Starts empty rather than null; the protobuf handshake copies getIp() straight into the
     * message, and protobuf string setters reject null.
     */
    private String ip = "";

    /**
     * version and ca have no default and stay null until set.
     */
    private String version;

    private String ca;

    /**
     * volatile makes each single read or write visible across threads; no method combines a read
     * with a write.
     */
    private volatile long _localMaxVersion = 0;//本地最大订单版本号
    /**
     * mqtt 初始化的 clientID
     */
    private String _mqtt_clientId;

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public long get_localMaxVersion() {
        return _localMaxVersion;
    }

    public String get_mqtt_clientId() {
        return _mqtt_clientId;
    }

    public String get_http_serverUrl() {
        return _http_serverUrl;
    }

    public String get_userId() {
        return _userId;
    }

    public String get_userName() {
        return _userName;
    }

    public void set_userName(String _userName) {
        this._userName = _userName;
    }

    public String get_appkey() {
        return _appkey;
    }

    public void set_appkey(String _appkey) {
        this._appkey = _appkey;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String get_portraitUri() {
        return _portraitUri;
    }

    public void set_portraitUri(String _portraitUri) {
        this._portraitUri = _portraitUri;
    }

    public Device get_device() {
        return _device;
    }

    public void set_device(Device _device) {
        this._device = _device;
    }

    public String get_mqtt_brokerUrl() {
        return _mqtt_brokerUrl;
    }

    public void set_mqtt_brokerUrl(String _mqtt_brokerUrl) {
        this._mqtt_brokerUrl = _mqtt_brokerUrl;
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    public void set_http_serverUrl(String _http_serverUrl) {
        this._http_serverUrl = _http_serverUrl;
    }

    /**
     * Replaces the value outright with no comparison, so a caller keeping a maximum must compare
     * before calling.
     */
    public void set_localMaxVersion(long _localMaxVersion) {
        this._localMaxVersion = _localMaxVersion;
    }

    public void set_mqtt_clientId(String _mqtt_clientId) {
        this._mqtt_clientId = _mqtt_clientId;
    }

    /**
     * Lists all fourteen fields, including _appkey and _token as they are, and nests the device
     * through Device.toString.
     */
    @Override
    public String toString() {
        return "NIMClientConfig{" +
                "connectionType=" + connectionType +
                ", _userId='" + _userId + '\'' +
                ", _userName='" + _userName + '\'' +
                ", _appkey='" + _appkey + '\'' +
                ", _token='" + _token + '\'' +
                ", _portraitUri='" + _portraitUri + '\'' +
                ", _device=" + _device +
                ", _http_serverUrl='" + _http_serverUrl + '\'' +
                ", _mqtt_brokerUrl='" + _mqtt_brokerUrl + '\'' +
                ", ip='" + ip + '\'' +
                ", _localMaxVersion=" + _localMaxVersion +
                ", _mqtt_clientId='" + _mqtt_clientId + '\'' +
                ", version='" + version + '\'' +
                ", ca='" + ca + '\'' +
                '}';
    }
}
