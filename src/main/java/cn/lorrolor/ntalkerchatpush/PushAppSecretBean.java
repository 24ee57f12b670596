/*
 * Plain holder for one entry of the push server's app-secret reply, filled field by field in
 * PushManager.
 */
package cn.lorrolor.ntalkerchatpush;

class PushAppSecretBean {

    public String appkey;
    public String mastersecret;
    public int apppushtype;
    public int devicetype;
    public String usecret;
    public String url;
    public String xkey;
    public String xsecret;
    public String mkey;
    public String msecret;
}
