/*
 * Implements the APICallback interface with success and failure handlers that take no action on
 * either outcome.
 */
package tv.douyu.login.activity

import com.hihonor.appmarketjointsdk.callback.APICallback

class AmJointSdkCallback : APICallback {
    override fun onSuccess(result: String) {

    }

    override fun onFailure(errCode: Int, errMessage: String) {

    }
}
