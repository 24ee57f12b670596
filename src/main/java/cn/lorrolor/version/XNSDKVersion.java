/*
 * Holds SDK version constants: a dotted form, an underscore form and XNSDK_DETE.
 */
package cn.lorrolor.version;

public class XNSDKVersion {

    public static final String XNSDK_VERSION = "V3.2.3";
    public static final String XNSDK_VERSION_CLIENTID = "V_3_2_3";
    public static final String XNSDK_DETE = "2019.10.21";

}
