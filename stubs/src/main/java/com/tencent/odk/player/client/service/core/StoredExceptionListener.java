// Stand-in for the player stats SDK's signal that stored exceptions may be sent.
package com.tencent.odk.player.client.service.core;

public interface StoredExceptionListener {
    void onStoredExceptionsAvailable();
}
