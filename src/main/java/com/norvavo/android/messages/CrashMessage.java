/*
 * CRASH-type message in the ISSUE group, with text built from a Throwable.
 */
package com.norvavo.android.messages;

import com.norvavo.android.util.Protocol;

public class CrashMessage extends Message {

    public CrashMessage() {
        super(Protocol.MC.MessageType.CRASH);
    }

    @Override
    public Protocol.MC.MessageGroup getGroup() {
        return Protocol.MC.MessageGroup.ISSUE;
    }

    public void setMessage(Throwable throwable) {
        // Only one level of cause is unwrapped. For example, a RuntimeException wrapping
        // IOException("disk") gives "java.io.IOException -> disk", and an AssertionError gives
        // "Assertion Error -> " plus its message.
        Throwable exception = throwable.getCause() == null ? throwable : throwable.getCause();
        if (exception instanceof AssertionError) {
            setMessage("Assertion Error -> " + exception.getMessage());
        } else {
            setMessage(exception.getClass().getName() + " -> " + exception.getMessage());
        }
    }
}
