// Stand-in for the Honor account SDK (com.hihonor.cloudservice): Honor sign-in is not rebuilt here,
// so no account is ever signed in; what a signed-in account would carry.
package com.hihonor.cloudservice.support.account.result;

public class SignInAccountInfo {
    private String authorizationCode;

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
