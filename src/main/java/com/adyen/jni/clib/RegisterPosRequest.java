/*
 * Bundles the merchant account code, user, password and POS id for registering a POS. The
 * constructor sets all four once, storing them without checks, and the getters read them back.
 */
package com.adyen.jni.clib;

public class RegisterPosRequest {

    private String merchantAccountCode;
    private String user;
    private String password;
    private String posId;

    public RegisterPosRequest(String merchantAccountCode, String user, String password, String posId) {
        this.merchantAccountCode = merchantAccountCode;
        this.user = user;
        this.password = password;
        this.posId = posId;
    }

    public String getMerchantAccountCode() {
        return merchantAccountCode;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() { return password; }

    public String getPosId() {
        return posId;
    }



}
